/*
 * Wraps a WebView with a progress bar and an error text, and leaves the WebView settings and the
 * cookie-sync choice to subclasses. loadUrl hides the page, shows progress and posts the real load
 * half a second later. The installed WebViewClient sends page start, finish and error events to
 * overridable hooks and skips about:blank. Any URL containing "return-to-app" goes to
 * onCloseWindow instead of loading. errorDescription is shared state: an error sets it, loadUrl
 * and clear reset it, and while it is set onPageFinished leaves the page hidden. clear runs on
 * detach and drops pending loads, clients and cookie sync.
 */
package com.norvilio.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;

import java.util.HashMap;

public abstract class WebPageLayout extends RelativeLayout {

	protected static final String TAG = WebPageLayout.class.getSimpleName();
	
	protected static final String BLANK_URL = "about:blank";

	protected WebView webView;
	protected TextView txtError;
	protected ProgressBar progressBar;

	protected String errorDescription;

	private final Handler handler = new Handler();
	
	public WebPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.settings_web_view, this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		txtError = (TextView) findViewById(R.id.txtError);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Loads of about:blank get no logging, no return-to-app check and no progress
				// change.
				if(!BLANK_URL.equalsIgnoreCase(url)) {
					Log.d(getTag(), "START LOAD URL: " + url);
					// A return-to-app URL closes the window instead of showing progress for it.
					if(!checkReturnToAppUrl(view, url)) {
						WebPageLayout.this.onPageStarted(view, url);
					}
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(!BLANK_URL.equalsIgnoreCase(url)) {
					Log.d(getTag(), "FINISHED LOAD URL: " + url);
					WebPageLayout.this.onPageFinished(view, url);
					// When cookie sync is enabled, cookies are flushed after each real page
					// finishes.
					if(isSyncCookies()) {
						CookieSyncManager.getInstance().sync();
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.e(getTag(), "ON RECEIVE ERROR URL: " + failingUrl + ", DESCRIPTION: " + description + " ERROR CODE: " + errorCode);
				WebPageLayout.this.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				Log.d(getTag(), "ATTEMPT TO LOAD URL: " + url);
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(getTag(), "OVERRIDE URL LOADING: " + url);
				// Returning true stops the WebView from navigating, so the return URL itself is
				// never loaded.
				return checkReturnToAppUrl(view, url) ? true : super.shouldOverrideUrlLoading(view, url);
			}

		});

		initWebViewSettings();
		if(isSyncCookies()) {
			CookieSyncManager.getInstance().startSync();
		}
	}

	/**
	 * The marker may appear anywhere in the URL, query string included; a null or empty URL never
	 * matches.
	 */
	private boolean checkReturnToAppUrl(WebView view, String url) {
		boolean result = false;
		if(!StringUtil.isNullOrEmpty(url) && url.contains("return-to-app")) {
			Log.d(getTag(), "WINDOW CLOSE");
			onCloseWindow(view);
			result = true;
		}
		return result;
	};

	public abstract void initWebViewSettings();
	
	public void onPageStarted(WebView view, String url) {
		progressBar.setVisibility(VISIBLE);
	}

	public void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(GONE);
		// If an error arrived during this load, the page stays hidden so only the error text is
		// visible.
		if(StringUtil.isNullOrEmpty(errorDescription)) {
			webView.setVisibility(VISIBLE);
		}
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The WebView's own description is ignored; the user always sees the same connection
		// message.
		errorDescription = GApp.instance.getString(R.string.internet_connection_required);
		txtError.setVisibility(VISIBLE);
		txtError.setText(errorDescription);
	}
	
	public void onCloseWindow(WebView w) {}

	public abstract boolean isSyncCookies();
	
	/**
	 * A null result makes the delayed load use the one-argument loadUrl; subclasses override this
	 * to send extra headers.
	 */
	public HashMap<String, String> getAdditionalHttpHeaders() { return null; }

	@Override
	public String getTag() {
		return TAG;
	}

	public void clear() {
		if(isSyncCookies()) {
			CookieSyncManager.getInstance().stopSync();
		}
		errorDescription = null;
		// A load still waiting in loadUrl is dropped with the client.
		handler.removeCallbacksAndMessages(null);
		// Both clients are removed before the blank page loads, so no callbacks fire for it.
		webView.setWebViewClient(null);
		webView.setWebChromeClient(null);
		webView.loadDataWithBaseURL(BLANK_URL, "", "text/html", "utf-8", null);
	}

	public void loadUrl(final String url) {
		errorDescription = null;
		txtError.setVisibility(GONE);
		// INVISIBLE rather than GONE keeps the WebView's space in the layout while it loads.
		webView.setVisibility(INVISIBLE);
		progressBar.setVisibility(VISIBLE);
		// The load runs 500 ms later on this view's handler, and the headers are read at that
		// moment, not when loadUrl is called.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> headers = WebPageLayout.this.getAdditionalHttpHeaders();
				if(headers == null) {
					webView.loadUrl(url);
				} else {
					webView.loadUrl(url, headers);
				}
			}
		}, 500);
	}

	@Override
	public void onDetachedFromWindow() {
		clear();
		super.onDetachedFromWindow();
	}
}
