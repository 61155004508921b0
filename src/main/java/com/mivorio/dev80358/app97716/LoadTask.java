package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

  final class LoadTask implements Runnable {
 
    final BitmapLoader loader;
    
    
    LoadTask(BitmapLoader loader) {
      this.loader = loader;
    }
    
    /**
     * The main task. Processes all the pendingRequests: images already in
     * the cache are delivered with a BitmapDeliveryTask, others are loaded
     * from the assets, added to the cache and delivered with a
     * DrawableDeliveryTask posted to the loader's handler.
     */
    @Override
    public final void run() {
      // Locks on this task, so two runs of it never drain the queue at once. Requests are taken
      // from the front, oldest first.
      synchronized(this) {
        while (loader.pendingRequests.size() > 0) {
          ImageRequest imageRequest = loader.pendingRequests.remove(0);
          
          // contains is checked first because get needs the key present. A key whose bitmap was
          // reclaimed falls through and is loaded again.
          if (loader.cache.contains(imageRequest.url) && 
                loader.cache.get(imageRequest.url) != null) {
            // Bitmap already loaded -- post the delivery task
            loader.handler.post(new BitmapDeliveryTask(this, imageRequest));
          }
          else {
            // need to load from the asset
            Context context = null;
            if (loader.contextRef != null) {
              context = loader.contextRef.get();
            }
            
            // Without a live context the request is dropped and no callback is made.
            if (context != null) {
              try {
                InputStream inputStream = context.getResources().getAssets().open(imageRequest.url);
                
                BitmapDrawable drawable = new BitmapDrawable(
                    context.getResources(), 
                    inputStream);
                inputStream.close();
                
                // Cached before delivery is posted, so later requests for the same url find it in
                // the cache.
                loader.cache.put(imageRequest.url, drawable.getBitmap());
                loader.handler.post(new DrawableDeliveryTask(this, imageRequest, drawable));
              }
              catch (IOException e) {
                // ignore missing images
              }
            }
          }
        }
      }
    } // end of run method of LoadTask
  } // end of LoadTask
