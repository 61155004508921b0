/*
 * Stand-in for the action bar widget library's item class: a menu item that the stand-in
 * ActionBar shows as a button.
 */
package com.markupartist.android.widget;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

public class e {
    final MenuItem item;
    MenuItem.OnMenuItemClickListener listener;
    View button;

    e(MenuItem item) {
        this.item = item;
    }

    public void a(Intent intent) {
        item.setIntent(intent);
    }

    /** Sets the icon and returns this item. */
    public e a(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    public void a(MenuItem.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** A disabled button is dimmed and takes no taps. */
    public void setEnabled(boolean enabled) {
        item.setEnabled(enabled);
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1F : 0.4F);
        }
    }
}
