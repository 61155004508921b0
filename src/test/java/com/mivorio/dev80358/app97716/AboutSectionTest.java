/*
 * Checks the About7077 links under Robolectric. Each click should start one ACTION_VIEW intent
 * with the expected URL. With activity checking on and no app to resolve the intent, the click
 * should show the error toast instead.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutSectionTest {

    @Test
    public void eachLinkAsksAnotherAppToViewItsUrl() {
        About7077 about = Robolectric.setupActivity(About7077.class);
        int[] links = {R.id.link_web, R.id.link_email, R.id.link_phone, R.id.link_map, R.id.link_store};
        String[] urls = {"http://www.mivorio.com", "mailto:info@mivorio.com", "tel:+15550100", "geo:0,0?q=Mivorio",
            "market://details?id=com.mivorio.dev80358.app97716"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            // getNextStartedActivity takes intents off in order, so each pass checks only the
            // intent of its own click.
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(urls[i]), view.getData());
        }
    }

    @Test
    public void aLinkNoAppCanTakeShowsAToast() {
        About7077 about = Robolectric.setupActivity(About7077.class);
        // With checkActivities(true), startActivity throws ActivityNotFoundException for
        // unresolved intents, which drives the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.link_store).performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }
}
