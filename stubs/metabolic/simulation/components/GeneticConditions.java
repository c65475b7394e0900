/* Stand-in for the simulation library's genetic conditions: the reactions knocked out. */
package metabolic.simulation.components;

import java.io.Serializable;

public class GeneticConditions implements Serializable {

	private static final long serialVersionUID = 1L;

	private ReactionChangesList reactionList;
	private boolean overUnder;

	public GeneticConditions(ReactionChangesList reactionList, boolean overUnder) {
		this.reactionList = reactionList;
		this.overUnder = overUnder;
	}

	public ReactionChangesList getReactionList() {
		return reactionList;
	}
}
