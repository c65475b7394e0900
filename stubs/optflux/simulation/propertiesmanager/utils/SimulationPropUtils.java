/* Stand-in for the host application's solver settings: linear programs go to commons-math3's
 * SimplexSolver. */
package optflux.simulation.propertiesmanager.utils;

import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.SimplexSolver;

public class SimulationPropUtils {

	public static SimplexSolver getSolverFromFormulationClass(Class<?> formulation) {
		if (formulation == LinearObjectiveFunction.class)
			return new SimplexSolver();
		throw new IllegalArgumentException("No solver for " + formulation);
	}
}
