/* Stand-in for the modelling library's metabolite record. */
package container.components;

import java.io.Serializable;

public class MetaboliteCI implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String formula;

	public MetaboliteCI(String id, String name, String formula) {
		this.id = id;
		this.name = name;
		this.formula = formula;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFormula() {
		return formula;
	}
}
