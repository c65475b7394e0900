/* Stand-in for the modelling library's converter from a Container to a steady-state model. */
package metabolic.model.converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import container.Container;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;
import container.components.StoichiometryValueCI;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.model.steadystatemodel.SteadyStateModel;

public class ContainerConverter {

	/**
	 * One column per reaction and one row per metabolite, in the container's orders. A reaction
	 * without a default bound gets -1000/1000 when reversible, else 0/1000.
	 */
	public static ISteadyStateModel convert(Container container) {
		List<String> reactions = new ArrayList<String>(container.getReactions().keySet());
		List<String> metabolites = new ArrayList<String>(container.getMetabolites().keySet());
		for (ReactionCI r : container.getReactions().values())
			for (String m : r.getReactants().keySet())
				if (!metabolites.contains(m))
					metabolites.add(m);
		for (ReactionCI r : container.getReactions().values())
			for (String m : r.getProducts().keySet())
				if (!metabolites.contains(m))
					metabolites.add(m);

		double[][] s = new double[metabolites.size()][reactions.size()];
		List<ReactionConstraintCI> bounds = new ArrayList<ReactionConstraintCI>();
		for (int j = 0; j < reactions.size(); j++) {
			ReactionCI r = container.getReactions().get(reactions.get(j));
			add(s, metabolites, j, r.getReactants(), -1);
			add(s, metabolites, j, r.getProducts(), 1);
			ReactionConstraintCI b = container.getDefaultEC().get(r.getId());
			bounds.add(b != null ? b : new ReactionConstraintCI(r.isReversible() ? -1000 : 0, 1000));
		}
		return new SteadyStateModel(reactions, metabolites, s, bounds);
	}

	private static void add(double[][] s, List<String> metabolites, int column, Map<String, StoichiometryValueCI> side,
			int sign) {
		for (Map.Entry<String, StoichiometryValueCI> e : side.entrySet())
			s[metabolites.indexOf(e.getKey())][column] += sign * e.getValue().getStoichiometryValue();
	}
}
