/*
 * Checks moving between sections: the dashboard list against its two string arrays, the action bar
 * dropdown that shows and switches the section, the home button's intent, the about dialog and its
 * links, and ActivityNavigator's lookups for out-of-range input.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Prefix that the activity_classes entries are relative to. It ends in a dot.
     */
    private static final String PACKAGE = "com.mivorio.dev80358.app97716.";

    /**
     * Takes the first Spinner child of the ActionBar and fails the test if there is none.
     */
    private static Spinner dropdown(Activity activity) {
        ActionBar bar = (ActionBar) activity.findViewById(R.id.actionbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof Spinner) {
                return (Spinner) bar.getChildAt(i);
            }
        }
        throw new AssertionError("no dropdown");
    }

    @Test
    public void dashboardListsEverySectionAndOpensTheTappedOne() {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_titles);
        String[] classes = dashboard.getResources().getStringArray(R.array.activity_classes);
        ListView list = dashboard.getListView();
        // The count is compared with the classes array, so the titles and classes arrays must have
        // equal lengths.
        assertEquals(classes.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i).toString());
            // A null view is enough, as the dashboard reads only the position.
            list.performItemClick(null, i, i);
            // Each click is checked at once, so the started-activity queue holds one intent at a
            // time.
            assertEquals(PACKAGE + classes[i], shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dropdownShowsTheSectionAndOpensAnotherOne() {
        Html5239 section = Robolectric.setupActivity(Html5239.class);
        Spinner spinner = dropdown(section);
        // Idling lets posted work settle before the selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Html5239 sits at position 2, titled Contact.
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("Contact", spinner.getSelectedItem().toString());
        // Selecting the section's own entry during setup must not start any activity.
        assertNull("its own position opens nothing", shadowOf(section).getNextStartedActivity());

        // Position 8 is About, which the lookup test also shows.
        spinner.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PACKAGE + "About7077", shadowOf(section).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeButtonReturnsToTheDashboard() {
        Gallery3294_Index section = Robolectric.setupActivity(Gallery3294_Index.class);
        ActionBar bar = (ActionBar) section.findViewById(R.id.actionbar);
        // The home button is the bar's first child. performClick returns true only when a click
        // listener is set.
        assertTrue(bar.getChildAt(0).performClick());
        Intent home = shadowOf(section).getNextStartedActivity();
        assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP must be set so the existing dashboard is reused.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aboutDialogShowsNameAndVersionAndItsLogoOpensTheSite() {
        Html5237 section = Robolectric.setupActivity(Html5237.class);
        assertTrue(shadowOf(section).clickMenuItem(R.id.about));
        // The dialog is looked up under id 0 among the activity's managed dialogs.
        AlertDialog dialog = (AlertDialog) shadowOf(section).getDialogById(0);
        assertTrue(dialog.isShowing());
        assertEquals("About Mivorio App", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());

        // The logo and the banner are two links in the dialog: the logo takes the success path,
        // the banner the error path.
        dialog.findViewById(R.id.mivorio_logo).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.mivorio.com"), view.getData());

        // From here on, startActivity fails for unresolved intents, so the banner click ends in
        // the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.mivorio_banner).performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityLookupsGiveNothingOutsideTheSections() {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        // The dashboard is not a section, so its index is -1.
        assertEquals(-1, ActivityNavigator.getActivityIndex(dashboard));
        assertEquals("", ActivityNavigator.getActivityTitle(dashboard, -1));
        // Titles exist for positions 0 to 8, so -1 and 9 give an empty string while 8 gives About.
        assertEquals("", ActivityNavigator.getActivityTitle(dashboard, 9));
        assertEquals("About", ActivityNavigator.getActivityTitle(dashboard, 8));
    }
}
