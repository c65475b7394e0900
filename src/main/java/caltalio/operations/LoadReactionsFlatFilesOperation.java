/*
 * Reads a reactions database from three flat files (fluxes, stoichiometric matrix and metabolites)
 * and adds it to a project under a given name. The project and file ports only store their values.
 * Setting the name, the last port, runs execute, so every file must be set by then.
 */
package caltalio.operations;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;
import container.io.readers.FlatFilesReader;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.io.File;
import java.util.ArrayList;

import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;

@Operation(description ="Load Database Reactions", enabled=false)
public class LoadReactionsFlatFilesOperation {

	private File matrix;
	private File metabolites;
	private File fluxes;
	private String name;
	private Project project;
	
	public LoadReactionsFlatFilesOperation() {
		
	}

	@Port(name="Project:", direction=Direction.INPUT, order=1)
	public void setProject(Project project)
	{
		this.project = project;
	}
	
	@Port(name="Fluxes file:", direction=Direction.INPUT, order=2)
	public void setFluxes(File fluxes)
	{
		this.fluxes = fluxes;
	}
	
	@Port(name="Stoichiometric matrix:", direction=Direction.INPUT, order=3)
	public void setFile(File matrix)
	{
		this.matrix = matrix;
	}
	
	@Port(name="Metabolites file:", direction=Direction.INPUT, order=4)
	public void setMetabolites(File metabolites)
	{
		this.metabolites = metabolites;
	}
	
	@Port(name="DataBase Name", direction=Direction.INPUT, order=5)
	public void setId(String id) throws Exception
	{
		this.name = id;
		this.execute();
	}
	
	public void execute() throws Exception
	{	
		// The reader takes the files in fluxes, matrix, metabolites order, which differs from the
		// port order, with a null fourth argument and a fixed container label.
		FlatFilesReader reader = new FlatFilesReader(this.fluxes, this.matrix, this.metabolites, null, "ReactionsDB");
		Container container = new Container(reader);
		
		// The absolute paths are kept in the same order as the reader's arguments, fluxes first,
		// and stored with the database.
		ArrayList<String> fileList = new ArrayList<String>();
		fileList.add(this.fluxes.getAbsolutePath());
		fileList.add(this.matrix.getAbsolutePath());
		fileList.add(this.metabolites.getAbsolutePath());
		
		ReactionsDatabaseBox dbReactions = new ReactionsDatabaseBox(this.project, this.name, container, fileList);
		
		// Read errors are not caught here and leave execute through its throws clause; only
		// failures while adding the result are shown to the user.
		try {

			GenericOperation.addProjectResult(this.project, ReactionsDatabaseBox.class, dbReactions, "Reactions Databases");

		} catch (InvalidElementListException e) {
			Workbench.getInstance().error(e);
			e.printStackTrace();
		}
				
	}
	
}
