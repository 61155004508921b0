package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityNavigator {
    /**
     * Position of this context's class in activity_classes, whose entries are package-relative:
     * package a.b with entry Main matches a.b.Main. Gives -1 when absent.
     */
    static int getActivityIndex(Context context) {
        int i = -1;
        String ss[] = context.getResources().getStringArray(R.array.activity_classes);
        String s = context.getClass().getName();
        String s1 = (new StringBuilder(String.valueOf(context.getPackageName()))).append(".").toString();
        int j = 0;
        int k = ss.length;
        do {
            if (j >= k) {
                break;
            }
            if (s.equals((new StringBuilder(String.valueOf(s1))).append(ss[j]).toString())) {
                i = j;
                break;
            }
            j++;
        } while (true);
        return i;
    }

    /**
     * Returns an empty string for a negative or out-of-range index, such as -1.
     */
    static String getActivityTitle(Context context, int i) {
        String s;
        String as[] = context.getResources().getStringArray(R.array.activity_titles);
        if (as != null && i >= 0 && i < as.length) {
            s = as[i];
        } else {
            s = "";
        }
        return s;
    }

    static void setupActionBar(Context context, int i, Intent intent) {
        // Does nothing for a non-Activity context or a layout without the action bar.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        ActionBar actionbar = (ActionBar) activity.findViewById(R.id.actionbar);
        if (actionbar == null) return;
        activity.getMenuInflater().inflate(R.menu.actionbar, actionbar.f());
        com.markupartist.android.widget.e e = actionbar.g();
        if (e != null) {
            e.a(intent);
            actionbar.d();
        } else {
            Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
        }
        actionbar.c();
        actionbar.b();
        String s = context.getPackageName();
        // Throws AssertionFailedError for -1, as returned for an activity missing from
        // activity_classes.
        Assert.assertTrue(i >= 0);
        actionbar.a(1);
        actionbar.b(i);
        // Dropdown positions follow activity_titles, which must keep the same order as
        // activity_classes.
        android.widget.ArrayAdapter arrayadapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.actionbar_list_mode_title);
        arrayadapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
        actionbar.a(arrayadapter, new ActionBarNavigationListener(context, i, s, actionbar));
    }
}
