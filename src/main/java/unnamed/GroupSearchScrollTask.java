/*
 * Runs after a group search response to switch loading off and set the load-next button's text.
 * The button shows its end text when the response held no groups and its next text otherwise. The
 * task keeps the response, so the choice rests on that search's own result.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumActivity;

class GroupSearchScrollTask implements Runnable {
    final GroupSearchResponseListener listener;
    final Response response;

    GroupSearchScrollTask(GroupSearchResponseListener listener, Response response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        ForumActivity.callSetLoading(this.listener.activity, false);
        if (EmptyUtil.isEmpty(this.response.getBody().groupSearchRes.groups)) {
            ForumActivity.getLoadNextButton(this.listener.activity).setTextEnd();
        } else {
            ForumActivity.getLoadNextButton(this.listener.activity).setTextNext();
        }

    }
}
