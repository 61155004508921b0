/*
 * Callback that PinchDetector invokes on each pinch move to report scaling.
 */
package com.mivorio.dev80358.app97716;

public interface PinchListener {

  /**
   * Returning true makes the detector measure later spans from this event.
   */
  public boolean onScale(PinchDetector pinchDetector);
}
