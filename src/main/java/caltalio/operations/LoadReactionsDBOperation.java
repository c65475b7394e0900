/*
 * Wraps an already loaded reaction container as a named reactions database in the project. The
 * project, name and file list ports only store their values. The database port, last in order,
 * triggers execute.
 */
package caltalio.operations;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.util.List;

import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;

@Operation(description ="Load Database Reactions", enabled=false)
public class LoadReactionsDBOperation {

	private Project project;
	private String name;
	private Container database;
	private List<String> fileList;
	
	public LoadReactionsDBOperation() {
		
	}

	@Port(name="project", direction=Direction.INPUT, order=1)
	public void setProject(Project project)
	{
		this.project = project;
	}
	
	@Port(name="name", direction=Direction.INPUT, order=2)
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Port(name="fileList", direction=Direction.INPUT, order=3)
	public void setDataBase(List<String> fileList)
	{
		this.fileList = fileList;
	}
	
	/**
	 * The overload taking a Container is the triggering port; the List overload of the same name
	 * only records the file paths.
	 */
	@Port(name="database", direction=Direction.INPUT, order=4)
	public void setDataBase(Container database)
	{
		this.database = database;
		execute();
	}
	
	public void execute()
	{
		// A null container ends the operation quietly: nothing is added and no error is shown.
		if (this.database != null)
		{
			ReactionsDatabaseBox dbReactions = new ReactionsDatabaseBox(this.project, this.name, this.database, this.fileList);
			try {
				
				// The box keeps the file list exactly as it was passed in; only an invalid element
				// list error is caught and reported.
				GenericOperation.addProjectResult(this.project, ReactionsDatabaseBox.class, dbReactions, "Reactions Databases");

			} catch (InvalidElementListException e) {
				Workbench.getInstance().error(e);
				e.printStackTrace();
			}
		}		
	}
	
}
