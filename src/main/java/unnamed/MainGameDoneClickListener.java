/*
 * Done-button handler that passes its activity to
 * SelectMainPlayGamesActivity.accessReturnSelectedGames.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;

public class MainGameDoneClickListener implements View.OnClickListener {


    final SelectMainPlayGamesActivity activity;

    public MainGameDoneClickListener(SelectMainPlayGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectMainPlayGamesActivity.accessReturnSelectedGames(activity);
    }
}
