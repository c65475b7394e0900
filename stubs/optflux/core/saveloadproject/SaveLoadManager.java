/* Stand-in for the host application's project save and load: the model container, then each
 * element through the serializer registered for its class. */
package optflux.core.saveloadproject;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import container.Container;
import es.uvigo.ei.aibench.Start;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.saveloadproject.abstractions.AbstractBinSerializer;

public class SaveLoadManager {

	public static final String SYSTEM_SEPARATOR = File.separator;
	public static final String BASE_DATATYPE_FOLDER = "datatypes";
	public static final String MODEL_BOX = "MODEL_BOX";
	private static final String MODEL_FILE = "model.ss";
	private static final String NAME = "NAME";
	private static final String CONTAINER = "CONTAINER";

	private static SaveLoadManager instance = new SaveLoadManager();

	private Map<Class<?>, AbstractBinSerializer<?>> serializers = new LinkedHashMap<Class<?>, AbstractBinSerializer<?>>();

	public static SaveLoadManager getInstance() {
		return instance;
	}

	/** The folder that holds one folder per saved project: system property workspace.dir. */
	public static String getWorkspace() {
		return System.getProperty("workspace.dir", "workspace");
	}

	public void registSerializator(Class<?> type, AbstractBinSerializer<?> serializer) {
		serializers.put(type, serializer);
	}

	/** The serializer registered for exactly that class, or null. */
	@SuppressWarnings("unchecked")
	public AbstractBinSerializer<Object> getSerializer(Class<?> type) {
		return (AbstractBinSerializer<Object>) serializers.get(type);
	}

	public void saveProject(Project project) throws Exception {
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.createEmptyStructure();
		ss.putContainedField(NAME, project.getName());
		ss.putContainedField(CONTAINER, project.getContainer());
		SerializeOptFluxStructure.saveSerializedStructure(getWorkspace() + SYSTEM_SEPARATOR
				+ project.getProjectFolderName() + SYSTEM_SEPARATOR + MODEL_FILE, ss);
		for (List<IProjectElement> list : project.getElementLists().values())
			for (IProjectElement element : list) {
				AbstractBinSerializer<Object> s = getSerializer(element.getClass());
				if (s != null)
					s.save(element);
			}
	}

	/** A new project and model box on the clipboard, then every datatype file a serializer knows. */
	public Project loadProject(File folder) throws Exception {
		SerializeOptFluxStructure ss = SerializeOptFluxStructure.loadStructure(new File(folder, MODEL_FILE).getPath());
		Map<String, Object> values = ss.getValues();
		Project project = Start.newProject((String) values.get(ss.getUID(NAME)), (Container) values.get(ss.getUID(CONTAINER)));
		File[] files = new File(folder, BASE_DATATYPE_FOLDER).listFiles();
		if (files == null)
			return project;
		Arrays.sort(files);
		for (File f : files)
			for (AbstractBinSerializer<?> s : serializers.values())
				if (s.getSufix().equals(f.getName().split("\\.")[0])) {
					Map<String, Object> refs = new HashMap<String, Object>(
							SerializeOptFluxStructure.loadStructure(f.getPath()).getValues());
					refs.put(MODEL_BOX, project.getModelBox());
					s.putInProject(project, f, refs);
				}
		return project;
	}
}
