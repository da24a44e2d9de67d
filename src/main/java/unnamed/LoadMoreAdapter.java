/*
 * An item adapter that adds one loading row after the content while hasMore is true; binding that
 * row schedules a LoadMoreTask that calls loadMore. The loading row uses getEndlessViewClass as
 * the last view type, and the final overrides keep it out of the content path, so subclasses work
 * through getItemAt, getRawCount, getItemType and bindContentView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.EndlessLoadingView;

public abstract class LoadMoreAdapter<T> extends ItemAdapter<T> implements LoadMore {

    public LoadMoreAdapter(Context context, Class<? extends View>... contentViewCls) {
        super(context);
        initBuilders(contentViewCls);
    }

    private void initBuilders(Class<? extends View>[] classes) {

        Class[] allClasses = new Class[classes.length + 1];

        for (int i = 0; i < classes.length; i++) {
            allClasses[i] = classes[i];
        }

        // Placed last because getItemViewType gives the loading row getViewTypeCount() - 1.
        allClasses[classes.length] = getEndlessViewClass();

        setItemBuilder(new ClassViewBuilder(allClasses));
    }

    @Override
    public final T getItem(int position) {
        return isLoadingPosition(position) ? null : getItemAt(position);
    }

    /**
     * Getter of content array list
     */
    public T getItemAt(int position) {
        return super.getItem(position);
    }

    @Override
    public final int getCount() {
        // With 10 items and more to load, the count is 11 and position 10 is the loading row.
        return hasMore() ? getRawCount() + 1 : getRawCount();
    }

    /**
     * The real size of the content array list.
     */
    public int getRawCount() {
        return super.getCount();
    }


    @Override
    public final void bindView(View view, int position) {
        if (isLoadingPosition(position)) {
            // loadMore runs from a LoadMoreTask passed to Ln.runOnMainThreadDelayed with 100, once
            // per bind of the loading row.
            Ln.runOnMainThreadDelayed(new LoadMoreTask(this), 100L);
        } else {
            bindContentView(view, position);
        }
    }

    protected abstract void bindContentView(final View view, int position);

    public Class<? extends View> getEndlessViewClass() {
        return EndlessLoadingView.class;
    }


    @Override
    public final int getItemViewType(int position) {
        return isLoadingPosition(position) ? getViewTypeCount() - 1 : getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    private boolean isLoadingPosition(int position) {
        return hasMore() && (position == getRawCount());
    }
}
