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

/*
 * Custom WebViewClient to manage starting external apps
 */
final class Html5239PageClient extends WebViewClient {
	/**
	 * The activity this client drives; its refreshItem, reloadPending flag and progress methods
	 * are read and called here.
	 */
	final Html5239 host;
	/**
	 * Set on every branch of shouldOverrideUrlLoading, including links handed to another app.
	 * Empty until the first navigation.
	 */
	String lastUrl="";
	
	Html5239PageClient(final Html5239 host){
		this.host = host;
	}
	
	/**
	 * Paired with onPageFinished, which hides progress and re-enables refresh. refreshItem can be
	 * null, so both check it.
	 */
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		// Disable refresh menu item while loading page
		if (this.host.refreshItem != null) {
			this.host.refreshItem.setEnabled(false);
		}
		
		this.host.showProgress();
	}
	
	@Override
	public final void onPageFinished(final WebView view, final String url) {
		this.host.hideProgress();
		
		// Flushes WebView cookies to persistent storage once each page finishes.
		CookieSyncManager.getInstance().sync();
		
		// Enable refresh menu item
		if (this.host.refreshItem != null) {
			this.host.refreshItem.setEnabled(true);
		}
	}
	
	@Override
	public final void onLoadResource(final WebView view, final String url) {
	}
	
	/**
	 * No handling here: a failed load shows no message and starts no retry.
	 */
	@Override
	public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl ) {
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
		// Defers to WebViewClient, whose default returns null, so the WebView fetches every
		// request itself.
		return super.shouldInterceptRequest(view, url);
	}
	
	/**
	 * The prefix checks use startsWith, which is case-sensitive, so TEL:123 matches neither check
	 * and goes to the web branch.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Check incoming URL against Phone, Mail Intent filters
		if (url.startsWith("tel:")) {
			try {
				// ACTION_DIAL opens the dialer with the number filled in. It does not place the
				// call.
				final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				host.startActivity(intent);
				this.lastUrl=url;
			} catch (final Exception e) {
				// Fall back to loading in the web view
				view.loadUrl(url);
				this.lastUrl=url;
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.host.startActivity(intent);
				this.lastUrl=url;
			} catch (final Exception e) {
				// Fall back to loading in the web view
				view.loadUrl(url);
				this.lastUrl=url;
			}
		} else {
			// With a reload pending, web links leave the app through IntentLauncher. Only asset
			// URLs stay in this view.
			if(this.host.reloadPending)
			{
				try{
				if (URLUtil.isAssetUrl(url)) {
					view.loadUrl(url);
					lastUrl=url;
				}  else { 
		    	// This inner catch covers only a missing handler; the outer catch takes any other
		    	// exception and falls back the same way.
		    	try {
			    		IntentLauncher.openUrl(view.getContext(), url); 
			    		lastUrl=url;
				  } catch (final ActivityNotFoundException e) {
						//If to browser and cant be opened attempt to load in webview
						view.loadUrl(url);
						this.lastUrl=url;
				  }
				}
				}catch(Exception ex)	{
					// Any failure on this path, not just a missing browser, ends with the URL
					// loaded here.
					view.loadUrl(url);
					this.lastUrl=url;
				}
				
			}
			else{
				// Loads in this web view
				view.loadUrl(url);
				this.lastUrl=url;
			}
		}
		// Always true. Every branch has already loaded the URL or started an activity, so the
		// WebView must not load it again.
		return true;
	}
}
