/*
 * Bridges PinchDetector's onScale callback to the TransformListener stored on the
 * GestureTouchHandler it was built with.
 */
package com.mivorio.dev80358.app97716;

final class PinchScaleAdapter extends SimplePinchListener
{
	final GestureTouchHandler handler;
	
	PinchScaleAdapter(GestureTouchHandler handler)
	{
		super();
		
		this.handler = handler;
	}

	@Override
    public final boolean onScale(PinchDetector pinchDetector)
    {
        // The listener is read on each call rather than at construction, so one set later is still
        // used.
        TransformListener listener = handler.listener;
        // Passes the relative scale and focal point on. The listener's answer becomes this
        // callback's return value.
        return listener.onTransform(pinchDetector.getScaleFactor(), pinchDetector.getFocusX(), pinchDetector.getFocusY());
    }
}
