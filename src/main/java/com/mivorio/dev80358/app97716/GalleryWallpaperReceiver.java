/*
 * Broadcast receiver for the gallery screen that acts only while the gallery's wallpaperInProgress
 * flag is set, then shows a success toast and calls onWallpaperSet.
 */
package com.mivorio.dev80358.app97716;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GalleryWallpaperReceiver extends BroadcastReceiver {
	final Gallery3294 gallery;

	GalleryWallpaperReceiver(Gallery3294 owner) {
		this.gallery = owner;
	}

	
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperInProgress) {
			gallery.showToast("Wallpaper set successfully.");
			gallery.onWallpaperSet();
		}

	}
}
