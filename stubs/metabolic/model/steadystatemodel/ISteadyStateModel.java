/* Stand-in for the modelling library's steady-state model: ids, stoichiometry and default bounds. */
package metabolic.model.steadystatemodel;

import java.io.Serializable;

import container.components.ReactionConstraintCI;

public interface ISteadyStateModel extends Serializable {

	int getNumberOfReactions();

	int getNumberOfMetabolites();

	String getReactionId(int index);

	/** The reaction's index, or -1 when the model lacks it. */
	int getReactionIndex(String id);

	String getMetaboliteId(int index);

	/** Coefficient of the metabolite in the reaction: negative when consumed, positive when made. */
	double getStoichiometricValue(int metabolite, int reaction);

	ReactionConstraintCI getDefaultBounds(int reaction);
}
