/*
 * Main pager page that passes a focus notification to its registered listener, but only while the
 * fragment is resumed and a listener is set.
 */
package unnamed;

public class MainPagerFragment extends NetStateFragment {

    public interface OnMainPagerFocusListener {

        void onGetFocus();

        void onLoseFocus();
    }


    private OnMainPagerFocusListener listener;

    public void setOnMainPagerListener(final OnMainPagerFocusListener listener) {
        this.listener = listener;
    }

    public final void dispatchGetFocus() {
        if (null != listener && isResumed()) {
            listener.onGetFocus();
        }
    }

}
