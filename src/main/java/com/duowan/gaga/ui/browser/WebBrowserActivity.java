/*
 * Hosts web pages in tabs inside an activity with a title bar and toolbar. onCreate inflates the
 * layout, builds the TabManager with a tab observer, optionally clears the title bar's right
 * button, then hands further work to a BrowserTask through Ln.runOnMainThread. loadInitialUrl
 * wires the listeners, checks the URL's host against VALID_HOSTS, makes sure a tab exists, loads
 * the URL (with post data when given) and applies an explicit title. Listener classes in another
 * package reach the private state only through the public static accessors. A pending file-upload
 * callback is stored through setUploadMessage and answered once in onGFragmentActivityResult.
 */
package com.duowan.gaga.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.dialog.BrowserActionDialog;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;

import unnamed.ActionDialogListener;
import unnamed.ActionDialogOpener;
import unnamed.BrowserTabObserver;
import unnamed.BrowserTask;
import unnamed.JsCallDispatcher;
import unnamed.Navigator;
import unnamed.ShareUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ToolbarActionListener;

public class WebBrowserActivity extends GFragmentActivity {
    /**
     * isHostAllowed matches hosts against these entries; the leading dot lets endsWith match
     * subdomains, and substring(1) gives the bare domain.
     */
    private static final String[] VALID_HOSTS = {".mainsite.example", ".gamesite.example"}; // 有效的Host列表

    private static final boolean DEBUG = false;

    /**
     * Set to true when loadInitialUrl shows an explicit title from the extras; listeners read and
     * change it through isMsgTitle and setMsgTitle.
     */
    private boolean mIsMsgTitle = false;

    private TitleBar mTitleBar; // 标题栏
    private FrameLayout mTabContainer; // Tab内容
    private Toolbar mToolbar; // 工具栏
    private TabManager mTabManager;

    /**
     * Request code for the file chooser; onGFragmentActivityResult ignores every other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending upload callback set through setUploadMessage; it is answered at most once and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;

    private JsCallDispatcher mJsHandler;

    // Accessors used by the listener classes.
    public static TabManager getTabManager(WebBrowserActivity a) { return a.mTabManager; }
    public static Toolbar getToolbar(WebBrowserActivity a) { return a.mToolbar; }
    public static TitleBar getTitleBar2(WebBrowserActivity a) { return a.mTitleBar; }
    public static boolean isMsgTitle(WebBrowserActivity a) { return a.mIsMsgTitle; }
    public static void setMsgTitle(WebBrowserActivity a, boolean isMsgTitle) { a.mIsMsgTitle = isMsgTitle; }
    public static JsCallDispatcher getJsHandler(WebBrowserActivity a) { return a.mJsHandler; }
    public static void setJsHandler(WebBrowserActivity a, JsCallDispatcher handler) { a.mJsHandler = handler; }
    public static void setUploadMessage(WebBrowserActivity a, ValueCallback<Uri> uploadMessage) { a.mUploadMessage = uploadMessage; }
    /**
     * Outside classes get the same host check as loadInitialUrl because this delegates to the
     * private isHostAllowed.
     */
    public static boolean isValidHost(WebBrowserActivity a, String url) { return a.isHostAllowed(url); }
    public static BrowserActionDialog.ActionBtnListener getMoreActionListener(WebBrowserActivity a) { return a.mMoreActionListener; }
    public static void copyCurrentUrl(WebBrowserActivity a) { a.copyUrlToClipboard(); }
    public static void shareCurrentUrl(WebBrowserActivity a) { a.shareCurrentPage(); }
    public static void launchExternalAppFor(WebBrowserActivity a, String pkg, String cls) { a.launchExternalApp(pkg, cls); }

