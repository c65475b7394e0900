/* Stand-in for the host application's base of a datatype's binary serializer. */
package optflux.core.saveloadproject.abstractions;

import java.io.File;
import java.util.Map;

import optflux.core.datatypes.project.Project;
import optflux.core.saveloadproject.SaveLoadManager;

public abstract class AbstractBinSerializer<T> {

	public abstract void save(T obj) throws Exception;

	public abstract T load(File file, Map<String, Object> referencedObjects) throws Exception;

	public abstract void remove(T obj);

	public abstract void putInProject(Project p, File file, Map<String, Object> referencedObjects);

	public abstract String getSufix();

	public abstract String getListName();

	public String getWorkspace() {
		return SaveLoadManager.getWorkspace();
	}

	/** The name with every character that a file name cannot hold replaced by '_'. */
	public String convertName(String name) {
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
