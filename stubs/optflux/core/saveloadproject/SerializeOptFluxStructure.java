/* Stand-in for the host application's saved structure: named fields, each value stored under its
 * own UID. */
package optflux.core.saveloadproject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SerializeOptFluxStructure implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> fieldUID = new LinkedHashMap<String, String>();
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public static SerializeOptFluxStructure createEmptyStructure() {
		return new SerializeOptFluxStructure();
	}

	public void putContainedField(String key, Object value) {
		String uid = UUID.randomUUID().toString();
		fieldUID.put(key, uid);
		values.put(uid, value);
	}

	public void putLinkedField(String key, Object value) {
		putContainedField(key, value);
	}

	public String getUID(String key) {
		return fieldUID.get(key);
	}

	/** Field key to UID. */
	public Map<String, String> getFieldUID() {
		return fieldUID;
	}

	/** UID to stored value. */
	public Map<String, Object> getValues() {
		return values;
	}

	public static void saveSerializedStructure(String path, SerializeOptFluxStructure s) throws IOException {
		File f = new File(path);
		f.getAbsoluteFile().getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
			out.writeObject(s);
		}
	}

	public static SerializeOptFluxStructure loadStructure(String path) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return (SerializeOptFluxStructure) in.readObject();
		}
	}
}
