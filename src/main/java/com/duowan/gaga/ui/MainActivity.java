/*
 * Hosts the home screen: a pager with game, guild, gift and message tabs under a title bar with
 * login state, contacts and a popup menu. onCreate builds the views and may launch the splash,
 * then posts MainInitTask after a short delay and another task after five seconds. setupViewPager
 * fills the tabs and binds the event and KVO observers that onDestroy unbinds. Intents carrying
 * data_pager_index, data_exit or is_from_scheme switch the tab, finish the activity or reopen the
 * splash, whether they arrive through onNewIntent or an activity result. Static fields keep the
 * daily check-in state across instances.
 */
package com.duowan.gaga.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.contact.ContactListActivity;
import com.duowan.gaga.ui.dialog.DownloadConfirmDialog;
import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.search.MainSearchActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.Navigator;
import unnamed.ContactData;
import unnamed.DensityUtils;
import unnamed.DownloadCompleteReceiver;
import unnamed.GameDownloadConfirmHandler;
import unnamed.EventCenter;
import unnamed.FloatTipsPoster;
import unnamed.GameModuleData;
import unnamed.GiftPagerFragment;
import unnamed.GuildMainFragment;
import unnamed.GuildIdSet;
import unnamed.Kvo;
import unnamed.EmptyUtil;
import unnamed.LoginSignCallback;
import unnamed.MainGameFragment;
import unnamed.MainInitTask;
import unnamed.MainMenuClickListener;
import unnamed.MainMessageFragment;
import unnamed.MainPagerAdapter;
import unnamed.MainPagerFragment;
import unnamed.MainRefreshTask;
import unnamed.MainStartupTask;
import unnamed.MessageNotifier;
import unnamed.NetworkRetryClickListener;
import unnamed.PackageChangeReceiver;
import unnamed.PagerSyncTask;
import unnamed.PinyinUtil;
import unnamed.PopupDismissTouchListener;
import unnamed.ScanHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UpdateEventReceiver;
import unnamed.SettingsStore;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;

public class MainActivity extends GFragmentActivity implements ViewPager.OnPageChangeListener
{
  public static GDialog mDayDayDialog;
  /**
   * Holds the saved check-in day under DayDayUp_Login. checkDayDayUp requests a check-in only
   * while that key is absent.
   */
  public static GuildIdSet sDayDayUp = new GuildIdSet();
  public static String DayDayUp_Login = "DayDayUp_Login";
  /**
   * Counts resumes not yet spent on a check-in attempt: onResume adds one and checkDayDayUp spends
   * one. Example: two resumes while offline leave 2, so the next two qualifying checks may each
   * run.
   */
  private static int sCheckCount = 0;


  private ViewAnimator mLoginStateLayout;
  private TextView mTitleText;
  private ImageView mContactBtn;
  private ImageView mContactUnread;
  public ImageView mMiuiVoiceBallTips;
  public GViewPager mViewPager;
  public MainTabPagerIndicator mIndicator;
  public PopupWindow mPopupWindow;
  private MainPagerAdapter mTabAdapter;


  public UpdateEventReceiver mUpdateHandler;

