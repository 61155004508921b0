package com.mivorio.dev80358.app97716;

import android.graphics.Bitmap;

public interface BitmapCache {
    /**
     * Callers treat null as a miss, even right after contains() returned true.
     */
    Bitmap get(String s);

    /**
     * Places the given bitmap in the cache.
     */
    void put(String url, Bitmap bitmap);

    /**
     * Returns {@code true} if an image is currently cached for the given URL.
     */
    boolean contains(String url);
}
