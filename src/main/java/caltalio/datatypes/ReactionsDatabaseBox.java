/*
 * Holds a reactions database container for a project, together with a list of file paths and the
 * owning project. It is a serializable project element that the workbench names through getName
 * and setName. Every field is stored as given, with no null or emptiness checks.
 */
package caltalio.datatypes;

import container.Container;

import es.uvigo.ei.aibench.core.datatypes.annotation.Datatype;
import es.uvigo.ei.aibench.core.datatypes.annotation.Structure;

import java.io.Serializable;
import java.util.List;

import optflux.core.datatypes.project.AbstractOptFluxDataType;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;

@Datatype(structure = Structure.SIMPLE, namingMethod="getName",setNameMethod="setName")
public class ReactionsDatabaseBox extends AbstractOptFluxDataType implements IProjectElement, Serializable{

	private static final long serialVersionUID = 1L;
	
	private Container dbReactions;
	/**
	 * A list of paths rather than a single one, stored by reference, so changes the caller makes
	 * to the list show through getFilePath.
	 */
	private List<String> filePath;
	private Project ownerProject;
	
	public ReactionsDatabaseBox(Project proj, String id, Container dbReactions, List<String> filePath) {
		super(id);
		this.ownerProject = proj;
		this.dbReactions = dbReactions;
		this.filePath = filePath;
	}
	
	
	public Project getOwner() {
		return this.ownerProject;
	}

	/**
	 * getOwner and getOwnerProject both read this same field, so setOwner changes what either
	 * returns.
	 */
	public void setOwner(Project owner) {
		this.ownerProject = owner;
	}
	
	public Container getDBReactions() {
		return this.dbReactions;
	}
	
	public void setDbReactions(Container dbReactions) {
		this.dbReactions = dbReactions;
	}
	
	public List<String> getFilePath() {
		return this.filePath;
	}
	
	public void setFilePath(List<String> filePath) {
		this.filePath = filePath;
	}

	public Class<?> getByClass() {
		
		// Returns the runtime class, so a subclass reports itself rather than
		// ReactionsDatabaseBox.
		return getClass();
	}
	
	public Project getOwnerProject() {
		return ownerProject;
	}
	
	
}
