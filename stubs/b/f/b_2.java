// Stand-in for androidx.collection's ArrayMap (minified name): a Map over the framework's ArrayMap.
package b.f;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class b_2<K, V> extends AbstractMap<K, V> {
    private final ArrayMap<K, V> map;

    public b_2(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
