/*
 * Checks that an SBML reactions database loaded into a project opened from a model file yields a
 * box with the file's reactions, sides, bounds, formulas and compartments in order, while the
 * model's own bounds stay as they were. It also checks that a second database with the same id is
 * refused with a shown error, and that a non-SBML file throws and adds nothing. The helper load
 * opens the project lazily on its first call, so repeated calls within one test target the same
 * project.
 */
package caltalio.operations;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Test;

import caltalio.TestSupport;
import caltalio.datatypes.ReactionsDatabaseBox;
import container.Container;
import es.uvigo.ei.aibench.Start;
import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;

public class LoadReactionsSBMLOperationTest {

	/**
	 * Null until the first load call; each test instance opens its own project.
	 */
	private Project project;

	private List<IProjectElement> load(String path) throws Exception {
		if (project == null)
			project = Start.openProject("stubs/data/model.xml");
		LoadReactionsSBMLOperation op = new LoadReactionsSBMLOperation();
		op.setProject(project);
		op.setFile(new File(path));
		op.setId("db");
		// Returns the list as it is after the setters, which have no separate run call.
		return project.getElementList("Reactions Databases");
	}

	@Test
	public void loadsDatabase() throws Exception {
		ReactionsDatabaseBox box = (ReactionsDatabaseBox) load("stubs/data/database.xml").get(0);
		List<ClipboardItem> items = Core.getInstance().getClipboard().getItemsByClass(ReactionsDatabaseBox.class);
		// The last item is taken because the clipboard is shared across tests and an earlier test
		// may already have left a box of this class on it.
		assertSame(box, items.get(items.size() - 1).getUserData());
		Container c = box.getDBReactions();
		// The key set's toString fixes the order as well as the ids.
		assertEquals("[PDC, ADH, XET, LDH, MGS, MGD, EX_etoh]", c.getReactions().keySet().toString());
		assertEquals("[acald, co2]", c.getReactions().get("PDC").getProducts().keySet().toString());
		assertTrue(c.getReactions().get("ADH").isReversible());
		// A reversible reaction is expected to default to a lower bound of -1000, and the
		// irreversible PDC to 0.
		assertEquals(-1000, c.getDefaultEC().get("ADH").getLowerLimit(), 0);
		assertEquals(0, c.getDefaultEC().get("PDC").getLowerLimit(), 0);
		// The project's own model container must still show EX_glc at -10 after the database is
		// loaded.
		assertEquals(-10, project.getContainer().getDefaultEC().get("EX_glc").getLowerLimit(), 0);
		assertEquals("C6H11O9P", c.getMetabolites().get("g6p").getFormula());
		assertEquals("c", c.getCompartments().get("c").getId());
		assertEquals(List.of(new File("stubs/data/database.xml").getAbsolutePath()), box.getFilePath());
	}

	@Test
	public void refusesSecondDatabaseOfSameName() throws Exception {
		load("stubs/data/database.xml");
		// The second load uses the same id "db"; the list must stay at one element, and the text
		// returned from the run must contain "Error: ".
		String shown = TestSupport.errorsShownBy(() -> assertEquals(1, load("stubs/data/database.xml").size()));
		assertTrue(shown.contains("Error: "));
	}

	@Test
	public void notSBMLThrowsAndAddsNothing() throws Exception {
		try {
			// A plain text file, so reading it as SBML is expected to throw.
			load("stubs/data/database_fluxes.txt");
			fail();
		} catch (Exception e) {
			assertTrue(project.getElementList("Reactions Databases").isEmpty());
		}
	}
}
