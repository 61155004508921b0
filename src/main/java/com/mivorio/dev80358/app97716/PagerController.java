/*
 * Relays control calls to a PhotoViewPager for one weakly held ImageView. slideIn and slideOut
 * turn touch ignoring on and off for that view, and pause and resume step to the previous and next
 * page. isReady asks the pager. Each call does nothing, or returns false, when the pager or view
 * it needs is missing.
 */
package com.mivorio.dev80358.app97716;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerController {
    private PhotoViewPager pager = null;
    private WeakReference<ImageView> viewRef = null;

    public PagerController(PhotoViewPager pager) {

        this.pager = pager;
        // Starts with a reference to null, so getView returns null and slideIn and slideOut do
        // nothing until setView is called.
        setView(null);
    }

    public final void setView(ImageView imageview) {
        viewRef = new WeakReference<>(imageview);
    }

    private ImageView getView() {

        if (viewRef != null) {
            return viewRef.get();
        } else {
            return null;
        }
    }

    public final void slideIn() {
        ImageView imageview = getView();
        if (imageview != null && pager != null)
            pager.setIgnoreTouch(imageview, true);
    }

    public final void slideOut() {

        ImageView imageview = getView();
        
        if (imageview != null && pager != null)
            pager.setIgnoreTouch(imageview, false);
    }

    public final void pause() {
        if (pager != null) {
            pager.showPrevious();
        }
    }

    public final void resume() {
        if (pager != null) {
            pager.showNext();
        }
    }

    public final boolean isReady() {
        return pager != null ? pager.isReady() : false;
    }
}
