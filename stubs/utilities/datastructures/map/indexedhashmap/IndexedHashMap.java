/* Stand-in for the modelling library's IndexedHashMap: a map in insertion order whose entries
 * can also be reached by position. */
package utilities.datastructures.map.indexedhashmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class IndexedHashMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private List<K> keys = new ArrayList<K>();

	@Override
	public V put(K key, V value) {
		if (!containsKey(key))
			keys.add(key);
		return super.put(key, value);
	}

	/** The key's position, or -1 when absent. */
	public int getIndexOf(K key) {
		return containsKey(key) ? keys.indexOf(key) : -1;
	}

	public V getValueAt(int index) {
		return get(keys.get(index));
	}
}
