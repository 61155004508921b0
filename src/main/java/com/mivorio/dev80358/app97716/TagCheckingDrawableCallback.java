package com.mivorio.dev80358.app97716;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets a loaded drawable on the referenced ImageView, but only if the view
 * still carries a String tag that matches the tag given here.
 */
public final class TagCheckingDrawableCallback implements BitmapCallback {
	/**
	 * The soft reference lets the ImageView be collected while a load is pending. get() then
	 * returns null and the bitmap is dropped.
	 */
	private final SoftReference<ImageView> viewRef;
	private final String tagValue;

	public TagCheckingDrawableCallback(ImageView imageView, String tagValue) {
		this.viewRef = new SoftReference<>(imageView);
		this.tagValue = tagValue;
	}

	@Override
	public final void onBitmapLoaded(final BitmapDrawable bitmap) {
		final ImageView imageView = this.viewRef.get();
		if (imageView != null) {
			// Don't set the bitmap directly.
			// Ask the imageViews tag and compare with our tag
			// (since the view may have been reused).
			final Object callingTag = imageView.getTag();
			if (callingTag != null && callingTag instanceof String) {
				final String imageViewTag = (String)callingTag;
				// The match ignores case. Clearing the tag afterwards makes any later callback for
				// this view skip setting its bitmap.
				if (imageViewTag == null || imageViewTag.equalsIgnoreCase(this.tagValue)) {
					imageView.setImageDrawable(bitmap);
					// Now that the drawable has been set, clear the imageView tag
					imageView.setTag(null);
				}
			}
		}
	}
}
