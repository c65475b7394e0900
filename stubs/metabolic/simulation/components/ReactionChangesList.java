/* Stand-in for the simulation library's list of knocked-out reactions. */
package metabolic.simulation.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import metabolic.model.steadystatemodel.ISteadyStateModel;

public class ReactionChangesList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> reactionIds = new ArrayList<String>();

	/** Model indexes to reaction ids; a null list knocks out nothing. */
	public ReactionChangesList(List<Integer> reactionIndexes, ISteadyStateModel model) {
		if (reactionIndexes != null)
			for (int i : reactionIndexes)
				reactionIds.add(model.getReactionId(i));
	}

	public List<String> getReactionIds() {
		return reactionIds;
	}
}
