/* Stand-in for the host application's titled table panel linked to a container. */
package optflux.core.gui.genericpanel.tablesearcher;

import javax.swing.BorderFactory;

import container.Container;

public class LinkableTableSearchPanel extends TableSearchPanel {

	private static final long serialVersionUID = 1L;

	public LinkableTableSearchPanel(String title, String configPath, Container container) {
		setBorder(BorderFactory.createTitledBorder(title));
	}
}
