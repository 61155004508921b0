package com.mivorio.dev80358.app97716;

import android.graphics.drawable.BitmapDrawable;

/**
     * Deliver the loaded BitmapDrawable to the request's BitmapCallback,
     *  whose onBitmapLoaded method will be called.
     *
     */
  final class DrawableDeliveryTask implements Runnable {
    
    final ImageRequest request;
    
    final BitmapDrawable drawable;
    
    final LoadTask loadTask;
    
    DrawableDeliveryTask(LoadTask loadTask, ImageRequest request, BitmapDrawable drawable) {
      this.loadTask = loadTask;
      this.request = request;
      this.drawable = drawable;
    }
    
    /**
     * The task to be run. Deliver the loaded Bitmap to the 
     *  callback's onBitmapLoaded Method.
     */
    @Override
    public final void run() {
      if (request.listener != null) {
        // Delivers the drawable it was built with, not a cache lookup, so it arrives even if the
        // soft reference has since been cleared. A null listener drops it.
        request.listener.onBitmapLoaded(drawable);
      }
    }
  }
