/*
 * Feeds hand-built multi-touch events to GestureTouchHandler and records what it reports to its
 * listener. It checks span ratios and midpoints, when a pinch counts as started or ended, and how
 * touches near the screen edge and a view offset on the screen are treated.
 */
package com.mivorio.dev80358.app97716;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pinch detection that ImageViewTouch uses below API 8. */
@RunWith(RobolectricTestRunner.class)
public class PinchTest {
    /**
     * The action code for a second finger going down at pointer index 1, packed into the action's
     * index bits.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private GestureTouchHandler handler;
    private float[] transform;

    @Before
    public void listen() {
        handler = new GestureTouchHandler(RuntimeEnvironment.getApplication());
        // The lambda keeps only the latest scale factor and focus, so each assertion sees the last
        // report.
        handler.listener = (scaleFactor, focusX, focusY) -> {
            transform = new float[] {scaleFactor, focusX, focusY};
            return true;
        };
    }

    @Test
    public void reportsTheSpanRatioAboutTheMidpointFromTheLastReport() {
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_DOWN, 100, 200));
        handler.handleTouchEvent(ZoomTest.event(0, SECOND_DOWN, 100, 200, 200, 200));
        assertTrue(handler.isScaling());
        // The span goes from 100 (x 100 to 200) to 200 (x 50 to 250), giving factor 2 about the
        // midpoint 150.
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
        assertArrayEquals(new float[] {2F, 150F, 200F}, transform, 0.001F);
        // The next span, 250, over the last reported 200 gives 1.25, so the ratio is taken from
        // the previous report, not from the start.
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_MOVE, 25, 200, 275, 200));
        assertArrayEquals(new float[] {1.25F, 150F, 200F}, transform, 0.001F);
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 25, 200, 275, 200));
        assertFalse(handler.isScaling());
    }

    @Test
    public void aPinchFromTheScreenEdgeStartsOnceBothFingersAreInside() {
        // x 2 lies at the screen edge, so the pinch waits.
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_DOWN, 2, 200));
        handler.handleTouchEvent(ZoomTest.event(0, SECOND_DOWN, 2, 200, 200, 200));
        assertFalse(handler.isScaling());
        // Once the first finger moves to x 60, both fingers are inside and scaling begins.
        handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_MOVE, 60, 200, 200, 200));
        assertTrue(handler.isScaling());
    }

    @Test
    public void aOneFingerMoveAfterAnEdgeTouchEndsIsNoPinch() {
        // The edge touch ends as a finger lifts, or as the pager takes the gesture over.
        int[] ends = {MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL};
        for (int end : ends) {
            handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_DOWN, 2, 200));
            handler.handleTouchEvent(ZoomTest.event(0, SECOND_DOWN, 2, 200, 200, 200));
            handler.handleTouchEvent(ZoomTest.event(0, end, 2, 200, 200, 200));
            // After the end event only one finger moves, and it must not start a pinch.
            handler.handleTouchEvent(ZoomTest.event(0, MotionEvent.ACTION_MOVE, 220, 200));
            assertFalse(handler.isScaling());
        }
    }

    @Test
    public void aViewBelowTheScreenTopJudgesTheSecondFingerOnTheScreen() {
        // The view starts 100 pixels down: the fingers are at screen y 400 and 150.
        MotionEvent down = ZoomTest.event(0, MotionEvent.ACTION_DOWN, 200, 400);
        MotionEvent second = ZoomTest.event(0, SECOND_DOWN, 200, 400, 200, 150);
        // After the offset the view coordinates are 300 and 50. The pinch must still start, so the
        // edge check uses the screen positions 400 and 150.
        down.offsetLocation(0, -100);
        second.offsetLocation(0, -100);
        handler.handleTouchEvent(down);
        handler.handleTouchEvent(second);
        assertTrue(handler.isScaling());
    }
}
