/*
 * View pager that can take over horizontal drags from a zoomed photo. While the current image
 * view's pager_tag flag is false, it acts as a normal ViewPager. While the flag is true, it
 * consumes no touches itself; a fake drag started by showPrevious or showNext then moves pages
 * with the finger. The current image view is looked up once through the adapter and cached until
 * resetImageView.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PhotoViewPager extends ViewPager {
	private PagerController imageListener = null;
	private WeakReference<PhotoPagerImageView> imageViewRef = null;
	private float touchStartX;
	private int startScrollX;
	private PageDirection direction;
	
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageListener = new PagerController(this);
	}

	@Override
	public final void endFakeDrag() {
		super.endFakeDrag();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean rval = false;
	    // This method JUST determines whether we want to intercept the motion.
	    // If we return true, onTouchEvent will be called
		
		if (event == null) {
			rval = super.onInterceptTouchEvent(event); 
		} else {
			if (!isIgnoringTouch()) {
				if (isFakeDragging()) {
					// Any fake drag left over from ignore mode is ended before normal touch
					// handling resumes.
					super.endFakeDrag();				
				}
				try {
					rval = super.onInterceptTouchEvent(event);
				} catch (ArrayIndexOutOfBoundsException e) {
					rval = false;
				}
			} else {
				int action = event.getAction();
				int pi = action & MotionEvent.ACTION_MASK;
				if (pi == MotionEvent.ACTION_DOWN) {
					touchStartX = event.getX();
					startScrollX = getScrollX();
				} else if (pi == MotionEvent.ACTION_MOVE) {
					float x = event.getX();
					if (isFakeDragging()) {
						// Moving back past the down point against the chosen direction ends the
						// drag, e.g. TO_NEXT, down at x=300, now x=320.
						if ((direction == PageDirection.TO_PREVIOUS && x < touchStartX) || (direction == PageDirection.TO_NEXT && x > touchStartX))  {
							super.endFakeDrag();
							ImageView iv = getCurrentImageView();
							setIgnoreTouch (iv, true);
						} else {
							// Makes the scroll follow the finger exactly: down at x=300 with
							// scroll 1000, finger at 250 gives target 1050. If the scroll is now
							// 1020, fakeDragBy(-30) moves it there.
							float deltaX = x - touchStartX;
							float dist = startScrollX - deltaX;
							float overScroll = getScrollX() - dist;
							if (isFakeDragging()) {
								fakeDragBy(overScroll);
							}
						}
					}
				} else if (pi == MotionEvent.ACTION_UP) {
					if (isFakeDragging()) {
						super.endFakeDrag();
					}
				}
			}
		}
	    return rval;		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rval;
		if (!isIgnoringTouch()) {
			if (isFakeDragging()) {
				super.endFakeDrag();
			}
			rval = super.onTouchEvent(event);
		} else {
			rval = false;
		}
		return rval;
	}

	public final void showPrevious() {
		setDirection(PageDirection.TO_PREVIOUS);
	}
		
	public final void showNext() {
		setDirection(PageDirection.TO_NEXT);
	}

	/**
	 * The direction must be set before beginFakeDrag() so later moves are compared against it.
	 */
	private void setDirection(PageDirection dir) {
		direction = dir;
		beginFakeDrag();
	}

	private PhotoPagerImageView getCurrentImageView () {
		PhotoPagerImageView iv = null;
		if (imageViewRef == null) {
			// instantiateItem returns the existing fragment for the current page; if it has no
			// image view yet, nothing is cached and the lookup repeats next time.
			PhotoViewerFragment fragment = (PhotoViewerFragment) getAdapter().instantiateItem(this, getCurrentItem());
			iv = fragment.getImageView();			
			if (iv != null) {
				imageViewRef = new WeakReference<>(iv);
				iv.setPagerListener(imageListener);
			}
		}
		if (imageViewRef != null){
			iv = imageViewRef.get();
		}
		return iv;
	}

	/**
	 * Whether the pager can take over a drag from a zoomed photo: it has pages and is not
	 * fake-dragging already.
	 */
	public final boolean isReady() {
		return getAdapter() != null && !isFakeDragging();
	}

	public final void resetImageView() {
		imageViewRef = null;
	}

	public final void setIgnoreTouch(ImageView iv, boolean val) {
		// Stored as a view tag so isIgnoringTouch can read it; clearing the flag also ends any
		// fake drag.
		iv.setTag(R.id.pager_tag, val);
		if (!val) {
			if (isFakeDragging()) {
				super.endFakeDrag();
			}			
		}
	}
	
	private boolean isIgnoringTouch()  {
		boolean rval = false;
		ImageView iv = getCurrentImageView();
		if (iv != null) {
			Object ignoreTag = iv.getTag(R.id.pager_tag);
			if (ignoreTag instanceof Boolean ){
				rval = (Boolean) ignoreTag;
			}
		}
		return rval;
	}
	
}
