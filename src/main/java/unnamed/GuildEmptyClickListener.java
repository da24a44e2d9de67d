/*
 * Tapping the empty list view subscribes to smart-hot topics again with a null callback, so
 * completion is not reported back.
 */
package unnamed;

import android.view.View;

class GuildEmptyClickListener implements View.OnClickListener {

	final MyGuildFragment fragment;

	GuildEmptyClickListener(MyGuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TopicApi.subscribeSmartHotTopics((TopicApi.TopicListCallback) null);
	}
}