  private BroadcastReceiver mDownloadReceiver;
  private BroadcastReceiver mPackageReceiver;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    init(savedInstanceState);
  }

  private void init(Bundle savedInstanceState) {
    // The game module's running service is started here and stopped in finish.
    LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).startRunningService();

    // Delay before MainInitTask runs: 300 ms normally, 500 ms when the splash activity has just
    // been launched.
    long delayInit = 300;
    /*是否显示开机页,通过Intent MSG检查*/
    boolean showSplash = shouldShowSplash(savedInstanceState);
    if(showSplash)
    {
      delayInit = 500;
    }

    /*首页设置*/
    initViews();

    Ln.postDelayedOnThread( Ln.RunnbaleThread.MainThread, new MainInitTask(this), delayInit);

    scheduleUpdateCheck();

  }

  public void checkDayDayUp()
  {
    // A check-in is requested only when the user is logged in online, this activity tops the task,
    // a resume is still unspent and no login day is recorded under DayDayUp_Login.
    if (Ln.isLoggedOnline() && isMainActivityTop())
    {
      if (sCheckCount > 0)
      {
        // The resume is spent even when the day is already recorded, so repeated module updates do
        // not retry.
        sCheckCount--;

        if (!sDayDayUp.containsKey(DayDayUp_Login))
        {
          LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).loginCheckin(Ln.getLoginUid(), new LoginSignCallback(this));
        }
      }
    }
  }

  @FwEventAnnotation(event = "E_UserChange")
  public void onUserChange(EventCenter.EventArgs arg)
  {
    // Drops the previous user's check-in state and reseeds it from the persisted login day, which
    // defaults to 0.
    sDayDayUp.clear();
    Long time = SettingsStore.getValue("gaga.setting.daydayup_loginday", 0L);
    sDayDayUp.putValue(DayDayUp_Login, time, time.longValue());
  }

  @FwEventAnnotation(event = "E_UserChange_After")
  public void onUserDbChange(EventCenter.EventArgs arg)
  {
    Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new FloatTipsPoster(this));
  }

  @FwEventAnnotation(event = "E_ModuleUpdate")
  public void onModuleUpdate(EventCenter.EventArgs arg)
  {
    // Each module update is a chance to perform a pending check-in.
    checkDayDayUp();
  }


  private void initViews()
  {
    setContentView(R.layout.activity_main);
    mViewPager = (GViewPager) findViewById(R.id.am_pager);
    mIndicator = (MainTabPagerIndicator) findViewById(R.id.am_tabs);
    mTitleText = (TextView) findViewById(R.id.am_titletext);
    mContactBtn = (ImageView)findViewById(R.id.am_titlefriendbtn);
    mContactUnread = (ImageView)findViewById(R.id.am_titlefriend_unread);
    mMiuiVoiceBallTips = (ImageView) findViewById(R.id.am_titlemiui_voiceball_tips);
    mLoginStateLayout = (ViewAnimator) findViewById(R.id.am_title_net_layout);
    mLoginStateLayout.setOnClickListener(new NetworkRetryClickListener(MainActivity.this));
  }

  public void setupViewPager()
  {

    // setupTabs installs the adapter on the pager before the indicator is attached to it.
    setupTabs();
    mIndicator.setViewPager(mViewPager);
    mIndicator.setOnPageChangeListener(this);
    mIndicator.binding();
    // Opens the tab asked for by data_pager_index, or the game tab (0) by default. Indices follow
    // the order in which setupTabs adds pages.
    mViewPager.setCurrentItem(getIntent().getIntExtra("data_pager_index", 0));

    // Observers are bound only here, once the tabs exist. unbindObservers in onDestroy undoes each
    // registration.
    bindObservers();
  }

  private void bindObservers() {
    EventCenter.register(this);
    Kvo.bind(ModuleHolders.loginHolder.getValue(), this);
    // These bindings name the property and the handler method as strings, so the strings must
    // change whenever those names do.
    Kvo.bind(ModuleHolders.contactHolder.getValue(), "haveUnReadApply", this, "setContactUnread");
    Kvo.bind(ModuleHolders.gameHolder.getValue(), "toBeDownloadedGames", this, "showDownloadGameDialog");
  }

  private void setupTabs()
  {

    mTabAdapter = new MainPagerAdapter(this);
    // Page order fixes the tab indices: game 0, guild 1, gift 2, message 3.
    mTabAdapter.addPage(R.string.game, R.drawable.selector_tab_game, MainGameFragment.class);

    // The guild and gift pages get a sub-page index from the launching intent, 0 when it is
    // absent.
    int guildIndex = getIntent().getIntExtra("main_guild_pager", 0);
    Bundle bundle = new Bundle();
    bundle.putInt("main_guild_pager", guildIndex);
    mTabAdapter.addPage(R.string.guild, R.drawable.selector_tab_guild, GuildMainFragment.class, bundle);

    int giftIndex = getIntent().getIntExtra("main_gift_pager", 0);
    bundle = new Bundle();
    bundle.putInt("main_gift_pager", giftIndex);
    mTabAdapter.addPage(R.string.gift_package, R.drawable.selector_tab_gift, GiftPagerFragment.class, bundle);
    mTabAdapter.addPage(R.string.message, R.drawable.selector_tab_message, MainMessageFragment.class);

    mViewPager.setAdapter(mTabAdapter);

  }

  private void scheduleUpdateCheck() {
    // MainStartupTask runs on the working thread 5000 ms after creation.
    Ln.postDelayedOnThread(Ln.RunnbaleThread.WorkingThread, new MainStartupTask(this), 5000);
  }

  public void onMoreBtnClick(View view)
  {
    mMiuiVoiceBallTips.setVisibility(View.GONE);
    // The popup is built on first use and then reused, so its header shows the user info read at
    // that moment.
    if (mPopupWindow == null)
    {
      createPopupWindow();
    }

    if (!mPopupWindow.isShowing())
    {
        // Shown below the button and pulled up by 9 dp converted to pixels.
        mPopupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(MainActivity.this, 9));
    }
  }

  public void onFriendBtnClick(View view){
    Navigator.startActivity(this, ContactListActivity.class);
  }

  private void createPopupWindow()
  {
    LayoutInflater inflater = getLayoutInflater();
    View container = inflater.inflate(R.layout.main_popup_menu, null, false);
    mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    container.setOnTouchListener(new PopupDismissTouchListener(MainActivity.this));

    // One shared listener handles all nine menu rows.
    MainMenuClickListener listener = new MainMenuClickListener(MainActivity.this);
    container.findViewById(R.id.myinfo_ly).setOnClickListener(listener);
    container.findViewById(R.id.create_guild_ly).setOnClickListener(listener);
    container.findViewById(R.id.setting_ly).setOnClickListener(listener);
    container.findViewById(R.id.check_update_ly).setOnClickListener(listener);
    container.findViewById(R.id.feedback_ly).setOnClickListener(listener);
    container.findViewById(R.id.contact_ly).setOnClickListener(listener);
    container.findViewById(R.id.user_apply_ly).setOnClickListener(listener);
    container.findViewById(R.id.register_recommend).setOnClickListener(listener);
    container.findViewById(R.id.qrcode_scan_ly).setOnClickListener(listener);

    // Header data comes from the user module for the logged-in uid; a null nickname shows as empty
    // text.
    JDb.JUserInfo userInfo = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), false);
    String userName = userInfo.nickname != null? userInfo.nickname:"";
    ((TextView)container.findViewById(R.id.nick_textview)).setText(userName);

    // Placeholder avatar and sex icon: sex equal to 2 picks the male drawables and any other value
    // the female ones, shown until the logo URL loads.
    if(userInfo.sex == 2)
    {
      ((AsyncImageView)container.findViewById(R.id.logo_imageview)).setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
      ((ImageView)container.findViewById(R.id.sex_imageview)).setImageResource(R.drawable.icon_male);
    }
    else
    {
      ((AsyncImageView)container.findViewById(R.id.logo_imageview)).setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
      ((ImageView)container.findViewById(R.id.sex_imageview)).setImageResource(R.drawable.icon_female);
    }
    ((AsyncImageView)container.findViewById(R.id.logo_imageview)).setImageURI(userInfo.logourl);

    View settingTip = container.findViewById(R.id.setting_voiceball_tips);
    // The settings-row tip follows the stored flag and stays hidden when the flag was never set.
    boolean tipIsShow = SettingsStore.getValue("Key_Setting_ShowFloatWindowMainTitleTips", false);
    if(tipIsShow)
    {
      settingTip.setVisibility(View.VISIBLE);
    }
    else
    {
      settingTip.setVisibility(View.GONE);
    }
  }

  public void onSearchBtnClick(View view)
  {
    startActivity(new Intent(this, MainSearchActivity.class));
    // Passing 0, 0 suppresses the transition animation.
    overridePendingTransition(0, 0);
  }

  @KvoAnnotation(name = "loginState", mainThread = true)
  public void onNetStateChanged(Kvo.KvoEvent kvo)
  {

    // The state's ordinal is used as the child index, so the children of am_title_net_layout must
    // stay in the same order as the LoginState constants.
    LoginModuleData.LoginState state = (LoginModuleData.LoginState)kvo.newValue;
    int ordinal = state.ordinal();
    if(ordinal != mLoginStateLayout.getDisplayedChild())
      mLoginStateLayout.setDisplayedChild(ordinal);
  }

  public void setTitleText(int textResId)
  {
    mTitleText.setText(textResId);
  }

  public void setContactBtnVisible(int visibility)
  {
    mContactBtn.setVisibility(visibility);
    if(visibility == View.VISIBLE)
    {
      // The tag holds the last unread flag from setContactUnread. With no flag yet the dot stays
      // hidden, and hiding the button always hides the dot.
      if(mContactUnread.getTag() == null)
        mContactUnread.setVisibility(View.GONE);
      else
      {
        boolean isUnread = (Boolean) mContactUnread.getTag();
        mContactUnread.setVisibility(isUnread ? View.VISIBLE : View.GONE);
      }
    }
    else
      mContactUnread.setVisibility(View.GONE);
  }

  @KvoAnnotation(name = "haveUnReadApply", targetClass = ContactData.class, mainThread = true)
  public void setContactUnread(Kvo.KvoEvent change)
  {
    Boolean isUnread = (Boolean) change.newValue;
    // A null value hides the dot but keeps the previous tag, so setContactBtnVisible can still
    // show it later.
    if(isUnread == null)
      mContactUnread.setVisibility(View.GONE);
    else
    {
      // The flag is stored even while the button is hidden, so the dot can reappear when the
      // button is shown.
      mContactUnread.setTag(isUnread);
      if(mContactBtn.getVisibility() == View.VISIBLE && isUnread)
        mContactUnread.setVisibility(View.VISIBLE);
      else
        mContactUnread.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // setIntent makes later getIntent calls, such as those in setupViewPager, see this intent
    // rather than the launching one.
    setIntent(intent);
    if(intent != null)
    {
      // -1 means no tab was requested.
      int page = intent.getIntExtra("data_pager_index", -1);
      if(page != -1)
        mViewPager.setCurrentItem(page);

      boolean isExit = intent.getBooleanExtra("data_exit", false);
      if(isExit)
        finish();

      boolean isScheme = intent.getBooleanExtra("is_from_scheme", false);
      // A scheme launch without a logged-in online user reopens the splash. Passing null leaves
      // only the data_notify extra to decide.
      if(isScheme)
      {
        if(!Ln.isLoggedOnline() || Ln.getLoginUid() == 0)
          shouldShowSplash(null);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Ln.postOnThread(Ln.RunnbaleThread.MainThread, new PagerSyncTask(this));

    // 切到前台才检查
    sCheckCount++;

    Ln.runOnMainThreadDelayed(new MainRefreshTask(this), 500);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saved under "tab" for onRestoreInstanceState.
    outState.putInt("tab", mViewPager.getCurrentItem());
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);

    int curTabIndex = 0;
    if (savedInstanceState != null)
    {
      // Without saved state the game tab, 0, is selected.
      curTabIndex = savedInstanceState.getInt("tab");
    }

    // Restoring is skipped until setupViewPager has attached the indicator. After that, the
    // restored page's fragment gets focus just as onPageSelected would give it.
    if (mIndicator.getViewPager() != null)
    {
      mIndicator.setCurrentItem(curTabIndex);
      MainPagerFragment fragment = findFragment(curTabIndex);
      if(fragment != null)
        fragment.dispatchGetFocus();
    }
  }

  @Override
  protected void onDestroy()
  {
    // The static dialog reference outlives this instance, so a dialog still showing is dismissed
    // and the reference cleared before destruction.
    if (mDayDayDialog != null && mDayDayDialog.isShowing())
    {
      mDayDayDialog.dismiss();
      mDayDayDialog = null;
    }

    super.onDestroy();

    unbindObservers();

    unregisterReceivers();

    // When set, the public update handler is unregistered and its context released before the
    // field is cleared.
    if (mUpdateHandler != null)
    {
      mUpdateHandler.unregister();
      mUpdateHandler.releaseContext();
      mUpdateHandler = null;
    }

  }

  private void unbindObservers() {
    EventCenter.unregister(this);
    Kvo.unbind(ModuleHolders.loginHolder.getValue(), this);
    Kvo.unbind(ModuleHolders.contactHolder.getValue(), "haveUnReadApply", this, "setContactUnread");
    Kvo.unbind(ModuleHolders.gameHolder.getValue(), "toBeDownloadedGames", this, "showDownloadGameDialog");
  }

  @Override
  public void finish()
  {
    // Stops the running service started in init and cancels all app notifications before
    // finishing. The last call suppresses the exit animation.
    LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).stopRunningService();
    MessageNotifier.cancelAllNotifications(this);
    super.finish();
    overridePendingTransition(0, 0);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
      case KeyEvent.KEYCODE_BACK:
        // Back keeps the activity alive by moving the whole task behind other apps; leaving for
        // good goes through finish, for example via finishAll.
        moveTaskToBack(true);
        return true;

      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onGFragmentActivityResult(final int requestCode, final int resultCode, final Intent intent)
  {
    if(intent != null)
    {
      // A QR scan result goes to ScanHelper. Any other result carrying data is read for the same
      // data_pager_index and data_exit extras that onNewIntent handles.
      if(requestCode == ActivityRequestCode.QRCODE_REQUEST_CODE.getCode())
        handleScanResult(intent);
      else
      {
        int page = intent.getIntExtra("data_pager_index", -1);
        if(page != -1)
          mViewPager.setCurrentItem(page);

        boolean isExit = intent.getBooleanExtra("data_exit", false);
        if(isExit)
          finish();
      }
    }
  }
  private void handleScanResult(Intent intent)
  {
    String res = intent.getStringExtra("result");
    ScanHelper.handleScan(res, MainActivity.this);
  }

  public MainPagerFragment findFragment(int position)
  {
    // Looks up the fragment by the tag format the support library's FragmentPagerAdapter assigns,
    // "android:switcher:<pager id>:<position>". The result is null when that page has not been
    // created yet.
    return (MainPagerFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.am_pager + ":" + position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int i) {
    // The newly selected tab's fragment, if it exists, is told it has gained focus.
    if(findFragment(i) != null)
      findFragment(i).dispatchGetFocus();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  private boolean shouldShowSplash(Bundle savedInstanceState) {
    boolean showSplash = false;
    // The splash is shown only on a fresh launch: no saved state and no true data_notify flag in
    // the intent.
    if(!getIntent().getBooleanExtra("data_notify", false) && savedInstanceState == null)
    {
      showSplash = true;
      startSplashActivity();
    }
    return showSplash;
  }

  private void startSplashActivity() {
    startActivity(new Intent(this, SplashActivity.class));
    overridePendingTransition(0, 0);
  }

  /**
   * 结束所有
   * @param activity
   */
  public static void finishAll(Activity activity)
  {
    // CLEAR_TOP removes the activities above MainActivity in the task. When this intent reaches
    // the running instance in onNewIntent, data_exit makes it finish.
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("data_exit", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);

    StartupActivity.resetStartCountWhenExitApp();
  }

  /**
   * 跳转到某个页面
   * @param activity
   */
  public static void jumpMainPager(Activity activity, int index)
  {
    // The index follows setupTabs order and is read by onNewIntent.
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("data_pager_index", index);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }



  @FwEventAnnotation(event = "E_LoginFailed_Remote_Task", mainThread = true)
  public void onLoginFailed(EventCenter.EventArgs arg)
  {
    Integer err = arg.getArg(Integer.class);
    // Only these error codes open the login screen, and only while this activity is on top, so the
    // prompt does not appear over other screens.
    if ((err == 1 || err == 5 || err == 4 || err == 2 || err == 3 || err == 12) && isMainActivityTop())
    {
      Navigator.startActivity(this, UserLoginActivity.class);
    }
  }

  private boolean isMainActivityTop()
  {
    // Looks at the top activity of the most recent task.
    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

    if (!EmptyUtil.isEmpty(list))
    {
      ActivityManager.RunningTaskInfo taskInfo = list.get(0);
      // contains is used because a ComponentName's string form wraps the class name in extra text.
      return taskInfo.topActivity.toString().contains(MainActivity.class.getName());
    }

    return false;
  }

  public void registerReceiversImpl()
  {
    // Receivers are created once and reused; each call registers them again.
    if(mDownloadReceiver == null)
      mDownloadReceiver = new DownloadCompleteReceiver(this);
    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    registerReceiver(mDownloadReceiver, filter);

    if(mPackageReceiver == null)
      mPackageReceiver = new PackageChangeReceiver(this);
    IntentFilter filter1 = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter1.addAction(Intent.ACTION_PACKAGE_INSTALL);
    filter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
    // Package broadcasts carry a package: URI, so the filter needs this scheme to match them.
    filter1.addDataScheme("package");

    registerReceiver(mPackageReceiver, filter1);
  }

  private void unregisterReceivers()
  {
    if(mDownloadReceiver != null)
    {
      unregisterReceiver(mDownloadReceiver);
    }
    if(mPackageReceiver != null)
    {
      unregisterReceiver(mPackageReceiver);
    }
  }

  @KvoAnnotation(name = "toBeDownloadedGames", targetClass = GameModuleData.class, mainThread = true)
  public void showDownloadGameDialog(Kvo.KvoEvent change)
  {
    List<JDb.JGameInfo> games = (List<JDb.JGameInfo>) change.newValue;
    // Only the first game in the list is offered; an empty list shows nothing.
    if(games.size() == 0)
      return;

    GagaApp app = (GagaApp) getApplicationContext();
    // The dialog attaches to the app's current activity, which may be a screen other than this
    // one. With no current activity, no dialog is shown.
    if (app.getCurrentActivity() == null)
      return;

    JDb.JGameInfo gameInfo = games.get(0);
    if (TextUtils.isEmpty(gameInfo.apkurl))//下载url为空
    {
      ToastUtil.showToastRes(R.string.empty_download_url);
      return;
    }
    // File name: the pinyin of the game name plus .apk, else the package name plus .apk, else the
    // current time in milliseconds plus .apk. For example, a blank name with package
    // com.example.game gives com.example.game.apk.
    String gameName = null;
    String game = gameInfo.name;
    if(!StringUtils.isBlank(game))
    {
      String pinyins = PinyinUtil.toPinyin(game);
      if (!StringUtils.isBlank(pinyins))
        gameName = pinyins + ".apk";
    }
    if (gameName == null && gameInfo.packagename != null)
      gameName = gameInfo.packagename + ".apk";

    if (gameName == null)
      gameName = System.currentTimeMillis() + ".apk";

    DownloadConfirmDialog dialog = new DownloadConfirmDialog(app.getCurrentActivity(),
            new GameDownloadConfirmHandler(this, gameInfo));
    // The size label appends M to packagesize as stored, so 35 becomes "35M".
    dialog.setFileName(gameName, gameInfo.packagesize + "M");
    dialog.disableEdit();
    dialog.show();
  }
}
