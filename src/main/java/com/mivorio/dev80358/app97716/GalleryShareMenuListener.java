/*
 * Share menu handler that gets the current page through the adapter's instantiateItem. If a page
 * exists, it starts the share intent the gallery builds for that position, and it always returns
 * true.
 */
package com.mivorio.dev80358.app97716;

import android.content.Intent;
import android.view.MenuItem;

final class GalleryShareMenuListener implements MenuItem.OnMenuItemClickListener {

	final Gallery3294 gallery;
	
	GalleryShareMenuListener (Gallery3294 owner) {
		this.gallery = owner;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		PhotoViewerFragment f = (PhotoViewerFragment) gallery.pagerAdapter.instantiateItem(gallery.viewPager, gallery.viewPager.getCurrentItem());					
		if (f != null) {
			Intent intent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
			if (intent != null) {
				gallery.startActivity (intent);
			}			
		}	
		return true;
	}
	
}
