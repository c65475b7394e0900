package metabolic.simulation.components;

import container.AbstractContainerBuilder;
import container.Container;
import container.components.ReactionCI;
import container.components.StoichiometryValueCI;

import java.util.Map;
import java.util.Set;

import metabolic.model.exceptions.NonExistentIdException;

/**
 * Builds a container holding all of a base container plus the chosen reactions of a database,
 * with their default bounds, the metabolites they use and those metabolites' compartments. A
 * reaction already in the base keeps the base's version. Neither input is changed.
 */
public class AddReactionsContainerBuilder extends AbstractContainerBuilder {

	private static final long serialVersionUID = 1L;

	public AddReactionsContainerBuilder(Container base, Container database, Set<String> addReactions)
			throws NonExistentIdException {
		reactions.putAll(base.getReactions());
		metabolites.putAll(base.getMetabolites());
		compartments.putAll(base.getCompartments());
		defaultEC.putAll(base.getDefaultEC());
		metabolitesExtraInfo.putAll(base.getMetabolitesExtraInfo());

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
}
