/*
 * Shows one user's profile screen. It is opened either with a uid, optionally with the version of
 * a pending contact request, or with a nickname that is looked up first. onCreate inflates the
 * layout, wraps each view in a LazyView, reads the extras, wires a single click listener, and for
 * a uid posts a load task to the main thread. The screen is then filled by handlers annotated with
 * @KvoAnnotation for named properties of user, score, gift, game, guild and friend-state objects.
 * Whether mUid equals the login uid decides which sections, title-bar buttons and action buttons
 * show. onDestroy posts a matching unload task.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.ApplyContactDialog;
import com.duowan.gaga.ui.dialog.UserInfoBottomDialog;
import com.duowan.gaga.ui.forum.UserPostActivity;
import com.duowan.gaga.ui.register.MobileAccountBindActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.ContactApplyResult;
import protocol.UserImage;
import protocol.UserInfoFlags;

import unnamed.BaseModule;
import unnamed.ContactApplyCallback;
import unnamed.DensityUtils;
import unnamed.GroupDataKvo;
import unnamed.DataCaches;
import unnamed.GameModuleData;
import unnamed.GiftData;
import unnamed.GroupListModel;
import unnamed.GuildListModel;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LazyView;
import unnamed.LocationUtils;
import unnamed.ModuleCallbacks;
import unnamed.NetStateFragment;
import unnamed.Navigator;
import unnamed.ScreenUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UserInfoLookupCallback;
import unnamed.UserInfoLoadTask;
import unnamed.UserInfoUnloadTask;
import unnamed.UserProfile;
import unnamed.LogTags;

public class UserInfoActivity extends GFragmentActivity implements View.OnClickListener{


    /**
     * Computed once when the class loads, from the application context, so these sizes do not
     * follow a later density change.
     */
    private static final int ICON_SIZE = DensityUtils.dpToPx(BaseModule.application, 39);
    private static final int ICON_MARGIN = DensityUtils.dpToPx(BaseModule.application, 9);
    /**
     * Pixel width left for the row of game or guild icons: screen width minus 53 and 34 raw
     * pixels, minus 169dp. For example, at 1080px wide and density 3: 1080 - 87 - 507 = 486px.
     */
    private static int sItemLayoutWidth = ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels - 53 - 34 - DensityUtils.dpToPx(BaseModule.application, 169);

    private long mUid;
    private LinearLayout.LayoutParams mItemIconLayoutParams;
    /**
     * Version of the contact request this screen answers. It is -1 when the screen was not opened
     * with one; setContact and replyContactApply both depend on it.
     */
    private long mApplyMessageVersion;
    private LazyView<TextView> mUidText;
    private LazyView<LinearLayout> mLevelLayout;
    private LazyView<TextView> mLevel;
    private LazyView<ImageView> mLevelProgress;
    private LazyView<ThumbnailView> mPortrait;
    private LazyView<AsyncImageView> mImage;
    private LazyView<View> mImageMask;
    private LazyView<RelativeLayout> mAccountManageLayout;
    private LazyView<RelativeLayout> mGoldCoinLayout;
    private LazyView<TextView> mName;
    private LazyView<TextView> mSignature;
    private LazyView<TextView> mLocation;
    private LazyView<TextView> mLoginTime;
    private LazyView<TextView> mGoldCoin;
    private LazyView<RelativeLayout> mUserCoinGiftLayout;
    private LazyView<RelativeLayout> mGiftLayout;
    private LazyView<TextView> mGift;
    private LazyView<RelativeLayout> mGameLayout;
    private LazyView<RelativeLayout> mGuildLayout;
    private LazyView<RelativeLayout> mPostLayout;
    private LazyView<TextView> mGameCount;
    private LazyView<TextView> mGuildCount;
    private LazyView<TextView> mPostCount;
    private LazyView<TextView> mGameTitle;
    private LazyView<TextView> mGuildTitle;
    private LazyView<TextView> mPostTitle;
    private LazyView<LinearLayout> mApplyLayout;
    private LazyView<TextView> mApply;
    private LazyView<LinearLayout> mGameItemLayout;
    private LazyView<LinearLayout> mGuildItemLayout;
    private LazyView<LinearLayout> mPostItemLayout;
    private LazyView<Button> mApplyBtn;
    private LazyView<Button> mApproveBtn;
    private LazyView<Button> mRejectBtn;
    private LazyView<Button> mChatBtn;


    /**
     * Gift and prop totals arrive through separate events; they are kept here so the gift label
     * can show their sum.
     */
    private int mGiftCount;
    private int mPropCount;



    /**
     * Builds the extras that initData reads: "user_id" here. The other overloads add
     * "contact_apply_message" or pass "user_nick" instead of a uid.
     */
    public static void goUserInfo(Activity activity, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        Navigator.startActivity(activity, UserInfoActivity.class, bundle);
    }

    public static void goUserInfo(Activity activity, long uid, long versionId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        bundle.putLong("contact_apply_message", versionId);
        Navigator.startActivity(activity, UserInfoActivity.class, bundle);
    }

    public static void goUserInfo(NetStateFragment netstatefragment, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        Navigator.startActivity(netstatefragment, UserInfoActivity.class, bundle);
    }

     /**
      * Passes only a nickname, so initData sees uid -1 and takes the lookup path.
      */
     public static void goUserInfo(Activity activity, String userNick) {
        Bundle bundle = new Bundle();
        bundle.putString("user_nick", userNick);
        Navigator.startActivity(activity, UserInfoActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The counters are reset before any event can call updateGiftCount. The views must be bound
     * before initData, because initData may call setListeners, which uses them.
     */
    private void init() {
        mGiftCount = 0;
        mPropCount = 0;
        initViews();
        initData();
        setListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_userinfo);
        // A single LayoutParams object of ICON_SIZE square, vertically centred with a left margin.
        // The same object is passed to addView for every game and guild icon.
        mItemIconLayoutParams = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        mItemIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mItemIconLayoutParams.leftMargin = ICON_MARGIN;
        findViews();
    }

    private void findViews() {
        mUidText = new LazyView<TextView>(this, R.id.anui_uid);
        mGoldCoinLayout = new LazyView<RelativeLayout>(this, R.id.anui_goldcoin_layout);
        mLevel = new LazyView<TextView>(this, R.id.anui_level);
        mLevelProgress = new LazyView<ImageView>(this, R.id.anui_level_progress);
        mLevelLayout = new LazyView<LinearLayout>(this, R.id.anui_level_layout);
        mImage = new LazyView<AsyncImageView>(this, R.id.anui_image);
        mName = new LazyView<TextView>(this, R.id.anui_name);
        mSignature = new LazyView<TextView>(this, R.id.anui_signature);
        mLocation = new LazyView<TextView>(this, R.id.anui_location);
        mLoginTime = new LazyView<TextView>(this, R.id.anui_time);
        mPortrait = new LazyView<ThumbnailView>(this, R.id.anui_portrait);

        mGiftLayout = new LazyView<RelativeLayout>(this, R.id.anui_gift_layout);
        mGameLayout = new LazyView<RelativeLayout>(this, R.id.anui_game_layout);
        mGameItemLayout = new LazyView<LinearLayout>(this, R.id.anui_game_item_layout);
        mGuildLayout = new LazyView<RelativeLayout>(this, R.id.anui_guild_layout);
        mGuildItemLayout = new LazyView<LinearLayout>(this, R.id.anui_guild_item_layout);
        mPostLayout = new LazyView<RelativeLayout>(this, R.id.anui_post_layout);
        mPostItemLayout = new LazyView<LinearLayout>(this, R.id.anui_post_item_layout);

        mAccountManageLayout = new LazyView<RelativeLayout>(this, R.id.anui_account_manage_layout);
        mGift = new LazyView<TextView>(this, R.id.anui_gift);
        mGoldCoin = new LazyView<TextView>(this, R.id.anui_goldcoin);
        mImageMask = new LazyView<View>(this, R.id.anui_mask_image);
        mUserCoinGiftLayout = new LazyView<RelativeLayout>(this, R.id.anui_user_coin_gift_layout);
        mGameTitle = new LazyView<TextView>(this, R.id.anui_game_title);
        mGuildTitle = new LazyView<TextView>(this, R.id.anui_guild_title);
        mPostTitle = new LazyView<TextView>(this, R.id.anui_post_title);
        mGameCount = new LazyView<TextView>(this, R.id.anui_game_count);
        mGuildCount = new LazyView<TextView>(this, R.id.anui_guild_count);
        mPostCount = new LazyView<TextView>(this, R.id.anui_post_count);
        mApply = new LazyView<TextView>(this, R.id.anui_apply);
        mApplyLayout = new LazyView<LinearLayout>(this, R.id.anui_apply_layout);
        mApplyBtn = new LazyView<Button>(this, R.id.anui_apply_btn);
        mApproveBtn = new LazyView<Button>(this, R.id.anui_approve_btn);
        mRejectBtn = new LazyView<Button> (this, R.id.anui_reject_btn);
        mChatBtn = new LazyView<Button>(this, R.id.anui_chat_btn);
    }

    /**
     * Routes the clicks of every listed view to onClick. The title-bar buttons are wired
     * separately in setUid and setContact.
     */
    private void setListeners() {
        mGoldCoinLayout.setOnClickListener(this);
        mGameLayout.setOnClickListener(this);
        mGuildLayout.setOnClickListener(this);
        mPostLayout.setOnClickListener(this);
        mGiftLayout.setOnClickListener(this);
        mAccountManageLayout.setOnClickListener(this);
        mImageMask.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mApproveBtn.setOnClickListener(this);
        mRejectBtn.setOnClickListener(this);
        mChatBtn.setOnClickListener(this);
        mLevelLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重绘经验条
        mLevelProgress.getView().invalidate();
    }

    /**
     * A missing "user_id" reads as -1, which selects the nickname path. An empty or missing
     * nickname then shows a not-found toast and closes the screen. In the nickname path mUid is
     * neither set nor loaded here.
     */
    private void initData() {
        mUid = getIntent().getLongExtra("user_id", -1L);
        mApplyMessageVersion = getIntent().getLongExtra("contact_apply_message", -1L);
        if (mUid == -1L) {
            String userNick = getIntent().getStringExtra("user_nick");
            if (TextUtils.isEmpty(userNick)) {
                onUserNotFound();
            } else {
                // The lookup is handed to the user callbacks with a UserInfoLookupCallback holding
                // this activity. Any later step must come from outside through the static bridges
                // below.
                LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchUserInfoByNick(userNick, new UserInfoLookupCallback(this));
            }
        } else {
            setListeners();
            loadUserInfo();
        }
    }

    private void onUserNotFound() {
        ToastUtil.showToastRes(R.string.login_failed_not_exsit);
        finish();
    }



    /**
     * The load task is posted to the main thread rather than run inline.
     */
    private void loadUserInfo() {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new UserInfoLoadTask(UserInfoActivity.this));
    }



    /**
     * Static bridges to private state and steps (read or set the uid, bind listeners, load data,
     * finish as not found). They are for code outside the class that holds a reference to this
     * activity.
     */
    public static long getUid(UserInfoActivity activity) {
        return activity.mUid;
    }

    public static void setUid2(UserInfoActivity activity, long uid) {
        activity.mUid = uid;
    }

    public static void bindListeners(UserInfoActivity activity) {
        activity.setListeners();
    }

    public static void requestUserInfo(UserInfoActivity activity) {
        activity.loadUserInfo();
    }

    public static void finishNotExist(UserInfoActivity activity) {
        activity.onUserNotFound();
    }

    /**
     * Posted from onDestroy after super.onDestroy, so it runs on the main thread after the destroy
     * callback returns.
     */
    private void unloadUserInfo() {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new UserInfoUnloadTask(UserInfoActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unloadUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Every click listener set in this class lands here, and the view id picks the target.
        // Most targets receive mUid; the account-binding and edit screens take no uid.
        switch (view.getId()) {
            default:
                break;
            case R.id.anui_image:
            case R.id.anui_mask_image: {
                UserAlbumActivity.goUserAlbum(this, mUid);
                break;
            }
            case R.id.anui_level_layout: {
                // The level screen opens only on the logged-in user's own profile; on others the
                // click does nothing.
                if (mUid == Ln.getLoginUid()) {
                    UserLevelActivity.goUserLevel(this, mUid);
                }
                break;
            }
            case R.id.anui_goldcoin_layout: {
                UserFortuneActivity.goUserFortune(this, mUid);
                break;
            }
            case R.id.anui_gift_layout: {
                UserPropsAndGiftActivity.goUserPropsAndGift(this, mUid, 0);
                break;
            }
            case R.id.anui_game_layout: {
                UserGameListActivity.goUserGameList(UserInfoActivity.this, mUid);
                break;
            }
            case R.id.anui_guild_layout: {
                UserGuildListActivity.goUserGuildList(UserInfoActivity.this, mUid);
                break;
            }
            case R.id.anui_post_layout: {
                UserPostActivity.goUserPost(this, mUid);
                break;
            }
            case R.id.anui_account_manage_layout:{
                Navigator.startActivity(this, MobileAccountBindActivity.class);
                break;
            }
            // Approve and reject are only made visible by setContact when a stored request was
            // found for mApplyMessageVersion, so the reply carries a real version.
            case R.id.anui_approve_btn: {
                replyContactApply(ContactApplyResult.ContactApplyPassed);
                break;
            }
            case R.id.anui_reject_btn: {
                replyContactApply(ContactApplyResult.ContactApplyReject);
                break;
            }

            case R.id.anui_apply_btn:{
                new ApplyContactDialog(UserInfoActivity.this, mUid).show();
                break;
            }

            case R.id.anui_chat_btn:{
                Ln.openUserChat(this, mUid);
                break;
            }
            // These title-bar ids only reach onClick after setContact (more button, for friends)
            // or setUid (edit text button, on the own profile) registers this activity as their
            // listener.
            case R.id.title_right_btn:{
                UserInfoBottomDialog userInfoBottomDialog = new UserInfoBottomDialog(UserInfoActivity.this, mUid);
                userInfoBottomDialog.show();
                break;
            }
            case R.id.title_right_text_btn:{
                Navigator.startActivity(this, UserInfoEditActivity.class);
                break;
            }

        }
    }

    /**
     * Sends the stored request version and the chosen result. ContactApplyCallback receives this
     * activity and the same result, so it can react to the outcome.
     */
    private void replyContactApply(ContactApplyResult friendApplyResult){
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).replyContactApply(
                mApplyMessageVersion, friendApplyResult, new ContactApplyCallback(UserInfoActivity.this, friendApplyResult));
    }


    /**
     * The label uses the event's new value, while the own-profile test uses mUid. The own profile
     * shows the coin and gift block, titles built with "me", and an edit text button in the title
     * bar. It also hides the request area and all four action buttons. Other profiles hide the
     * coin and gift block and the account-management row.
     */
    @KvoAnnotation(name = "uid", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUid(Kvo.KvoEvent kvoevent) {
        mUidText.getView().setText("ID:" + kvoevent.newValue.toString());
        if (mUid == Ln.getLoginUid()){
            mUserCoinGiftLayout.getView().setVisibility(View.VISIBLE);
            mGameTitle.getView().setText(String.format(getString(R.string.user_game),getString(R.string.me)));
            mGuildTitle.getView().setText(String.format(getString(R.string.user_guild),getString(R.string.me)));
            mPostTitle.getView().setText(String.format(getString(R.string.user_post),getString(R.string.me)));
            String post = getString(R.string.eidt);
            getTitleBar().setRightBtnText(post, Color.parseColor("#ffffffff"), 18f);
            getTitleBar().setRightTextBtnClickListener(this);
            mApplyLayout.setVisibility(View.GONE);

            setButtonsVisibility(View.GONE, View.GONE, View.GONE, View.GONE);

        }else {
            mUserCoinGiftLayout.getView().setVisibility(View.GONE);
            mAccountManageLayout.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Applies only on the own profile. The account-management row shows while the mobile-phone bit
     * is clear in the flags. For example, the default of 0 shows it, and a value with that bit set
     * hides it.
     */
    @KvoAnnotation(name = "flags", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserFlag(Kvo.KvoEvent kvoevent) {
        Integer integer = kvoevent.getValue(Integer.class, 0);
        if (mUid == Ln.getLoginUid()){
            mAccountManageLayout.getView().setVisibility((integer & UserInfoFlags.UserInfoFlags_MobilePhone.getValue()) == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @KvoAnnotation(name = "nickname", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setName(Kvo.KvoEvent kvoevent) {
        String s = kvoevent.getValue(String.class, "");
        mName.getView().setText(s);
    }

    /**
     * Reads sex from the event source. setSex reads logourl the same way, so whichever of the two
     * events arrives, the portrait uses both current fields.
     */
    @KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setLogo(Kvo.KvoEvent kvoevent) {
        JDb.JUserInfo jUserInfo = (JDb.JUserInfo) kvoevent.source;
        int sex = jUserInfo.sex;
        String s = kvoevent.getValue(String.class, "");
        setPortrait(sex, s);
    }

    @KvoAnnotation(name = "sex", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setSex(Kvo.KvoEvent kvoevent) {
        // A missing value counts as 1. A value of 2 gives the man drawable and "he". A value of 1
        // gives the woman drawable and "she". Any other value gives the woman drawable with "he".
        // The pronoun titles are set only for other users; the own profile uses "me" from setUid.
        Integer integer = kvoevent.getValue(Integer.class, 1);
        mName.getView().setCompoundDrawablesWithIntrinsicBounds(
                0, 0, integer == 2 ? R.drawable.userinfo_sexy_man : R.drawable.userinfo_sexy_woman, 0);
        if (mUid != Ln.getLoginUid()){
            String r;
            if (integer == 1) {
                r = getString(R.string.she);
            } else {
                r = getString(R.string.he);
            }
            mGameTitle.getView().setText(String.format(getString(R.string.user_game), r));
            mGuildTitle.getView().setText(String.format(getString(R.string.user_guild), r));
            mPostTitle.getView().setText(String.format(getString(R.string.user_post), r));
        }
        JDb.JUserInfo jUserInfo = (JDb.JUserInfo) kvoevent.source;
        String url = jUserInfo.logourl;
        setPortrait(integer, url);
    }

    /**
     * Sex 2 picks the male placeholder and every other value the female one. Both placeholders are
     * set before the URL so something shows while the image loads.
     */
    private void setPortrait(int sex, String url) {
        if (sex == 2) {
            mPortrait.getView().setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
        } else {
            mPortrait.getView().setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
        }
        mPortrait.getView().setImageURI(url);
    }

    @KvoAnnotation(name = "signature", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setSignature(Kvo.KvoEvent kvoevent) {
        String s = kvoevent.getValue(String.class, "");
        mSignature.getView().setText(s);
    }

    @KvoAnnotation(name = "logintime", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setloginTime(Kvo.KvoEvent kvoevent) {
        // Both 0 and 1 are treated as no known login time and shown as "--". Any other value goes
        // through TimeFormatter.
        Long long1 = kvoevent.getValue(Long.class, Long.valueOf(0L));
        String text;
        if (long1 == 0 || long1 == 1){
            text = "--";
        }else {
            text = TimeFormatter.format(this, long1);
        }
        mLoginTime.getView().setText(text);
    }


    @KvoAnnotation(name = "location", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setlocation(Kvo.KvoEvent kvoevent) {
        String text;
        // The own profile shows no distance. For others, the distance is worked out between this
        // user's location and the logged-in user's stored location.
        if (mUid == Ln.getLoginUid()){
            text = "--";
        }else {
            JDb.JUserInfo loginJUserInfo = JDb.JUserInfo.userInfoByUid(Ln.getLoginUid(), null);
            String userLocation = kvoevent.getValue(String.class, "");
            String loginLocation = loginJUserInfo.location;
             // Locations are stored as two parts split by "#"; the part after "#" is passed first
             // and the part before second, for both users. If either location is empty the text is
             // "--", as it is when either location lacks "#". The login user's record is looked
             // up by uid.
             text = (TextUtils.isEmpty(userLocation) || TextUtils.isEmpty(loginLocation)
                    || userLocation.indexOf("#") < 0 || loginLocation.indexOf("#") < 0) ?
                    "--" : LocationUtils.formatDistanceStrings(
                        userLocation.substring(userLocation .indexOf("#")+1), userLocation.substring(0 , userLocation .indexOf("#")),
                        loginLocation.substring(loginLocation.indexOf("#")+1), loginLocation.substring(0 , loginLocation.indexOf("#")));
        }
        mLocation.getView().setText(text);
    }


    @KvoAnnotation(name = "goldcoins", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setUserCoin(Kvo.KvoEvent kvoevent) {
        Integer integer = kvoevent.getValue(Integer.class, 0);
        // A missing value shows as "0".
        mGoldCoin.getView().setText("" + integer);
    }


    @KvoAnnotation(name = "userGiftTotalCount", targetClass = GiftData.UserGiftTotals.class, mainThread = true)
    public void setGiftCount(Kvo.KvoEvent kvoevent) {
        Integer integer = kvoevent.getValue(Integer.class, 0);
        mGiftCount = integer;
        updateGiftCount();
    }


    @KvoAnnotation(name = "propcount", targetClass = JDb.JUserInfo.class, mainThread = true)
    public void setPropCount(Kvo.KvoEvent kvoevent) {
        Integer integer = kvoevent.getValue(Integer.class, 0);
        mPropCount = integer;
        updateGiftCount();
    }

    /**
     * Shows the sum of the latest gift and prop counts. For example, 3 gifts and 2 props show "5".
     * Each event replaces only its own part.
     */
    private void updateGiftCount(){
        mGift.getView().setText("" + (mGiftCount + mPropCount));
    }


    /**
     * Old icons are removed first, so repeated events replace the row instead of appending to it.
     * The count label caps at "(999+)"; for example, 1200 games show "(999+)" and 12 show "(12)".
     * Icons are limited to how many fit: at 486px with 117px icons and 27px margins that is 486 /
     * 144 = 3. A null entry adds no icon but still uses one slot.
     */
    @KvoAnnotation(name = "games", targetClass = GameModuleData.GameListData.class, mainThread = true)
    public void setUserMainGame(Kvo.KvoEvent kvoevent){
        mGameItemLayout.getView().removeAllViews();
        List<JDb.JGameInfo> gameInfos= (ArrayList<JDb.JGameInfo>)kvoevent.newValue;
        mGameCount.getView().setText("("+ (gameInfos.size()>999?"999+":""+gameInfos.size()) +")");
        int count = Math.min(gameInfos.size(), (sItemLayoutWidth) / (ICON_SIZE + ICON_MARGIN));
        for (int i = 0; i < count; i++) {
            JDb.JGameInfo jGameInfo = gameInfos.get(i);
            if (jGameInfo != null){
                AsyncImageView asyncImageView = createItemIcon(jGameInfo.icon);
                mGameItemLayout.getView().addView(asyncImageView, mItemIconLayoutParams);
            }
        }
    }



    /**
     * Same row logic as the game list, using each group's logourl. Here the count comes from the
     * list size.
     */
    @KvoAnnotation(name = "GroupList", targetClass = GuildListModel.class, mainThread = true)
    public void setMyGuilds(Kvo.KvoEvent kvoevent){
        mGuildItemLayout.getView().removeAllViews();
        List guildInfoList = (List)kvoevent.newValue;
        mGuildCount.getView().setText("("+ (guildInfoList.size()>999?"999+":""+guildInfoList.size()) +")");
        int count = Math.min(guildInfoList.size(), (sItemLayoutWidth) / (ICON_SIZE + ICON_MARGIN));
        for (int i = 0; i < count; i++) {
            JDb.JGroupInfo jGameInfo = (JDb.JGroupInfo) guildInfoList.get(i);
            if (jGameInfo != null){
                AsyncImageView asyncImageView = createItemIcon(jGameInfo.logourl);
                mGuildItemLayout.getView().addView(asyncImageView, mItemIconLayoutParams);
            }
        }
    }

    /**
     * The label prefers the paged list's total when it is 0 or more, and falls back to the loaded
     * size. Icons are drawn only from loaded items. For example, a total of 40 with 5 loaded shows
     * "(40)" and at most 5 icons.
     */
    @KvoAnnotation(name = "Groups", targetClass = GroupListModel.class, mainThread = true)
    public void setUserGuilds(Kvo.KvoEvent kvoevent){
        mGuildItemLayout.getView().removeAllViews();
        KvoPagedList guildInfoKvoList = (KvoPagedList)kvoevent.newValue;
        int size = guildInfoKvoList.size();
        int count = guildInfoKvoList.getTotal() >= 0 ? guildInfoKvoList.getTotal() : size;
        mGuildCount.getView().setText("("+ (count>999?"999+":""+count) +")");
        int maxCount = Math.min(size, (sItemLayoutWidth) / (ICON_SIZE + ICON_MARGIN));
        for (int i = 0; i < maxCount; i++) {
            JDb.JGroupInfo jGameInfo = (JDb.JGroupInfo) guildInfoKvoList.get(i);
            if (jGameInfo != null){
                AsyncImageView asyncImageView = createItemIcon(jGameInfo.logourl);
                mGuildItemLayout.getView().addView(asyncImageView, mItemIconLayoutParams);
            }
        }
    }

    /**
     * Sets only the post count, using the same total-or-size rule and 999 cap. No icons are added
     * for posts.
     */
    @KvoAnnotation(name = "ownedTopics", targetClass = GroupDataKvo.UserGroupsKvo.class, mainThread = true)
    public void setUserForums(Kvo.KvoEvent kvoevent){
        KvoPagedList list = (KvoPagedList) kvoevent.newValue;
        int count = list.getTotal() >= 0 ? list.getTotal() : list.size();
        mPostCount.getView().setText("("+(count>999?"999+":""+count)+")");
    }

    /**
     * Rounded icon with the guild placeholder shown until the URL loads. Game icons use the same
     * placeholder.
     */
    private AsyncImageView createItemIcon(String s){
        AsyncImageView asyncImageView = new AsyncImageView(UserInfoActivity.this);
        asyncImageView.setRoundImageParams(true, 0.1f);
        asyncImageView.setTempImages(R.drawable.icon_default_guild_logo_rectangle, R.drawable.icon_default_guild_logo_rectangle);
        asyncImageView.setImageURI(s);
        return asyncImageView;
    }


    @KvoAnnotation(name = "level", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setUserLevel(Kvo.KvoEvent kvoevent) {
        Integer integer = kvoevent.getValue(Integer.class, 0);
        // A missing level shows as "LV0".
        mLevel.getView().setText("LV" + integer);
    }

    @KvoAnnotation(name = "score", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setScore(Kvo.KvoEvent kvoevent) {
        float scoret = kvoevent.getValue(Integer.class, 0);
        JDb.JUserScore userScore = (JDb.JUserScore)kvoevent.source;
        float uscore = userScore.upgradescore;
        if (uscore == 0){
            return;
        }
        float width =  (scoret / uscore)*  DensityUtils.dpToPx(UserInfoActivity.this, 72f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (mLevelProgress.getView().getLayoutParams());
        layoutParams.width = (uscore == 0 || scoret == 0) ? 0 : Math.max((int)width, DensityUtils.dpToPx(UserInfoActivity.this, 10f));
        mLevelProgress.getView().setLayoutParams(layoutParams);
    }

    @KvoAnnotation(name = "upgradescore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setUpgradeScore(Kvo.KvoEvent kvoevent) {
        float uscore = kvoevent.getValue(Integer.class, 0);
        JDb.JUserScore userScore = (JDb.JUserScore)kvoevent.source;
        float scoret = userScore.score;
        if (uscore == 0){
            return;
        }
        float width =  (scoret / uscore)*  DensityUtils.dpToPx(UserInfoActivity.this, 72f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (mLevelProgress.getView().getLayoutParams());
        layoutParams.width = (uscore == 0 || scoret == 0) ? 0 : Math.max((int)width, DensityUtils.dpToPx(UserInfoActivity.this, 10f));
        mLevelProgress.getView().setLayoutParams(layoutParams);
    }

    @KvoAnnotation(name = "imageList", targetClass = UserProfile.UserImageEntry.class, mainThread = true)
    public void setUserImage(Kvo.KvoEvent kvoevent) {
        // Shows the first image of the list, or an empty URL when the list has none.
        KvoPagedList kvoPagedList = (KvoPagedList) kvoevent.newValue;
        mImage.getView().setImageURI(kvoPagedList.isEmpty() ? "" : ((UserImage) kvoPagedList.get(0)).url);
    }


    @KvoAnnotation(name = "isFriend", targetClass = DataCaches.FriendState.class, mainThread = true)
    public void setContact(Kvo.KvoEvent kvoevent) {
        boolean isFriend = kvoevent.getValue(Boolean.class, false);
        if (isFriend){
            mApplyLayout.setVisibility(View.GONE);
            setButtonsVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
            getTitleBar().setRightBtnDrawable(R.drawable.selector_contact_more_btn);
            getTitleBar().setRightBtnClickListener(this);
        }else {
            getTitleBar().setRightBtnDrawable(null);
            getTitleBar().setRightBtnClickListener(null);
            if (mApplyMessageVersion == -1L){
                mApplyLayout.getView().setVisibility(View.GONE);
                setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);

            }else {
                JDb.JContactApply apply = Ln.getLocalDb().queryContactApply(mApplyMessageVersion);
                if (apply == null){
                    mApplyLayout.getView().setVisibility(View.GONE);
                    setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);

                }else {
                    mApplyLayout.setVisibility(View.VISIBLE);
                    mApply.getView().setText(apply.remark);

                    setButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                }
            }

        }
    }

    /**
     * The arguments are, in order, apply, approve, reject and chat.
     */
    private void  setButtonsVisibility(int v1, int v2, int v3, int v4){
        mApplyBtn.setVisibility(v1);
        mApproveBtn.setVisibility(v2);
        mRejectBtn.setVisibility(v3);
        mChatBtn.setVisibility(v4);
    }

}
