/* Stand-in for the simulation library's steady-state control centre: builds the LP of the model
 * and solves it with commons-math3's SimplexSolver (FBA, or LMOMA against a reference). */
package metabolic.simulation.components;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.math3.optim.MaxIter;
import org.apache.commons.math3.optim.PointValuePair;
import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

import container.components.ReactionConstraintCI;
import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import solvers.lp.LPSolutionType;

public class SimulationSteadyStateControlCenter {

	protected EnvironmentalConditions environmentalConditions;
	protected GeneticConditions geneticConditions;
	protected ISteadyStateModel model;
	protected String method;
	protected SimplexSolver solver = new SimplexSolver();
	protected boolean maximization = true;
	protected Map<String, Double> fbaObj;
	protected Map<String, Double> wtReference;

	public SimulationSteadyStateControlCenter(EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, ISteadyStateModel model, String method) {
		this.environmentalConditions = environmentalConditions;
		this.geneticConditions = geneticConditions;
		this.model = model;
		this.method = method;
	}

	/** Both methods are linear programs. */
	public static Class<?> getProblemTypeFromMethod(String method) {
		if ("FBA".equals(method) || "LMOMA".equals(method))
			return LinearObjectiveFunction.class;
		throw new IllegalArgumentException("Unknown simulation method: " + method);
	}

	/**
	 * In this stub the setter takes a commons-math SimplexSolver instance, unlike the simulation
	 * library, whose setter takes a choice of which LP solver to run.
	 */
	public void setSolver(SimplexSolver solver) {
		this.solver = solver;
	}

	public void setMaximization(boolean maximization) {
		this.maximization = maximization;
	}

	public void setFBAObj(Map<String, Double> fbaObj) {
		this.fbaObj = fbaObj;
	}

	public void setWTReference(Map<String, Double> wtReference) {
		this.wtReference = wtReference;
	}

	/** Throws when the method is unknown or the LP has no feasible or no bounded optimum. */
	public SteadyStateSimulationResult simulate() throws Exception {
		getProblemTypeFromMethod(method);
		int n = model.getNumberOfReactions();
		double[] fluxes;
		double of;
		String ofString;
		if (method.equals("FBA")) {
			fluxes = solveFBA(geneticConditions);
			of = 0;
			for (int j = 0; j < n; j++)
				of += objective(n)[j] * fluxes[j];
			ofString = (maximization ? "max " : "min ") + fbaObj;
		} else {
			Map<String, Double> reference = wtReference;
			if (reference == null) {
				double[] wt = solveFBA(null);
				reference = new FluxValueMap();
				for (int j = 0; j < n; j++)
					reference.put(model.getReactionId(j), wt[j]);
			}
			fluxes = solveLMOMA(reference);
			of = 0;
			for (Map.Entry<String, Double> e : reference.entrySet()) {
				int j = model.getReactionIndex(e.getKey());
				if (j >= 0)
					of += Math.abs(fluxes[j] - e.getValue());
			}
			ofString = "min sum |v - reference|";
		}
		FluxValueMap values = new FluxValueMap();
		for (int j = 0; j < n; j++)
			values.put(model.getReactionId(j), fluxes[j] == 0 ? 0.0 : fluxes[j]);
		// The solver text and the OPTIMAL status are fixed here. SimplexSolver.optimize throws
		// before this point when the LP has no feasible or bounded optimum or runs past 100000
		// iterations, so no other outcome reaches this line. The library instead reports the
		// outcome that its solver returned.
		return new SteadyStateSimulationResult(model, environmentalConditions, geneticConditions, method, values,
				"SimplexSolver: OPTIMAL", of, ofString, LPSolutionType.OPTIMAL);
	}

	private double[] objective(int size) {
		double[] c = new double[size];
		if (fbaObj != null)
			for (Map.Entry<String, Double> e : fbaObj.entrySet()) {
				int j = model.getReactionIndex(e.getKey());
				if (j < 0)
					throw new IllegalArgumentException("Objective reaction not in the model: " + e.getKey());
				c[j] = e.getValue();
			}
		return c;
	}

	private double[] solveFBA(GeneticConditions knockouts) {
		int n = model.getNumberOfReactions();
		List<LinearConstraint> constraints = modelConstraints(n, knockouts);
		return solve(new LinearObjectiveFunction(objective(n), 0), constraints, maximization ? GoalType.MAXIMIZE
				: GoalType.MINIMIZE, n);
	}

	/** One extra variable d per reference reaction, d >= |v - ref|, and the sum of d minimised. */
	private double[] solveLMOMA(Map<String, Double> reference) {
		int n = model.getNumberOfReactions();
		List<Integer> refIdx = new ArrayList<Integer>();
		List<Double> refVal = new ArrayList<Double>();
		for (Map.Entry<String, Double> e : reference.entrySet()) {
			int j = model.getReactionIndex(e.getKey());
			if (j >= 0) {
				refIdx.add(j);
				refVal.add(e.getValue());
			}
		}
		int size = n + refIdx.size();
		List<LinearConstraint> constraints = modelConstraints(size, geneticConditions);
		double[] c = new double[size];
		for (int k = 0; k < refIdx.size(); k++) {
			c[n + k] = 1;
			double[] up = new double[size];
			up[n + k] = 1;
			up[refIdx.get(k)] = -1;
			constraints.add(new LinearConstraint(up, Relationship.GEQ, -refVal.get(k)));
			double[] down = new double[size];
			down[n + k] = 1;
			down[refIdx.get(k)] = 1;
			constraints.add(new LinearConstraint(down, Relationship.GEQ, refVal.get(k)));
		}
		return solve(new LinearObjectiveFunction(c, 0), constraints, GoalType.MINIMIZE, n);
	}

	/** S.v = 0 and the bounds: defaults, replaced by the environmental conditions, 0/0 for knockouts. */
	private List<LinearConstraint> modelConstraints(int size, GeneticConditions knockouts) {
		int n = model.getNumberOfReactions();
		List<LinearConstraint> constraints = new ArrayList<LinearConstraint>();
		for (int i = 0; i < model.getNumberOfMetabolites(); i++) {
			double[] row = new double[size];
			boolean used = false;
			for (int j = 0; j < n; j++) {
				row[j] = model.getStoichiometricValue(i, j);
				used |= row[j] != 0;
			}
			if (used)
				constraints.add(new LinearConstraint(row, Relationship.EQ, 0));
		}
		Set<String> ko = new HashSet<String>();
		if (knockouts != null && knockouts.getReactionList() != null)
			ko.addAll(knockouts.getReactionList().getReactionIds());
		for (int j = 0; j < n; j++) {
			String id = model.getReactionId(j);
			ReactionConstraintCI b = model.getDefaultBounds(j);
			if (environmentalConditions != null && environmentalConditions.containsKey(id))
				b = environmentalConditions.get(id);
			if (ko.contains(id))
				b = new ReactionConstraintCI(0, 0);
			double[] unit = new double[size];
			unit[j] = 1;
			constraints.add(new LinearConstraint(unit, Relationship.GEQ, b.getLowerLimit()));
			constraints.add(new LinearConstraint(unit, Relationship.LEQ, b.getUpperLimit()));
		}
		return constraints;
	}

	private double[] solve(LinearObjectiveFunction f, List<LinearConstraint> constraints, GoalType goal, int n) {
		PointValuePair p = solver.optimize(new MaxIter(100000), f, new LinearConstraintSet(constraints), goal,
				new NonNegativeConstraint(false));
		double[] v = new double[n];
		System.arraycopy(p.getPoint(), 0, v, 0, n);
		return v;
	}
}
