/* Stand-in for the modelling library's steady-state model. */
package metabolic.model.steadystatemodel;

import java.util.List;

import container.components.ReactionConstraintCI;

public class SteadyStateModel implements ISteadyStateModel {

	private static final long serialVersionUID = 1L;

	private List<String> reactionIds;
	private List<String> metaboliteIds;
	private double[][] stoichiometry;
	private List<ReactionConstraintCI> bounds;

	public SteadyStateModel(List<String> reactionIds, List<String> metaboliteIds, double[][] stoichiometry,
			List<ReactionConstraintCI> bounds) {
		this.reactionIds = reactionIds;
		this.metaboliteIds = metaboliteIds;
		this.stoichiometry = stoichiometry;
		this.bounds = bounds;
	}

	public int getNumberOfReactions() {
		return reactionIds.size();
	}

	public int getNumberOfMetabolites() {
		return metaboliteIds.size();
	}

	public String getReactionId(int index) {
		return reactionIds.get(index);
	}

	public int getReactionIndex(String id) {
		return reactionIds.indexOf(id);
	}

	public String getMetaboliteId(int index) {
		return metaboliteIds.get(index);
	}

	public double getStoichiometricValue(int metabolite, int reaction) {
		return stoichiometry[metabolite][reaction];
	}

	public ReactionConstraintCI getDefaultBounds(int reaction) {
		return bounds.get(reaction);
	}
}
