/* Stand-in for the modelling library's flux bounds of one reaction. */
package container.components;

import java.io.Serializable;

public class ReactionConstraintCI implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lowerLimit;
	private double upperLimit;

	public ReactionConstraintCI(double lowerLimit, double upperLimit) {
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public double getUpperLimit() {
		return upperLimit;
	}
}
