/* Stand-in for the host application's project element: anything kept in a project's lists. */
package optflux.core.datatypes.project.interfaces;

public interface IProjectElement {
	String getName();
}
