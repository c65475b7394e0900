/*
 * Builds the reactions, metabolites and compartments views on a database from TestSupport and
 * checks their tables. Each view's first JTable is found by a depth-first search of its component
 * tree, and a row is turned into the toString of its cell values in column order, so whole rows
 * are compared as one string.
 */
package caltalio.views;

import static org.junit.Assert.assertEquals;

import caltalio.TestSupport;
import caltalio.datatypes.ReactionsDatabaseBox;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

public class DatabaseViewsTest {

	/**
	 * Searches depth-first and returns the first JTable met. Once found is set, later siblings are
	 * skipped, and null comes back when the tree has no table.
	 */
	private static JTable table(Component c) {
		if (c instanceof JTable)
			return (JTable) c;
		JTable found = null;
		// This is java.awt.Container, the Swing parent type, not the modelling library's
		// container.Container.
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (found == null)
					found = table(child);
		return found;
	}

	/**
	 * List.toString writes a null cell as "null" and an empty string as nothing, as in row 6
	 * below, where an empty products cell appears between two commas.
	 */
	private static String row(Component view, int r) {
		JTable table = table(view);
		List<Object> cells = new ArrayList<Object>();
		for (int c = 0; c < table.getColumnCount(); c++)
			cells.add(table.getValueAt(r, c));
		return cells.toString();
	}

	@Test
	public void viewsShowTheDatabase() throws Exception {
		ReactionsDatabaseBox db = TestSupport.projectWithDatabase("db");

		DatabaseReactionsView reactions = new DatabaseReactionsView(db);
		assertEquals(7, table(reactions).getRowCount());
		// Columns run: id, name, reactants, products joined by " + ", lower bound, upper bound,
		// type, and then two null cells.
		assertEquals("[PDC, Pyruvate decarboxylase, pyr, acald + co2, 0.0, 1000.0, Internal, null, null]", row(reactions, 0));
		assertEquals("[ADH, Alcohol dehydrogenase, etoh, acald, -1000.0, 1000.0, Internal, null, null]", row(reactions, 1));
		// EX_etoh has an empty products cell and is shown as a Drain.
		assertEquals("[EX_etoh, Ethanol exchange, etoh, , 0.0, 1000.0, Drain, null, null]", row(reactions, 6));
		DatabaseMetabolitesView metabolites = new DatabaseMetabolitesView(db);
		assertEquals(8, table(metabolites).getRowCount());
		// The metabolite at row 6 is g6p, so rows follow the database's own order.
		assertEquals("[g6p, Glucose 6-phosphate, C6H11O9P]", row(metabolites, 6));
		assertEquals("[c, Cytosol, null]", row(new DatabaseCompartmentsView(db), 0));
	}
}
