/*
 * Reacts to picks in the action bar's section dropdown by starting another activity of this
 * package. A pick is compared with the section this listener was built for. Any other position
 * indexes the activity_classes string array, and that entry is joined to the package name to form
 * an explicit class name.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * Listens to the section dropdown of the action bar. Picking another section starts its activity;
 * the section's own position, which the dropdown also reports when it first shows, does nothing.
 */
final class ActionBarNavigationListener implements AdapterView.OnItemSelectedListener {
    final Context context;
    final int section;
    final String packageName;

    ActionBarNavigationListener(Context context, int section, String packageName, ActionBar actionBar) {
        this.context = context;
        this.section = section;
        this.packageName = packageName;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Example: built with section 2, picking position 2 does nothing, while position 4 starts
        // packageName + "." + classes[4]; a position past the array's end throws.
        if (position != section) {
            String[] classes = context.getResources().getStringArray(R.array.activity_classes);
            context.startActivity(new Intent().setClassName(context, packageName + "." + classes[position]));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
