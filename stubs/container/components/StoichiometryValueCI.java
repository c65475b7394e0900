/* Stand-in for the modelling library's stoichiometry entry: a metabolite's coefficient in one
 * reaction side, and the compartment it sits in. */
package container.components;

import java.io.Serializable;

public class StoichiometryValueCI implements Serializable {

	private static final long serialVersionUID = 1L;

	private String metaboliteId;
	private double stoichiometryValue;
	private String compartmentId;

	public StoichiometryValueCI(String metaboliteId, double stoichiometryValue, String compartmentId) {
		this.metaboliteId = metaboliteId;
		this.stoichiometryValue = stoichiometryValue;
		this.compartmentId = compartmentId;
	}

	public String getMetaboliteId() {
		return metaboliteId;
	}

	public double getStoichiometryValue() {
		return stoichiometryValue;
	}

	public String getCompartmentId() {
		return compartmentId;
	}
}
