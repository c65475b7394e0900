/* Stand-in for the host application's simulation result element. */
package optflux.core.datatypes.project.interfaces;

public interface ISimulationResult extends IProjectElement {
}
