/*
 * Loads a reactions database from one SBML file and adds it to a project under a given name.
 * Setting the name, the last port, stores it and runs execute, so the project and file must be set
 * first.
 */
package caltalio.operations;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;
import container.io.readers.JSBMLReader;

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
public class LoadReactionsSBMLOperation {

	private File in;
	private String name;
	private Project project;
	
	public LoadReactionsSBMLOperation() {
		
	}

	@Port(name="Project", direction=Direction.INPUT, order=1)
	public void setProject(Project project)
	{
		this.project = project;
	}
	
	@Port(name="File", direction=Direction.INPUT, order=2)
	public void setFile(File in)
	{
		this.in = in;
	}
	
	@Port(name="Database Name", direction=Direction.INPUT, order=3)
	public void setId(String id) throws Exception
	{
		this.name = id;
		this.execute();
	}
	
	public void execute() throws Exception
	{	
		// The file is read by its absolute path under the same fixed container label as the
		// flat-file loader; reader errors propagate out of execute.
		Container container = new Container(new JSBMLReader(this.in.getAbsolutePath(), "ReactionsDB"));
		
		ArrayList<String> fileList = new ArrayList<String>();
		// The file list holds just this one absolute path.
		fileList.add(this.in.getAbsolutePath());
		
		ReactionsDatabaseBox dbReactions = new ReactionsDatabaseBox(this.project, this.name, container, fileList);
		
		try {
			
			// Only an invalid element list error is caught here; it is shown to the user and
			// printed, and the database is not added.
			GenericOperation.addProjectResult(this.project, ReactionsDatabaseBox.class, dbReactions, "Reactions Databases");

		} catch (InvalidElementListException e) {
			Workbench.getInstance().error(e);
			e.printStackTrace();
		}		
	}
	
}
