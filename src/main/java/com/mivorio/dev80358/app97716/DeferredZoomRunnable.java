/*
 * Wraps one displayBitmap call on an ImageViewTouchBase so it can run later: when run, it passes
 * the stored RotatedBitmap's bitmap, its rotation and the animate flag.
 */
package com.mivorio.dev80358.app97716;

final class DeferredZoomRunnable implements Runnable {
	final ImageViewTouchBase base;
	final RotatedBitmap zoomState;
	final boolean animate;

	DeferredZoomRunnable(final ImageViewTouchBase base, final RotatedBitmap zoomState, final boolean animate)
	{
		this.base = base;
		this.zoomState = zoomState;
		this.animate = animate;
	}

	@Override
	public final void run() {
		this.base.displayBitmap(zoomState.getBitmap(), zoomState.getRotation(), animate);
	}
}
