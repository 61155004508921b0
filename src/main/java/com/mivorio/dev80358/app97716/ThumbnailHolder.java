/*
 * Grid cell tag holding its thumbnail view, so recycled cells skip findViewById.
 */
package com.mivorio.dev80358.app97716;

import android.widget.ImageView;

final class ThumbnailHolder {

	ImageView thumbnail;
	
	ThumbnailHolder () {
		thumbnail = null;
	}

}
