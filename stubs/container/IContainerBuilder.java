/* Stand-in for the modelling library's container builder interface: what a reader hands to Container. */
package container;

import java.util.Map;

import container.components.CompartmentCI;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;

public interface IContainerBuilder {

	Map<String, ReactionCI> getReactions() throws Exception;

	Map<String, MetaboliteCI> getMetabolites() throws Exception;

	Map<String, CompartmentCI> getCompartments() throws Exception;

	/** Reaction id to its default bounds; one entry for every reaction. */
	Map<String, ReactionConstraintCI> getDefaultEC() throws Exception;

	/** Info name to metabolite id to value. */
	Map<String, Map<String, String>> getMetabolitesExtraInfo() throws Exception;
}
