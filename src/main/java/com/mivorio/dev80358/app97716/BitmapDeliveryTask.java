package com.mivorio.dev80358.app97716;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
     * Delivers the loaded Bitmap stored in the ImageCache via a ImageRequest.
     * Intended to be called via the post method of a Handler.
     */
  final class BitmapDeliveryTask implements Runnable {
  
    final ImageRequest request;
    
    final LoadTask loadTask;
    
    BitmapDeliveryTask(LoadTask loadTask, ImageRequest request) {
      this.loadTask = loadTask;
      this.request = request;
    }
    
    /**
     * Deliver the Bitmap via the listener's onBitmapLoaded
     * method, using the Bitmap stored in the ImageCache.
     */
    @Override
    public final void run() {
      if (request.listener != null) {
        // The cache is read again when this runs. If the bitmap was reclaimed after LoadTask
        // checked, nothing is delivered.
        Bitmap bitmap = loadTask.loader.cache.get(request.url);
        if (bitmap != null) {
          request.listener.onBitmapLoaded(new BitmapDrawable(bitmap));
        }   
      }
    }
  }
