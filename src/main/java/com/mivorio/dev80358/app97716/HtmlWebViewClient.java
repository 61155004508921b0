/*
 * Drives the HTML screen's WebView. While a page loads, it disables the refresh menu item and
 * shows progress; when loading ends, it re-enables the item and syncs cookies.
 * shouldOverrideUrlLoading hands tel, mailto, geo and market links to other apps and loads the
 * rest in the WebView. While reloadPending is set, non-asset links go out through IntentLauncher
 * instead.
 */
package com.mivorio.dev80358.app97716;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HtmlWebViewClient extends WebViewClient {
	final Html5237 activity;
	/**
	 * Holds the last URL handled by shouldOverrideUrlLoading; every branch there updates it.
	 */
	String lastUrl = "";
	
	HtmlWebViewClient (Html5237 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.refreshItem != null) {
			activity.refreshItem.setEnabled (false);
		}
		activity.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.hideProgress();
		
        // Flushes cookies from the finished page to persistent storage.
        CookieSyncManager.getInstance().sync();
		if (activity.refreshItem != null) {
			activity.refreshItem.setEnabled (true);
		}
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean rval = false;
		
		// ACTION_DIAL only opens the dialer with the number filled in; if starting it fails, the
		// WebView loads the URL itself.
		if (url.startsWith("tel:")) {
			try {
			    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); 
			    activity.startActivity(intent);
				rval = true;
			    lastUrl = url;
			} catch (Exception e) {		
				rval = true;
				view.loadUrl(url);
			    lastUrl = url;
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {		
			try {
			    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
			    activity.startActivity(intent);
			    rval = true;
			    lastUrl = url;
			} catch (Exception e) {		
				rval = true;
				view.loadUrl(url);
			    lastUrl = url;
			}
		} else if (activity.reloadPending) {
			try {
				if (!URLUtil.isAssetUrl(url)) {
					try {
						IntentLauncher.openUrl(view.getContext(), url);
					    rval = true;
					    lastUrl = url;
					} catch (ActivityNotFoundException e) {
						view.loadUrl(url);
					    rval = true;
					    lastUrl = url;
					}
				} else {		
					view.loadUrl(url);
				    rval = true;
				    lastUrl = url;
				}
			} catch (Exception e) {		
				view.loadUrl(url);
				rval = true;
			    lastUrl = url;
			}
		} else {
			view.loadUrl(url);
		    rval = true;
		    lastUrl = url;
		}
		return rval;
	}
}
