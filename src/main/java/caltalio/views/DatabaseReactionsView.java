/*
 * Shows the reactions of a reactions database box as a read-only table, one row per reaction.
 * Reactants and products are written as equation sides, and the bounds come from the container's
 * getDefaultEC map, looked up by reaction ID.
 */
package caltalio.views;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;
import container.components.ReactionCI;

import java.util.Map;

import javax.swing.table.DefaultTableModel;

import optflux.core.gui.genericpanel.tablesearcher.LinkableTableSearchPanel;

/**
 * View for the database reactions.
 */
public class DatabaseReactionsView extends LinkableTableSearchPanel {

	private static final long serialVersionUID = 1L;
	private DefaultTableModel tableModel;
	
	public DatabaseReactionsView(ReactionsDatabaseBox dbReaction) {
		super("Reactions", "conf/searchengines/reactions.xml",
				dbReaction.getDBReactions());
		tableModel = constructTable(dbReaction.getDBReactions());
		this.setModel(tableModel);
	}
	
	/**
	 * Create the table model.
	 * 
	 * @param dbContainer container
	 * @return table model
	 */
	private DefaultTableModel constructTable(Container dbContainer) {

		// All cells are read-only; rows are filled from code below.
		tableModel = new DefaultTableModel() {

			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

		};
		
		Map<String, ReactionCI> reactionsHashMap = dbContainer.getReactions();

		String[] columnIdentifiers = { "Reaction ID", "Reaction Name", "Reactants", "Products", "Lower Bound", "Upper Bound", "Type", "E. C. Number", "Pathwhay" };
		tableModel.setColumnIdentifiers(columnIdentifiers);

		for(ReactionCI reaction : reactionsHashMap.values())	{
			String[] row = new String[11];
			
			String products = new String();
			String reactants = new String();
			
			// Builds text such as "A + 2.0*B" from product A with stoichiometry 1.0 and B with
			// 2.0. A coefficient of exactly 1.0 is left out, any other is printed as a double
			// followed by "*", and every term after the first is joined with " + ". Term order
			// follows keySet.
			for(String product : reaction.getProducts().keySet()) {
				double stoich = reaction.getProducts().get(product).getStoichiometryValue();

				if(products.isEmpty())
					products = (stoich != 1.0 ? stoich + "*" : "") + product;
				else
					products = products + " + "
							+ (stoich != 1.0 ? stoich + "*" : "") + product;
			}
			
			// Reactants use the same format; a reaction with no reactants leaves this cell as an
			// empty string.
			for(String reactant : reaction.getReactants().keySet()) {
				double stoich = reaction.getReactants().get(reactant).getStoichiometryValue();

				if(reactants.isEmpty())
					reactants = (stoich != 1.0 ? stoich + "*" : "") + reactant;
				else
					reactants = reactants + " + "
							+ (stoich != 1.0 ? stoich + "*" : "") + reactant;
			}
			
			row[0] = reaction.getId();
			row[1] = reaction.getName();
			row[2] = reactants;
			row[3] = products;
			// Every reaction ID needs an entry in getDefaultEC(), since the lookup result is used
			// directly for both bounds.
			row[4] = Double.toString(dbContainer.getDefaultEC().get(reaction.getId()).getLowerLimit());
			row[5] = Double.toString(dbContainer.getDefaultEC().get(reaction.getId()).getUpperLimit());
			row[6] = reaction.getType().toString();
			row[7] = reaction.getEc_number();
			// The "Pathwhay" column is filled from the reaction's subsystem.
			row[8] = reaction.getSubsystem();
			tableModel.addRow(row);
			
		}
		
		return tableModel;
	}
}
