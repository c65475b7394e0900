/* Stand-in for the host application's box of a steady-state simulation result. */
package optflux.simulation.datatypes.simulation;

import metabolic.simulation.components.SteadyStateSimulationResult;
import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.ISimulationResult;

public class SteadyStateSimulationResultBox extends AbstractOptFluxDataType implements ISimulationResult {

	private static final long serialVersionUID = 1L;

	private Project ownerProject;
	private SteadyStateSimulationResult simulationResult;

	public SteadyStateSimulationResultBox(String name, Project ownerProject, SteadyStateSimulationResult simulationResult) {
		super(name);
		this.ownerProject = ownerProject;
		this.simulationResult = simulationResult;
	}

	public SteadyStateSimulationResult getSimulationResult() {
		return simulationResult;
	}

	public Project getOwnerProject() {
		return ownerProject;
	}
}
