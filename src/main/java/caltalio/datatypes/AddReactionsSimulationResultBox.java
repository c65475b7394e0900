/*
 * Wraps an add-reactions steady-state simulation result as a viewable project datatype. It keeps
 * the set of added reaction ids next to what the parent box stores, and uses getName both as the
 * display name and as toString.
 */
package caltalio.datatypes;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import java.util.Set;

import metabolic.simulation.components.AddReactionsSimulationResult;

import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.simulation.SteadyStateSimulationResultBox;

@Datatype(structure=Structure.SIMPLE, namingMethod = "getName", 
		setNameMethod = "setName", viewable=true)
public class AddReactionsSimulationResultBox extends SteadyStateSimulationResultBox{

	private Set<String> addReactions;
	
	public AddReactionsSimulationResultBox(String name, Project ownerProject, AddReactionsSimulationResult simulationResult) {
		super(name, ownerProject, simulationResult);
		// Stores the set that the result returns at construction. setAddReactions can later
		// replace it without changing the result itself.
		this.addReactions = simulationResult.getAddReactiontList();
	}
	
	public void setAddReactions(Set<String> reactions) {
		this.addReactions = reactions;
	}
	
	public Set<String> getAddReactions() {
		return this.addReactions;
	}
	
	/**
	 * Always reports this exact class, even for a subclass instance.
	 */
	public Class<?> getByClass() {
		return AddReactionsSimulationResultBox.class;
	}
	
	@Override
	public String toString() {
		return this.getName();
	}
	

}
