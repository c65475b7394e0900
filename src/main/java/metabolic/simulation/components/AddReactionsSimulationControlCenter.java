/*
 * Runs the inherited steady-state simulation and wraps its result in an
 * AddReactionsSimulationResult that also carries the reaction database and the ids of the added
 * reactions.
 */
package metabolic.simulation.components;

import container.Container;

import java.util.Set;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;

/**
 * Simulates a model that has database reactions added, and returns the result together with the
 * database and the added ids.
 */
public class AddReactionsSimulationControlCenter extends SimulationSteadyStateControlCenter {

	/**
	 * Kept only so that simulate can pass it to the result.
	 */
	private Container database;
	private Container modelContainer;
	private Set<String> addReactions;

	public AddReactionsSimulationControlCenter(EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, ISteadyStateModel steadyStateModel, String method,
			Container database, Container model, Set<String> addReactions) {
		super(environmentalConditions, geneticConditions, steadyStateModel, method);
		this.database = database;
		this.modelContainer = model;
		this.addReactions = addReactions;
	}

	@Override
	public AddReactionsSimulationResult simulate() throws Exception {
		// Every field of the parent's result is copied unchanged; only the database and the added
		// ids are new.
		SteadyStateSimulationResult r = super.simulate();
		return new AddReactionsSimulationResult(r.getModel(), r.getEnvironmentalConditions(),
				r.getGeneticConditions(), r.getMethod(), r.getFluxValues(), r.getSolverOutput(), r.getOFvalue(),
				r.getOFString(), r.getSolutionType(), database, addReactions);
	}
}
