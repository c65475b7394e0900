/* Stand-in for the host's operation definition, as read from plugin.xml. */
package es.uvigo.ei.aibench.core.operation;

public class OperationDefinition<T> {

	private String id;
	private String name;
	private Class<T> controller;
	private Class<?> inputGUI;

	public OperationDefinition(String id, String name, Class<T> controller, Class<?> inputGUI) {
		this.id = id;
		this.name = name;
		this.controller = controller;
		this.inputGUI = inputGUI;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Class<T> getController() {
		return controller;
	}

	/** The declared dialog, or null for the generic one. */
	public Class<?> getInputGUI() {
		return inputGUI;
	}

	public void setInputGUI(Class<?> inputGUI) {
		this.inputGUI = inputGUI;
	}
}
