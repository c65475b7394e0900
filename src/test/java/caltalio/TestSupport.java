package caltalio;

import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.operations.LoadReactionsSBMLOperation;

import es.uvigo.ei.aibench.Start;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import optflux.core.datatypes.project.Project;

public class TestSupport {

	public interface Task {
		void run() throws Exception;
	}

	/** The sample model opened as a project, with the sample SBML database loaded into it. */
	public static ReactionsDatabaseBox projectWithDatabase(String name) throws Exception {
		Project project = Start.openProject("stubs/data/model.xml");
		LoadReactionsSBMLOperation load = new LoadReactionsSBMLOperation();
		load.setProject(project);
		load.setFile(new File("stubs/data/database.xml"));
		load.setId(name);
		return (ReactionsDatabaseBox) project.getElementList("Reactions Databases").get(0);
	}

	/** What the task shows through Workbench.error, read from standard error. */
	public static String errorsShownBy(Task task) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			task.run();
		} finally {
			System.setErr(err);
		}
		return captured.toString();
	}
}
