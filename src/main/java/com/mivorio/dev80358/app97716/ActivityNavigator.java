/*
 * Maps the current activity to its slot in parallel resource arrays and sets up list navigation on
 * the custom action bar. getActivityIndex finds the slot by class name, and getActivityTitle reads
 * the title at that slot. setupActionBar needs a non-negative slot, so the index from
 * getActivityIndex must match before it is passed in.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityNavigator {
    static int getActivityIndex(Context context) {
        int position = -1;
        String classes[] = context.getResources().getStringArray(R.array.activity_classes);
        String className = context.getClass().getName();
        // Entries are class names relative to the package, so entry X matches class <package>.X;
        // when no entry matches, the result stays -1.
        String prefix = context.getPackageName() + ".";
        int index = 0;
        int count = classes.length;
        // The scan stops at the first match, so a duplicate entry resolves to its lowest index.
        do {
            if (index >= count) {
                break;
            }
            if (className.equals(prefix + classes[index])) {
                position = index;
                break;
            }
            index++;
        } while (true);
        return position;
    }

    static String getActivityTitle(Context context, int position) {
        String title;
        String titles[] = context.getResources().getStringArray(R.array.activity_titles);
        // A position out of range, including -1, gives an empty title rather than an exception.
        if (titles != null && position >= 0 && position < titles.length) {
            title = titles[position];
        } else {
            title = "";
        }
        return title;
    }

    static void setupActionBar(Context context, int position, Intent homeIntent) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        ActionBar actionbar = (ActionBar) activity.findViewById(R.id.actionbar);
        if (actionbar == null) return;
        activity.getMenuInflater().inflate(R.menu.actionbar, actionbar.f());
        com.markupartist.android.widget.e homeItem = actionbar.g();
        if (homeItem != null) {
            homeItem.a(homeIntent);
            actionbar.d();
        } else {
            Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
        }
        actionbar.c();
        actionbar.b();
        String packageName = context.getPackageName();
        // JUnit's Assert runs whether or not the JVM assert flag is set, and throws
        // AssertionFailedError for a negative position, such as -1 from an unmatched class.
        Assert.assertTrue(position >= 0);
        actionbar.a(1);
        actionbar.b(position);
        // The adapter reads the same title array, so list positions line up with the
        // activity_classes indices.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.actionbar_list_mode_title);
        adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
        actionbar.a(adapter, new ActionBarNavigationListener(context, position, packageName, actionbar));
    }
}
