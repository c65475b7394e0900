/*
 * A steady-state simulation result that also keeps the reaction database and the ids of the
 * reactions added to the model; AddReactionsSimulationControlCenter builds it from the parent
 * result.
 */
package metabolic.simulation.components;

import container.Container;

import java.util.Set;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;

import solvers.lp.LPSolutionType;

/**
 * A steady-state result of a model with database reactions added: it also keeps the database and
 * the ids of the added reactions.
 */
public class AddReactionsSimulationResult extends SteadyStateSimulationResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are stored as given; the getters return the same objects.
	 */
	private Container dbReactions;
	private Set<String> addReactions;

	public AddReactionsSimulationResult(ISteadyStateModel model, EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, String method, FluxValueMap fluxValues, String solverOutput,
			Double oFvalue, String oFString, LPSolutionType solutionType, Container dbReactions,
			Set<String> addReactions) {
		super(model, environmentalConditions, geneticConditions, method, fluxValues, solverOutput, oFvalue, oFString,
				solutionType);
		this.dbReactions = dbReactions;
		this.addReactions = addReactions;
	}

	/**
	 * Returns the set of added reaction ids passed to the constructor.
	 */
	public Set<String> getAddReactiontList() {
		return addReactions;
	}

	public Container getDBReactions() {
		return dbReactions;
	}
}
