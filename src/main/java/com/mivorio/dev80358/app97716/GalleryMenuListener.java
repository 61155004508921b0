package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

/**
 * Listens for menu events from the user for the enclosing Gallery activity.
 * 
 */
  final class GalleryMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery3294 gallery;
    GalleryMenuListener(Gallery3294 gallery) {
      this.gallery = gallery;
    }
    
    /**
     * When the menu item is clicked, flip the visible/not visible pattern of
     * the caption
     * @param item the menu item 
     *   
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
      // The flag is flipped first, so every page below gets the new value.
      gallery.captionVisible = !gallery.captionVisible;
      
      int currentIndex = gallery.viewPager.getCurrentItem();
      // The current page is updated here; the loop skips it and updates the others.
      gallery.updateCaption(currentIndex, gallery.captionVisible);
      
      
      for (int i = 0; i < gallery.pagerAdapter.getCount(); i++) {
        PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(i);
        if (i != currentIndex) {
          // A page with no live fragment is skipped.
          if (photoFrag != null) {
            photoFrag.setCaptionVisible(gallery.captionVisible, false);
          }
        }
      }
      
      return true;
    }
  }
