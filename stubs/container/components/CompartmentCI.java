/* Stand-in for the modelling library's compartment record. */
package container.components;

import java.io.Serializable;

public class CompartmentCI implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String outside;

	public CompartmentCI(String id, String name, String outside) {
		this.id = id;
		this.name = name;
		this.outside = outside;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOutside() {
		return outside;
	}
}
