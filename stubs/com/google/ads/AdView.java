/*
 * Stand-in for the ad SDK's banner view. No ad service is reached here: every request ends with
 * the listener told b(), that no ad came.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    /** Asks for an ad; none comes. */
    public void a(c request) {
        if (listener != null) {
            listener.b();
        }
    }
}
