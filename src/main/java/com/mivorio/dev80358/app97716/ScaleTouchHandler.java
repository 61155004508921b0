/*
 * TouchHandler backed by the platform ScaleGestureDetector. Each touch event goes to the detector,
 * ScaleGestureAdapter passes its scale steps to the inherited listener, and isScaling reports
 * whether a gesture is in progress.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleTouchHandler extends TouchHandler
{
	private ScaleGestureDetector scaleDetector;

    public ScaleTouchHandler(Context context)
    {
        super();
        
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureAdapter(this));
    }

	@Override
	public boolean handleTouchEvent(MotionEvent motionEvent) {
		
		return scaleDetector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean isScaling() {
		
		return scaleDetector.isInProgress();
	}
}
