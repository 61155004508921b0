/*
 * Starts a stored animation on a weakly held view when run, so a delayed post neither keeps the
 * view alive nor animates a view that is already gone.
 */
package com.mivorio.dev80358.app97716;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class StartAnimationRunnable implements Runnable {

    private final Animation animation;
    private final WeakReference<View> viewRef;

    public StartAnimationRunnable(View view, Animation animation) {
        super();
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        // Skips a collected view or one that is already GONE.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
        	view.startAnimation(animation);
        }
    }
}
