/*
 * Checks that the plugin registers exactly the three load operations, the filter and the
 * simulation, and that their enabled state follows what is on the clipboard. Loading needs an open
 * model, the filter needs a database, and the simulation needs both a database and a model.
 */
package caltalio.lifecycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import caltalio.datatypes.ReactionsDatabaseBox;
import container.Container;
import es.uvigo.ei.aibench.Start;
import es.uvigo.ei.aibench.core.Core;
import optflux.core.datatypes.project.Project;

public class LifecycleTest {

	private static final String OPS = "caltalio.operations.";
	private static final String[] LOADS = { OPS + "loadreactionssbmloperation", OPS + "loadreactionsflatfilesoperation",
			OPS + "loadreactionsdboperation" };
	private static final String FILTER = OPS + "filterdatabaseoperation", SIMULATION = OPS + "addreactionssimulation";

	@Test
	public void operationsFollowTheClipboard() throws Exception {
		Start.loadPlugin();
		// Exactly these five operations are registered, no more.
		assertEquals(new HashSet<String>(Arrays.asList(LOADS[0], LOADS[1], LOADS[2], FILTER, SIMULATION)),
				Core.getInstance().getOperations().keySet());
		assertEnabled(false, LOADS);
		Project project = Start.openProject("stubs/data/model.xml");
		assertEnabled(true, LOADS);
		assertEnabled(false, FILTER, SIMULATION);

		// An empty database owned by the project is enough to enable the filter and the
		// simulation.
		ReactionsDatabaseBox db = new ReactionsDatabaseBox(project, "db", new Container(), new ArrayList<String>());
		Core.getInstance().getClipboard().putItem(db);
		assertEnabled(true, FILTER, SIMULATION);

		Start.remove(db);
		assertEnabled(false, FILTER, SIMULATION);
		assertEnabled(true, LOADS);

		Core.getInstance().getClipboard().putItem(db);
		// Once the model is gone, loads and simulation are disabled, but the filter stays enabled
		// while a database is present.
		Start.remove(project.getModelBox());
		assertEnabled(false, LOADS);
		assertEnabled(false, SIMULATION);
		assertEnabled(true, FILTER);
	}

	private static void assertEnabled(boolean enabled, String... uids) {
		for (String uid : uids)
			assertEquals(uid, enabled, Core.getInstance().isEnabled(uid));
	}
}
