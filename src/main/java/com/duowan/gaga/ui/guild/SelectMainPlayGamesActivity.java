/*
 * Lets the user pick up to five main-play games for a guild and returns them to the calling
 * screen. The top table has five fixed slots that show mMainPlayGameList. The lower table is a
 * grid of the logged-in user's games, with a check mark on each game already chosen. Click
 * listeners in other classes reach private state through the static access methods to toggle,
 * remove and confirm choices. The chosen game ids go back through setResult under
 * "selected_games". On a fresh start the guild id and initial picks come from the intent extras;
 * after a restart they come from the saved state, under the same keys.
 */
package com.duowan.gaga.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGameInfo;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GameModuleData;
import unnamed.Kvo;
import unnamed.EventCenter;
import unnamed.MainGameDoneClickListener;
import unnamed.MainGameLongClickListener;
import unnamed.MainGameToggleClickListener;
import unnamed.LazyView;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class SelectMainPlayGamesActivity extends GActivity {
	private LazyView<TableLayout> mLocalGameLayout;
	private ArrayList<JGameInfo> mLocalGameList;    

	private LazyView<TableLayout> mMainPlayGameLayout;
	private ArrayList<JGameInfo> mMainPlayGameList = new ArrayList<JGameInfo>();

	/**
	 * Slot views are indexed by column 0..4. They are filled by initMainPlayGameLayout, so
	 * refreshMainPlayGames and clearMainPlayGameSlots must run after it.
	 */
	private AsyncImageView[] mGameIcons = new AsyncImageView[MAX_MAIN_PLAY_GAMES];
	private TextView[] mGameNames = new TextView[MAX_MAIN_PLAY_GAMES];
	private ImageView[] mDeleteIcons = new ImageView[MAX_MAIN_PLAY_GAMES];

	private long mGid;
	/**
	 * This class never reads or writes the map itself; it is reached only through
	 * accessCheckedIcons.
	 */
	private Map<Long, View> checkedIcons = new HashMap<Long, View>();
	public static final int MAX_MAIN_PLAY_GAMES = 5;

	/**
	 * The static access methods give the listener classes the private fields and methods they act
	 * on.
	 */
	public static AsyncImageView[] accessGameIcons(SelectMainPlayGamesActivity activity) {
		return activity.mGameIcons;
	}

	public static ImageView[] accessDeleteIcons(SelectMainPlayGamesActivity activity) {
		return activity.mDeleteIcons;
	}

	public static ArrayList accessMainPlayGameList(SelectMainPlayGamesActivity activity) {
		return activity.mMainPlayGameList;
	}

	public static void accessRefreshMainPlayGames(SelectMainPlayGamesActivity activity) {
		activity.refreshMainPlayGames();
	}

	public static Map accessCheckedIcons(SelectMainPlayGamesActivity activity) {
		return activity.checkedIcons;
	}

	public static void accessReturnSelectedGames(SelectMainPlayGamesActivity activity) {
		activity.returnSelectedGames();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_main_games);
		// The lazy table wrappers must exist before restoreFromBundle, because that method
		// immediately clears and fills the main-play table.
		initTableLayouts();
		restoreFromBundle(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("guild_id", mGid);
		// Ids are stored as strings, and restoreFromBundle parses them back with Long.valueOf.
		ArrayList<String> gids = new ArrayList<String>();
		for (JGameInfo info : mMainPlayGameList) {
			gids.add(String.valueOf(info.gameid));
		}
		outState.putStringArrayList("select_main_games", gids);
	}

	private void restoreFromBundle(Bundle outState) {
		initTitleBar();
		initMainPlayGameLayout();

		Bundle data = outState;
		if (outState == null) {
			// Saved state takes priority; the intent extras are used only when there is no saved
			// Bundle, that is, on a fresh start.
			data = getIntent().getExtras();
		}

		mGid = data.getLong("guild_id");

		ArrayList<String> gids = data.getStringArrayList("select_main_games");
		if (gids != null && gids.size() > 0) {
			for (String gidStr : gids) {
				// Each id is looked up through the game callbacks, and list order is kept, so slot
				// i shows the i-th id.
				Long gid = Long.valueOf(gidStr);

				JGameInfo info = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(gid);
				mMainPlayGameList.add(info);
			}
			refreshMainPlayGames();
		}

		loadLocalGames();
	}

	private void initMainPlayGameLayout() {
		mMainPlayGameLayout.getView().removeAllViews();
		mMainPlayGameLayout.getView().removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
		mMainPlayGameLayout.getView().setLayoutParams(lp);

		// Builds exactly one row of five inflated items, one per slot.
		for (int i = 0; i < 1; ++i) {
			TableRow tableRow = new TableRow(this);

			for (int j = 0; j < MAX_MAIN_PLAY_GAMES; ++j) {
				tableRow.addView(LayoutInflater.from(this).inflate(R.layout.game_item_with_name, null));
			}

			mMainPlayGameLayout.getView().addView(tableRow);
		}

		TableLayout table = mMainPlayGameLayout.getView();

		for(int i = 0; i < table.getChildCount(); ++i) {
			View child = table.getChildAt(i);
			if (child instanceof TableRow) {
				TableRow row = (TableRow) child;

				// The column index j is the slot number. Each item's children are sorted by view
				// type into the icon, name and delete-icon arrays for that slot.
				for (int j = 0; j < row.getChildCount(); ++j) {
					View gameItemView = row.getChildAt(j);

					if (gameItemView instanceof RelativeLayout) {
						RelativeLayout gameItemLayout = (RelativeLayout) gameItemView;

						for (int k = 0; k < gameItemLayout.getChildCount(); ++k) {
							View sub = gameItemLayout.getChildAt(k);

							if (sub instanceof AsyncImageView) {
								mGameIcons[j] = (AsyncImageView) sub;
								// The long-click listener receives the slot index, so it can act
								// on that slot.
								mGameIcons[j].setOnLongClickListener(new MainGameLongClickListener(this, j));
							}

							if (sub instanceof TextView) {
								mGameNames[j] = (TextView) sub;
							}

							if (sub instanceof ImageView) {
								mDeleteIcons[j] = (ImageView) sub;
							}

						}
					}
				}
			}
		}
	}

	private void loadLocalGames() {
		// Game data is fetched for the logged-in user's uid, not for the guild.
		GameModuleData.GameListData data = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(Ln.getLoginUid());
		// Registration happens before observing, since binding fires setLocalGameList at
		// once with the current value.
		EventCenter.register(this);
		Kvo.bind(data, this);

	}

	private void initTitleBar() {
		getTitleBar().setLeftBtnClickListener(new MainGameDoneClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the current selection just like the done button, and returns true so the
		// default finish-without-result does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnSelectedGames();
			return true;
		}
		return(super.onKeyDown(keyCode, event));
	}

	private void initTableLayouts() {
		mLocalGameLayout = new LazyView<>(this, R.id.local_games_table);
		mMainPlayGameLayout = new LazyView<>(this, R.id.main_play_games_table);
	}

	public void saveAndBackward() {
		returnSelectedGames();
	}

	public void cancelAndBackward() {
		// A cancel returns no data, so the caller keeps its previous choice.
		setResult(RESULT_CANCELED, null);
		finish();
	}

	private void returnSelectedGames() {
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		ArrayList<String> gids = new ArrayList<String>();

		for (JGameInfo info : mMainPlayGameList) {
			gids.add(String.valueOf(info.gameid));
		}
		// The result key is "selected_games", which is not the "select_main_games" key used for
		// input and saved state.
		extras.putStringArrayList("selected_games", gids);

		intent.putExtras(extras);
		setResult(RESULT_OK, intent);
		finish();
	}

	@KvoAnnotation(name = "games", targetClass = GameModuleData.GameListData.class, mainThread = true)
	public void setLocalGameList(Kvo.KvoEvent change) {
		// Called on the main thread with the new "games" value. Every change rebuilds the whole
		// grid.
		mLocalGameList = (ArrayList<JGameInfo>)change.newValue;
		refreshLocalGames();
	}

	private void refreshLocalGames() {
		populateGameTable(mLocalGameLayout.getView(), mLocalGameList);
	}

	private void clearMainPlayGameSlots() {
		for (int i = 0; i < MAX_MAIN_PLAY_GAMES; ++i) {
			// Emptying all five slots first means a slot no longer covered by the list does not
			// keep an old icon or name.
			mGameIcons[i].setImageURI("");
			mGameNames[i].setText("");
		}
	}

	private void refreshMainPlayGames() {
		clearMainPlayGameSlots();

		int games = mMainPlayGameList.size();
		// At most five slots are filled; for example, with seven games selected only the first
		// five are shown. The icon tag carries the game id for the listeners.
		for (int i = 0; i < Math.min(games, MAX_MAIN_PLAY_GAMES); ++i) {
			JGameInfo info = mMainPlayGameList.get(i);
			mGameIcons[i].setImageURI(info.icon);
			mGameNames[i].setText(info.name);
			mGameIcons[i].setTag(info.gameid);
		}
	}

	private void populateGameTable(TableLayout table, List<JGameInfo> gameList) {
		int gameNum = gameList.size();
		// The row count rounds up. For example, 12 games gives 12/5 = 2 rows plus one for the
		// remainder of 2, so 3 rows. An empty list gives zero rows and an empty table.
		int rows = gameNum / MAX_MAIN_PLAY_GAMES;

		if (gameNum % MAX_MAIN_PLAY_GAMES != 0) {
			rows++;
		}

		table.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
		table.setLayoutParams(lp);

		for (int i = 0; i < rows; ++i) {

			TableRow tableRow = new TableRow(this);

			for (int j = 0; j < MAX_MAIN_PLAY_GAMES; ++j) {

				int index = i * MAX_MAIN_PLAY_GAMES + j;
				// In the last row, the loop stops at the first index past the end. With 12 games,
				// row 2 holds indexes 10 and 11 and stops at 12.
				if (index >= gameNum) {
					break;
				}

				JGameInfo game = gameList.get(index);
				View v = LayoutInflater.from(this).inflate(R.layout.game_item_with_name_with_checked, null);

				AsyncImageView icon = (AsyncImageView) v.findViewById(R.id.play_game_icon);
				icon.setImageURI(game.icon);
				icon.setTag(Long.valueOf(game.gameid));

				TextView name = (TextView) v.findViewById(R.id.play_game_name);
				name.setText(game.name);

				ImageView checked = (ImageView) v.findViewById(R.id.play_game_selected);
				checked.setTag(game.gameid);

				// The check mark starts visible only when the selection contains the info object
				// from the same getGameInfo lookup that restoreFromBundle uses.
				if (mMainPlayGameList.contains(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(game.gameid))) {
					checked.setVisibility(View.VISIBLE);
				}

				tableRow.addView(v);
				// The toggle listener gets the check-mark view, whose tag holds the game id.
				icon.setOnClickListener(new MainGameToggleClickListener(this, checked));
			}

			table.addView(tableRow);
		}
	}
}
