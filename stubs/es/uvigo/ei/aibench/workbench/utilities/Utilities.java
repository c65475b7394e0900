/* Stand-in for the host's window helpers. */
package es.uvigo.ei.aibench.workbench.utilities;

import java.awt.Window;

public class Utilities {

	public static void centerOnOwner(Window window) {
		window.setLocationRelativeTo(window.getOwner());
	}
}
