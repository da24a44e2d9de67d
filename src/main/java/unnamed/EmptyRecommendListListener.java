/*
 * Request callback for MyRecommendListActivity whose reply and timeout handlers both do nothing,
 * so a request using it gets no visible reaction.
 */
package unnamed;

import com.duowan.gaga.ui.register.MyRecommendListActivity;

public class EmptyRecommendListListener implements RequestManager.RequestCallback {
    final MyRecommendListActivity activity;

    public EmptyRecommendListListener(MyRecommendListActivity a) {
        this.activity = a;
    }
    @Override
    public void onRespond(Response r) {

    }

    @Override
    public void onTimeOut(Response r) {

    }
}
