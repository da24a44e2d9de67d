/*
 * Ends the weekly contribution list's pull-down refresh when the gold coin history request answers
 * or times out. The call is skipped when the fragment's list view is null.
 */
package unnamed;

class WeekContributionPullDownCallback
    implements RequestManager.RequestCallback
{
    final WeekContributionRefreshListener parent;

    WeekContributionPullDownCallback(WeekContributionRefreshListener weekcontributionrefreshlistener)
    {
        parent = weekcontributionrefreshlistener;
    }

    @Override
    public void onRespond(Response response)
    {
        if(parent.owner.listView != null)
            parent.owner.listView.onRefreshComplete();
    }

    @Override
    public void onTimeOut(Response response)
    {
        if(parent.owner.listView != null)
            parent.owner.listView.onRefreshComplete();
    }
}
