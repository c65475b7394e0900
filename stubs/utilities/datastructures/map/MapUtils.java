/* Stand-in for the modelling library's map helpers. */
package utilities.datastructures.map;

import java.util.Map;

public class MapUtils {

	/** Prints one "key = value" line per entry to standard output. */
	public static void prettyPrint(Map<?, ?> map) {
		if (map == null)
			return;
		for (Map.Entry<?, ?> e : map.entrySet())
			System.out.println(e.getKey() + " = " + e.getValue());
	}
}
