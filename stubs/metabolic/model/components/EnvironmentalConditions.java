/* Stand-in for the modelling library's environmental conditions: reaction id to the bounds that
 * replace the model's defaults. */
package metabolic.model.components;

import java.util.LinkedHashMap;

import container.components.ReactionConstraintCI;

public class EnvironmentalConditions extends LinkedHashMap<String, ReactionConstraintCI> {

	private static final long serialVersionUID = 1L;
}
