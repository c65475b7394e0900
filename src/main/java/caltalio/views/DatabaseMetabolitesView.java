/*
 * Shows the metabolites of a reactions database box as a read-only table of ID, name and formula,
 * one row per metabolite, inside a linkable search panel that also receives the database
 * container.
 */
package caltalio.views;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;
import container.components.MetaboliteCI;

import java.util.Map;

import javax.swing.table.DefaultTableModel;

import optflux.core.gui.genericpanel.tablesearcher.LinkableTableSearchPanel;

/**
 * View for the database metabolites.
 */
public class DatabaseMetabolitesView extends LinkableTableSearchPanel {

	private static final long serialVersionUID = 1L;
	private DefaultTableModel tableModel;
	
	public DatabaseMetabolitesView(ReactionsDatabaseBox dbReaction) {
		// The super call gets the panel title, a search-engine configuration path and the
		// container before the table model is built and set.
		super("Metabolites", "conf/searchengines/metabolites.xml",
				dbReaction.getDBReactions());
		tableModel = constructTable(dbReaction.getDBReactions());
		this.setModel(tableModel);
	}
	
	/**
	 * Create the table model.
	 * 
	 * @param infoContainer container
	 * @return table model
	 */
	private DefaultTableModel constructTable(Container infoContainer) {

		// Cells are made non-editable by always returning false; rows are still added from code
		// below.
		tableModel = new DefaultTableModel() {

			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

		};
		
		Map<String, MetaboliteCI> metabolites = infoContainer.getMetabolites();

		String[] columnIdentifiers = { "Metabolite ID", "Metabolite Name", "Formula" };
		tableModel.setColumnIdentifiers(columnIdentifiers);

		// One row per metabolite, in the map's value iteration order.
		for(MetaboliteCI met : metabolites.values())	{
			String[] row = new String[columnIdentifiers.length];
			row[0] = met.getId();
			row[1] = met.getName();
			row[2] = met.getFormula();
			tableModel.addRow(row);
		}
		
		return tableModel;
	}
}
