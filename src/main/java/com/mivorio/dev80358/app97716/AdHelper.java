/*
 * Builds the ad area of a screen and slides views out of sight. createAdView picks a layout from
 * the two static flags, inflates it and attaches a fallback listener to its ad view; the Google
 * branch also adds an ad request. slideUp and slideDown post a StartAnimationRunnable that waits
 * the given delay and then plays a 500 ms translation of one view height. HideAnimationListener
 * then sets the view GONE.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;

import java.util.Random;

public final class AdHelper {
	
	/**
	 * When true, createAdView inflates the Mobclix layout instead of the Google ads layout.
	 */
	private static boolean mobclixEnabled = false;
    /**
     * Must be true before the user ad layout can replace the default one.
     */
    private static boolean adsEnabled = false;

    /**
     * The layout is inflated with no parent, so the caller must place the returned root view
     * itself.
     */
    public static View createAdView(LayoutInflater inflater) {
        
    	View view;
        if (mobclixEnabled)
        {
            view = inflater.inflate(R.layout.mobclix_user, null);
            if (view != null)
            {
                com.mobclix.android.sdk.r adView = (com.mobclix.android.sdk.r)view.findViewById(R.id.adView);
                if (adView != null)
                {
                    // MobclixFallbackListener.a() hides this ad and shows R.id.mivorio_ad instead.
                    adView.a(new MobclixFallbackListener(view));
                }
            }
        } else
        {
            int layout = R.layout.ad_mob_mivorio;
            if (adsEnabled && (new Random()).nextInt(100) < 0)
            {
                layout = R.layout.ad_mob_user;
            }
            view = inflater.inflate(layout, null);
            if (view != null)
            {
                // A layout without an ad view is returned as it is, with no listener and no
                // request.
                AdView adview = (AdView)view.findViewById(R.id.adView);
                if (adview != null)
                {
                    // AdFallbackListener holds the root weakly, and its b() hides this ad view.
                    adview.a(new AdFallbackListener(view));
                    adview.setVisibility(View.VISIBLE);
                    com.google.ads.c request = new com.google.ads.c();
                    request.b(com.google.ads.c.a);
                    request.b("C39203941AC786B976B85F06ACEB89BE");
                    request.b("5444FE11789FF7333B9F56DB9EC0C446");
                    request.b("390628E1FDFD79E35567637E2603A8EB");
                    adview.a(request);
                }
            }
        }
        return view;
    }

    /**
     * Uses the current display metrics in pixels: a display 480 pixels tall counts as small, one
     * 800 tall does not.
     */
    static final boolean isSmallScreen(Activity activity)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels <= 500;
    }

    /**
     * Returns 20000 ms, which is 20 seconds when passed as a postDelayed delay.
     */
    static final int getAdDelay() {
    	return 20000;
    }

    static final void slideUp(View view, int delay)
    {
        // new Handler() needs a Looper on the calling thread, where the animation starts after
        // delay ms. Call this from the view's UI thread.
        Handler handler = new Handler();
        // The view slides down one full height of its own, then HideAnimationListener sets it to
        // GONE.
        TranslateAnimation translateanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        // Runs 500 ms; an AccelerateInterpolator factor of 1.0 eases in as the square of elapsed
        // time.
        translateanimation.setDuration(500L);
        translateanimation.setInterpolator(new AccelerateInterpolator(1.0F));
        translateanimation.setAnimationListener(new HideAnimationListener(view));
        StartAnimationRunnable startanimationrunnable = new StartAnimationRunnable(view, translateanimation);
        // If the view is already GONE when the delay runs out, the runnable skips it and the hide
        // listener never fires.
        handler.postDelayed(startanimationrunnable, delay);
    }

    static final void slideDown(View view, int delay)
    {
        Handler handler = new Handler();
        // Mirror of slideUp: a toYDelta of -1 moves the view up by its own height before
        // HideAnimationListener sets it GONE, and it also needs a Looper on the calling thread.
        TranslateAnimation translateanimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F);
        translateanimation.setDuration(500L);
        translateanimation.setInterpolator(new AccelerateInterpolator(1.0F));
        translateanimation.setAnimationListener(new HideAnimationListener(view));
        StartAnimationRunnable startanimationrunnable = new StartAnimationRunnable(view, translateanimation);
        handler.postDelayed(startanimationrunnable, delay);
    }
}
