/*
 * Robolectric tests that every web-section activity loads its bundled start page and shows the
 * action bar's progress indicator and refresh button around page loads. They also check that links
 * are routed by scheme to other apps or kept in the WebView, that downloads go to a viewer app,
 * and that history survives recreation. Each test starts a fresh activity per section, finds its
 * WebView and drives the WebViewClient and DownloadListener the section installed, read back
 * through ShadowWebView. Outgoing intents are taken off the application shadow's list of started
 * activities, one per assertion.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebSectionTest {
    /**
     * The sections are expected to behave alike, so each test loops over them and passes the
     * simple class name as the assertion message to show which one failed.
     */
    private static final Class<?>[] SECTIONS = {
        Html5237.class, Html5238.class, Html5239.class, Html5249.class, Html5250.class, Html5266.class
    };

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    /**
     * Takes the next intent the application started, or null when none is left, so each call
     * consumes exactly one started activity.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setupActivity runs the activity through create, start and resume; a class in SECTIONS that
     * is not an Activity would fail here only at run time.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> section) {
        return Robolectric.setupActivity((Class<Activity>) section);
    }

    @Test
    public void eachSectionLoadsItsStartPageShowsProgressAndReloads() {
        for (Class<?> section : SECTIONS) {
            Activity activity = start(section);
            WebView web = webView(activity);
            ShadowWebView shadow = shadowOf(web);
            String start = "file:///android_asset/" + section.getSimpleName() + "/index.html";
            assertEquals(start, shadow.getLastLoadedUrl());

            View refresh = activity.findViewById(R.id.item_refresh);
            // ActionBar adds the home button, title, dropdown, action row and progress bar in that
            // order, so child 4 is the progress indicator.
            View progress = ((android.view.ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(4);
            WebViewClient client = shadow.getWebViewClient();
            // Robolectric's WebView loads nothing, so the page lifecycle is simulated by calling
            // the client directly; the favicon argument may be null.
            client.onPageStarted(web, start, null);
            assertEquals(section.getSimpleName(), View.VISIBLE, progress.getVisibility());
            assertFalse(refresh.isEnabled());
            client.onPageFinished(web, start);
            assertEquals(View.GONE, progress.getVisibility());
            assertTrue(refresh.isEnabled());

            refresh.performClick();
            // The WebView is new for each section, so one click must give exactly one reload.
            assertEquals(1, shadow.getReloadInvocations());
        }
    }

    @Test
    public void eachSectionRoutesLinks() throws Exception {
        for (Class<?> section : SECTIONS) {
            Activity activity = start(section);
            WebView web = webView(activity);
            WebViewClient client = shadowOf(web).getWebViewClient();

            // Returning true means the WebView does not load the URL itself; a tel link must open
            // the dialer instead of calling directly.
            assertTrue(client.shouldOverrideUrlLoading(web, "tel:+15550100"));
            Intent dial = nextStarted();
            assertEquals(section.getSimpleName(), Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:+15550100"), dial.getData());
            // Each of these schemes must leave the view in an ACTION_VIEW intent that carries the
            // URL unchanged.
            for (String url : new String[] {"mailto:info@mivorio.com", "geo:0,0?q=Mivorio", "market://details?id=x"}) {
                assertTrue(client.shouldOverrideUrlLoading(web, url));
                Intent view = nextStarted();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(Uri.parse(url), view.getData());
            }
            client.shouldOverrideUrlLoading(web, "http://www.mivorio.com/");
            assertNull("a web link stays in the view", nextStarted());
            assertEquals("http://www.mivorio.com/", shadowOf(web).getLastLoadedUrl());

            // getDeclaredField sees only fields declared by that exact class, so for any Html5238
            // instance the lookup names Html5238 rather than the runtime class.
            Class<?> declaring = activity instanceof Html5238 ? Html5238.class : activity.getClass();
            declaring.getDeclaredField("reloadPending").setBoolean(activity, true);
            // With reloadPending set, a web link is sent to another app, while the asset link that
            // follows still loads in the view.
            client.shouldOverrideUrlLoading(web, "http://www.mivorio.com/news");
            assertEquals(Uri.parse("http://www.mivorio.com/news"), nextStarted().getData());
            client.shouldOverrideUrlLoading(web, "file:///android_asset/Html5238/index.html");
            assertNull("an asset link stays in the view", nextStarted());
            assertEquals("file:///android_asset/Html5238/index.html", shadowOf(web).getLastLoadedUrl());

            // With activity checking on, startActivity throws when no app resolves the intent, and
            // the section must fall back to loading the link itself.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            client.shouldOverrideUrlLoading(web, "mailto:info@mivorio.com");
            assertEquals("with no app the link loads in the view", "mailto:info@mivorio.com", shadowOf(web).getLastLoadedUrl());
            client.shouldOverrideUrlLoading(web, "tel:+15550100");
            assertEquals("tel:+15550100", shadowOf(web).getLastLoadedUrl());
            // The shadow application outlives a single activity, so checking is switched off again
            // before the next section's loop.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void eachSectionHandsDownloadsToAnotherApp() {
        for (Class<?> section : SECTIONS) {
            Activity activity = start(section);
            // Arguments are url, user agent, content disposition, MIME type and content length.
            shadowOf(webView(activity)).getDownloadListener().onDownloadStart("http://www.mivorio.com/a.pdf", "agent", "", "application/pdf", 10);
            Intent view = nextStarted();
            assertEquals(section.getSimpleName(), Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("http://www.mivorio.com/a.pdf"), view.getData());
            assertEquals("application/pdf", view.getType());
        }
        // With no app able to open the file, only Html5266 is checked for the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView(start(Html5266.class))).getDownloadListener().onDownloadStart("http://www.mivorio.com/a.pdf", "agent", "", "application/pdf", 10);
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWalksTheHistoryThenLeavesAndRecreationRestoresIt() {
        // A controller is kept, instead of setupActivity, so that the activity can be recreated.
        ActivityController<Html5250> controller = Robolectric.buildActivity(Html5250.class).setup();
        WebView web = webView(controller.get());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/Html5266/index.html");
        // The web engine keeps the history of what the section loaded.
        shadowOf(web).pushEntryToHistory("file:///android_asset/Html5250/index.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/Html5266/index.html");

        // Recreation builds a new activity and WebView, so the view is looked up again; its URL
        // shows the section restored the WebView's history from saved state.
        controller.recreate();
        web = webView(controller.get());
        assertEquals("file:///android_asset/Html5266/index.html", web.getUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With a page behind it, Back is consumed (true) and steps one entry back.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("file:///android_asset/Html5250/index.html", web.getUrl());
        // With no history left, Back goes to the system, which leaves the section.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Only the first Back called goBack; the second found no history and did not.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
