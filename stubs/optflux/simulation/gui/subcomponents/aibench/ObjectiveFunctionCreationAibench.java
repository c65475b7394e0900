/* Stand-in for the host application's objective function chooser: one reaction, max or min. */
package optflux.simulation.gui.subcomponents.aibench;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.model.ModelBox;

public class ObjectiveFunctionCreationAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> fluxCombo = new JComboBox<String>();
	private JRadioButton maxButton = new JRadioButton("Maximization", true);
	private JRadioButton minButton = new JRadioButton("Minimization");

	public ObjectiveFunctionCreationAibench() {
		ButtonGroup group = new ButtonGroup();
		group.add(maxButton);
		group.add(minButton);
		add(fluxCombo);
		add(maxButton);
		add(minButton);
	}

	public void setFluxes(ModelBox<?> modelBox) {
		ISteadyStateModel model = (ISteadyStateModel) modelBox.getModel();
		fluxCombo.removeAllItems();
		for (int i = 0; i < model.getNumberOfReactions(); i++)
			fluxCombo.addItem(model.getReactionId(i));
	}

	public void addFluxId(String id) {
		fluxCombo.addItem(id);
	}

	public Map<String, Double> getObjectiveFunction() {
		Map<String, Double> objective = new HashMap<String, Double>();
		if (fluxCombo.getSelectedItem() != null)
			objective.put((String) fluxCombo.getSelectedItem(), 1.0);
		return objective;
	}

	public boolean isMaximizationSelected() {
		return maxButton.isSelected();
	}

	public void enableComponents(boolean enabled) {
		fluxCombo.setEnabled(enabled);
		maxButton.setEnabled(enabled);
		minButton.setEnabled(enabled);
	}
}
