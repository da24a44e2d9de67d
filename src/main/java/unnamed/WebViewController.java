/*
 * Creates and configures one WebView with the given clients, download listener and optional
 * JavaScript bridge, and loads or posts URLs into it. loadUrl loads text that looks like an http
 * or https address; any other text is shown as an HTML page, given a fixed title and copied to the
 * clipboard. After destroy the view and clients are null, so the controller must not be used
 * again.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import org.apache.http.util.EncodingUtils;

public class WebViewController {

	private WebView            webView;

	private WebViewClient      webViewClient;

	private WebChromeClient    chromeClient;

	private WebSettings        settings;

	public WebViewController(Context context, WebViewClient client, WebChromeClient chromeClient, DownloadListener downloadListener, JsBridge jsBridge) {
		webView = new WebView(context);
		webViewClient = client;
		this.chromeClient = chromeClient;
		settings = webView.getSettings();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(this.chromeClient);
		webView.setDownloadListener(downloadListener);
		settings.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}
		settings.setUseWideViewPort(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		// Starts at 100 percent scale; the wide viewport lets pages use their own viewport width.
		webView.setInitialScale(100);
		settings.setJavaScriptEnabled(true);
		if (jsBridge != null) {
			// Page scripts reach the bridge under the global name "gaga".
			webView.addJavascriptInterface(jsBridge, "gaga");
		}
	}

	public WebView getWebView() {
		return webView;
	}

	public void destroy() {
		webView.destroy();
		webView = null;
		webViewClient = null;
		chromeClient = null;
		settings = null;
	}

	public void loadUrl(String pageUrl) {
		if (!StringUtils.isBlank(pageUrl)) {
			boolean isWebUrl = false;
			if (Patterns.WEB_URL.matcher(pageUrl).matches()) {
				try {
					Uri uri = Uri.parse(pageUrl);
					String scheme = uri.getScheme();
					if (StringUtils.isBlank(scheme)) {
						webView.loadUrl("http://" + pageUrl);
						isWebUrl = true;
					} else if ("http://".startsWith(scheme) || "https://".startsWith(scheme)) {
						webView.loadUrl(pageUrl);
						isWebUrl = true;
					} else {
						isWebUrl = false;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			if (!isWebUrl) {
				// Text that is not loaded as a URL is rendered as HTML, titled with the info
				// string through the chrome client, and copied to the clipboard with a toast.
				webView.loadDataWithBaseURL(null, pageUrl, "text/html", "UTF-8", null);
				chromeClient.onReceivedTitle(webView, webView.getContext().getResources().getString(R.string.text_info));
				Ln.copyToClipboard(pageUrl, webView.getContext());
				ToastUtil.showToastRes(R.string.copy_success);
			}
		}
	}

	public void postUrl(String url, String params) {
		// A blank URL or blank params means nothing is posted.
		if (!StringUtils.isBlank(url) && !StringUtils.isBlank(params)) {
			if (!(url.startsWith("http://") || url.startsWith("https://"))) {
				url = "http://" + url;
			}
			webView.postUrl(url, EncodingUtils.getBytes(params, "BASE64"));
		}
	}

}
