/* Stand-in for the host application's helpers that store an operation's result in a project. */
package optflux.core.operations;

import java.util.List;

import es.uvigo.ei.aibench.core.Core;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.datatypes.project.interfaces.ISimulationResult;

public class GenericOperation {

	/**
	 * Adds the element to the project's list and puts it on the clipboard; a list already holding
	 * an element of that name refuses it.
	 */
	public static void addProjectResult(Project project, Class<?> type, IProjectElement element, String listName)
			throws InvalidElementListException {
		List<IProjectElement> list = project.getElementList(listName);
		for (IProjectElement e : list)
			if (e.getName().equals(element.getName()))
				throw new InvalidElementListException("The list \"" + listName + "\" of project " + project.getName()
						+ " already holds an element named " + element.getName());
		list.add(element);
		Core.getInstance().getClipboard().putItem(element);
	}

	public static void addSimulationResult(Project project, Class<?> type, ISimulationResult result, String listName)
			throws InvalidElementListException {
		addProjectResult(project, type, result, listName);
	}

	/** How many of the project's elements, in all its lists, are of that class. */
	public static int getNumSimulationResult(Project project, Class<?> type) {
		int n = 0;
		for (List<IProjectElement> list : project.getElementLists().values())
			for (IProjectElement e : list)
				if (type.isInstance(e))
					n++;
		return n;
	}
}
