/* Stand-in for the host's clipboard entry. */
package es.uvigo.ei.aibench.core.clipboard;

public class ClipboardItem {

	private Object userData;

	public ClipboardItem(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}

	@Override
	public String toString() {
		return userData.getClass().getSimpleName() + ": " + userData;
	}
}
