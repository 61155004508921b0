/*
 * Stand-in for the action bar widget library that the app's layouts hold. It is not that library:
 * it carries only the members the app calls, built from platform views (a home button, a title,
 * a dropdown for list navigation, action buttons and a progress indicator).
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    private final Menu menu;
    private final ImageButton home;
    private final TextView title;
    private final Spinner list;
    private final LinearLayout actions;
    private final ProgressBar progress;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1F3A5F);
        menu = new PopupMenu(context, this).getMenu();
        home = new ImageButton(context);
        home.setVisibility(GONE);
        addView(home);
        title = new TextView(context);
        title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        title.setTextColor(0xFFFFFFFF);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        list = new Spinner(context, Spinner.MODE_DROPDOWN);
        list.setVisibility(GONE);
        addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actions = new LinearLayout(context);
        addView(actions);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
    }

    /** The bar's menu: its android.R.id.home item is the home button, the others action buttons. */
    public Menu f() {
        return menu;
    }

    /** The home item, or null when the menu has none. */
    public e g() {
        MenuItem item = menu.findItem(android.R.id.home);
        return item == null ? null : new e(item);
    }

    /** Shows the home item as the home button; a tap starts the item's intent. */
    public void d() {
        final MenuItem item = menu.findItem(android.R.id.home);
        if (item == null) {
            return;
        }
        home.setImageDrawable(item.getIcon());
        home.setContentDescription(item.getTitle());
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIntent() != null) {
                    getContext().startActivity(item.getIntent());
                }
            }
        });
        home.setVisibility(VISIBLE);
    }

    /** Shows the menu's other items as action buttons. */
    public void c() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() != android.R.id.home) {
                a(new e(menu.getItem(i)));
            }
        }
    }

    /** Hides the title. */
    public void b() {
        title.setVisibility(GONE);
    }

    /** Mode 1 is list navigation: the dropdown takes the title's place. */
    public void a(int mode) {
        list.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        list.setAdapter(adapter);
        list.setOnItemSelectedListener(listener);
    }

    /** Selects a dropdown position. */
    public void b(int position) {
        list.setSelection(position);
    }

    /** A new item with this id, not yet shown. */
    public e c(int id) {
        return new e(menu.add(Menu.NONE, id, Menu.NONE, ""));
    }

    /** Shows the item as an action button whose id is the item's id. */
    public void a(final e item) {
        ImageButton button = new ImageButton(getContext());
        button.setId(item.item.getItemId());
        button.setImageDrawable(item.item.getIcon());
        button.setContentDescription(item.item.getTitle());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    item.listener.onMenuItemClick(item.item);
                } else if (item.item.getIntent() != null) {
                    getContext().startActivity(item.item.getIntent());
                }
            }
        });
        item.button = button;
        item.setEnabled(item.item.isEnabled());
        actions.addView(button);
    }

    /** Shows or hides the progress indicator. */
    public void d(int visibility) {
        progress.setVisibility(visibility);
    }
}
