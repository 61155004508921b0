package com.mivorio.dev80358.app97716;

/**
 * Convenience implementation of PinchListener.
 *
 */
public class SimplePinchListener implements PinchListener {
  /** By default, does nothing but return true. Override in descendants. 
   */
  @Override
  public boolean onScale(PinchDetector pd) {
    // Returning true moves the detector's start event to each event that reaches onScale.
    return true;
  }
}
