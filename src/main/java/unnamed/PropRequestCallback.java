/*
 * Reply handler for a pull-down prop refresh. Both a reply and a timeout end the refresh spinner,
 * and a timeout also shows a retry toast.
 */
package unnamed;

import com.duowan.gagax.R;

class PropRequestCallback implements RequestManager.RequestCallback {

    final PropFragment fragment;

    PropRequestCallback(PropFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onTimeOut(Response response)
    {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        // topicList is nulled in onDestroy, so a reply that arrives after destruction must not
        // touch it.
        if(this.fragment.topicList != null)
        {
            this.fragment.topicList.onRefreshComplete();
        }
    }

    public void onRespond(Response response)
    {
        if(this.fragment.topicList != null)
        {
            this.fragment.topicList.onRefreshComplete();
        }
    }
}
