package com.mivorio.dev80358.app97716;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel with View.GONE at animation end. Unlike HideAnimationListener, it holds the
 * panel strongly.
 */
final class HidePanelListener implements Animation.AnimationListener
{
	final SlidingPanel panel;
	
	HidePanelListener(SlidingPanel slidingPanel)
	{
		panel = slidingPanel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
