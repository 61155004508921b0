/*
 * Menu click listener that reloads the held Html5238's web view on each click and reports the
 * click as handled.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class Html5238ReloadListener implements MenuItem.OnMenuItemClickListener {

	final Html5238 activity;
	
	Html5238ReloadListener (Html5238 activity) {
		this.activity = activity;
	} 
	
	/**
	 * Reloads the activity's web view and always consumes the click.
	 */
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.webView.reload();
		return true;
	}

}
