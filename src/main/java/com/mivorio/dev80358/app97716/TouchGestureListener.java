/*
 * Turns gesture callbacks into actions on an ImageViewTouch: a single tap clicks the view, a
 * double tap animates a zoom, scroll pans, fling throws the image, and long press fires a long
 * click. Scroll and fling are ignored while several pointers are down or the view's scale detector
 * is scaling. Long press reads the userScaled flag, which TouchScaleListener sets.
 */
package com.mivorio.dev80358.app97716;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch imageView;
	TouchGestureListener(final ImageViewTouch imageView){
		this.imageView=imageView;
		
	}
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent e) {
		return this.imageView.performClick() ? true : super.onSingleTapConfirmed(e);
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) 
	{
		// double tap on image to zoom
		final float scale = imageView.getScale();
		final float targetScale = imageView.computeDoubleTapScale(scale, imageView.getMaxScale());
		
		// Clamps the target to between 0.9 and the maximum scale; for example, with a maximum of
		// 3, a target of 0.5 becomes 0.9. The value is stored so that later pinch steps scale from
		// it.
		this.imageView.currentScaleFactor=Math.min(imageView.getMaxScale(),Math.max(targetScale, 0.9F));
		// Zooms around the tap point over 200 ms.
		this.imageView.animateZoomTo(this.imageView.currentScaleFactor, e.getX(), e.getY(), 200.0F);
		this.imageView.invalidate();
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) 
	{
		if ((e1 != null) && (e2 != null))
		{
			if ((e1.getPointerCount() > 1) || (e2.getPointerCount() > 1) )
			{
				return false;
			}
			if (imageView.scaleDetector.isScaling())
			{
				return false;
			}
			//pan image
			if (imageView.getScale() != 1F)
			{
				this.imageView.scrollBy(-1.0F * distanceX, -1.0F * distanceY);
				this.imageView.invalidate();
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
		}
		return false;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) 
	{
		
			if ((e1 == null) || (e1.getPointerCount() > 1) || (e2.getPointerCount() > 1))
			{
				return false;
			}
			if (imageView.scaleDetector.isScaling())
			{
				return false;
			}
			
			//fling image
			this.imageView.flingBy(velocityX / 3.0F, velocityY / 3.0F);
			this.imageView.invalidate();
			return super.onFling(e1, e2, velocityX, velocityY);

		}

	 @Override
	public final void onLongPress(final MotionEvent e) {
		super.onLongPress(e);
		// The long click fires only if the user has never pinch-scaled this view.
		if (!this.imageView.userScaled) {
			this.imageView.performLongClick();
			ImageViewTouch.onLongPressHandled();
		}
	}
}
