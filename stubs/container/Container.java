/* Stand-in for the modelling library's Container: a model or database's reactions, metabolites,
 * compartments, default bounds and extra info, in insertion order. */
package container;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import container.components.CompartmentCI;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;

public class Container implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, ReactionCI> reactions = new LinkedHashMap<String, ReactionCI>();
	private Map<String, MetaboliteCI> metabolites = new LinkedHashMap<String, MetaboliteCI>();
	private Map<String, CompartmentCI> compartments = new LinkedHashMap<String, CompartmentCI>();
	private Map<String, ReactionConstraintCI> defaultEC = new LinkedHashMap<String, ReactionConstraintCI>();
	private Map<String, Map<String, String>> metabolitesExtraInfo = new LinkedHashMap<String, Map<String, String>>();

	public Container() {
	}

	public Container(IContainerBuilder builder) throws Exception {
		reactions.putAll(builder.getReactions());
		metabolites.putAll(builder.getMetabolites());
		compartments.putAll(builder.getCompartments());
		defaultEC.putAll(builder.getDefaultEC());
		metabolitesExtraInfo.putAll(builder.getMetabolitesExtraInfo());
	}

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
