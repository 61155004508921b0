/*
 * Acts as both an ad listener and a click handler. b() hides the ad view under the weakly held
 * root. onClick opens a fixed site URL and shows a toast when no activity can handle it. The
 * remaining callbacks do nothing.
 */
package com.mivorio.dev80358.app97716;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdFallbackListener implements com.google.ads.b, View.OnClickListener {

    final int adViewId;
    final int mivorioAdId;
    /**
     * Held weakly so that a pending ad callback doesn't keep the layout alive; b() does nothing
     * once the view is collected.
     */
    final WeakReference<View> viewRef;

    public AdFallbackListener(View view) {
        viewRef = new WeakReference<>(view);
        mivorioAdId = R.id.mivorio_ad;
        adViewId = R.id.adView;
    }

    @Override
    public final void b() {
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                View adView = view.findViewById(adViewId);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Uses the tapped view's context, so one listener works for any view it is attached to.
        Context context = view.getContext();
        if (context != null) {
            try {
                IntentLauncher.openUrl(context, "http://www.mivorio.com");
            } catch (ActivityNotFoundException activitynotfoundexception) {
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }
}
