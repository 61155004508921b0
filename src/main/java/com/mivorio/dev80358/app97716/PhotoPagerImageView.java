/*
 * Zoomable photo view that reports to a PagerController held through a weak reference. Each scale
 * change sends slideIn when the scale is above 1.0 and slideOut otherwise. The pager hooks forward
 * to the controller, and once it is gone they do nothing or return false.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public class PhotoPagerImageView extends ImageViewTouch {

	private WeakReference<PagerController> listenerRef = null;
	
	public PhotoPagerImageView (Context context, AttributeSet attrs) {
		super (context, attrs);
	}
	
	@Override
	protected final boolean isPagerReady() {
		boolean rval = false;
		PagerController listener = getPagerListener();
		if (listener != null) {
			rval = listener.isReady();
		}
		return rval;
	}
	
	@Override
	protected final void pausePager() {
		PagerController listener = getPagerListener();
		if (listener != null) {
			listener.pause();
		}
	}
	
	@Override
	protected final void resumePager() {
		PagerController listener = getPagerListener();
		if (listener != null) {
			listener.resume();
		}
	}
	
	@Override
	protected final void onScaleChanged(float scale) {
		super.onScaleChanged(scale);
		if (isZoomedIn()) {
			PagerController listener = getPagerListener();
			if (listener != null) {
				listener.slideIn();
			}
		} else {
			PagerController listener = getPagerListener();
			if (listener != null) {
				listener.slideOut();
			}
		}
	}

	private boolean isZoomedIn() {
		boolean rval = false;
		// Only a scale strictly above 1.0 counts as zoomed, e.g. 1.0 gives false and 1.2 gives
		// true.
		if (currentScale > 1.0f ) {
			rval = true;
		}
		return rval;
	}
	
	public final void setPagerListener (PagerController listener) {
		// Passing null detaches the previous controller; a non-null controller is given this view
		// and immediately told the current zoom state.
		listenerRef = null;
		if (listener != null) {
			listenerRef = new WeakReference<>(listener);
			listener.setView(this);
			if (isZoomedIn()) {
				listener.slideIn();
			} else {
				listener.slideOut();
			}
		}
	}
	
	private PagerController getPagerListener() {
		PagerController listener = null;
		if (listenerRef != null) {
			listener = listenerRef.get();
		}
		return listener;
	}
	
}
