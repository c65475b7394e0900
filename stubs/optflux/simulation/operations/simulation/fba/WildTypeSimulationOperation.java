/* Stand-in for the host application's wild-type simulation operation: the fields and the first
 * five ports that its subclasses inherit. */
package optflux.simulation.operations.simulation.fba;

import java.util.Map;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import metabolic.model.components.EnvironmentalConditions;
import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.EnvironmentalConditionsDataType;

public class WildTypeSimulationOperation {

	protected Project project;
	protected ModelBox<?> modelBox;
	protected boolean isMaximization;
	protected Map<String, Double> objectiveFunction;
	protected String simulationMethod;
	protected EnvironmentalConditionsDataType environmentalConditions;

	@Port(name = "Project", direction = Direction.INPUT, order = 1)
	public void setProject(Project project) {
		this.project = project;
	}

	@Port(name = "modelBox", direction = Direction.INPUT, order = 2)
	public void setModelBox(ModelBox<?> modelBox) {
		this.modelBox = modelBox;
	}

	@Port(name = "isMaximization", direction = Direction.INPUT, order = 3)
	public void setIsMaximization(Boolean isMaximization) {
		this.isMaximization = isMaximization;
	}

	@Port(name = "objectiveFunction", direction = Direction.INPUT, order = 4)
	public void setObjectiveFunction(Map<String, Double> objectiveFunction) {
		this.objectiveFunction = objectiveFunction;
	}

	@Port(name = "environmentalConditions", direction = Direction.INPUT, order = 5)
	public void setEnvironmentalConditions(EnvironmentalConditions environmentalConditions) {
		this.environmentalConditions = environmentalConditions == null ? null
				: new EnvironmentalConditionsDataType(environmentalConditions);
	}
}
