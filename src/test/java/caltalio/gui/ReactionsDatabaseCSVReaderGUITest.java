/*
 * Runs the CSV database loader dialog on sample metabolite and reaction files. It sets the private
 * path and name fields by reflection, loads the files into the column tables, labels the columns
 * and imports. It checks the database built from the matched metabolites, and that a missing ID
 * column shows an error and keeps the dialog open.
 */
package caltalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import caltalio.TestSupport;
import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.operations.LoadReactionsDBOperation;

import container.Container;

import es.uvigo.ei.aibench.Start;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.core.operation.OperationReceiver;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import optflux.core.datatypes.project.Project;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReactionsDatabaseCSVReaderGUITest {

	private static Project project;
	private ReactionsDatabaseCSVReaderGUI dialog;
	private List<JTable> tables;

	@SuppressWarnings("unchecked")
	private static <T> List<T> all(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add((T) c);
		if (c instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) c).getComponents())
				all(child, type, found);
		return found;
	}

	private void text(String field, String value) throws Exception {
		// The dialog's text fields are private, so they are set through reflection by field name.
		Field f = ReactionsDatabaseCSVReaderGUI.class.getDeclaredField(field);
		f.setAccessible(true);
		((JTextField) f.get(dialog)).setText(value);
	}

	private void press(String label) {
		// Clicks every button with that label, not only the first one.
		for (AbstractButton b : all(dialog, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (label.equals(b.getText()))
				b.doClick();
	}

	private static String column(JTable table, int c) {
		List<Object> cells = new ArrayList<Object>();
		for (int r = 0; r < table.getRowCount(); r++)
			cells.add(table.getValueAt(r, c));
		return cells.toString();
	}

	@BeforeClass
	public static void open() throws Exception {
		project = Start.openProject("stubs/data/model.xml");
	}

	@Before
	public void load() throws Exception {
		dialog = new ReactionsDatabaseCSVReaderGUI();
		OperationDefinition<LoadReactionsDBOperation> def = new OperationDefinition<>(
				"caltalio.operations.loadreactionsdboperation", "Load DB", LoadReactionsDBOperation.class,
				ReactionsDatabaseCSVReaderGUI.class);
		dialog.init(new OperationReceiver(def, dialog), def);
		text("jtfFileCompounds", "stubs/data/database_metabolites.csv");
		text("jtfFileReactions", "stubs/data/database_reactions.csv");
		// Invoked for both flags before Load..., the same preparation the dialog runs when files
		// are chosen.
		Method chosen = ReactionsDatabaseCSVReaderGUI.class.getDeclaredMethod("prepareOpenFiles", boolean.class);
		chosen.setAccessible(true);
		chosen.invoke(dialog, true);
		chosen.invoke(dialog, false);
		press("Load...");
		// Depth-first order puts the metabolites table first, because its panel is added before
		// the reactions panel.
		tables = all(dialog, JTable.class, new ArrayList<JTable>());
		text("jtfDatabaseName", "csvdb");
	}

	@Test
	public void importsWithMatchedMetabolites() {
		// Fields are guessed from the headers; the fourth metabolite column matches no field and
		// stays empty.
		assertEquals("[ID, Name, Formula, ]", column(tables.get(0), 2));
		assertEquals("[ID, Name, Equation, EC Number, Subsystem]", column(tables.get(1), 2));
		// Row 1, the file's second column, is matched with the model's Name field.
		tables.get(0).setValueAt("Name", 1, 3);
		press("Import");

		List<?> list = project.getElementList("Reactions Databases");
		assertEquals("csvdb", ((ReactionsDatabaseBox) list.get(0)).getName());
		Container db = ((ReactionsDatabaseBox) list.get(0)).getDBReactions();
		// The metabolite and reaction keys are compared as ordered strings, so both the ids and
		// their order are checked.
		assertEquals("[pyr, C00084, co2, C00469, C00181, C00186, g6p, C00546]", db.getMetabolites().keySet().toString());
		assertEquals("[pyr]", db.getReactions().get("PDC").getReactants().keySet().toString());
		assertEquals("[C00084, co2]", db.getReactions().get("PDC").getProducts().keySet().toString());
		assertEquals("[g6p]", db.getReactions().get("MGS").getReactants().keySet().toString());
		// A successful import closes the dialog.
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void importWithoutIdShowsError() throws Exception {
		// Clearing the field on row 0 removes the metabolites ID column.
		tables.get(0).setValueAt("", 0, 2);
		int databases = project.getElementList("Reactions Databases").size();
		String shown = TestSupport.errorsShownBy(() -> press("Import"));
		assertTrue(shown.contains("Error: Choose the metabolites ID column"));
		// A failed validation adds no database and leaves the dialog open.
		assertEquals(databases, project.getElementList("Reactions Databases").size());
		assertTrue(dialog.isDisplayable());
	}
}
