/* Stand-in for the modelling library's file helpers. */
package utilities.io;

import java.io.File;

public class FileUtils {

	/** Deletes the file, or the folder with everything in it; true when nothing is left there. */
	public static boolean remove(String path) {
		File f = new File(path);
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				remove(c.getPath());
		return f.delete() || !f.exists();
	}
}
