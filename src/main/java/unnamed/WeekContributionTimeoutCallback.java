package unnamed;

import com.duowan.gagax.R;

class WeekContributionTimeoutCallback
    implements RequestManager.RequestCallback
{
    final WeekContributionListFragment owner;

    WeekContributionTimeoutCallback(WeekContributionListFragment contributionlistfragment)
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
