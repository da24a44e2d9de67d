/*
 * Ends the weekly contribution list's pull-up refresh when the request for more gold coin history
 * answers or times out. The call is skipped when the fragment's list view is null.
 */
package unnamed;

class WeekContributionPullUpCallback
    implements RequestManager.RequestCallback
{
    final WeekContributionRefreshListener parent;

    WeekContributionPullUpCallback(WeekContributionRefreshListener weekcontributionrefreshlistener)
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
