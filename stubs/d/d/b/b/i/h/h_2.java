// Stand-in for Play Billing's internal immutable list (d.d.b.b.i.h.h_2).
package d.d.b.b.i.h;

import java.util.AbstractList;

/**
 * Reads from a copy of the given array, and as an AbstractList that overrides neither add nor set
 * it rejects changes with UnsupportedOperationException.
 */
public class h_2<E> extends AbstractList<E> {
    private final Object[] items;

    public h_2(Object... items) {
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
