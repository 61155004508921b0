/*
 * Fills a plain list from the activity_titles array. A tap starts the class named at the same
 * index of activity_classes, resolved inside this package. The static home intent is shared with
 * the sections.
 */
package com.mivorio.dev80358.app97716;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists every section by its title, and a tap opens that section.
 */
public class MivorioDashboardActivity extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.activity_titles, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // activity_classes entries are package-relative and follow activity_titles.
        String[] classes = getResources().getStringArray(R.array.activity_classes);
        // An entry About7077 becomes the package name plus .About7077. setClassName takes a plain
        // string, so only the two arrays tie titles to activities.
        startActivity(new Intent().setClassName(this, getPackageName() + "." + classes[position]));
    }

    /**
     * The intent of each section's home button: back to this dashboard, closing the activities
     * above it instead of starting a new copy.
     */
    static Intent getActionBarOption(Context context) {
        Intent intent = new Intent(context, MivorioDashboardActivity.class);
        // With CLEAR_TOP, a dashboard already in the task is brought back and the activities above
        // it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
