package com.mivorio.dev80358.app97716;

import android.view.MotionEvent;

public abstract class TouchHandler {
    /**
     * Must be set before the first scale gesture, because subclass callbacks call it without a
     * null check.
     */
    TransformListener listener;
    
    /**
     * Handles the given touch event.
     */
    public abstract boolean handleTouchEvent(MotionEvent motionevent);

    /**
     * Returns {@code true} if this touch handler detected a scaling gesture
     * in progress.
     */
    public abstract boolean isScaling();
}
