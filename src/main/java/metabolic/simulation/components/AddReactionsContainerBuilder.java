package metabolic.simulation.components;

import container.Container;
import container.IContainerBuilder;
import container.components.CompartmentCI;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;
import container.components.StoichiometryValueCI;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import metabolic.model.exceptions.NonExistentIdException;

/**
 * Builds a container holding all of a base container plus the chosen reactions of a database,
 * with their default bounds, the metabolites they use and those metabolites' compartments. A
 * reaction already in the base keeps the base's version. Neither input is changed.
 */
public class AddReactionsContainerBuilder implements IContainerBuilder {

	private Map<String, ReactionCI> reactions;
	private Map<String, MetaboliteCI> metabolites;
	private Map<String, CompartmentCI> compartments;
	private Map<String, ReactionConstraintCI> defaultEC;
	private Map<String, Map<String, String>> metabolitesExtraInfo;

	public AddReactionsContainerBuilder(Container base, Container database, Set<String> addReactions)
			throws NonExistentIdException {
		reactions = new LinkedHashMap<String, ReactionCI>(base.getReactions());
		metabolites = new LinkedHashMap<String, MetaboliteCI>(base.getMetabolites());
		compartments = new LinkedHashMap<String, CompartmentCI>(base.getCompartments());
		defaultEC = new LinkedHashMap<String, ReactionConstraintCI>(base.getDefaultEC());
		metabolitesExtraInfo = new LinkedHashMap<String, Map<String, String>>();
		for (Map.Entry<String, Map<String, String>> e : base.getMetabolitesExtraInfo().entrySet())
			metabolitesExtraInfo.put(e.getKey(), new LinkedHashMap<String, String>(e.getValue()));

		for (String id : addReactions) {
			if (reactions.containsKey(id))
				continue;
			ReactionCI reaction = database.getReactions().get(id);
			if (reaction == null)
				throw new NonExistentIdException("The database has no reaction " + id);
			reactions.put(id, reaction);
			if (database.getDefaultEC().containsKey(id))
				defaultEC.put(id, database.getDefaultEC().get(id));
			addMetabolites(database, reaction.getReactants());
			addMetabolites(database, reaction.getProducts());
		}
	}

	private void addMetabolites(Container database, Map<String, StoichiometryValueCI> side) {
		for (StoichiometryValueCI value : side.values()) {
			String id = value.getMetaboliteId();
			if (!metabolites.containsKey(id) && database.getMetabolites().containsKey(id))
				metabolites.put(id, database.getMetabolites().get(id));
			String compartment = value.getCompartmentId();
			if (compartment != null && !compartments.containsKey(compartment)
					&& database.getCompartments().containsKey(compartment))
				compartments.put(compartment, database.getCompartments().get(compartment));
		}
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
