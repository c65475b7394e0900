/* Stand-in for the solver library's LP outcome. */
package solvers.lp;

public enum LPSolutionType {
	OPTIMAL, INFEASIBLE, UNBOUNDED
}
