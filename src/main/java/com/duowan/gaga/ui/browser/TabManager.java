/*
 * Hosts the web pages of a browser screen in WebViewController tabs placed in one FrameLayout.
 * Every navigation call goes through getTab(currentIndex), which stays 0 in this class, and does
 * nothing when no tab exists, so ensureCurrentTab must run before loadUrl or loadData take effect.
 * The shared WebViewClient, WebChromeClient, DownloadListener and JsBridge given to each tab
 * forward page events to the one TabObserver, and onPageStarted keeps currentUrl so JavaScript
 * calls carry the page they came from. destroy empties both the container and the list.
 */
package com.duowan.gaga.ui.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsBridge;
import unnamed.WebViewController;

public class TabManager {

    public interface TabObserver {
        public void onTitleChanged(String title);
        public void onPageStarted(String url);
        public void onPageFinished(String url);
        public void onOpenFileChooser(ValueCallback<Uri> uploadMsg);
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
        String onJsInvoke(String url, String functionName, String arg, String callback);
    }

    private List<WebViewController> tabs = new ArrayList<WebViewController>(1);

    private int currentIndex = 0;

    FrameLayout container;
    /**
     * Dereferenced by every callback without a null check, so the constructor must receive a
     * non-null observer.
     */
    TabObserver observer;
    /**
     * Set on each page start and read by the JavaScript bridge; null until the first page starts.
     */
    String currentUrl;

    /**
     * -1 is MATCH_PARENT, so each shown web view fills the container.
     */
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (!TextUtils.isEmpty(url)
                    && !url.startsWith("http")
                    && !url.startsWith("https")
                    && !url.startsWith("gg.yy")
                    && !url.startsWith("g.yy")
                    && !url.startsWith("about")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the start succeed from whatever context the container holds, even
                // one that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                try {
                    container.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can handle this link
                }
                // True even when no app took the link, so the WebView still does not try to load
                // it.
                ret = true;
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            observer.onPageStarted(url);
            currentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
             observer.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            observer.onTitleChanged(title);
        }

        // These are not overrides; older WebView versions call them by signature. All three pass
        // on only the callback, dropping the accept type and capture hints.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            observer.onOpenFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            observer.onOpenFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            observer.onOpenFileChooser(uploadMsg);
        }

    };

    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            observer.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    };


    private JsBridge jsInvoker = new JsBridge() {

        // Without this annotation page script cannot call the method on API 17 and later.
        @JavascriptInterface
        @Override
        public String invoke(String functionName, String arg, String callback) {
            return observer.onJsInvoke(currentUrl, functionName, arg, callback);
        }
    };


    TabManager(FrameLayout container, TabObserver observer) {
        this.container = container;
        this.observer = observer;
    }

    void ensureCurrentTab(boolean addInvoker) {
        // Each call builds a new controller and inserts it at currentIndex, so a second call
        // pushes the earlier tab to index 1 and shows the new one.
        addTab(currentIndex, addInvoker);
    }

    void loadUrl(String url) {
        WebViewController tab = getTab(currentIndex);
        if (tab != null) {
            tab.loadUrl(url);
        }
    }

    void loadData(String content, String baseUrl) {
        WebViewController tab = getTab(currentIndex);
        if (tab != null) {
            tab.postUrl(content, baseUrl);
        }
    }

    public boolean canGoBack() {
        WebViewController tab = getTab(currentIndex);
        return tab != null && tab.getWebView().canGoBack();
    }

    public boolean canGoForward() {
        WebViewController tab = getTab(currentIndex);
        return tab != null && tab.getWebView().canGoForward();
    }

    public boolean goBack() {
        WebViewController tab = getTab(currentIndex);
        // Returns false instead of throwing when there is no tab or no history.
        if (tab != null && tab.getWebView().canGoBack()) {
            tab.getWebView().goBack();
            return true;
        }
        return false;
    }

    public boolean goForward() {
        WebViewController tab = getTab(currentIndex);
        if (tab != null && tab.getWebView().canGoForward()) {
            tab.getWebView().goForward();
            return true;
        }
        return false;
    }

    public void reload() {
        WebViewController tab = getTab(currentIndex);
        if (tab != null) {
            tab.getWebView().reload();
        }
    }

    String getUrl() {
        WebViewController tab = getTab(currentIndex);
        return tab != null ? tab.getWebView().getUrl() : null;
    }

    void destroy() {
        container.removeAllViews();
        // Null entries are skipped; after the clear, getTab finds nothing and navigation returns
        // false or null.
        for (WebViewController tab : tabs) {
            if (tab != null) {
                tab.destroy();
            }
        }
        tabs.clear();
    }

    private WebViewController getTab(int index) {
        // Any index outside 0..size-1 gives null instead of an exception.
        if (index >= tabs.size() || index <= -1) {
            return null;
        } else {
            return tabs.get(index);
        }
    }

    private WebViewController addTab(int index, boolean addInvoker) {
        WebViewController tab = new WebViewController(container.getContext(),
                webViewClient, chromeClient, downloadListener,
                addInvoker ? jsInvoker : null);
        // An index past the end appends: with an empty list, index 0 is not below size 0, so the
        // tab becomes the first entry.
        if (index < 0 || index >= tabs.size()) {
            tabs.add(tab);
        } else {
            tabs.add(index, tab);
        }
        showTab(tab);
        return tab;
    }

    private void showTab(WebViewController tab) {
        // Only the child at index 0 is swapped, so the shown web view sits at the bottom and other
        // children stay above it.
        if (container.getChildAt(0) != null) {
            container.removeViewAt(0);
        }
        container.addView(tab.getWebView(), 0, layoutParams);
    }

}
