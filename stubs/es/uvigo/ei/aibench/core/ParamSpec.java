/* Stand-in for the host's parameter record: one value a dialog hands to an operation's port. */
package es.uvigo.ei.aibench.core;

public class ParamSpec {

	private String name;
	private Class<?> type;
	private Object value;

	public ParamSpec(String name, Class<?> type, Object value, Object source) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Class<?> getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
