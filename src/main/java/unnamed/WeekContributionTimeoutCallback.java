/*
 * Request callback for the weekly contribution fragment. It ignores responses and shows a generic
 * time_out toast when a request times out.
 */
package unnamed;

import com.duowan.gagax.R;

class WeekContributionTimeoutCallback
    implements RequestManager.RequestCallback
{
    final WeekContributionFragment owner;

    WeekContributionTimeoutCallback(WeekContributionFragment contributionlistfragment)
    {
        owner = contributionlistfragment;
    }

    @Override
    public void onRespond(Response response)
    {
    }

    @Override
    public void onTimeOut(Response response)
    {
        ToastUtil.showToastRes(R.string.time_out);
    }
}
