/*
 * Animates a pan on the view's handler, one step per post, for 500 ms, then recentres the image if
 * it is off-centre.
 */
package com.mivorio.dev80358.app97716;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {

	final float duration;
	final long startTime;
	final float startX;
	final float startY;
	float currentX;
	float currentY;
	final ImageViewTouchBase base;

	ScrollAnimationRunnable(final ImageViewTouchBase base, final long startTime, final float startX, final float startY) {
		this.base = base;
		this.duration = 500F; // 500 ms
		this.startTime = startTime;
		this.startX = startX;
		this.startY = startY;
		this.currentX = 0;
		this.currentY = 0;
	}

	@Override
	public final void run() {
		final long now = System.currentTimeMillis();
		// Elapsed time is capped at the duration, so the last frame lands exactly on the end value
		// even if it runs late.
		final float currentMs = Math.min(this.duration, now - this.startTime);
		final float x = Easing.interpolate(currentMs, this.startX, this.duration);
		final float y = Easing.interpolate(currentMs, this.startY, this.duration);
		// Pans only by the change since the previous frame, so the pan applied over all frames
		// adds up to the final interpolated position.
		this.base.panBy(x - this.currentX, y - this.currentY);
		this.currentX = x;
		this.currentY = y;

		// Reposts itself until the full duration has passed; the recentring below happens only
		// once, on the final frame.
		if (currentMs < this.duration) {
			this.base.handler.post(this);
		} else {
			final RectF centerRect = this.base.getCenterOffset();
			if (centerRect.left != 0 || centerRect.top != 0) {
				this.base.scrollBy(centerRect.left, centerRect.top);
			}
		}
	}
}
