/*
 * Animates a zoom by reposting itself on the view's handler until the duration has passed, and
 * zooms around a fixed centre on each frame.
 */
package com.mivorio.dev80358.app97716;

final class ZoomAnimationRunnable implements Runnable {
	final float duration;
	final long startTime;
	final float startScale;
	final float deltaScale;
	final float centerX;
	final float centerY;
	final ImageViewTouchBase base;

	ZoomAnimationRunnable(final ImageViewTouchBase base, final float duration, final long startTime, final float startScale, final float deltaScale, final float centerX, final float centerY) {
		this.base = base;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public final void run() {
		final long now = System.currentTimeMillis();
		final float currentMs = Math.min(this.duration, now - this.startTime);
		// The scale grows linearly with elapsed milliseconds, so deltaScale is a change per
		// millisecond: with a start of 1, a delta of 0.005 and a duration of 200, the last frame
		// reaches a scale of 2.
		final float newScale = this.startScale + this.deltaScale * currentMs;
		this.base.zoomTo(newScale, centerX, centerY);
		if (currentMs < this.duration) {
			this.base.handler.post(this);
		}
	}
}
