package com.mivorio.dev80358.app97716;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver extends BroadcastReceiver {
	final Gallery3294_Index indexActivity;

	IndexWallpaperReceiver(Gallery3294_Index owner) {
		this.indexActivity = owner;
	}

	
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Acts only while wallpaperInProgress is set, so unrelated broadcasts are ignored.
		if (indexActivity.wallpaperInProgress) {
			indexActivity.showToast("Wallpaper set successfully.");
			indexActivity.onWallpaperSet();
		}

	}
}
