// Stand-in for androidx.collection's ArraySet (minified name): a Set over the framework's ArraySet.
package b.f;

import android.util.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public class d_2<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public d_2(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E e) {
        return set.add(e);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
