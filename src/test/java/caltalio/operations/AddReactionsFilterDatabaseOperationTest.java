/*
 * Runs the reaction-database filter on the sample SBML database and on small hand-built databases.
 * It checks that the lightest route to a product is kept together with its metabolites,
 * compartments and bounds, and that the tolerance keeps heavier routes. It also checks that
 * lighter routes found in later passes reweigh later reactions, and that a product with no route
 * adds nothing.
 */
package caltalio.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.problemdata.AddReactionsFilterDatabase;

import container.Container;
import container.components.ReactionCI;
import container.components.StoichiometryValueCI;

import caltalio.TestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import optflux.core.datatypes.project.Project;

import org.junit.Before;
import org.junit.Test;

public class AddReactionsFilterDatabaseOperationTest {

	private Project project;
	private ReactionsDatabaseBox database;

	@Before
	public void loadSample() throws Exception {
		database = TestSupport.projectWithDatabase("sbml");
		project = database.getOwnerProject();
	}

	/**
	 * Setting the ports runs the operation; the result is looked up by name, and null means no
	 * database was added.
	 */
	private ReactionsDatabaseBox filter(String name, String product, int tolerance) throws Exception {
		AddReactionsFilterDatabaseOperation op = new AddReactionsFilterDatabaseOperation();
		op.setProject(project);
		op.setDatabaseReactions(database);
		op.setDatabaseName(name);
		op.setDesiredProduct(product);
		op.setTolerance(tolerance);
		for (Object e : project.getElementList("Reactions Databases"))
			if (((ReactionsDatabaseBox) e).getName().equals(name))
				return (ReactionsDatabaseBox) e;
		return null;
	}

	@Test
	public void filterKeepsTheLightestRouteToTheProduct() throws Exception {
		// ADH is reversible and written etoh <=> acald, so etoh is made backwards; XET needs xyl,
		// which nothing makes; LDH and EX_etoh do not lead to etoh.
		Container filtered = filter("etohDB", "etoh", 0).getDBReactions();
		assertEquals(new TreeSet<String>(Arrays.asList("ADH", "PDC")), filtered.getReactions().keySet());
		// Only metabolites used by the kept reactions are carried over.
		assertEquals(new TreeSet<String>(Arrays.asList("acald", "co2", "etoh", "pyr")),
				new TreeSet<String>(filtered.getMetabolites().keySet()));
		assertEquals(Collections.singleton("c"), filtered.getCompartments().keySet());
		// ADH keeps its reversible lower bound.
		assertEquals(-1000, filtered.getDefaultEC().get("ADH").getLowerLimit(), 0);
		// The filtered database is added next to the original one.
		assertEquals(2, project.getElementList("Reactions Databases").size());
	}

	@Test
	public void toleranceBandIsClampedAndKeepsHeavierRoutes() {
		Container model = project.getContainer();
		Container db = database.getDBReactions();
		// acald is made by PDC (weight 2), MGD (3) and ADH forwards (4, through the acald/etoh cycle).
		TreeSet<String> all = new TreeSet<String>(Arrays.asList("ADH", "MGD", "MGS", "PDC"));
		// Tolerances of 50 and 150 keep every route, while -5 keeps only the lightest one, as a
		// tolerance of 0 does.
		assertEquals(all, new AddReactionsFilterDatabase(db, "etoh", model, 50).runFilter());
		assertEquals(all, new AddReactionsFilterDatabase(db, "etoh", model, 150).runFilter());
		assertEquals(new TreeSet<String>(Arrays.asList("ADH", "PDC")),
				new AddReactionsFilterDatabase(db, "etoh", model, -5).runFilter());
	}

	@Test
	public void lighterRouteFoundInALaterPassReweighsWhatFollows() {
		// e is first weighted through b-c-d (5), a pass later through g (3); so a from e (4)
		// beats a from d (5).
		Container db = new Container();
		for (String[] r : new String[][] { { "Rb", "glc", "b" }, { "Rc", "b", "c" }, { "Rd", "c", "d" },
				{ "Rh", "d", "e" }, { "Rg", "glc", "g" }, { "Rl", "g", "e" }, { "Ra", "e", "a" }, { "Ra2", "d", "a" } })
			db.getReactions().put(r[0], reaction(r[0], r[1], r[2]));
		// Only the route glc, g, e, a survives.
		assertEquals(new TreeSet<String>(Arrays.asList("Ra", "Rg", "Rl")),
				new AddReactionsFilterDatabase(db, "a", project.getContainer(), 0).runFilter());
	}

	@Test
	public void cycleWithoutAnEntryYieldsNothing() {
		Container db = new Container();
		db.getReactions().put("R1", reaction("R1", "x", "y"));
		db.getReactions().put("R2", reaction("R2", "y", "x"));
		// x and y feed only each other and nothing from the model reaches them, so even a
		// tolerance of 100 finds no route.
		assertTrue(new AddReactionsFilterDatabase(db, "y", project.getContainer(), 100).runFilter().isEmpty());
	}

	@Test
	public void productThatCannotBeMadeAddsNothing() throws Exception {
		String shown = TestSupport.errorsShownBy(() -> assertEquals(null, filter("xylDB", "xyl", 100)));
		assertTrue(shown.contains("No set of reactions found!"));
		// Only the original database remains.
		assertEquals(1, project.getElementList("Reactions Databases").size());
	}

	private static ReactionCI reaction(String id, String from, String to) {
		// An irreversible reaction with one reactant and one product, each of coefficient 1 in
		// compartment "c".
		return new ReactionCI(id, id, false,
				Collections.singletonMap(from, new StoichiometryValueCI(from, 1, "c")),
				Collections.singletonMap(to, new StoichiometryValueCI(to, 1, "c")));
	}
}
