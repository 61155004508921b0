package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 *  This class detects pinch events and reports them to listeners.
 * 
 * To use a pinch event in your View, create an instance of the PinchDetector,
 *  give it a PinchListener (or SimplePinchListener) and call the
 *  PinchDetector's onTouchEvent method with the MotionEvent ev at the
 *  beginning of the View's onTouchEvent method.
 */
public final class PinchDetector {
  /**
   * In pixels. A pointer closer than this to any screen edge counts as out of bounds.
   */
  private float edgeSlop;
  private float maxX;
  private float maxY;

  private Context context;
  private PinchListener listener;

  /**
   * active means a two-pointer touch began near an edge and is rechecked on each move. inProgress
   * means a pinch is running and onScale may be called. reset clears both.
   */
  private boolean active;
  private boolean inProgress;

  private float focusX;
  private float focusY;

  private float currSpan;
  private float currSpanX;
  private float currSpanY;
  
  private float prevSpan;
  private float prevSpanX;
  private float prevSpanY;
  
  private float currPressure;
  private float prevPressure;

  /**
   * Milliseconds between the start event and the latest event.
   */
  private long timeDelta;
  
  private float scaleFactor;

  private MotionEvent startEvent;
  private MotionEvent prevEvent;
  
  /**
   * Create a PinchDetector for the given Context with the given PinchListener
   *  for callback.
   * 
   * @param context Context for which this pinch detection is done.
   * @param listener PinchListener whose onScale method will be called.
   */
  public PinchDetector(Context context, PinchListener listener) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.context = context;
    this.listener = listener;
    this.edgeSlop = configuration.getScaledEdgeSlop();
  }
  
  
  /**
   * Perform any callbacks regarding pinch detection. Meant to be called 
   *  from within the onTouchEvent method of your View.
   * 
   * @param ev MotionEvent for possible pinch detection.
   */
  public final boolean onTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    
    if (!inProgress) {
      // The whole action value is compared, so the pointer index bits are part of the match.
      if ((action == MotionEvent.ACTION_POINTER_1_DOWN || 
          action == MotionEvent.ACTION_POINTER_2_DOWN) &&
            ev.getPointerCount() >= 2) {
        // Bounds are recomputed from the display at each start, so they follow the current screen
        // size.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        
        maxX = metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;
        // reset recycles events left from an earlier gesture. It must run before the new start
        // event is obtained, or that event would be recycled.
        reset();
  
        // startEvent must be set before updateState, which reads it. Both are the same touch here,
        // so start and current spans match.
        startEvent = MotionEvent.obtain(ev);
        timeDelta = 0;
  
        updateState(ev);
  
        final boolean pointerOutOfBounds =
            secondPointerX(ev) < edgeSlop ||
            secondPointerY(ev) < edgeSlop ||
            secondPointerX(ev) > maxX ||
            secondPointerY(ev) > maxY;
        final boolean primaryPointerOutOfBounds =
            ev.getRawX() < edgeSlop ||
            ev.getRawY() < edgeSlop ||
            ev.getRawX() > maxX ||
            ev.getRawY() > maxY;
        
        // A touch with a pointer in the edge band does not start a pinch. It stays active until a
        // move has both pointers inside, a pointer lifts or the touch is cancelled. A focus of -1
        // means neither pointer is inside.
        if (primaryPointerOutOfBounds && pointerOutOfBounds) {
          // Both out of bounds (could be opposite edges)
          focusX = -1;
          focusY = -1;
          active = true;
        } else if (primaryPointerOutOfBounds) {
          // Out of bounds: primary going outside
          focusX = ev.getX(1);
          focusY = ev.getY(1);
          active = true;
        } else if (pointerOutOfBounds) {
          // Out of bounds: secondary going outside
          focusX = ev.getX(0);
          focusY = ev.getY(0);
          active = true;
        } else {
          // Both pointers in bounds: the pinch starts
          active = false;
          inProgress = true;
        }
            
      } else if (action == MotionEvent.ACTION_MOVE && active) {
        // Out of bounds - prevent accidents
        final boolean pointerOutOfBounds =
            secondPointerX(ev) < edgeSlop ||
            secondPointerY(ev) < edgeSlop ||
            secondPointerX(ev) > maxX ||
            secondPointerY(ev) > maxY;
        final boolean primaryPointerOutOfBounds =
            ev.getRawX() < edgeSlop ||
            ev.getRawY() < edgeSlop ||
            ev.getRawX() > maxX ||
            ev.getRawY() > maxY;
        
        if (primaryPointerOutOfBounds && pointerOutOfBounds) {
          // Both out of bounds (could be opposite edges)
          focusX = -1;
          focusY = -1;
          active = true;
        } else if (primaryPointerOutOfBounds) {
          // Out of bounds: primary going outside
          focusX = ev.getX(1);
          focusY = ev.getY(1);
          active = true;
        } else if (pointerOutOfBounds) {
          // Out of bounds: secondary going outside
          focusX = ev.getX(0);
          focusY = ev.getY(0);
          active = true;
        } else {
          // Both pointers back in bounds: the pinch starts
          active = false;
          inProgress = true;
        }
        
      } else if ((action == MotionEvent.ACTION_POINTER_1_UP || 
          action == MotionEvent.ACTION_POINTER_2_UP) && active) {
        // Focus on the remaining pointer
        final int index = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 
          MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0 ? 1 : 0;
        focusX = ev.getX(index);
        focusY = ev.getY(index);
        // One pointer is left, so moves are no longer rechecked until a second pointer comes down.
        active = false;
      } else if (action == MotionEvent.ACTION_CANCEL) {
        reset();
      }
      
    } else {
      switch(action) {
      case MotionEvent.ACTION_MOVE:
        updateState(ev);
          
        // onScale runs only while the combined pressure exceeds 0.67 of that at the start event.
        // For example, 0.6 against 1.0 is skipped.
        final float pressureRatio = currPressure / prevPressure;
        if (pressureRatio > 0.67f) {
          // When onScale returns true, this event becomes the start event, so the next scale
          // factor is measured from here. False keeps the gesture start.
          final boolean consumed = listener.onScale(this);
            if (consumed) {
              startEvent.recycle();
              startEvent = MotionEvent.obtain(ev);
            }
        }
        break;
       
      case MotionEvent.ACTION_POINTER_1_UP:
      case MotionEvent.ACTION_POINTER_2_UP:
        // The event still carries both pointers here, which updateState needs.
        updateState(ev);
        
        // select new primary/secondary focuses
        final int index = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                           MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0 ? 1 : 0;
        focusX = ev.getX(index);
        focusY = ev.getY(index);

        // reset ends the pinch but leaves focusX and focusY, so the focus stays on the remaining
        // pointer.
        reset();
        break;
         
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
      }
    }

    // Every event is reported as handled, whether or not it belongs to a pinch.
    return true;
  }
  
  /**
   * Estimate the raw (screen) X coordinate of the second pointer.
   * 
   * @param ev MotionEvent with at least two pointers.
   * @return estimated screen X coordinate of the second pointer.
   */
  private static float secondPointerX(MotionEvent ev) {
    return ev.getRawX() - ev.getX() + ev.getX(1);
  }
  
  /**
   * Estimate the raw (screen) Y coordinate of the second pointer.
   * 
   * @param ev MotionEvent with at least two pointers.
   * @return estimated screen Y coordinate of the second pointer.
   */
  private static float secondPointerY(MotionEvent ev) {
    return ev.getRawY() - ev.getY() + ev.getY(1);
  }
  
  
  /**
   * Update the state of x,y coordinates, scales, elapsed time, etc. for
   *  this PinchDetector to reflect the given MotionEvent.
   * 
   * @param ev MotionEvent forces the state to change to reflect its parameters.
   */
  private void updateState(MotionEvent ev){
    // Only one copy of the latest event is held; the old one is recycled before a new one is
    // obtained.
    if (prevEvent != null) {
      prevEvent.recycle();
    }
    
    prevEvent = MotionEvent.obtain(ev);
    
    // -1 marks these values as stale; the getters recompute them on demand.
    currSpan = -1.0f;
    prevSpan = -1.0f;
    scaleFactor = -1.0f;

    // Needs startEvent set and both events holding at least two pointers. Spans are measured
    // against the gesture's start event, not the previous move.
    final float prevX0 = startEvent.getX(0);
    final float prevY0 = startEvent.getY(0);
    final float prevX1 = startEvent.getX(1);
    final float prevY1 = startEvent.getY(1);
    final float currX0 = ev.getX(0);
    final float currY0 = ev.getY(0);
    final float currX1 = ev.getX(1);
    final float currY1 = ev.getY(1);

    final float px = currX1 - currX0;
    final float py = currY1 - currY0;
    prevSpanX = prevX1 - prevX0;
    prevSpanY = prevY1 - prevY0;
    currSpanX = px;
    currSpanY = py;
    // The focus is the midpoint: pointers at x 100 and 300 give 200.
    focusX = currX0 + px * 0.5f;
    focusY = currY0 + py * 0.5f;
    
    timeDelta = ev.getEventTime() - startEvent.getEventTime();
    
    currPressure = ev.getPressure(0) + ev.getPressure(1);
    prevPressure = startEvent.getPressure(0) + startEvent.getPressure(1);
  }

  /**
   * Reset the internal state of this PinchDetector. Called by onTouchEvent
   *  when a gesture starts or ends.
   * 
   */
  private void reset() {
    if (startEvent != null) {
      startEvent.recycle();
      startEvent = null;
    }
    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    active = false;
    inProgress = false;
  }
  
  /**
   * Return true if a pinch operation is in progress with this PinchDetector,
   *  false otherwise.
   * 
   * @return true if a pinch operation is in progress with this PinchDetector.
   */
  public final boolean isInProgress()
  {
      return inProgress;
  }
    

  /**
   * Return the X coordinate of the current pointer(s).
   * 
   * @return the X coordinate of the current pointer(s).
   */
  public final float getFocusX()
  {
      return focusX;
  }

  /**
   * Return the Y coordinate of the current pointer(s).
   * 
   * @return the Y coordinate of the current pointer(s).
   */
  public final float getFocusY()
  {
      return focusY;
  }

  
  /**
   * Return the distance between the two pointers of the current event.
   * 
   * @return the current span between the two pointers.
   */
  public final float getCurrSpan() {
    if (currSpan == -1.0f) {
      final float currSpanX = this.currSpanX;
      final float currSpanY = this.currSpanY;
      // A span of 3 in x and 4 in y gives 5.
      currSpan = (float) Math.sqrt(currSpanX * currSpanX + currSpanY * currSpanY);
    }
    return currSpan;
  }

  /**
   * Return the distance between the two pointers of the gesture's start event.
   * 
   * @return the previous span between the two pointers.
   */
  public final float getPrevSpan() {
    if (prevSpan == -1.0f) {
      final float prevSpanX = this.prevSpanX;
      final float prevSpanY = this.prevSpanY;
      prevSpan = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
    }
    return prevSpan;
  }
  
  /**
   * Return the ratio of the current span to the previous span.
   */
  public final float getScaleFactor() {
    if (scaleFactor == -1.0f) {
      // A start span of 100 and a current span of 150 give 1.5.
      scaleFactor = getCurrSpan() / getPrevSpan();
    }
    return scaleFactor;
  }
}
