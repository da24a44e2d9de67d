/*
 * Shows one guild's detail page: members, games, messages, gifts, level, gold coins, intro, files
 * and the sign button. onCreate reads the guild id and group info, and initViews inflates the
 * detail layout once and keeps it across view recreation. The first pager focus queues
 * GroupDataRefresher, which binds kvoEvents to the data sources, and PeriodicRefreshTask, which
 * requests fresh data every minute. Replies reach the screen through the KvoAnnotation methods and
 * through helper callbacks, which share destroyed, guildId, groupInfo and signInGuilds with this
 * class.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupGiftStat;
import protocol.GroupPropType;

public class GuildDetailFragment extends MainPagerFragment implements MainPagerFragment.OnMainPagerFocusListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view exists, so guildId and groupInfo are set before listeners,
		// callbacks or refresh tasks read them.
		loadGuildInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only an empty container is returned here; the detail layout is attached in
		// onViewCreated, so the same detailView can be reused when the view is recreated.
		rootLayout = new FrameLayout(getActivity());
		return rootLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// detailView outlives the view and is added to the next rootLayout; Android throws when a
		// view that still has a parent is added elsewhere, so it must be detached here.
		rootLayout.removeView(detailView);
		rootLayout = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set before teardown so that GroupDataRefresher or PeriodicRefreshTask runs already
		// queued see it and do nothing.
		destroyed = true;
		setOnMainPagerListener(null);
		// kvoEvents is set to null after clearing, so this check stops a repeated teardown from
		// dereferencing null.
		if (kvoEvents != null) {
			kvoEvents.clearListeners();
			kvoEvents = null;
		}

		if (refreshTask != null) {
			// refreshTask is the same instance every time it is posted, so removing it by
			// reference cancels the pending periodic run.
			Ln.removeFromThread(
					Ln.RunnbaleThread.WorkingThread, refreshTask);
			refreshTask = null;
		}
	}

	private void loadGuildInfo() {
		setOnMainPagerListener(this);

		// Lets only the first onGetFocus start the refresh cycle.
		firstFocus = true;
		destroyed = false;
		// Bundle.getLong returns 0 when guild_id is absent; the value is boxed into the Long
		// field.
		guildId = getArguments().getLong("guild_id");
		groupInfo = JDb.JGroupInfo.groupInfoByGid(guildId, null);
	}

	/**
	 * Needs the view fields set by initViews; it runs once per inflated detailView, so each
	 * listener is created only once.
	 */
	private void bindClickListeners() {
		detailView.findViewById(R.id.guild_zone_group_members)
				.setOnClickListener(new GuildMemberOpenListener(this));
		groupLevelLayout
				.setOnClickListener(new GuildLevelClickListener(this));
		signButton.setOnClickListener(new CheckInClickListener(this));
		groupMsgLayout.setOnClickListener(new GroupMsgClickListener(this));
		moreGiftContainer.setOnClickListener(new GiftListClickListener(this));

		goldcoinsLayout.setOnClickListener(new FortuneClickListener(this));
		qrcodeLayout.setOnClickListener(new QrcodeClickListener(this));
		fileLayout.setOnClickListener(new FileListClickListener(this));

		String ut = Ln.getUserToken();
			if ((ut != null) && (ut.length() > 0)) {
		if ((groupInfo.forum != null) && (groupInfo.forum.startsWith("http://") || groupInfo.forum.startsWith("https://"))) {
			forumLayout.setVisibility(View.VISIBLE);
			forumLayout.setOnClickListener(new WebBrowserClickListener(
					this));
        }}
	}

	/**
	 * Passes a new GroupDataRefresher to Ln.postDelayedOnThread with MainThread and 300; the
	 * refresher checks destroyed itself before binding.
	 */
	private void scheduleRefresh() {
		Ln.postDelayedOnThread(
				Ln.RunnbaleThread.MainThread, new GroupDataRefresher(this),
				300L);
	}

	private void initViews() {
		// Inflation and view lookups run only the first time; later views reuse the cached
		// detailView and its fields, which are simply added to the new rootLayout.
		if (detailView == null) {
			detailView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_guild_detail_zone, null);

			gameTable = ((TableLayout) detailView
					.findViewById(R.id.guild_zone_main_play_games_gallery));
			memberGallery = ((LinearLayout) detailView
					.findViewById(R.id.guild_zone_group_members_gallery));
			membersTitleText = ((TextView) detailView
					.findViewById(R.id.guild_zone_group_members_title));
			groupMsgText = (TextView) detailView
					.findViewById(R.id.guild_zone_group_msg);
			groupMsgLayout = (RelativeLayout) detailView
					.findViewById(R.id.guild_zone_group_msg_layout);
			qrcodeLayout = (RelativeLayout)detailView
					.findViewById(R.id.guild_zone_qrcode);
			goldcoinsLayout = (RelativeLayout)detailView
					.findViewById(R.id.guild_goldcoins_layout);

			introText = (TextView) detailView
					.findViewById(R.id.guild_zone_intro);

			groupMsgCountText = (TextView) detailView
					.findViewById(R.id.guild_zone_group_msg_count);
			membersCountText = (TextView) detailView
					.findViewById(R.id.guild_zone_members_count);
			createTimeText = (TextView) detailView
					.findViewById(R.id.guild_zone_create_time);
			signButton = (Button) detailView
					.findViewById(R.id.guild_zone_sign_btn);
			goldcoinsText = (TextView) detailView
					.findViewById(R.id.guild_zone_goldcoins);
			
			groupLevelLayout = (RelativeLayout) detailView.findViewById(R.id.guild_zone_group_level_layout);
			groupLevelImage = (ImageView) detailView.findViewById(R.id.guild_zone_group_level);
			gift1Container = (RelativeLayout)detailView.findViewById(R.id.guild_gift_1_container);
			gift2Container = (RelativeLayout)detailView.findViewById(R.id.guild_gift_2_container);
			gift3Container = (RelativeLayout)detailView.findViewById(R.id.guild_gift_3_container);
			
			moreGiftContainer = (RelativeLayout)detailView.findViewById(R.id.guild_gift_more_container);
			giftTipsContainer = (RelativeLayout)detailView.findViewById(R.id.guild_gift_tips_container);
			fileNameText = (TextView)detailView.findViewById(R.id.guild_zone_file_name);
			gift1NameText = (TextView) detailView.findViewById(R.id.guild_gift_1);
			gift2NameText = (TextView) detailView.findViewById(R.id.guild_gift_2);
			gift3NameText = (TextView) detailView.findViewById(R.id.guild_gift_3);
			gift1UsedText = (TextView)detailView.findViewById(R.id.guild_gift_1_used);
			gift2UsedText = (TextView)detailView.findViewById(R.id.guild_gift_2_used);
			gift3UsedText = (TextView)detailView.findViewById(R.id.guild_gift_3_used);
			giftMoreNumText = (TextView)detailView.findViewById(R.id.guild_gift_more_num);
			fileLayout = detailView.findViewById(R.id.guild_file_ly);
			forumLayout = (RelativeLayout) detailView.findViewById(R.id.guild_zone_forum);
			// computeColumns measures membersTitleText, so it must come after that lookup.
			computeColumns();
			bindClickListeners();
		}
		rootLayout.addView(detailView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	void scheduleRefreshDelayed(long interval) {
		// A single PeriodicRefreshTask is created lazily and reused, so onDestroy can cancel it by
		// reference; onGetFocus passes 1000, and the task itself passes 60000.
		if (refreshTask == null)
			refreshTask = new PeriodicRefreshTask(this);
		Ln.postDelayedOnThread(
				Ln.RunnbaleThread.WorkingThread, refreshTask, interval);
	}

	/**
	 * Sends six requests for this guild. Gift stats go into the group cache and fire
	 * groupGiftStats, the group level reply fires it again through GiftStatsRefreshCallback, and
	 * the gift count writes giftMoreNumText directly. The three calls with NO_OP_CALLBACK leave
	 * their results to other listeners.
	 */
	final void requestGuildData() {
		LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
				.searchGameDownload(guildId, 0, 5, RequestManager.NO_OP_CALLBACK);

		LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
				.searchLatest(guildId,
						RequestManager.NO_OP_CALLBACK);
		LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class)
				.fetchGroupProp(new long[] { guildId }, GroupPropType.GroupLevel,
						new GiftStatsRefreshCallback(this));
		// Dereferences groupInfo.gid, so groupInfo must be non-null by the time this runs.
		LogTags.guildTag.getHandlerAs(GroupManager.class)
				.fetchGoldCoinStat(groupInfo.gid,
						RequestManager.NO_OP_CALLBACK);
		LogTags.giftTag.getHandlerAs(GiftModule.class).loadGroupGiftCount(guildId, new GiftCountCallback(this));
		LogTags.giftTag.getHandlerAs(GiftModule.class).loadGroupGiftStats(guildId, new GiftStatListCallback(this));
	}

	final boolean isSignedToday() {
		// The set is keyed by the id's decimal string; for example, guild 12345 is looked up as
		// "12345".
		return signInGuilds.containsKey(guildId + "");
	}

	@KvoAnnotation(name = "checkInGuilds", targetClass = GuildListModel.class, mainThread = true)
	public void setCheckInGuilds(Kvo.KvoEvent change) {
		// Replaces the whole set with the event's value; the button text and the signed flag then
		// follow this guild's membership in it.
		signInGuilds = change.getValue(GuildIdSet.class, null);
		if (isSignedToday()) {
			signButton.setText(getActivity().getResources().getString(
					R.string.already_sign));
			signed = true;
		} else {
			signButton.setText(getActivity().getResources().getString(
					R.string.sign));
			// Only the unsigned branch re-enables the button; the signed branch leaves the enabled
			// state as it is.
			signButton.setEnabled(true);
			signed = false;
		}
	}

	@KvoAnnotation(name = "groupGiftStats", targetClass = DataCaches.GroupState.class, mainThread = true)
	public void onGroupGiftState(Kvo.KvoEvent change) {
		// The list is read from the GroupState that fired the event, not from its new value, so a
		// bare notifyKvoEvent from GiftStatsRefreshCallback redraws the current list.
		DataCaches.GroupState groupCache = (DataCaches.GroupState)change.source;
		List<GroupGiftStat> list = groupCache.groupGiftStats;
		showGiftStats(list);
	}

	private void showGiftStats(List<GroupGiftStat> list){
		// top counts entries from 1; only entries 1 to 3 fill a slot, and later entries just
		// advance it. The more and tips containers end in the same state for empty and non-empty
		// lists.
		int top = 1;
		if (list.size() == 0){

			moreGiftContainer.setVisibility(View.VISIBLE);
			giftTipsContainer.setVisibility(View.GONE);
		}else {
			for (GroupGiftStat groupGiftStat : list) {
				int used = groupGiftStat.used;
				int total = groupGiftStat.total;
				String name = groupGiftStat.giftInfo.name;
				Long id = groupGiftStat.giftInfo.id;
				// The remaining count is total minus used, so total 10 and used 3 give 7, which is
				// formatted into left_n_gift and parsed as HTML.
				String leftText = String.format(getActivity().getString(R.string.left_n_gift), total - used);
				if (top == 1){
					gift1Container.setVisibility(View.VISIBLE);
					gift1NameText.setText(name);
					gift1UsedText.setText(Html.fromHtml(leftText));
					gift1Container.setOnClickListener(new GiftInfoClickListener(this,id));
				}
				if (top == 2){
					gift2Container.setVisibility(View.VISIBLE);
					gift2NameText.setText(name);
					gift2UsedText.setText(Html.fromHtml(leftText));
					gift2Container.setOnClickListener(new GiftInfoClickListener2(this,id));
				}
				if (top == 3){
					gift3Container.setVisibility(View.VISIBLE);
					gift3NameText.setText(name);
					gift3UsedText.setText(Html.fromHtml(leftText));
					gift3Container.setOnClickListener(new GiftInfoClickListener3(this,id));
				}
				top = top + 1;
				moreGiftContainer.setVisibility(View.VISIBLE);
				giftTipsContainer.setVisibility(View.GONE);
			}
		}

	}

	@KvoAnnotation(name = "informs", targetClass = MessageWindow.class, mainThread = true)
	public void onGuildMessageInforms(Kvo.KvoEvent change) {
		MessageWindow session = (MessageWindow) change.source;
		List<ChatMessage> list = session.informs;
		// The first inform's text is shown with the list size as the count, and the row wraps its
		// content; a null or empty list shows the no_word placeholder, clears the count and fixes
		// the row at 50 dp.
		if ((list != null) && (list.size() > 0)) {
			ChatMessage msg = list.get(0);
			groupMsgText.setText(msg.parsedContent.getMessage());
			groupMsgCountText.setText(list.size() + "");
			groupMsgText.setTextColor(getResources().getColor(
					R.color.text_guild_inform));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)groupMsgLayout.getLayoutParams();
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			groupMsgLayout.setLayoutParams(params);
		} else {
			groupMsgText.setText(getResources()
					.getString(R.string.no_word));
			groupMsgText.setTextColor(getResources().getColor(
					R.color.text_no_guild_inform));
			groupMsgCountText.setText("");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)groupMsgLayout.getLayoutParams();
			params.height = DensityUtils.dpToPx(getActivity(),50);
			groupMsgLayout.setLayoutParams(params);
		}
	}

	private void computeColumns() {
		// columnCount is static, so once any instance has computed it, every later call returns at
		// once.
		if (columnCount != 0)
			return;

		ViewUtils.measureView(membersTitleText);
		// Free width is divided by 48 dp, the 36 dp thumbnail plus its 12 dp gap in setMemberList,
		// and 12 dp is added back because the first thumbnail has no gap. At density 1, width 720
		// and title 100 give (720 - 100 - 11 + 12 - 50) / 48 = 571 / 48 = 11 by integer division.
		columnCount = (ScreenUtils.getDisplayMetrics2(getActivity()).widthPixels
				- membersTitleText.getMeasuredWidth() - DensityUtils.dpToPx(getActivity(), 11)
				+ DensityUtils.dpToPx(getActivity(), 12) - DensityUtils.dpToPx(getActivity(), 50))
				/ DensityUtils.dpToPx(getActivity(), 48);
	}

	@KvoAnnotation(name = "games", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void setGameList(Kvo.KvoEvent change) {
		ArrayList games = (ArrayList) change.newValue;
			showGames(games);
	}

	@KvoAnnotation(name = "intro", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void onGroupIntroUpdate(Kvo.KvoEvent change) {
		// A null intro becomes empty, and empty or whitespace-only text shows the no_word
		// placeholder in the muted color.
		String intro = change.newValue != null ? (String) change.newValue : "";
		if (intro.trim().length() > 0) {
			introText.setText(intro);
			introText.setTextColor(getResources().getColor(
					R.color.text_guild_inform));
		} else {
			introText.setText(getResources().getString(
					R.string.no_word));
			introText.setTextColor(getResources().getColor(
					R.color.text_no_guild_inform));
		}

	}

	@KvoAnnotation(name = "createtime", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void onGroupCreateTimeUpdate(Kvo.KvoEvent change) {
		// A null create time becomes 0; the pattern pads month and day to two digits, so month 4
		// prints as 04.
		long v = change.newValue != null ? (Long) change.newValue : Long.valueOf(0L);
		TimeFormatter timeFormatter = TimeFormatter.of(v);
		createTimeText.setText(String.format("%1$d-%2$02d-%3$02d",
				timeFormatter.getYear(), timeFormatter.getMonth(),
				timeFormatter.getDay()));
	}

	@KvoAnnotation(name = "goldcoins", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void onGoldCoins(Kvo.KvoEvent change) {
		// A null coin count is shown as 0.
		int v = change.newValue != null ? (Integer) change.newValue : Integer.valueOf(0);
		goldcoinsText.setText(v + "");
	}

	@KvoAnnotation(name = "level", targetClass = JDb.JGroupInfo.class, mainThread = true)
	public void onGuildLevel(Kvo.KvoEvent change) {
		int v = change.newValue != null ? (Integer) change.newValue : Integer.valueOf(0);
		// Only levels 0 to 5 have an icon; any other value leaves the current background
		// unchanged.
		switch (v) {
		case 0:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_0);
			break;
		case 1:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_1);
			break;
		case 2:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_2);
			break;
		case 3:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_3);
			break;
		case 4:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_4);
			break;
		case 5:
			groupLevelImage.setBackgroundResource(R.drawable.icon_guild_level_5);
			break;
		}
	}

	@KvoAnnotation(name = "mMemberList", targetClass = GroupMemberList.class, mainThread = true)
	public void setMemberList(Kvo.KvoEvent change) {
		GroupMemberList lst = (GroupMemberList) change.source;
		// State 0 asks the member module to reload this group's members and draws nothing; any
		// other state draws, but only once memberGallery exists.
		if (lst.state == 0) {
			LogTags.guildMemberTag
					.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class)
					.reloadMembers(groupInfo.gid);
		} else if (memberGallery != null) {
			List<JDb.JGroupMember> mlist = lst.mMemberList;
			membersCountText.setText(mlist.size() + "");
			memberGallery.removeAllViews();
			// Draws at most columnCount thumbnails, each 36 dp square with a 12 dp left gap except
			// the first, while the count text shows the full list size.
			for (int i = 0; i < Math.min(mlist.size(), columnCount); i++) {
				ThumbnailView member = createMemberThumbnail(mlist.get(i));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtils.dpToPx(getActivity(), 36),
						DensityUtils.dpToPx(getActivity(), 36));
				params.gravity = Gravity.CENTER_VERTICAL;
				params.leftMargin = i == 0 ? 0 : DensityUtils.dpToPx(getActivity(), 12);
				memberGallery.addView(member, params);
			}
		}
	}

	private ThumbnailView createMemberThumbnail(
			JDb.JGroupMember member) {
		ThumbnailView memberImg = new ThumbnailView(getActivity());
		memberImg.setCacheInDisk(true);
		memberImg.setScaleType(ImageView.ScaleType.FIT_XY);
		memberImg.setRoundImageParams(true, 0.1f);
		JDb.JUserInfo info = Ln.getLocalDb()
				.queryUserInfo(member.uid);
		// A sex value of 2 selects the male placeholder images and every other value the female
		// ones; the real image comes from logourl.
		if (info.sex == 2){
			memberImg.setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		}else {
			memberImg.setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		}
		memberImg.setImageURI(info.logourl);
		return memberImg;
	}

	private void showGames(ArrayList<JDb.JGameInfo> gameList) {
		fillGameTable(gameTable, gameList);
	}

	private void fillGameTable(TableLayout gameTable, List<JDb.JGameInfo> gameList) {
		// Without an attached activity there is nothing to inflate with, so the table is left as
		// it is.
		if (this.getActivity() == null) {
			return;
		}
		int gameListSize = gameList.size();
		// Five games per row, rounded up: 12 games give 12 / 5 = 2, plus 1 for the remainder, so 3
		// rows, the last holding two games.
		int rowCount = gameListSize / 5;
		if (gameListSize % 5 != 0) {
			rowCount++;
		}
		gameTable.removeAllViews();
		gameTable.setLayoutParams(new TableRow.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		for (int row = 0; row < rowCount; row++) {
			TableRow tablerow = new TableRow(this.getActivity());
			for (int col = 0; col < 5; col++) {
				// Ends the final, partial row once the index row * 5 + col runs past the last
				// game.
				if (row * 5 + col >= gameListSize) {
					break;
				}
				final JDb.JGameInfo gameInfo = gameList
						.get(col + row * 5);
				View view = LayoutInflater.from(this.getActivity()).inflate(
						R.layout.guild_zone_game_item, null);
				((AsyncImageView) view
						.findViewById(R.id.main_play_game_select_icon))
						.setImageURI(gameInfo.icon);
				((TextView) view.findViewById(R.id.main_play_game_select_name))
						.setText(gameInfo.name);
				view.setOnClickListener(new GameItemClickListener(this,gameInfo));
				tablerow.addView(view);
			}
			gameTable.addView(tablerow);
		}
	}
	@KvoAnnotation(name = "sharelinks", targetClass = DataCaches.GroupState.class, mainThread = true)
	public void setDatas(Kvo.KvoEvent kvo) {
		KvoPagedList<ChatMessage> m = (KvoPagedList<ChatMessage>)kvo.newValue;
		// Shows the suffix of the first non-deleted message and returns at once; if there is none,
		// the text stays empty and fileNameText is hidden.
		fileNameText.setText("");
		if ((!m.isEmpty()))
			for (ChatMessage msg : m)
				if (!msg.cacheApp.deleted) {
					fileNameText.setVisibility(View.VISIBLE);
					fileNameText.setText(msg.parsedContent.getSuffix());
					return;
				}
		if (fileNameText.getText().length() == 0)
			fileNameText.setVisibility(View.GONE);

	}



	private View detailView;
	private TextView groupMsgCountText;
	private RelativeLayout groupLevelLayout;
	private ImageView groupLevelImage;
	private RelativeLayout gift1Container;
	private TextView gift1NameText;
	private TextView gift1UsedText;
	private RelativeLayout gift2Container;
	private TextView gift2NameText;
	private TextView gift2UsedText;
	private RelativeLayout gift3Container;
	private TextView gift3NameText;
	private TextView gift3UsedText;
	private RelativeLayout moreGiftContainer;
	private RelativeLayout giftTipsContainer;
	/**
	 * Package-visible so that GiftCountCallback can write the gift count.
	 */
	TextView giftMoreNumText;

	/**
	 * Read by the click listeners, the callbacks and GroupDataRefresher.
	 */
	JDb.JGroupInfo groupInfo;
	Long guildId;
	private TableLayout gameTable;
	private LinearLayout memberGallery;
	private TextView createTimeText;
	private TextView membersCountText;
	private TextView membersTitleText;
	private TextView groupMsgText;
	private RelativeLayout groupMsgLayout;
	private RelativeLayout qrcodeLayout;
	private RelativeLayout goldcoinsLayout;
	private TextView introText;
	Button signButton;
	/**
	 * Holds the last result computed by setCheckInGuilds.
	 */
	boolean signed;
	private TextView goldcoinsText;
	private TextView fileNameText;
	private View fileLayout;
	private RelativeLayout forumLayout;

	/**
	 * Zero means the value has not been computed yet.
	 */
	private static int columnCount = 0;

	private boolean firstFocus;
	/**
	 * Starts empty, so isSignedToday returns false until the first checkInGuilds event;
	 * CheckInCallback also reads it.
	 */
	GuildIdSet signInGuilds = new GuildIdSet();

	private FrameLayout rootLayout;

	/**
	 * GroupDataRefresher binds its sources, and onDestroy clears it and sets it to null.
	 */
	ListenerRegistry kvoEvents = new ListenerRegistry(this);

	boolean destroyed;


	/**
	 * The pending PeriodicRefreshTask, kept so that onDestroy can remove it.
	 */
	private Runnable refreshTask;

	public static interface SignListener {
		public abstract void onSign();
	}

	@Override
	public void onGetFocus() {
		// Only the first focus starts work: bindings after 300 ms, then the first data request
		// after 1000 ms and every 60000 ms after that.
		if (firstFocus) {
			firstFocus = false;
			scheduleRefresh();
			scheduleRefreshDelayed(1000L);
		}
	}

	/**
	 * Losing focus stops nothing; the periodic refresh keeps running until onDestroy.
	 */
	@Override
	public void onLoseFocus() {
	}

}
