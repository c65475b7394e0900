/*
 * Checks that loading a reactions database from three flat files (fluxes, stoichiometric matrix,
 * metabolites) adds one box to the project's "Reactions Databases" list and to the clipboard,
 * holding the parsed reactions, bounds, names and file paths. It also checks that a matrix whose
 * row count disagrees with the metabolites file throws, names that file and adds nothing. Both
 * tests go through the helper load, which feeds the operation the shared input files and the
 * matrix under test.
 */
package caltalio.operations;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import caltalio.datatypes.ReactionsDatabaseBox;
import container.Container;
import es.uvigo.ei.aibench.core.Core;
import optflux.core.datatypes.project.Project;

public class LoadReactionsFlatFilesOperationTest {

	/**
	 * JUnit gives each test a new empty folder and deletes it afterwards; only the broken-matrix
	 * test writes into it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance per test method, so each test starts with its own project
	 * and an empty "Reactions Databases" list.
	 */
	private Project project = new Project("toy", new Container());
	/**
	 * These relative paths resolve against the working directory, so the tests must run from the
	 * project root.
	 */
	private File fluxes = new File("stubs/data/database_fluxes.txt");
	private File metabolites = new File("stubs/data/database_metabolites.txt");

	/**
	 * Nothing is called after the setters, so any loading the tests check for has to happen within
	 * them. setId comes last, after every input file has been set.
	 */
	private void load(File matrix) throws Exception {
		LoadReactionsFlatFilesOperation op = new LoadReactionsFlatFilesOperation();
		op.setProject(project);
		op.setFluxes(fluxes);
		op.setFile(matrix);
		op.setMetabolites(metabolites);
		op.setId("db");
	}

	@Test
	public void loadsDatabase() throws Exception {
		File matrix = new File("stubs/data/database_matrix.txt");
		load(matrix);
		ReactionsDatabaseBox box = (ReactionsDatabaseBox) project.getElementList("Reactions Databases").get(0);
		// get(0) matches only while no other ReactionsDatabaseBox was put on the clipboard
		// earlier, because the Core clipboard is one instance shared by every test in the JVM.
		assertSame(box,
				Core.getInstance().getClipboard().getItemsByClass(ReactionsDatabaseBox.class).get(0).getUserData());
		Container c = box.getDBReactions();
		assertEquals(7, c.getReactions().size());
		// Comparing the key set's toString checks both the members and their order: ADH takes etoh
		// only and gives acald only.
		assertEquals("[etoh]", c.getReactions().get("ADH").getReactants().keySet().toString());
		assertEquals("[acald]", c.getReactions().get("ADH").getProducts().keySet().toString());
		assertTrue(c.getReactions().get("ADH").isReversible());
		assertFalse(c.getReactions().get("PDC").isReversible());
		assertEquals(-1000, c.getDefaultEC().get("ADH").getLowerLimit(), 0);
		assertEquals("Glucose 6-phosphate", c.getMetabolites().get("g6p").getName());
		// The expected list runs fluxes, matrix, metabolites, which is also the order of the
		// setters, and holds absolute paths.
		assertEquals(List.of(fluxes.getAbsolutePath(), matrix.getAbsolutePath(), metabolites.getAbsolutePath()),
				box.getFilePath());
	}

	@Test
	public void matrixRowsNotMatchingMetabolitesThrow() throws Exception {
		File bad = tmp.newFile("bad_matrix.txt");
		List<String> rows = Files.readAllLines(new File("stubs/data/database_matrix.txt").toPath());
		// Only the first 7 matrix rows are kept, so the matrix's row count no longer matches the
		// metabolites file.
		Files.write(bad.toPath(), rows.subList(0, 7));
		try {
			load(bad);
			// fail() throws an AssertionError, which is not an Exception, so the catch below
			// cannot swallow it.
			fail();
		} catch (Exception e) {
			// Passing the message as the assertion text shows the actual message if the file name
			// is missing from it.
			assertTrue(e.getMessage(), e.getMessage().contains("bad_matrix.txt"));
		}
		assertTrue(project.getElementList("Reactions Databases").isEmpty());
	}
}
