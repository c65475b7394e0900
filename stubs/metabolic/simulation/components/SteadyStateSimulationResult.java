/* Stand-in for the simulation library's steady-state result. */
package metabolic.simulation.components;

import java.io.Serializable;
import java.util.Map;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import solvers.lp.LPSolutionType;
import utilities.datastructures.map.MapStringNum;

public class SteadyStateSimulationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private ISteadyStateModel model;
	private EnvironmentalConditions environmentalConditions;
	private GeneticConditions geneticConditions;
	private String method;
	private FluxValueMap fluxValues;
	private String solverOutput;
	private Double oFvalue;
	private String oFString;
	private LPSolutionType solutionType;
	private Map<String, MapStringNum> complementaryInfoReactions;
	private Map<String, MapStringNum> complementaryInfoMetabolites;

	public SteadyStateSimulationResult(ISteadyStateModel model, EnvironmentalConditions environmentalConditions,
			GeneticConditions geneticConditions, String method, FluxValueMap fluxValues, String solverOutput,
			Double oFvalue, String oFString, LPSolutionType solutionType) {
		this.model = model;
		this.environmentalConditions = environmentalConditions;
		this.geneticConditions = geneticConditions;
		this.method = method;
		this.fluxValues = fluxValues;
		this.solverOutput = solverOutput;
		this.oFvalue = oFvalue;
		this.oFString = oFString;
		this.solutionType = solutionType;
	}

	public ISteadyStateModel getModel() {
		return model;
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		return environmentalConditions;
	}

	public GeneticConditions getGeneticConditions() {
		return geneticConditions;
	}

	public String getMethod() {
		return method;
	}

	public FluxValueMap getFluxValues() {
		return fluxValues;
	}

	public String getSolverOutput() {
		return solverOutput;
	}

	public Double getOFvalue() {
		return oFvalue;
	}

	public String getOFString() {
		return oFString;
	}

	public LPSolutionType getSolutionType() {
		return solutionType;
	}

	public Map<String, MapStringNum> getComplementaryInfoReactions() {
		return complementaryInfoReactions;
	}

	public void setComplementaryInfoReactions(Map<String, MapStringNum> complementaryInfoReactions) {
		this.complementaryInfoReactions = complementaryInfoReactions;
	}

	public Map<String, MapStringNum> getComplementaryInfoMetabolites() {
		return complementaryInfoMetabolites;
	}

	public void setComplementaryInfoMetabolites(Map<String, MapStringNum> complementaryInfoMetabolites) {
		this.complementaryInfoMetabolites = complementaryInfoMetabolites;
	}
}
