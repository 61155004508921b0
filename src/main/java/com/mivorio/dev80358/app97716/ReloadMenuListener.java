/*
 * Refresh menu handler that reloads the HTML screen's WebView and returns true to mark the click
 * handled.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class ReloadMenuListener implements MenuItem.OnMenuItemClickListener {

	final Html5237 activity;
	
	ReloadMenuListener (Html5237 activity) {
		this.activity = activity;
	} 
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.webView.reload();
		return true;
	}

}
