/* Stand-in for the host application's table panel. */
package optflux.core.gui.genericpanel.tablesearcher;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TableSearchPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTable table = new JTable();

	public TableSearchPanel() {
		super(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void setModel(TableModel model) {
		table.setModel(model);
	}
}
