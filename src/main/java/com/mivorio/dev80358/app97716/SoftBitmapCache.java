package com.mivorio.dev80358.app97716;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * A cache of Bitmaps accessed via their files paths (a String).
 *  Uses SoftReferences to keep the Bitmaps from overrunning the heap space.
 */
public final class SoftBitmapCache implements BitmapCache {
  /**
   * Maps each url to a SoftReference of its Bitmap. Entries are never removed, so a key stays
   * present after its bitmap has been reclaimed.
   */
  private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<>();
  
  /**
   * Return the Bitmap stored in this BitmapCache for the given URL string,
   *  or null if it has been reclaimed. The key must be present in the cache.
   * 
   * @param url String corresponding to the key for the Bitmap.
   * @return Bitmap whose key is the given String or null.
   */
  @Override
  public final Bitmap get(String url) {
    return cache.get(url).get();
  }
  
  /**
   * Return true if a Bitmap at the given URL is present in this ImageCache,
   *  false otherwise.
   * 
   * @param url String corresponding to the key for the Bitmap.
   * @return true if the Bitmap is present, false otherwise.
   */
  @Override
  public final boolean contains(String url) {
    return cache.containsKey(url);
  }
  
  
  /**
   * Add the Bitmap with the given String key to this BitmapCache.
   * 
   * @param url String corresponding to the key for the Bitmap.
   * @param bitmap Bitmap whose key is the given String.
   */
  @Override
  public final void put(String url, Bitmap bitmap) {
    // A second put for the same url replaces the earlier reference.
    cache.put(url, new SoftReference<>(bitmap));
  }

}
