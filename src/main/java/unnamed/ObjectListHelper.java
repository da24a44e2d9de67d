/*
 * Finds, adds, removes and replaces list items by a pluggable equality test. indexOf scans
 * linearly for the first element the Equalizer matches and returns -1 if there is none, including
 * for an empty list. The other three methods act on that index, so only the first match is
 * touched. The no-argument constructor compares by reference identity.
 */
package unnamed;

import java.util.List;

public class ObjectListHelper<T> {
    private Equalizer<T> equalizer;

    public interface Equalizer<T>
    {
        boolean isEqual(T t, T t2);
    }

    public ObjectListHelper(Equalizer<T> equalizer)
    {
        this.equalizer = equalizer;
    }

    public ObjectListHelper()
    {
        this.equalizer = new IdentityEqualizer();
    }

    public boolean addIfAbsent(List<T> list, T item)
    {
        boolean bool;
        if (indexOf(list, item) != -1)
            bool = false;
        else {
            list.add(item);
            bool = true;
        }
        return bool;
    }

    public boolean removeItem(List<T> list, T item)
    {
        int index = indexOf(list, item);
        boolean bool;
        if (index == -1)
            bool = false;
        else {
            list.remove(index);
            bool = true;
        }
        return bool;
    }

    /**
     * With a custom Equalizer this swaps the matching element for item, e.g. a newer object with
     * the same key; nothing is added when there is no match.
     */
    public boolean replaceItem(List<T> list, T item)
    {
        int index = indexOf(list, item);
        boolean bool;
        if (index == -1)
            bool = false;
        else {
            list.set(index, item);
            bool = true;
        }
        return bool;
    }

    public int indexOf(List<T> list, T item)
    {
        int size = list.size();
        int i;
        for (i = 0; i < size; i++) {
            T t = list.get(i);
            if (equalizer.isEqual(t, item))
                break;
        }
        if (i == size)
            i = -1;
        return i;
    }

    public class IdentityEqualizer implements Equalizer<T> {
        @Override
        public boolean isEqual(T t, T t2) {
            return t == t2;
        }
    }
}
