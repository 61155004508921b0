/*
 * Drives the gallery index and viewer activities under Robolectric with native graphics, so
 * decoded bitmaps can be compared pixel by pixel with the asset files under DIR. The tests cover
 * thumbnails, opening the viewer at a position, captions, swiping, the caption toggle across
 * pages, sharing through the content provider, and setting the wallpaper with its one-time
 * broadcast toast. Images arrive from another thread, so awaitImage polls while draining the main
 * looper.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Asset folder of the three photos that the tests decode and compare against.
     */
    static final String DIR = "Gallery3294/gallery_97716_80358_3294/";

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read reports end of stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closes the stream it was given, so callers pass a fresh stream each time.
        in.close();
        return out.toByteArray();
    }

    static Bitmap photo(String name) throws Exception {
        // Decodes the asset as the expected bitmap. sameAs compares dimensions, config and pixels.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(DIR + name));
    }

    /** Waits for the loader thread while the main looper delivers what it posts. */
    static void awaitImage(ImageView view) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 seconds, before the assertion fails.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            // Under the paused looper, posts to the main thread run only when idled, so without
            // this the drawable would stay null.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no image arrived", view.getDrawable());
    }

    static Gallery3294 openViewer(int position) {
        // index_position is the extra the index sends, as the first test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery3294.class).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery3294.class, intent).setup().get();
    }

    static View page(Gallery3294 gallery, int position) {
        // Only pages the adapter has already created can be read this way.
        return gallery.pagerAdapter.getCachedFragment(position).getView();
    }

    @Test
    public void indexShowsAThumbnailPerPhotoAndOpensTheViewerOnTheTappedOne() throws Exception {
        Gallery3294_Index index = Robolectric.setupActivity(Gallery3294_Index.class);
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        // The grid has its children only after the posted layout work runs.
        shadowOf(Looper.getMainLooper()).idle();
        String[] files = {"photo1.jpg", "photo2.jpg", "photo3.jpg"};
        assertEquals(files.length, grid.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            awaitImage(thumbnail);
            // sameAs also compares dimensions, so each thumbnail must be the full-size decode of
            // its photo, in file order.
            assertTrue(files[i], ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().sameAs(photo(files[i])));
        }

        // Position 2 is the third photo, and the started intent must carry 2 back as
        // index_position.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery3294.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index_position", -1));
    }

    @Test
    public void viewerOpensOnThePhotoWithItsCaptionAndSwipesToTheNext() throws Exception {
        Gallery3294 gallery = openViewer(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening at 1 must select page 1 directly, with no swipe.
        assertEquals(1, gallery.viewPager.getCurrentItem());
        View page = page(gallery, 1);
        assertEquals("Green", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green photo.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // Captions start out visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.textHolder).getVisibility());
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        awaitImage(photo);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(photo("photo2.jpg")));

        // A drag from x 280 to 40 in 20-pixel steps, 10 ms apart, moves 240 pixels left so the
        // pager settles on the next page.
        long down = SystemClock.uptimeMillis();
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 280, 200, 0));
        for (int x = 260; x >= 40; x -= 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Each move keeps the gesture's down time and uses the current uptime, which idleFor
            // advances.
            gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        gallery.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 40, 200, 0));
        // A second of idling lets the pager finish settling before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, gallery.viewPager.getCurrentItem());
        assertEquals("Blue", ((TextView) page(gallery, 2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionButtonHidesAndShowsTheCaptionOnEveryLivePage() {
        Gallery3294 gallery = openViewer(1);
        shadowOf(Looper.getMainLooper()).idle();
        View captionButton = gallery.findViewById(R.id.item_caption);

        // The toggle must reach all three pages, not only the one on screen, and a second click
        // must restore them all.
        captionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 3; i++) {
            assertEquals("page " + i, View.GONE, page(gallery, i).findViewById(R.id.textHolder).getVisibility());
        }
        captionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 3; i++) {
            assertEquals("page " + i, View.VISIBLE, page(gallery, i).findViewById(R.id.textHolder).getVisibility());
        }
    }

    @Test
    public void shareOffersAChooserWhoseStreamGivesThePhotosBytes() throws Exception {
        Gallery3294 gallery = openViewer(2);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.findViewById(R.id.item_share).performClick();
        // Sharing wraps the send intent in a chooser, and the real intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Both the intent's type and the provider's getType for the stream must be image/jpeg.
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        // Reading through the content resolver goes to the provider behind the URI, so equal bytes
        // prove the URI names photo3's asset.
        assertArrayEquals(read(gallery.getAssets().open(DIR + "photo3.jpg")), read(gallery.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void setAsWallpaperWritesThePhotoAndTheBroadcastIsToldOnce() throws Exception {
        Gallery3294 gallery = openViewer(0);
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem returns whether the click was handled. No idling follows, so the wallpaper
        // is written within the click.
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.set_wallpaper));
        // Robolectric's WallpaperManager shadow keeps the last bitmap set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(photo("photo1.jpg")));

        // The count is taken as a baseline, since earlier steps may already have shown toasts.
        int toasts = ShadowToast.shownToastCount();
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The first change broadcast shows exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second broadcast adds no toast, so the receiver reacts only once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
