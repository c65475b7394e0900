/* Stand-in for the host application's simulation method and reference distribution chooser. */
package optflux.simulation.gui.subcomponents.aibench;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import metabolic.simulation.components.ReferenceFluxDistributionSource;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;
import optflux.simulation.datatypes.simulation.SteadyStateSimulationResultBox;

public class SelectSimulationMethodAiBench extends JPanel {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> methodCombo = new JComboBox<String>(new String[] { "FBA", "LMOMA" });
	private JRadioButton wildTypeButton = new JRadioButton("Wild type", true);
	private JRadioButton referenceButton = new JRadioButton("Reference distribution");
	private JComboBox<SteadyStateSimulationResultBox> referenceCombo = new JComboBox<SteadyStateSimulationResultBox>();

	public SelectSimulationMethodAiBench() {
		ButtonGroup group = new ButtonGroup();
		group.add(wildTypeButton);
		group.add(referenceButton);
		wildTypeButton.setActionCommand("controlFluxActionCommand");
		referenceButton.setActionCommand("controlFluxActionCommand");
		add(methodCombo);
		add(wildTypeButton);
		add(referenceButton);
		add(referenceCombo);
	}

	public void addListenerToControlFlux(ActionListener listener) {
		wildTypeButton.addActionListener(listener);
		referenceButton.addActionListener(listener);
	}

	public boolean isFluxMeasuresRadioButtonSelected() {
		return referenceButton.isSelected();
	}

	/** Lists the simulation results of that project. */
	public void updateFluxMeasuresCombo(String projectId) {
		referenceCombo.removeAllItems();
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(SteadyStateSimulationResultBox.class)) {
			SteadyStateSimulationResultBox box = (SteadyStateSimulationResultBox) item.getUserData();
			if (box.getOwnerProject().getName().equals(projectId))
				referenceCombo.addItem(box);
		}
	}

	public String getSelectedMethod() {
		return (String) methodCombo.getSelectedItem();
	}

	public ReferenceFluxDistributionSource getReferenceFluxDistributionSource() {
		return referenceButton.isSelected() ? ReferenceFluxDistributionSource.REFERENCE_FLUX_DISTRIBUTION
				: ReferenceFluxDistributionSource.WILD_TYPE;
	}

	public ReferenceFluxDistributionDatatype getReferenceFluxDistribution() {
		SteadyStateSimulationResultBox box = (SteadyStateSimulationResultBox) referenceCombo.getSelectedItem();
		return box == null ? null
				: new ReferenceFluxDistributionDatatype(box.getName(), box.getSimulationResult().getFluxValues());
	}
}
