/*
 * Builds a new reactions database from an existing one, keeping only the reactions a filter
 * selects for a desired product, and adds it to the project. The five input ports store their
 * values. The last one, the tolerance, starts run, so the project, database, name and product must
 * already be set when it arrives.
 */
package caltalio.operations;

import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.problemdata.AddReactionsFilterDatabase;

import container.Container;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.util.ArrayList;
import java.util.Set;

import jecoli.algorithm.components.configuration.InvalidConfigurationException;

import metabolic.simulation.components.AddReactionsContainerBuilder;

import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;

@Operation(description ="Filter", enabled=false)
public class AddReactionsFilterDatabaseOperation {
	
protected Project project;
protected ReactionsDatabaseBox database;
protected String desiredProduct;
protected String name;
protected int toletance;
	
	public AddReactionsFilterDatabaseOperation() {
	}

	
	@Port(name="Project", direction=Direction.INPUT, order=1)
	public void setProject(Project project)
	{
		this.project=project;
	}
	
	@Port(name="Database", direction=Direction.INPUT, order=2)
	public void setDatabaseReactions(ReactionsDatabaseBox database)
	{
		this.database=database;
	}

	@Port(name="Name new DB", direction=Direction.INPUT, order=3)
	public void setDatabaseName(String name)
	{
		this.name = name;
	}
	
	@Port(name="Desired Product", direction=Direction.INPUT, order=4)
	public void setDesiredProduct(String desired)
	{
		
		this.desiredProduct = desired;
	
	}
	
	@Port(name="% Tolerance", direction=Direction.INPUT, order=5)
	public void setTolerance(int level) throws Exception, InvalidConfigurationException
	{
		
		this.toletance = level;
		
		this.run();
		
	}
	 
	public void run(){


		Container originalInfContainer = project.getContainer();
		
		Container emptyContainer = new Container(); 
		
		Container dbContainer = this.database.getDBReactions();

		// The filter gets the database reactions, the target product, the project's own model
		// container and the tolerance, and returns the selected reactions as a set of strings.
		AddReactionsFilterDatabase filter =  new AddReactionsFilterDatabase(dbContainer, desiredProduct, originalInfContainer, this.toletance);		

		Set<String> list = filter.runFilter();
		
		// An empty result shows an error and adds nothing to the project.
		if(list.size() == 0){
			Workbench.getInstance().error("No set of reactions found!");
		}
		else{
		
		try {
			
			//Create new container with the new set of reactions to be used in database
			
			AddReactionsContainerBuilder containerBuilder = new AddReactionsContainerBuilder(emptyContainer, dbContainer, list);
			// Starting from an empty container means the new database holds only the selected
			// reactions copied from the source database, not the project's model reactions.
			Container newContainer = new Container(containerBuilder);

			// No files back a filtered database, so its file list is empty, unlike the loaders,
			// which record their source paths.
			ReactionsDatabaseBox dbReactions = new ReactionsDatabaseBox(this.project, this.name, newContainer, new ArrayList<String>());

			GenericOperation.addProjectResult(this.project, ReactionsDatabaseBox.class, dbReactions, "Reactions Databases");
			
		} catch (Exception e) {
			
			// Failures while building or adding the result are shown to the user and printed, not
			// rethrown.
			Workbench.getInstance().error(e);
			e.printStackTrace();
		}
		}
	
	}
	
	

}
