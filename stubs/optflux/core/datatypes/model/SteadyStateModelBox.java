/* Stand-in for the host application's steady-state model box. */
package optflux.core.datatypes.model;

import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.project.Project;

public class SteadyStateModelBox extends ModelBox<ISteadyStateModel> {

	private static final long serialVersionUID = 1L;

	public SteadyStateModelBox(Project ownerProject, ISteadyStateModel model) {
		super("model", ownerProject, model);
	}
}
