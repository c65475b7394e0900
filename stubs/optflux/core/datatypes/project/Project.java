/* Stand-in for the host application's project: a name, the model's container and model box, and
 * named lists of elements. */
package optflux.core.datatypes.project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import container.Container;
import optflux.core.datatypes.model.SteadyStateModelBox;
import optflux.core.datatypes.project.interfaces.IProjectElement;

public class Project extends AbstractOptFluxDataType {

	private static final long serialVersionUID = 1L;

	private Container container;
	private SteadyStateModelBox modelBox;
	private Map<String, List<IProjectElement>> lists = new LinkedHashMap<String, List<IProjectElement>>();

	public Project(String name, Container container) {
		super(name);
		this.container = container;
	}

	public Container getContainer() {
		return container;
	}

	public SteadyStateModelBox getModelBox() {
		return modelBox;
	}

	public void setModelBox(SteadyStateModelBox modelBox) {
		this.modelBox = modelBox;
	}

	/** The named list, made empty on first use. */
	public List<IProjectElement> getElementList(String listName) {
		if (!lists.containsKey(listName))
			lists.put(listName, new ArrayList<IProjectElement>());
		return lists.get(listName);
	}

	public Map<String, List<IProjectElement>> getElementLists() {
		return lists;
	}

	/** The name with every character that a folder name cannot hold replaced by '_'. */
	public String getProjectFolderName() {
		return getName().replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
