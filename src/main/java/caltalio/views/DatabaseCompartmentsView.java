/*
 * Shows the compartments of a reactions database box as a read-only table under a titled
 * "Compartments" border, with one row per compartment giving its ID, name and outside compartment.
 */
package caltalio.views;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;
import container.components.CompartmentCI;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import optflux.core.gui.genericpanel.tablesearcher.TableSearchPanel;

/**
 * View for the database compartments.
 */
public class DatabaseCompartmentsView extends TableSearchPanel {

	private static final long serialVersionUID = 1L;
	private DefaultTableModel tableModel;
	
	public DatabaseCompartmentsView(ReactionsDatabaseBox dbReactions) {

		tableModel = constructTable(dbReactions.getDBReactions());
		this.setModel(tableModel);
		this.setBorder(BorderFactory.createTitledBorder(null, "Compartments", TitledBorder.LEADING ,
				TitledBorder.BELOW_TOP));
	}

	
	/**
	 * Create the table model.
	 * 
	 * @param infoContainer container
	 * @return table model
	 */
	private DefaultTableModel constructTable(Container infoContainer) {

		// Overriding isCellEditable to return false keeps every cell read-only for the user, while
		// code can still add rows.
		tableModel = new DefaultTableModel() {

			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

		};
		
		Map<String, CompartmentCI> compartments = infoContainer.getCompartments();

		String[] columnIdentifiers = { "Compartment ID", "Compartment Name", "Outside" };
		tableModel.setColumnIdentifiers(columnIdentifiers);

		// One row per compartment, in the iteration order of the map's values, so the display
		// order is whatever that map yields.
		for(CompartmentCI compartment : compartments.values())	{
			String[] row = new String[columnIdentifiers.length];
			row[0] = compartment.getId();
			row[1] = compartment.getName();
			row[2] = compartment.getOutside();
			tableModel.addRow(row);
		}
		
		return tableModel;
	}
}
