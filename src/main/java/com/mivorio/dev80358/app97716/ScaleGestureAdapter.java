/*
 * Passes each scale step from a ScaleGestureDetector to the handler's listener as a factor and
 * focus point, read at call time, and returns the listener's answer to the detector.
 */
package com.mivorio.dev80358.app97716;

import android.view.ScaleGestureDetector;

final class ScaleGestureAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final ScaleTouchHandler handler;
	
	ScaleGestureAdapter(ScaleTouchHandler handler)
	{
		super();
		
		this.handler = handler;
	}

	@Override
    public final boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
        TransformListener listener = handler.listener;
        return listener.onTransform(scalegesturedetector.getScaleFactor(), scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
    }
}
