/* Stand-in for the modelling library's reaction record. */
package container.components;

import java.io.Serializable;
import java.util.Map;

public class ReactionCI implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean reversible;
	private Map<String, StoichiometryValueCI> reactants;
	private Map<String, StoichiometryValueCI> products;
	private String ec_number;
	private String subsystem;

	public ReactionCI(String id, String name, boolean reversible, Map<String, StoichiometryValueCI> reactants,
			Map<String, StoichiometryValueCI> products) {
		this.id = id;
		this.name = name;
		this.reversible = reversible;
		this.reactants = reactants;
		this.products = products;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isReversible() {
		return reversible;
	}

	/** Metabolite id to its coefficient, for the left side. */
	public Map<String, StoichiometryValueCI> getReactants() {
		return reactants;
	}

	public Map<String, StoichiometryValueCI> getProducts() {
		return products;
	}

	/** A reaction with an empty side exchanges with the outside (a drain); any other is internal. */
	public ReactionTypeEnum getType() {
		return reactants.isEmpty() || products.isEmpty() ? ReactionTypeEnum.Drain : ReactionTypeEnum.Internal;
	}

	public String getEc_number() {
		return ec_number;
	}

	public void setEc_number(String ec_number) {
		this.ec_number = ec_number;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}
}
