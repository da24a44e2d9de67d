/*
 * Keeps a full data list and shows only the items matching a keyword, using plain substring
 * matching or, in the default pinyin mode, a T9SearchEngine index. setDatas and setKeyword run the
 * filter, whose performFiltering runs on Android's filter thread, and publishResults passes the
 * matches to ItemAdapter's setDatas, so getItems returns only the filtered subset. The full list
 * and the dirty flag are shared between threads under lock; the flag makes the next pinyin search
 * rebuild the engine index from the full list.
 */
package unnamed;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.duowan.fw.util.T9SearchEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * This adapter can be searched by input prefix letters of pinyin of items.
 */
public abstract class PinyinSearchAdapter<T> extends ItemAdapter<T> implements Filterable {
    private boolean pinyinMode = true;
    /**
     * Empty array used only as the monitor guarding data and dirty.
     */
    private final byte[] lock = new byte[0];

    private SearchFilter filter;
    /**
     * Full unfiltered list; the items in ItemAdapter hold only the last filter result.
     */
    private List<T> data = new ArrayList<T>();
    private T9SearchEngine engine;
    private String keyword;
    /**
     * Null until getSearchEngine creates the engine, so marking stale is skipped until a pinyin
     * search has run.
     */
    private AtomicBoolean dirty;

    public PinyinSearchAdapter(Context context, int... rsIds) {
        super(context, rsIds);
    }

    @Override
    public void setDatas(List<T> results) {
        synchronized (lock) {
            data = results;
            // Set with data under one lock so the filter never pairs new data with an old flag.
            if (dirty != null) dirty.compareAndSet(false, true);
        }
        // Reruns the current keyword; a null or empty keyword republishes a copy of the whole
        // list.
        getFilter().filter(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Android filters asynchronously, so the shown items change later in publishResults.
        getFilter().filter(this.keyword);
    }

    public void setPinYinSearchMode(boolean pinyinSearchMode) {
        // Only affects later filter passes; call setKeyword to refilter.
        this.pinyinMode = pinyinSearchMode;
    }

    public String getSearchText(T object) {
        return object.toString().toLowerCase(Locale.getDefault());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // ItemAdapter.setDatas calls this too, so each published result also marks the engine
        // index stale.
        if (dirty != null) dirty.compareAndSet(false, true);
    }

    public T9SearchEngine getSearchEngine() {
        if (engine == null) {
            // Created true so the first pinyin search indexes the current data.
            dirty = new AtomicBoolean(true);
            engine = new T9SearchEngine();
            engine.init();
        }

        return engine;
    }

    public long getExtraKey(T item) {
        // -1 means none; any other key is also indexed as its decimal string under the item's
        // position.
        return -1;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new SearchFilter();
        return filter;
    }

    class SearchFilter extends Filter {

        private SearchFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Empty constraint: publish a copy of data taken under the lock, so later changes to
            // data don't alter it.
            if (constraint == null || constraint.length() == 0) {

                List<T> result;

                synchronized (lock) {
                    result = new ArrayList<T>(data);
                }

                results.values = result;
                results.count = result.size();
            } else {

                if (!pinyinMode) {
                    String keyword = constraint.toString().toLowerCase();
                    final List<T> values = data;
                    final int count = values.size();

                    final ArrayList<T> newValues = new ArrayList<T>();

                    for (int i = 0; i < count; i++) {

                        final T value = values.get(i);
                        final String valueText = getSearchText(value).toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.contains(keyword)) {
                            newValues.add(value);
                        } else {
                            // Otherwise every space-separated word must occur somewhere, in any
                            // order: 'li na' matches 'nali'.
                            final String[] words = keyword.split(" ");
                            final int wordCount = words.length;

                            int k = 0;
                            for (k = 0; k < wordCount; k++) {
                                if (!valueText.contains(words[k])) break;
                            }

                            // k equals wordCount only when no word broke the loop.
                            if (k == wordCount) {
                                newValues.add(value);
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                } else {
                    String keyword = constraint.toString().toLowerCase();
                    final T9SearchEngine searchEngine = getSearchEngine();
                    final List<T> values;
                    final boolean rebuild;
                    synchronized (lock) {
                        values = data;
                        // compareAndSet clears the flag, so only one pass rebuilds for each
                        // change.
                        rebuild = dirty.compareAndSet(true, false);
                    }

                    //refresh search engine cache, when data set changed;
                    if (rebuild) {
                        searchEngine.clear();
                        for (int i = 0; i < values.size(); i++) {
                            // Indexed by position i, so search results are positions into this
                            // same values list.
                            searchEngine.add(getSearchText(values.get(i)), 1024, i);
                            long key = getExtraKey(values.get(i));
                            if (key != -1) searchEngine.add(String.valueOf(key), 1536, i);
                        }
                    }

                    int[] indexs = searchEngine.search(keyword, 3);
                    ArrayList<T> newValues = new ArrayList<T>();
                    // A null result from search yields an empty list.
                    if (indexs != null) {
                        for (int t : indexs) {
                            final T value = values.get(t);
                            newValues.add(value);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            PinyinSearchAdapter.super.setDatas((List<T>) results.values);
            // ItemAdapter.setDatas has already notified; this notifies again, or invalidates when
            // nothing matched.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
