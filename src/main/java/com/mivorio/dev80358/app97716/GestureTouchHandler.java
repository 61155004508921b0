package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Feeds events to a PinchDetector whose scale callbacks reach listener through
 * PinchScaleAdapter. isScaling mirrors the detector.
 */
final class GestureTouchHandler  extends TouchHandler
{
	private PinchDetector detector;
	
    public GestureTouchHandler(Context context)
    {
    	super();
    	
        detector = new PinchDetector(
        		context, new PinchScaleAdapter(this));
    }

	@Override
	public boolean handleTouchEvent(MotionEvent motionEvent) {
			
		return detector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean isScaling() {
		return detector.isInProgress();
	}
}
