/* Stand-in for the host's clipboard: the data items of the session, in insertion order. */
package es.uvigo.ei.aibench.core.clipboard;

import java.util.ArrayList;
import java.util.List;

public class Clipboard {

	private List<ClipboardItem> items = new ArrayList<ClipboardItem>();
	private List<ClipboardListener> listeners = new ArrayList<ClipboardListener>();

	public void addClipboardListener(ClipboardListener listener) {
		listeners.add(listener);
	}

	public List<ClipboardItem> getItems() {
		return new ArrayList<ClipboardItem>(items);
	}

	/** Items whose user data is an instance of the class, subclasses included. */
	public List<ClipboardItem> getItemsByClass(Class<?> type) {
		List<ClipboardItem> found = new ArrayList<ClipboardItem>();
		for (ClipboardItem item : items)
			if (type.isInstance(item.getUserData()))
				found.add(item);
		return found;
	}

	public ClipboardItem putItem(Object data) {
		ClipboardItem item = new ClipboardItem(data);
		items.add(item);
		for (ClipboardListener l : new ArrayList<ClipboardListener>(listeners))
			l.elementAdded(item);
		return item;
	}

	/** Takes out the item holding this data, if any, and tells the listeners. */
	public void removeItem(Object data) {
		for (ClipboardItem item : items)
			if (item.getUserData() == data) {
				items.remove(item);
				for (ClipboardListener l : new ArrayList<ClipboardListener>(listeners))
					l.elementRemoved(item);
				return;
			}
	}
}
