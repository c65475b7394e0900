/* Stand-in for the host's core: the clipboard and the registry of operations with their enabled
 * state. */
package es.uvigo.ei.aibench.core;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import es.uvigo.ei.aibench.core.clipboard.Clipboard;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;

public class Core {

	private static Core instance = new Core();

	private Clipboard clipboard = new Clipboard();
	private Map<String, OperationDefinition<?>> operations = new LinkedHashMap<String, OperationDefinition<?>>();
	private Set<String> enabled = new HashSet<String>();

	public static Core getInstance() {
		return instance;
	}

	public Clipboard getClipboard() {
		return clipboard;
	}

	public void registerOperation(OperationDefinition<?> definition, boolean enable) {
		operations.put(definition.getID(), definition);
		if (enable)
			enabled.add(definition.getID());
	}

	public Map<String, OperationDefinition<?>> getOperations() {
		return operations;
	}

	public void enableOperation(String uid) {
		enabled.add(uid);
	}

	public void disableOperation(String uid) {
		enabled.remove(uid);
	}

	public boolean isEnabled(String uid) {
		return enabled.contains(uid);
	}
}
