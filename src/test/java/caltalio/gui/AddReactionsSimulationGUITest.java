/*
 * Drives the add-reactions simulation dialog through its Swing components, as a user would. It
 * moves reactions into the add list, sets the objective to EX_etoh and presses OK, then reads the
 * newest simulation in the project. It also checks that ids chosen before a change of database are
 * rejected when that database lacks them.
 */
package caltalio.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import caltalio.datatypes.AddReactionsSimulationResultBox;
import caltalio.operations.AddReactionsFilterDatabaseOperation;
import caltalio.operations.AddReactionsSimulationOperation;
import caltalio.TestSupport;

import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.core.operation.OperationReceiver;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import metabolic.model.exceptions.NonExistentIdException;

import optflux.core.datatypes.project.Project;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddReactionsSimulationGUITest {

	private static Project project;

	@SuppressWarnings("unchecked")
	private static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return (T) c;
		if (c instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	@BeforeClass
	public static void loadSample() throws Exception {
		// Loaded once for the whole class, so simulations from earlier calls stay in the project's
		// list.
		project = TestSupport.projectWithDatabase("sbml").getOwnerProject();
	}

	/** Opens the dialog as the host does and moves the reactions to the add list. */
	private AddReactionsSimulationGUI open(String... reactions) {
		AddReactionsSimulationGUI dialog = new AddReactionsSimulationGUI();
		OperationDefinition<AddReactionsSimulationOperation> def = new OperationDefinition<>(
				"caltalio.operations.addreactionssimulation", "Add Reaction Simulation",
				AddReactionsSimulationOperation.class, AddReactionsSimulationGUI.class);
		// Wired to a receiver and definition in the same way the host wires it.
		dialog.init(new OperationReceiver(def, dialog), def);
		@SuppressWarnings("unchecked")
		JList<String> dbList = find(dialog.addReactionsPanel, JList.class, null);
		List<String> ids = Arrays.asList(reactions);
		for (String id : ids) {
			dbList.setSelectedValue(id, false);
			// Each id is selected alone and moved, so the ids reach the add list in the order
			// given.
			find(dialog.addReactionsPanel, AbstractButton.class, ">>").doClick();
		}
		return dialog;
	}

	private double simulate(String... reactions) {
		AddReactionsSimulationGUI dialog = open(reactions);
		// Choosing the project again lists the added reactions in the objective.
		find(dialog.projectAndModelSelectionPanel, JComboBox.class, null).setSelectedIndex(0);
		find(dialog.objectiveFunctionCreationPanel, JComboBox.class, null).setSelectedItem("EX_etoh");
		find(dialog.buttonPanel, AbstractButton.class, "OK").doClick();
		// OK closes the dialog once the simulation has run.
		assertFalse(dialog.isDisplayable());
		List<?> results = project.getElementList("Simulations");
		AddReactionsSimulationResultBox box = (AddReactionsSimulationResultBox) results.get(results.size() - 1);
		// The name carries the number of simulations, so the newest result is named after the
		// list's size.
		assertEquals("AddReacSimulation" + results.size(), box.getName());
		// The expected ids are sorted and deduplicated, as the box returns them.
		assertEquals(new ArrayList<String>(new java.util.TreeSet<String>(Arrays.asList(reactions))),
				new ArrayList<String>(box.getAddReactions()));
		return box.getSimulationResult().getFluxValues().get("EX_etoh");
	}

	@Test
	public void addedPathwayMakesTheProduct() {
		// With the full pathway ethanol reaches 20; the exchange alone has nothing to draw from,
		// so the flux is 0.
		assertEquals(20, simulate("PDC", "ADH", "EX_etoh"), 1e-6);
		assertEquals(0, simulate("EX_etoh"), 1e-6);
	}

	@Test
	public void reactionsChosenBeforeTheDatabaseChangedAreReported() throws Exception {
		// Setting the ports runs the filter, which adds a second database, etohDB, holding only
		// the ethanol route.
		AddReactionsFilterDatabaseOperation filter = new AddReactionsFilterDatabaseOperation();
		filter.setProject(project);
		// A dialog opened with no reactions only serves to read the selected sample database.
		filter.setDatabaseReactions(open().addReactionsPanel.getDBReactions());
		filter.setDatabaseName("etohDB");
		filter.setDesiredProduct("etoh");
		filter.setTolerance(0);
		AddReactionsSimulationGUI dialog = open("EX_etoh");
		dialog.addReactionsPanel.update(project.getName());
		// Index 1 is the filtered database, which lacks EX_etoh, so the id chosen earlier must be
		// rejected.
		find(dialog.addReactionsPanel, JComboBox.class, null).setSelectedIndex(1);
		try {
			dialog.addReactionsPanel.getAddReactionListIds();
			fail("the add list holds a reaction the chosen database lacks");
		} catch (NonExistentIdException e) {
			assertTrue(e.getMessage().contains("EX_etoh"));
		}
	}
}
