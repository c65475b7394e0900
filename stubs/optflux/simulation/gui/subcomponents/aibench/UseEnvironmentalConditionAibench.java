/* Stand-in for the host application's environmental conditions editor. */
package optflux.simulation.gui.subcomponents.aibench;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import container.components.ReactionConstraintCI;
import metabolic.model.components.EnvironmentalConditions;

public class UseEnvironmentalConditionAibench extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private DefaultTableModel tableModel = new DefaultTableModel(new String[] { "Reaction", "Lower", "Upper" }, 0) {

		private static final long serialVersionUID = 1L;

		public Class<?> getColumnClass(int column) {
			return column == 0 ? String.class : Double.class;
		}
	};
	private JTable table = new JTable(tableModel);
	private JButton addButton = new JButton("Add row");

	public UseEnvironmentalConditionAibench() {
		super(new BorderLayout());
		JButton removeButton = new JButton("Remove row");
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(addButton);
		buttons.add(removeButton);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton)
			tableModel.addRow(new Object[] { "", 0.0, 0.0 });
		else if (table.getSelectedRow() >= 0)
			tableModel.removeRow(table.getSelectedRow());
	}

	public void setEnvironmentalConditions(String projectId) {
		tableModel.setRowCount(0);
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		if (tableModel.getRowCount() == 0)
			return null;
		EnvironmentalConditions conditions = new EnvironmentalConditions();
		for (int i = 0; i < tableModel.getRowCount(); i++)
			conditions.put((String) tableModel.getValueAt(i, 0), new ReactionConstraintCI(
					(Double) tableModel.getValueAt(i, 1), (Double) tableModel.getValueAt(i, 2)));
		return conditions;
	}
}
