/* Stand-in for the simulation library's reaction id to flux map. */
package metabolic.simulation.components;

import utilities.datastructures.map.MapStringNum;

public class FluxValueMap extends MapStringNum {

	private static final long serialVersionUID = 1L;
}
