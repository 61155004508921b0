/*
 * Turns touch input into zoom and pan of the base view. Each event goes first to the pinch handler
 * and then to the gesture detector, and both report to listener objects that hold this view. Zoom
 * and fling work is posted as runnables to the handler inherited from the base class.
 * currentScaleFactor and userScaled are shared with those listeners through package access.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image view: pinch zoom through a TouchHandler, and tap, double tap, pan, fling and long
 * press through a GestureDetector.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	TouchHandler scaleDetector;
	private final GestureDetector gestureDetector;
	/**
	 * The zoom that pinches multiply from.
	 */
	float currentScaleFactor = 1F;
	/**
	 * Set by a pinch; a long press does nothing after one.
	 */
	boolean userScaled = false;
	int touchMode = 0;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ScaleGestureDetector exists only from API 8, so API 7 uses PinchDetector.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			scaleDetector = new GestureTouchHandler(context);
		} else {
			scaleDetector = new ScaleTouchHandler(context);
		}
		// The pinch callbacks read their listener from this field, so it is filled in before any
		// touch event can reach the handler.
		scaleDetector.listener = new TouchScaleListener(this);
		gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The pinch handler sees each event before the gesture detector, so a pinch can be noted
		// before the tap and scroll callbacks run for the same event.
		scaleDetector.handleTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always claims the event, including the first down, so the view keeps receiving the moves
		// and the up of the gesture.
		return true;
	}

	/**
	 * A double tap zooms a photo at or below its fitted size in to twice that size, and a zoomed one
	 * back to its fitted size.
	 */
	float computeDoubleTapScale(float scale, float maxScale) {
		// Example: at scale 1 with maxScale 4 the result is 2, with maxScale 1.5 it is 1.5, and at
		// scale 2.5 it is 1.
		return scale > 1F ? 1F : Math.min(2F, maxScale);
	}

	/**
	 * Zooms to the scale about (x, y) over durationMs.
	 */
	void animateZoomTo(float scale, float x, float y, float durationMs) {
		float startScale = getScale();
		// The fifth argument is the scale change per millisecond: from 1 to 2 over 300 ms it is
		// 1/300, about 0.0033.
		handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale, (scale - startScale) / durationMs, x, y));
	}

	/**
	 * Glides the bitmap by (x, y), then settles it back within its bounds.
	 */
	void flingBy(float x, float y) {
		handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), x, y));
	}

	/**
	 * Called once a long press has performed the view's long click.
	 */
	static void onLongPressHandled() {
	}
}
