/* Stand-in for the modelling library's base of container builders: the maps that a builder fills
 * and a Container holds, in insertion order. */
package container;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import container.components.CompartmentCI;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;

public abstract class AbstractContainerBuilder implements IContainerBuilder, Serializable {

	private static final long serialVersionUID = 1L;

	protected Map<String, ReactionCI> reactions = new LinkedHashMap<String, ReactionCI>();
	protected Map<String, MetaboliteCI> metabolites = new LinkedHashMap<String, MetaboliteCI>();
	protected Map<String, CompartmentCI> compartments = new LinkedHashMap<String, CompartmentCI>();
	protected Map<String, ReactionConstraintCI> defaultEC = new LinkedHashMap<String, ReactionConstraintCI>();
	protected Map<String, Map<String, String>> metabolitesExtraInfo = new LinkedHashMap<String, Map<String, String>>();

	public Map<String, ReactionCI> getReactions() {
		return reactions;
	}

	public Map<String, MetaboliteCI> getMetabolites() {
		return metabolites;
	}

	public Map<String, CompartmentCI> getCompartments() {
		return compartments;
	}

	public Map<String, ReactionConstraintCI> getDefaultEC() {
		return defaultEC;
	}

	public Map<String, Map<String, String>> getMetabolitesExtraInfo() {
		return metabolitesExtraInfo;
	}
}
