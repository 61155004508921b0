/*
 * Swaps a failed Mobclix ad for a fallback view. a() hides the ad view under the weakly held root,
 * shows the fallback view and makes it clickable. onClick then opens a fixed site URL, showing an
 * error toast when no activity can handle it.
 */
package com.mivorio.dev80358.app97716;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class MobclixFallbackListener implements com.mobclix.android.sdk.y,
        View.OnClickListener {

    final int adViewId;
    final int mivorioAdId;
    /**
     * Weak so the listener never keeps the inflated layout alive; a() does nothing once the view
     * is collected.
     */
    final WeakReference<View> viewRef;

    public MobclixFallbackListener(View view) {
        viewRef = new WeakReference<>(view);
        mivorioAdId = R.id.mivorio_ad;
        adViewId = R.id.adView;
    }

    @Override
    public final void a() {
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                View adView = view.findViewById(adViewId);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                // The two lookups are independent, so a layout that has only one of the views
                // still gets that one updated.
                View fallbackView = view.findViewById(mivorioAdId);
                if (fallbackView != null) {
                    // Registering this as the click listener makes the fallback view open the site.
                    fallbackView.setVisibility(View.VISIBLE);
                    fallbackView.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            try {
                IntentLauncher.openUrl(context, "http://www.mivorio.com");
            } catch (ActivityNotFoundException activitynotfoundexception) {
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
