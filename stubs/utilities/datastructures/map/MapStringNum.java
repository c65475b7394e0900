/* Stand-in for the modelling library's map of ids to numbers. */
package utilities.datastructures.map;

import java.util.LinkedHashMap;

public class MapStringNum extends LinkedHashMap<String, Double> {

	private static final long serialVersionUID = 1L;
}
