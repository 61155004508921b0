/*
 * Robolectric tests of how PhotoPagerImageView in the Gallery3294 pager handles pinch, double tap,
 * drag, fling and long press. Setup opens the viewer on the second photo and idles the main looper
 * until the image is laid out. Gestures are built as MotionEvents and sent through the ViewPager's
 * dispatchTouchEvent, as the screen would deliver them. Between events, the paused looper's clock
 * is advanced, so velocities and timeouts see real intervals. Results are read by mapping the
 * 480×320 bitmap through the image matrix; native graphics mode makes Matrix and Bitmap do real
 * arithmetic.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomTest {
    private Gallery3294 gallery;
    private PhotoPagerImageView photo;
    /**
     * The time of the current gesture's ACTION_DOWN, stamped on every later event of that gesture
     * as the platform does.
     */
    private long downTime;

    @Before
    public void openOnTheSecondPhoto() throws Exception {
        gallery = GalleryTest.openViewer(1);
        // Idling lets the pager build its pages before the photo view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        photo = (PhotoPagerImageView) GalleryTest.page(gallery, 1).findViewById(R.id.photo);
        GalleryTest.awaitImage(photo);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int millis) {
        // Advancing the looper clock also advances SystemClock.uptimeMillis and runs any tasks
        // that fall due, so event times are spread out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch event with one pointer per (x, y) pair. */
    static MotionEvent event(long downTime, int action, float... xy) {
        // Coordinates come in x, y pairs; an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so the second finger of a pinch is id 1 at index 1.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Event time is the current clock; meta and button state are 0, precision is 1 on both
        // axes, and device, edge flags and flags are 0.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0,
            InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Sends the event to the pager, as the screen does. */
    private void touch(int action, float... xy) {
        // Only a DOWN starts a new gesture time; moves and ups reuse the stored one.
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        gallery.viewPager.dispatchTouchEvent(event(downTime, action, xy));
    }

    private void drag(float fromX, float fromY, float toX, float toY, int steps) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // Moves are even steps 16 ms apart; drag(200, y, 160, y, 8) moves 5 px per step.
        for (int i = 1; i <= steps; i++) {
            wait(16);
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        // The finger rests before it lifts, so the drag ends without a fling.
        wait(200);
        // The repeated move after the rest is the last sample before UP, so the last motion seen
        // is none.
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        wait(16);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Two fingers on a vertical line through x, centred on y, their gap going from one span to another. */
    private void pinch(float x, float y, float fromSpan, float toSpan) {
        touch(MotionEvent.ACTION_DOWN, x, y - fromSpan / 2);
        // Pointer index 1 is shifted into the action to say the second finger went down while the
        // first stays.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - fromSpan / 2, x, y + fromSpan / 2);
        for (int i = 1; i <= 10; i++) {
            wait(16);
            // E.g. from 200 to 400 the gap grows 220, 240 … 400 over ten steps, always centred on
            // y.
            float span = fromSpan + (toSpan - fromSpan) * i / 10;
            touch(MotionEvent.ACTION_MOVE, x, y - span / 2, x, y + span / 2);
        }
        // The second finger lifts before the first, so the scale gesture ends before the gesture's
        // final UP.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - toSpan / 2, x, y + toSpan / 2);
        touch(MotionEvent.ACTION_UP, x, y - toSpan / 2);
        wait(16);
    }

    private void doubleTap(float x, float y) {
        // Taps of 30 ms, 100 ms apart, fall within the platform's double-tap timeout; the closing
        // 500 ms lets posted work finish and keeps a later tap from joining this one.
        touch(MotionEvent.ACTION_DOWN, x, y);
        wait(30);
        touch(MotionEvent.ACTION_UP, x, y);
        wait(100);
        touch(MotionEvent.ACTION_DOWN, x, y);
        wait(30);
        touch(MotionEvent.ACTION_UP, x, y);
        wait(500);
    }

    private RectF shown() {
        RectF rect = new RectF(0, 0, 480, 320);
        // Maps the bitmap's full 480×320 bounds to view coordinates.
        photo.getImageMatrix().mapRect(rect);
        return rect;
    }

    @Test
    public void photoShowsFittedAndCentred() {
        RectF rect = shown();
        // Fitted to width with equal gaps above and below; the fitted state counts as scale 1.
        assertEquals(0F, rect.left, 0.5F);
        assertEquals(photo.getWidth(), rect.right, 0.5F);
        assertEquals(photo.getHeight() - rect.bottom, rect.top, 0.5F);
        assertEquals(1F, photo.getScale(), 0.001F);
    }

    @Test
    public void aBitmapGivenBeforeLayoutShowsOnceLaidOut() throws Exception {
        // Built detached with no attributes; before layout, setBitmap leaves no drawable.
        PhotoPagerImageView view = new PhotoPagerImageView(gallery, null);
        view.setBitmap(GalleryTest.photo("photo1.jpg"));
        assertNull(view.getDrawable());
        view.layout(0, 0, 240, 480);
        shadowOf(Looper.getMainLooper()).idle();
        RectF rect = new RectF(0, 0, 480, 320);
        view.getImageMatrix().mapRect(rect);
        // A 240-wide view fits 480×320 at half size, 240×160, centred in 480 height: top (480 −
        // 160) / 2 = 160.
        assertEquals(new RectF(0, 160, 240, 320), rect);
    }

    @Test
    public void pinchZoomsAboutTheFingersMidpointWithinItsLimits() {
        float x = 100;
        float y = photo.getHeight() / 2F;
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        // The screen point is turned into bitmap coordinates; mapping it back after the pinch must
        // give the same screen point, which holds only if the zoom centres on the fingers'
        // midpoint (x, y).
        photo.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);

        // Spans start above the platform's minimum scaling span.
        pinch(x, y, 200, 400);
        // The span doubles, but the check only asks for more than 1.5 rather than exactly 2.
        assertTrue(photo.getScale() > 1.5F);
        photo.getImageMatrix().mapPoints(point);
        assertEquals(x, point[0], 1F);
        assertEquals(y, point[1], 1F);

        for (int i = 0; i < 3; i++) {
            // Three more pinches of up to ×2.2 each must stop at the maximum scale.
            pinch(x, y, 180, 400);
        }
        assertEquals(photo.getMaxScale(), photo.getScale(), 0.001F);
        for (int i = 0; i < 3; i++) {
            pinch(x, y, 400, 180);
        }
        // Shrinking pinches stop at 0.9, just below the fitted scale.
        assertEquals(0.9F, photo.getScale(), 0.001F);
    }

    @Test
    public void doubleTapZoomsInAboutThePointAndASecondOneZoomsBack() {
        float y = photo.getHeight() / 2F;
        doubleTap(80, y);
        assertEquals(2F, photo.getScale(), 0.001F);
        // The tapped x stays put: left = 80 − 80 × 2 = −80.
        assertEquals("the tapped point stays", -80F, shown().left, 0.5F);
        doubleTap(80, y);
        assertEquals(1F, photo.getScale(), 0.001F);
    }

    @Test
    public void aZoomedPhotoPansWithinItsBoundsAndAFlingSettles() {
        float y = photo.getHeight() / 2F;
        doubleTap(160, y);
        // Tapping at 160 gives left = 160 − 160 × 2 = −160, and the 40 px drag left then makes it
        // −200.
        RectF before = shown();
        drag(200, y, 160, y, 8);
        assertEquals(before.left - 40, shown().left, 0.5F);
        drag(160, y, 160, y + 100, 8);
        // A 100 px downward drag would open a gap above the photo; the top stops at 0 instead.
        assertEquals("no gap at the top", 0F, shown().top, 0.5F);

        // Moves of 20 px every 5 ms with no rest before UP make a fast leftward fling.
        touch(MotionEvent.ACTION_DOWN, 250, y);
        for (int i = 1; i <= 3; i++) {
            wait(5);
            touch(MotionEvent.ACTION_MOVE, 250 - 20 * i, y);
        }
        touch(MotionEvent.ACTION_UP, 190, y);
        wait(1000);
        assertEquals("it glides to the right edge and stays there", photo.getWidth(), shown().right, 0.5F);
    }

    @Test
    public void draggingAZoomedPhotoPastItsEdgeMovesToTheNextPhoto() {
        float y = photo.getHeight() / 2F;
        doubleTap(160, y);
        // A 280 px drag goes past the zoomed photo's right edge, so the pager takes over and moves
        // to page 2.
        drag(300, y, 20, y, 14);
        wait(1000);
        assertEquals(2, gallery.viewPager.getCurrentItem());
        // The new photo is not zoomed, so the pager swipes again.
        drag(40, y, 280, y, 12);
        wait(1000);
        assertEquals(1, gallery.viewPager.getCurrentItem());
    }

    @Test
    public void aFlingWhoseDownWasNotSeenIsIgnored() {
        float y = photo.getHeight() / 2F;
        RectF before = shown();
        for (int i = 0; i <= 3; i++) {
            wait(5);
            // Events go straight to the photo with no DOWN and downTime 0, so neither the pan nor
            // the fling may move the image.
            photo.dispatchTouchEvent(event(0, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 250 - 20 * i, y));
        }
        wait(1000);
        assertEquals(before, shown());
    }

    @Test
    public void longPressPerformsTheLongClickUntilAPinch() {
        // An array lets the anonymous listener update the count.
        final int[] longClicks = {0};
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClicks[0]++;
                return true;
            }
        });
        float y = photo.getHeight() / 2F;
        touch(MotionEvent.ACTION_DOWN, 100, y);
        // Holding past the long-press timeout fires the long click.
        wait(ViewConfiguration.getLongPressTimeout() + 100);
        touch(MotionEvent.ACTION_UP, 100, y);
        assertEquals(1, longClicks[0]);

        // After a pinch, the same long press must not fire again, and the photo stays zoomed (span
        // 200 to 300).
        pinch(100, y, 200, 300);
        touch(MotionEvent.ACTION_DOWN, 100, y);
        wait(ViewConfiguration.getLongPressTimeout() + 100);
        touch(MotionEvent.ACTION_UP, 100, y);
        assertEquals(1, longClicks[0]);
        assertFalse(photo.getScale() == 1F);
    }
}
