package com.mivorio.dev80358.app97716;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Hides the view with View.GONE when the animation ends. The weak reference means this
 * listener never keeps the view alive.
 */
final class HideAnimationListener implements Animation.AnimationListener
{
	final WeakReference<View> viewRef;
	final int visibility;
	
	public HideAnimationListener(View view)
	{
		
		viewRef = new WeakReference<>(view);
		visibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		View view = viewRef.get();
		
		if(view != null) {
			
			view.setVisibility(visibility);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		
	}
}
