// Stands in for the maker's framework (com.duowan.fw.kvo.KvoArray); written from this app's callers.
package com.duowan.fw.kvo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.Kvo;

/**
 * List properties of Kvo objects: every insert, remove, replacement or reset of the list is sent
 * to the property's listeners as an ArrayChange whose new value is a copy of the list as changed.
 */
public class KvoArray {
    public static final int INSERT = 1;
    public static final int REMOVE = 2;
    public static final int REPLACE = 3;
    public static final int RESET = 4;

    /**
     * A change of a list property: its kind, the first index it touched and the items inserted,
     * removed or put in place (for a reset, all items now held).
     */
    public static class ArrayChange extends Kvo.KvoEvent {
        public final int kind;
        public final int index;
        public final List<?> items;

        public ArrayChange(Kvo.KvoObject owner, String name, List<?> list, Object oldValue, int kind, int index,
                List<?> items) {
            super(owner, name, oldValue, Kvo.snapshot(list));
            this.kind = kind;
            this.index = index;
            this.items = items;
        }
    }

    /**
     * A list whose changes are sent as the owner's property of that key. Inside batch the changes
     * are made silently and one reset is sent at the end.
     */
    public static class KvoList<T> extends AbstractList<T> {
        public final Kvo.KvoObject owner;
        public final String key;
        public final List<T> list;
        private int batchDepth;

        public KvoList(Kvo.KvoObject owner, String key) {
            this(owner, key, new ArrayList<T>());
        }

        public KvoList(Kvo.KvoObject owner, String key, List<T> list) {
            this.owner = owner;
            this.key = key;
            this.list = list;
        }

        @Override
        public T get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public void add(int index, T item) {
            addAll(index, Collections.singletonList(item));
        }

        @Override
        public boolean add(T item) {
            return addAll(list.size(), Collections.singletonList(item));
        }

        @Override
        public boolean addAll(Collection<? extends T> items) {
            return addAll(list.size(), items);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> items) {
            if (batchDepth > 0) {
                return list.addAll(index, items);
            }
            insertAll(owner, key, list, index, items);
            return !items.isEmpty();
        }

        @Override
        public T set(int index, T item) {
            T old = list.set(index, item);
            if (batchDepth == 0) {
                notifyItems(owner, key, list, index, Collections.singletonList(item));
            }
            return old;
        }

        @Override
        public T remove(int index) {
            T old = list.remove(index);
            if (batchDepth == 0) {
                owner.notifyKvoEvent(new ArrayChange(owner, key, list, null, REMOVE, index, Collections.singletonList(old)));
            }
            return old;
        }

        @Override
        public boolean remove(Object item) {
            int index = list.indexOf(item);
            if (index < 0) {
                return false;
            }
            remove(index);
            return true;
        }

        @Override
        public void clear() {
            set(Collections.<T>emptyList());
        }

        /**
         * Replaces all items with the given ones.
         */
        public void set(Collection<? extends T> items) {
            if (batchDepth > 0) {
                list.clear();
                list.addAll(items);
            } else {
                KvoArray.set(owner, key, list, items);
            }
        }

        public void batch(Runnable changes) {
            List<T> old = new ArrayList<>(list);
            batchDepth++;
            try {
                changes.run();
            } finally {
                batchDepth--;
            }
            if (batchDepth == 0) {
                notifyChange(owner, key, list, old);
            }
        }
    }

    public static <T> void set(Kvo.KvoObject owner, String name, List<T> list, Collection<? extends T> items) {
        List<T> old = new ArrayList<>(list);
        list.clear();
        list.addAll(items);
        notifyChange(owner, name, list, old);
    }

    public static <T> void insertAll(Kvo.KvoObject owner, String name, List<T> list, int index,
            Collection<? extends T> items) {
        List<T> inserted = new ArrayList<T>(items);
        list.addAll(index, inserted);
        owner.notifyKvoEvent(new ArrayChange(owner, name, list, null, INSERT, index, inserted));
    }

    /**
     * Tells the listeners that the items from index on were put in place of the ones there.
     */
    public static void notifyItems(Kvo.KvoObject owner, String name, List<?> list, int index, List<?> items) {
        owner.notifyKvoEvent(new ArrayChange(owner, name, list, null, REPLACE, index, items));
    }

    /**
     * Tells the listeners that the whole list changed; oldValue is what it held before.
     */
    public static void notifyChange(Kvo.KvoObject owner, String name, List<?> list, Object oldValue) {
        owner.notifyKvoEvent(new ArrayChange(owner, name, list, oldValue, RESET, 0, new ArrayList<Object>(list)));
    }
}
