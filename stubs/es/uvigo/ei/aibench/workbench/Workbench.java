/* Stand-in for the host's workbench: the main frame, and errors printed to standard error and
 * shown in a non-modal dialog. */
package es.uvigo.ei.aibench.workbench;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Workbench {

	private static Workbench instance = new Workbench();

	private JFrame mainFrame;

	public static Workbench getInstance() {
		return instance;
	}

	public synchronized JFrame getMainFrame() {
		if (mainFrame == null)
			mainFrame = new JFrame("Workbench");
		return mainFrame;
	}

	public void error(Throwable t) {
		error(String.valueOf(t.getMessage() != null ? t.getMessage() : t));
	}

	public void error(final String message) {
		System.err.println("Error: " + message);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
				javax.swing.JDialog dialog = pane.createDialog(getMainFrame(), "Error");
				dialog.setModal(false);
				dialog.setVisible(true);
			}
		});
	}
}