    /**
     * Only the URL extra is set here, so onCreate reads the hide-button flag as false and keeps
     * the more button.
     */
    public static void goWebBrowser(Activity context, String url) {
        Bundle bd = new Bundle();
        bd.putString("web_browser_url", url);
        Navigator.startActivity(context, WebBrowserActivity.class, bd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        mTitleBar = (TitleBar) findViewById(R.id.web_browser_titlebar);
        mToolbar = (Toolbar) findViewById(R.id.web_browser_toolbar);
        mTabContainer = (FrameLayout) findViewById(R.id.web_browser_tabcontainer);

        // mTabObserver is a field initializer, so it already exists when onCreate runs.
        mTabManager = new TabManager(mTabContainer, mTabObserver);

        Bundle bd = getIntent().getExtras();
        // Bundle.getBoolean returns false when the key is absent.
        boolean hideMoreBtn = bd.getBoolean("web_browser_hide_more_button");
        if (hideMoreBtn) {
            mTitleBar.setRightBtnDrawable(null);
        }

        Ln.runOnMainThread(new BrowserTask(this));
    }

    public void loadInitialUrl() {
        mTitleBar.setRightBtnClickListener(mTitleBarRightBtnClickListener);
        mToolbar.setListener(mToolbarListener);

        Bundle bd = getIntent().getExtras();
        String url = bd.getString("web_browser_url");

        // The allowlist result is passed to ensureCurrentTab, so the tab is prepared knowing
        // whether the host matched.
        boolean allowed = isHostAllowed(url);
        mTabManager.ensureCurrentTab(allowed);

        String postContent = getIntent().getExtras().getString("web_browser_post_data");
        // Without post data the URL is loaded normally; otherwise loadData receives both the URL
        // and the body.
        if (StringUtils.isBlank(postContent)) {
            mTabManager.loadUrl(url);
        }else {
            mTabManager.loadData(url, postContent);
        }

        String title = getIntent().getExtras().getString("web_browser_title");
        // When an explicit title is shown, mIsMsgTitle is set so other code can tell it was
        // supplied by the caller.
        if (!StringUtils.isBlank(title)){
            mTitleBar.setTitle(title);
            mIsMsgTitle = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Tabs are torn down first, then the JS dispatcher, if one was set, is released before the
        // superclass finishes.
        mTabManager.destroy();
        if (mJsHandler != null) {
            mJsHandler.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first navigates the tab's history; the activity closes only when goBack reports
        // nothing was consumed.
        if (!mTabManager.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }

            // A cancelled result or one without data delivers null, so the waiting callback is
            // still answered; clearing it afterwards stops a later result from reaching it again.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * These listeners are built when the activity is constructed and each holds this activity.
     */
    private Toolbar.ToolbarListener mToolbarListener = new ToolbarActionListener(this);

    private View.OnClickListener mTitleBarRightBtnClickListener = new ActionDialogOpener(this);

    private BrowserActionDialog.ActionBtnListener mMoreActionListener = new ActionDialogListener(this);

    private TabManager.TabObserver mTabObserver = new BrowserTabObserver(this);

    /**
     * Does nothing without a current URL; otherwise ShareUtils gets the two arguments plus the
     * URL, and a toast is shown when it reports failure.
     */
    private void launchExternalApp(String mime, String extraText) {
        String url = mTabManager.getUrl();
        if (StringUtils.isBlank(url)) {
            return;
        }

        boolean success = ShareUtils.startShareIntent(this, mime, extraText, url);
        if (!success) {
            ToastUtil.showToastRes(R.string.app_not_installed);
        }
    }

    private void copyUrlToClipboard() {
        String url = mTabManager.getUrl();
        if (StringUtils.isBlank(url)) {
            return;
        }

        Ln.copyToClipboard(url, this);
        ToastUtil.showToastRes(R.string.copy_success);
    }

    private void shareCurrentPage() {
        String url = mTabManager.getUrl();
        // Unlike the two methods above, only null is rejected here, not a blank URL.
        if (url == null) {
            return;
        }
        Navigator.openUrl(this, url);
    }

    private boolean isHostAllowed(String url) {
        if (StringUtils.isBlank(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (StringUtils.isBlank(uri.getScheme())) {
            uri = Uri.parse("http://" + url);
        }

        String host = uri.getHost();
        if (StringUtils.isBlank(host)) {
            return false;
        }

        for (String allowedHost : VALID_HOSTS) {
            if (host.endsWith(allowedHost)
                    || host.equalsIgnoreCase(allowedHost.substring(1))) {
                return true;
            }
        }

        return false;
    }

    public static void log(Object obj, String msg) {
    }
}
