/* Stand-in for the host application's holder of the environmental conditions a dialog chose. */
package optflux.simulation.datatypes;

import metabolic.model.components.EnvironmentalConditions;

public class EnvironmentalConditionsDataType {

	private EnvironmentalConditions environmentalConditions;

	public EnvironmentalConditionsDataType(EnvironmentalConditions environmentalConditions) {
		this.environmentalConditions = environmentalConditions;
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		return environmentalConditions;
	}
}
