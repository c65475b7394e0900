/*
 * Checks saving and loading a project that holds a reactions database named "My DB" and an
 * add-reactions simulation that used it. The test expects one .ss file per element under the
 * project's datatypes folder, and a loaded project that is a new object with an equal database and
 * result. It also checks that removing a saved database deletes its file and takes it out of the
 * list. The plugin is loaded once per class, and before each test the workspace.dir property
 * points at a fresh temporary folder.
 */
package caltalio.saveload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import caltalio.TestSupport;
import caltalio.datatypes.AddReactionsSimulationResultBox;
import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.operations.AddReactionsSimulationOperation;
import es.uvigo.ei.aibench.Start;
import metabolic.simulation.components.AddReactionsSimulationResult;
import metabolic.simulation.components.ReferenceFluxDistributionSource;
import optflux.core.datatypes.project.Project;
import optflux.core.saveloadproject.SaveLoadManager;

public class SaveLoadTest {

	/**
	 * Each test gets its own workspace root, so files saved by one test never show up in another.
	 */
	@Rule
	public TemporaryFolder workspace = new TemporaryFolder();

	private Project project;
	private ReactionsDatabaseBox db;
	private File datatypes;

	@BeforeClass
	public static void plugin() throws Exception {
		// Start.loadPlugin reads plugin.xml, registers its operations in the Core singleton and
		// starts the plugin's lifecycle class. That state outlives each test, so one call per
		// class suffices.
		Start.loadPlugin();
	}

	@Before
	public void projectWithDatabase() throws Exception {
		// Set before the project is built. The expected file locations below are all derived from
		// this root.
		System.setProperty("workspace.dir", workspace.getRoot().getPath());
		db = TestSupport.projectWithDatabase("My DB");
		project = db.getOwnerProject();
		// Saved elements are expected in <workspace>/<project folder>/datatypes; its parent folder
		// is what loadProject is given.
		datatypes = new File(workspace.getRoot(), project.getProjectFolderName() + "/datatypes");
	}

	@Test
	public void savedProjectLoadsBack() throws Exception {
		// The simulation maximises BIOMASS with coefficient 1 using FBA, with no knockouts, null
		// environmental conditions and a wild-type reference. It adds reaction PDC from the
		// database, and its result box is expected in "Simulations" once the last setter has run.
		AddReactionsSimulationOperation sim = new AddReactionsSimulationOperation();
		sim.setProject(project);
		sim.setModelBox(project.getModelBox());
		sim.setIsMaximization(true);
		sim.setObjectiveFunction(Collections.singletonMap("BIOMASS", 1.0));
		sim.setEnvironmentalConditions(null);
		sim.setSimulationMethodId("FBA");
		sim.setKnocoutList(new ArrayList<Integer>());
		sim.setControlSource(ReferenceFluxDistributionSource.WILD_TYPE);
		sim.setContainerDBReactions(db);
		sim.setAddReactionsList(List.of("PDC"));
		AddReactionsSimulationResultBox res = (AddReactionsSimulationResultBox) project.getElementList("Simulations").get(0);

		SaveLoadManager.getInstance().saveProject(project);
		// The database name "My DB" appears in the file name with its space as an underscore:
		// "db.My_DB.ss".
		assertTrue(new File(datatypes, "db.My_DB.ss").isFile());
		assertTrue(new File(datatypes, "AddReacSim.AddReacSimulation1.ss").isFile());

		Project loaded = SaveLoadManager.getInstance().loadProject(datatypes.getParentFile());
		// Loading must build a new Project rather than hand back the one still in memory.
		assertNotSame(project, loaded);
		assertEquals(project.getName(), loaded.getName());
		ReactionsDatabaseBox db2 = (ReactionsDatabaseBox) loaded.getElementList("Reactions Databases").get(0);
		assertEquals("My DB", db2.getName());
		// The reloaded box must belong to the reloaded project, not to the original.
		assertSame(loaded, db2.getOwner());
		// Reaction ids are compared rather than reaction objects, because the reloaded reactions
		// are separate instances.
		assertEquals(db.getDBReactions().getReactions().keySet(), db2.getDBReactions().getReactions().keySet());
		assertEquals(db.getFilePath(), db2.getFilePath());
		AddReactionsSimulationResultBox res2 = (AddReactionsSimulationResultBox) loaded.getElementList("Simulations").get(0);
		AddReactionsSimulationResult r = (AddReactionsSimulationResult) res.getSimulationResult();
		AddReactionsSimulationResult r2 = (AddReactionsSimulationResult) res2.getSimulationResult();
		assertEquals(r.getFluxValues(), r2.getFluxValues());
		// Set equality, so only the content counts: exactly one added reaction, PDC.
		assertEquals(Collections.singleton("PDC"), res2.getAddReactions());
		assertEquals(r.getDBReactions().getReactions().keySet(), r2.getDBReactions().getReactions().keySet());
		assertEquals(r.getOFvalue(), r2.getOFvalue());
	}

	@Test
	public void removeDeletesSavedDatabase() throws Exception {
		// Saving first makes sure the file exists before removal is tested.
		SaveLoadManager.getInstance().saveProject(project);
		File file = new File(datatypes, "db.My_DB.ss");
		assertTrue(file.isFile());
		// Start.remove takes the box out of every project's lists and off the clipboard, and hands
		// it to its serializer's remove, which the next assertion expects to delete the file.
		Start.remove(db);
		assertFalse(file.exists());
		assertTrue(project.getElementList("Reactions Databases").isEmpty());
	}
}
