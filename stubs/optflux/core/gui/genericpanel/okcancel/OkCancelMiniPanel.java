/* Stand-in for the host application's OK / Cancel button panel. */
package optflux.core.gui.genericpanel.okcancel;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OkCancelMiniPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	public OkCancelMiniPanel() {
		okButton.setActionCommand("okButtonActionCommand");
		cancelButton.setActionCommand("cancelButtonActionCommand");
		add(okButton);
		add(cancelButton);
	}

	public void addButtonsActionListener(ActionListener listener) {
		okButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
	}
}
