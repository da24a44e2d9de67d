/*
 * Screen for creating a guild. The user picks a logo, enters a name, an intro and an optional
 * invite code, and chooses main-play games on a separate screen. initViews wraps the views in
 * LazyView holders, and static accessors expose these holders and some methods to listener and
 * callback classes kept outside the activity. Submitting checks the network and the input, starts
 * a logo upload through UserInfoUpdater and shows a progress dialog. A KVO binding to the guild
 * list module switches the header and the invite-code area depending on whether the logged-in user
 * already owns a group.
 */
package com.duowan.gaga.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearNameClickListener;
import unnamed.CreateGuildClickListener2;
import unnamed.CreateGuildResponseCallback;
import unnamed.CreateGuildUploadCallback;
import unnamed.DescFocusChangeListener;
import unnamed.DensityUtils;
import unnamed.GameInfoLongClickListener;
import unnamed.GuildDescWatcher;
import unnamed.GuildImageSelectCallback;
import unnamed.GuildListModel;
import unnamed.GuildNameWatcher;
import unnamed.HideViewClickListener;
import unnamed.InviteHelpClickListener;
import unnamed.Kvo;
import unnamed.NameFocusChangeListener;
import unnamed.NetworkUtils;
import unnamed.PictureSelectorDialogFragment;
import unnamed.ScreenUtils;
import unnamed.ScrollToBottomTouchListener;
import unnamed.ToastUtil;
import unnamed.ToggleLayoutClickListener;
import unnamed.UserInfoUpdater;
import unnamed.LazyView;
import unnamed.ViewUtils;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class CreateGuildActivity extends GFragmentActivity {

	private LazyView<EditText> mGuildName;
	private LazyView<View> mGuildNameBottomLine;
	private LazyView<EditText> mGuildIntro;
	private LazyView<TextView> mGuildInviteCodeTitle;
	private LazyView<EditText> mGuildInviteCode;
	public LazyView<View> mGuildInviteCodeBottomLine;
	private LazyView<Button> mGuildInviteBtn;
	private LazyView<TableLayout> mMainPlayGamesGallery;
	private LazyView<ImageButton> mInviteCodeDeleteBtn;
	private LazyView<TextView> mHaveIntiveCode;
	private LazyView<RelativeLayout> mHeaderView1;
	private LazyView<RelativeLayout> mHeaderView2;
	private LazyView<ScrollView> mScrollView;
	private LazyView<RelativeLayout> mInviteCodeLayout;

	/**
	 * These static accessors return the fields as they are, so getMainPlayGameList returns null
	 * once onDestroy has run.
	 */
	public static LazyView<ImageButton> getInviteCodeDeleteBtn(CreateGuildActivity activity) {
		return activity.mInviteCodeDeleteBtn;
	}
	private LazyView<TextView> mGuildIntroTitle;
	private LazyView<AsyncImageView> mGuildLogo;

	private LazyView<TextView> mWordCount;
	/**
	 * Number of game cells per table row in fillMainPlayGames.
	 */
	private static final int MAX_MAIN_PLAY_GAMES = 5;

	public static LazyView<TextView> getWordCount(CreateGuildActivity activity) {
		return activity.mWordCount;
	}

	private List<JDb.JGameInfo> mMainPlayGameList;

	public static List<JDb.JGameInfo> getMainPlayGameList(CreateGuildActivity activity) {
		return activity.mMainPlayGameList;
	}

	public static LazyView<ScrollView> getScrollView(CreateGuildActivity activity) {
		return activity.mScrollView;
	}

	public static LazyView<RelativeLayout> getInviteCodeLayout(CreateGuildActivity activity) {
		return activity.mInviteCodeLayout;
	}

	/**
	 * Lets code outside the class send the create request, since createGuildRequest itself is
	 * private.
	 */
	public static void requestCreateGuild(CreateGuildActivity activity, String logo, String gName,
			String guildIntro, String inviteCode, List<JDb.JGameInfo> mainPlayGames) {
		activity.createGuildRequest(logo, gName, guildIntro, inviteCode, mainPlayGames);
	}

	public static LazyView<View> getGuildInviteCodeBottomLine(CreateGuildActivity activity) {
		return activity.mGuildInviteCodeBottomLine;
	}

	public static LazyView<View> getGuildNameBottomLine(CreateGuildActivity activity) {
		return activity.mGuildNameBottomLine;
	}

	public static LazyView<EditText> getGuildInviteCode(CreateGuildActivity activity) {
		return activity.mGuildInviteCode;
	}

	public static LazyView<EditText> getGuildName(CreateGuildActivity activity) {
		return activity.mGuildName;
	}

	public static LazyView<EditText> getGuildIntro(CreateGuildActivity activity) {
		return activity.mGuildIntro;
	}

	public static void refreshMainPlayGames(CreateGuildActivity activity) {
		activity.refreshMainPlayGamesGallery();
	}

	public static LazyView<AsyncImageView> getGuildLogo(CreateGuildActivity activity) {
		return activity.mGuildLogo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild_create);
		// The list is created before any listener can fire, because checkInput, addMainPlayGame
		// and the result handler all read it.
		mMainPlayGameList = new ArrayList<JDb.JGameInfo>();

		// Order matters: initViews creates the holders that bindListeners and the KVO handler use,
		// and registering last means the handler finds the header holders already set whenever it
		// first fires.
		initViews();
		initTitleBar();
		bindListeners();
		registerGuildListModule();
	}

	private void registerGuildListModule() {
		Kvo.bind(ModuleHolders.guildListHolder.getValue(), this);
	}

	/**
	 * Runs on the main thread when GroupList changes. It scans the new list for a group whose
	 * ownerid equals the logged-in uid, and an empty list skips the scan, leaving flag false. If a
	 * match is found, the second header and the invite-code area are shown; otherwise the first
	 * header is shown and the invite-code area is hidden. A null newValue throws at isEmpty.
	 */
	@KvoAnnotation(name = "GroupList", targetClass = GuildListModel.class, mainThread = true)
	public void onGuildListModuleData(Kvo.KvoEvent kvoChange) {
		List<JDb.JGroupInfo> newValue = (List<JDb.JGroupInfo>) kvoChange.newValue;
		boolean flag = false;
		if (!newValue.isEmpty()) {

			for (JDb.JGroupInfo jgroupInfo : newValue) {
				if (jgroupInfo.ownerid == Ln.getLoginUid()) {
					flag = true;
					break;
				}
			}
		}
		// 存在公会
		if (flag) {
			mHeaderView1.getView().setVisibility(View.GONE);
			mHeaderView2.getView().setVisibility(View.VISIBLE);
			mInviteCodeLayout.getView().setVisibility(View.VISIBLE);
		} else {
			mHeaderView1.getView().setVisibility(View.VISIBLE);
			mHeaderView2.getView().setVisibility(View.GONE);
			mInviteCodeLayout.getView().setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds the same holder value that registerGuildListModule bound, then removes the
		// gallery rows and drops the gallery holder and the game list.
		Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
		if (null != mMainPlayGamesGallery) {
			mMainPlayGamesGallery.getView().removeAllViews();
			mMainPlayGamesGallery = null;
		}
		mMainPlayGameList = null;
	}

	private void bindListeners() {
		mGuildInviteCode.getView().addTextChangedListener(new GuildNameWatcher(this));
		mGuildInviteCode.getView().setOnFocusChangeListener(new NameFocusChangeListener(this));
		mGuildName.getView().setOnFocusChangeListener(new DescFocusChangeListener(this));
		mInviteCodeDeleteBtn.getView().setOnClickListener(new ClearNameClickListener(this));
		mGuildIntro.getView().addTextChangedListener(new GuildDescWatcher(this));
		mGuildIntro.getView().setOnTouchListener(new ScrollToBottomTouchListener(this));
		// One LogoPickClickListener is made per activity, so its picture dialog is created on the
		// first tap and reused on later taps.
		mGuildLogo.setOnClickListener(new LogoPickClickListener());
		mGuildInviteBtn.setOnClickListener(new InviteHelpClickListener(this));
		mHaveIntiveCode.setOnClickListener(new ToggleLayoutClickListener(this));
	}

	private void initTitleBar() {
		getTitleBar().setRightBtnClickListener(new CreateGuildClickListener2(this));
	}

	private void initViews() {
		mGuildName = new LazyView<EditText>(this, R.id.guild_name_text);
		mGuildNameBottomLine = new LazyView<View>(this, R.id.guild_name_bar);
		mGuildIntro = new LazyView<EditText>(this, R.id.guild_announcement);
		mGuildInviteCodeTitle = new LazyView<TextView>(this, R.id.guild_invite_code_title);
		mGuildInviteCode = new LazyView<EditText>(this, R.id.guild_invite_code);
		mGuildInviteCodeBottomLine = new LazyView<View>(this, R.id.guild_invite_code_bar);
		mGuildInviteBtn = new LazyView<Button>(this, R.id.guild_invite_btn);
		mMainPlayGamesGallery = new LazyView<TableLayout>(this, R.id.guild_main_play_games);
		mInviteCodeDeleteBtn = new LazyView<ImageButton>(this, R.id.guild_invite_code_delete);
		mGuildIntroTitle = new LazyView<TextView>(this, R.id.guild_announcement_title);
		mWordCount = new LazyView<TextView>(this, R.id.guild_intro_word_count);
		mGuildLogo = new LazyView<AsyncImageView>(this, R.id.guild_picture_setting_image);
		mScrollView = new LazyView<ScrollView>(this, R.id.guild_scroller);
		mInviteCodeLayout = new LazyView<RelativeLayout>(this, R.id.guild_invite_code_layout);
		mHaveIntiveCode = new LazyView<TextView>(this, R.id.have_invite_code);
		mHeaderView1 = new LazyView<RelativeLayout>(this, R.id.create_guild_header);
		mHeaderView2 = new LazyView<RelativeLayout>(this, R.id.create_guild_header2);
		mGuildLogo.getView().setTempImages(R.drawable.icon_add_main_play_games,
				R.drawable.icon_add_main_play_games);
		// The counter starts at zero against the max_group_msg_notice_count resource, for example
		// "0/200" if that integer is 200.
		mWordCount.getView().setText(
				"0/" + getResources().getInteger(R.integer.max_group_msg_notice_count));
		// This must run after the holders above are created, because it measures and resizes
		// several of their views.
		adjustLayoutWidths();
		Intent intent = this.getIntent();
		// An invite code passed in the intent pre-fills the field; without the extra, the field
		// keeps its layout default.
		String inviteCode = intent.getStringExtra("create_guild_invite_code");
		if (inviteCode != null) {
			mGuildInviteCode.getView().setText(inviteCode);
		}
	}

	/**
	 * 动态适配新创建公会激活码输入框的宽度
	 */
	private void adjustLayoutWidths() {
		// These titles are measured before getMeasuredWidth is read below.
		ViewUtils.measureView(mGuildInviteCodeTitle.getView());
		ViewUtils.measureView(mGuildInviteBtn.getView());
		ViewUtils.measureView(mGuildIntroTitle.getView());
		DisplayMetrics dm = ScreenUtils.getDisplayMetrics2(this);
		// 减去标题宽度、帮助按钮宽度和侧边距离(60dp)
		int needWidth = dm.widthPixels - mGuildInviteCodeTitle.getView().getMeasuredWidth()
				- mGuildInviteBtn.getView().getMeasuredWidth()
				- DensityUtils.dpToPx(this, 60);
        // 激活码输入框设置宽度
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGuildInviteCode.getView()
				.getLayoutParams();
		// Example: on a 1080 px screen at density 3, a 200 px title, a 120 px help button and 60
		// dp (180 px) leave 1080 - 200 - 120 - 180 = 580 px, which is used for both the invite
		// field and its underline.
		lp.width = needWidth;
		mGuildInviteCode.getView().setLayoutParams(lp);
		// 激活码输入框导航线设置宽度
		RelativeLayout.LayoutParams lpline = (RelativeLayout.LayoutParams) mGuildInviteCodeBottomLine.getView()
				.getLayoutParams();
		lpline.width = needWidth;
		mGuildInviteCodeBottomLine.getView().setLayoutParams(lpline);
		
		// The name width subtracts only the invite-code title width and 60 dp, with no button, so
		// on the screen above it is 1080 - 200 - 180 = 700 px.
		needWidth = dm.widthPixels - mGuildInviteCodeTitle.getView().getMeasuredWidth()
				- DensityUtils.dpToPx(this, 60);
		// 公会名称输入框设置宽度
		lp = (RelativeLayout.LayoutParams) mGuildName.getView().getLayoutParams();
		lp.width = needWidth;
		mGuildName.getView().setLayoutParams(lp);
		// 公会名称输入框导航线设置宽度
		lpline = (RelativeLayout.LayoutParams) mGuildNameBottomLine.getView().getLayoutParams();
		lpline.width = needWidth;
		mGuildNameBottomLine.getView().setLayoutParams(lpline);
		
		// The intro field uses its own title width and a 76 dp margin, and gets a fixed height of
		// 107 dp.
		needWidth = dm.widthPixels - mGuildIntroTitle.getView().getMeasuredWidth()
				- DensityUtils.dpToPx(this, 76);
		// 公会简介输入框设置宽度
		lp = (RelativeLayout.LayoutParams) mGuildIntro.getView().getLayoutParams();
		lp.width = needWidth;
		lp.height = DensityUtils.dpToPx(this, 107);
		mGuildIntro.getView().setLayoutParams(lp);
		
		// On screens narrower than 720 px, the have-invite-code link gets a 30 px right margin;
		// this value is in raw pixels, not dp.
		if(dm.widthPixels < 720) {
			lp = (RelativeLayout.LayoutParams) mHaveIntiveCode.getView().getLayoutParams();
			lp.setMargins(0, 0, 30, 0);
			mHaveIntiveCode.getView().setLayoutParams(lp);
		}
	}

	/**
	 * The name length is checked after trimming, so a name of only spaces counts as empty; with
	 * max_guild_name_count at 16, a trimmed name of 17 characters is rejected. At least one
	 * main-play game is required, and the intro and invite code are not checked. The first rule
	 * that fails shows its toast and returns false.
	 */
	private boolean checkInput() {
		final String gName = mGuildName.getView().getText().toString();
		if (gName.trim().length() == 0) {
			ToastUtil.showToastRes(R.string.guild_name_empty);

			return false;
		} else if (gName.trim().length() > getResources().getInteger(
				R.integer.max_guild_name_count)) {
			ToastUtil.showToastRes(R.string.guild_name_too_long);

			return false;
		}

		if (mMainPlayGameList.size() == 0) {
			ToastUtil.showToastRes(R.string.please_select_main_play_games);
			return false;
		}
		return true;
	}

	/**
	 * Click handler, told apart from the lifecycle onCreate by its View parameter. The network
	 * check comes before the input check. The logo path is read from the logo view's tag, and a
	 * null or empty tag stops the submit with a toast. Otherwise the upload starts and the
	 * progress dialog is shown.
	 */
	public void onCreate(View v) {
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToastRes(R.string.net_problem_please_retry);
			return;
		}
		if (checkInput()) {
			String logoPath = (String) mGuildLogo.getView().getTag();

			if (logoPath == null || logoPath.isEmpty()) {
				ToastUtil.showToastRes(R.string.please_set_guild_logo);
			} else {
				uploadLogo(logoPath);
				getDialogManager().showProgressDialog(R.string.commiting, null);
			}
		}
	}

	private void createGuildRequest(String logo, String gName, String guildIntro,
			String inviteCode, List<JDb.JGameInfo> mainPlayGames) {
		// Sends the request to the guild tag's GroupOperationCallbacks handler, and
		// CreateGuildResponseCallback receives the reply; note that createGroup takes the logo
		// third, after the intro, unlike this method's parameter order.
		LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class)
				.createGroup(gName, guildIntro, logo, inviteCode, mainPlayGames,
						new CreateGuildResponseCallback(this));
	}

	/**
	 * Keeps one PictureSelectorDialogFragment per listener: the first tap creates it with a
	 * GuildImageSelectCallback given this listener, and later taps show the same instance. The
	 * public activity field exposes the enclosing activity to whoever holds the listener.
	 */
	public class LogoPickClickListener implements View.OnClickListener {
		private PictureSelectorDialogFragment dialog;
		public final CreateGuildActivity activity = CreateGuildActivity.this;

		private LogoPickClickListener() {
		}

		@Override
		public void onClick(View v) {
			if (dialog != null) {
				dialog.showDialog(CreateGuildActivity.this);
			} else {
				dialog = PictureSelectorDialogFragment.newInstance(true, 1,
						new GuildImageSelectCallback(this));
				dialog.showDialog(CreateGuildActivity.this);
			}
		}

	}

	private void uploadLogo(String path) {
		// The upload outcome is delivered to CreateGuildUploadCallback, which gets this activity.
		UserInfoUpdater.submitWithTimeout(path, new CreateGuildUploadCallback(CreateGuildActivity.this));
	}

	/**
	 * Sends the ids of the current games as strings under select_main_games and starts the chooser
	 * for REQUEST_MAIN_PLAY_GAMES; onGFragmentActivityResult handles the answer.
	 */
	public void addMainPlayGame(View v) {
		// 跳转到选择游戏界面
		Intent intent = new Intent(this, SelectMainPlayGamesActivity.class);
		Bundle data = new Bundle();
		ArrayList<String> selectedGameList = new ArrayList<String>();
		for (JDb.JGameInfo gameInfo : mMainPlayGameList) {
			selectedGameList.add(String.valueOf(gameInfo.gameid));
		}
		data.putStringArrayList("select_main_games", selectedGameList);
		intent.putExtras(data);
		this.startActivityForResult(intent, ActivityRequestCode.REQUEST_MAIN_PLAY_GAMES.getCode());
	}

	@Override
	protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 is Activity.RESULT_CANCELED, so a cancelled chooser leaves the
		// current list unchanged.
		if (resultCode == 0) {
			return;
		}
		if (requestCode == ActivityRequestCode.REQUEST_MAIN_PLAY_GAMES.getCode()) {
			// The list is replaced, not merged. Each id in selected_games is parsed as a long and
			// looked up through the game handler, so the ids "12" and "40" become two entries in
			// that order. A non-numeric id throws NumberFormatException.
			mMainPlayGameList.clear();
			Bundle b = data.getExtras();
			ArrayList<String> selectedList = b
					.getStringArrayList("selected_games");
			for (String gameId : selectedList) {
				JDb.JGameInfo jgi = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class)
						.getGameInfo(Long.valueOf(gameId).longValue());
				mMainPlayGameList.add(jgi);
			}
			refreshMainPlayGamesGallery();
		}
	}

	private void refreshMainPlayGamesGallery() {
		fillMainPlayGames(mMainPlayGamesGallery.getView(), mMainPlayGameList);
	}

	/**
	 * The row count is the ceiling of size / 5. For 7 games, 7 / 5 = 1, plus 1 for the remainder
	 * of 2, gives 2 rows: row 0 holds indexes 0 to 4, and row 1 holds 5 and 6 before the inner
	 * loop breaks at index 7. An empty list adds no rows.
	 */
	private void fillMainPlayGames(TableLayout gallery, List<JDb.JGameInfo> games) {
		gallery.removeAllViews();
		int num = games.size() / MAX_MAIN_PLAY_GAMES;
		if (games.size() % MAX_MAIN_PLAY_GAMES != 0) {
			num++;
		}
		gallery.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT, 1);
		gallery.setLayoutParams(lp);
		for (int i = 0; i < num; i++) {
			TableRow line = new TableRow(this);
			for (int j = 0; j < MAX_MAIN_PLAY_GAMES; j++) {
				int index1 = i * MAX_MAIN_PLAY_GAMES + j;
				if (index1 >= games.size()) {
					break;
				}
				final JDb.JGameInfo gameInfo = games.get(index1);
				View mainGameView = LayoutInflater.from(this).inflate(
						R.layout.game_item_with_name_with_delete, null);
				AsyncImageView gameIcon = (AsyncImageView) mainGameView
						.findViewById(R.id.main_play_game_icon);
				gameIcon.setImageURI(gameInfo.icon);
				TextView gameTitle = (TextView) mainGameView.findViewById(R.id.main_play_game_name);
				gameTitle.setText(gameInfo.name);
				final ImageView deleteBtn = (ImageView) mainGameView
						.findViewById(R.id.main_play_game_delete);
				line.addView(mainGameView);
				// A long press on the icon goes to GameInfoLongClickListener with this cell's
				// delete button and game, and a plain click goes to HideViewClickListener with the
				// same button.
				gameIcon.setOnLongClickListener(new GameInfoLongClickListener(this, deleteBtn, gameInfo));
				gameIcon.setOnClickListener(new HideViewClickListener(this, deleteBtn));
			}
			gallery.addView(line);
		}
	}


}
