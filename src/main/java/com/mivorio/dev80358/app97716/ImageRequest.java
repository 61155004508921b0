package com.mivorio.dev80358.app97716;

/** Represents a request for an image and specifies the
 *  listener that should be called when the image has been loaded.
 */
  final class ImageRequest {
    /**
     * url and listener are set after construction; only the loader is fixed.
     */
    public String url;
    
    final BitmapLoader loader;
    
    public BitmapCallback listener;
    
    ImageRequest(BitmapLoader loader) {
      this.loader = loader;
    }
    
    
  }
