package caltalio;

import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.operations.LoadReactionsSBMLOperation;

import es.uvigo.ei.aibench.Start;

import java.io.File;

import optflux.core.datatypes.project.Project;

/**
 * The sample model opened as a project, with the sample SBML database loaded into it.
 */
public class SampleProject {

	public static ReactionsDatabaseBox withDatabase(String name) throws Exception {
		Project project = Start.openProject("stubs/data/model.xml");
		LoadReactionsSBMLOperation load = new LoadReactionsSBMLOperation();
		load.setProject(project);
		load.setFile(new File("stubs/data/database.xml"));
		load.setId(name);
		return (ReactionsDatabaseBox) project.getElementList("Reactions Databases").get(0);
	}
}
