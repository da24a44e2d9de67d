/*
 * Click handler for a search result row whose click does nothing; it only keeps the adapter it was
 * created with.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildSearchResultListView;

public class SearchResultPlaceholderListener
    implements android.view.View.OnClickListener
{

    final GuildSearchResultListView.ResultAdapter listener;

    public SearchResultPlaceholderListener(GuildSearchResultListView.ResultAdapter resultadapter)
    {
        listener = resultadapter;
    }

    public void onClick(View view)
    {
    }
}
