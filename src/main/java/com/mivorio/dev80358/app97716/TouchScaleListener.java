/*
 * Applies each pinch step to an ImageViewTouch by multiplying its stored scale factor and zooming
 * around the pinch focus point.
 */
package com.mivorio.dev80358.app97716;

final class TouchScaleListener implements TransformListener {
	final ImageViewTouch imageView;

	TouchScaleListener(final ImageViewTouch imageView) {
		this.imageView = imageView;
	}

	@Override
	public final boolean onTransform(final float scaleFactor, final float focusX, final float focusY) {
		// This flag stops TouchGestureListener from firing a long click.
		this.imageView.userScaled = true;

		//set scale
		final float scale = this.imageView.currentScaleFactor * scaleFactor;
		// The scale is clamped to between 0.9 and the maximum; for example, a stored factor of 2
		// times 1.5 gives 3, which a maximum of 3 leaves as it is.
		final float targetScale = Math.min(this.imageView.getMaxScale(), Math.max(scale, 0.9F));
		this.imageView.zoomTo(targetScale, focusX, focusY);

		this.imageView.currentScaleFactor = Math.min(this.imageView.getMaxScale(), Math.max(targetScale, 0.9F));
		this.imageView.touchMode = 1;
		this.imageView.invalidate();
		return true;
	}
}
