/*
 * Stand-in for the second ad SDK's banner view. No ad service is reached here, so it tells its
 * listener a(), that no ad came, as soon as it has one.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class r extends View {
    public r(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(y listener) {
        listener.a();
    }
}
