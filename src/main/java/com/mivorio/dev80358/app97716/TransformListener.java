package com.mivorio.dev80358.app97716;

/**
 * Factors compound: two calls of 1.1 mean a 1.21 overall scale.
 */
public interface TransformListener
{

    /**
     * Callback to receive information about transform events.
     *
     * @param scaleFactor The relative scaling factor since the previous transform
     * @param focusX The x coordinate of the gesture's focal point
     * @param focusY The y coordinate of the gesture's focal point
     */
	boolean onTransform(float scaleFactor, float focusX, float focusY);
}
