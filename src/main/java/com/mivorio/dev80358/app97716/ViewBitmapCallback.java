/*
 * Delivers a loaded bitmap into a pager image view only while that view still exists and still
 * carries the expected tag. A String tag equal to the stored one, ignoring case, gets the bitmap.
 * The soft reference lets the view be reclaimed under memory pressure.
 */
package com.mivorio.dev80358.app97716;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class ViewBitmapCallback implements BitmapCallback {
    private final SoftReference<PhotoPagerImageView> viewRef;
    private final String tag;

    public ViewBitmapCallback(PhotoPagerImageView pagerImageView, String tag) {
        viewRef = new SoftReference<>(pagerImageView);
        this.tag = tag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
        PhotoPagerImageView pagerImageView = viewRef.get();
        if (pagerImageView != null) {
            Object tagObject = pagerImageView.getTag();
            // A null or non-String tag drops the bitmap.
            if (tagObject != null && (tagObject instanceof String)) {
                String tagStr = (String) tagObject;
                boolean tagMatch;
                if (tagStr == null) {
                    tagMatch = true;
                } else {
                    tagMatch = tagStr.equalsIgnoreCase(tag);
                }
                if (tagMatch) {
                    pagerImageView.setBitmap(bitmapDrawable.getBitmap());
                    // Clearing the tag makes later callbacks for this view find no tag and drop
                    // their bitmaps.
                    pagerImageView.setTag(null);
                    return;
                }
            }
        }
    }
}
