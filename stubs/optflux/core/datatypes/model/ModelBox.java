/* Stand-in for the host application's model box: a project's model. */
package optflux.core.datatypes.model;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;

public class ModelBox<T> extends AbstractOptFluxDataType {

	private static final long serialVersionUID = 1L;

	private T model;
	private Project ownerProject;

	public ModelBox(String name, Project ownerProject, T model) {
		super(name);
		this.ownerProject = ownerProject;
		this.model = model;
	}

	public T getModel() {
		return model;
	}

	public Project getOwnerProject() {
		return ownerProject;
	}
}
