/*
 * Receives a loaded image as a BitmapDrawable, as ViewBitmapCallback does.
 */
package com.mivorio.dev80358.app97716;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
	void onBitmapLoaded(BitmapDrawable bitmapDrawable);
}
