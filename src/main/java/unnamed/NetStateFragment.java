/*
 * Fragment that sets the visibility of a network-unavailable text view from the negated
 * networkAvaliable value, and exposes its host as a GFragmentActivity. The host is captured weakly
 * in onCreate and the text view lookup is built in onStart, so the change handler relies on
 * onStart having run. The other lifecycle overrides only call super.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;

public class NetStateFragment extends Fragment {
    private WeakReference<FragmentActivity> activityRef;
    private LazyView<TextView> netView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference, so getGActivity returns null once the activity is collected.
        activityRef = new WeakReference<FragmentActivity>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on each start from the current root view.
        netView = new LazyView<TextView>(getView(), R.id.net_unavailable);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public GFragmentActivity getGActivity() {
        // Throws ClassCastException if the host is not a GFragmentActivity.
        return (GFragmentActivity) activityRef.get();
    }

    // The same host activity, under the names the page fragments use.
    public GFragmentActivity getHostActivity() {
        return getGActivity();
    }

    public GFragmentActivity getHostContext() {
        return getGActivity();
    }

    @Override
    protected void finalize() throws Throwable {


        super.finalize();

    }

    @KvoAnnotation(name = "networkAvaliable", mainThread = true)
    public void onNetAvailableStateChanged(final Kvo.KvoEvent param) {
        // newValue must be a Boolean; its negation goes to ViewUtils.toVisibility.
        netView.getView().setVisibility(ViewUtils.toVisibility(!(Boolean) param.newValue));
    }
}
