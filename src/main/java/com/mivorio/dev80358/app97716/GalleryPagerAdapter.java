/*
 * Supplies the gallery pager with one PhotoViewerFragment per entry in the photo files array,
 * built from the title and caption entries at the same index. Each page returned by
 * instantiateItem is also stored by position as a weak reference. getCachedFragment can then
 * return a live page without keeping it in memory, and destroyItem clears that reference.
 */
package com.mivorio.dev80358.app97716;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GalleryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter { 
	final Gallery3294 gallery;
	
	public GalleryPagerAdapter(Gallery3294 owner, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.gallery = owner;
    }

	/**
     * Return the number of views available.
     */
    @Override
    public final int getCount() {
        // The page count comes from the photo files array alone, so the title and caption arrays
        // need at least as many entries for getItem to index them.
        return gallery.getResources().getStringArray(R.array.Gallery3294_photo_files).length;
    }

    /**
     * Maps each position to a weak page reference; references are cleared but never removed, so a
     * lookup can find an entry whose get returns null.
     */
    private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
    
	public final Fragment getCachedFragment (int pos) {
		Fragment rval = null;
		WeakReference<Fragment> weakRef = fragmentRefs.get(pos);
		if (weakRef != null) {
			rval = weakRef.get();
		}
		return rval;
	}
	
    /**
     * Return a new Fragment to be displayed by the ViewPager.
     */
    @Override
    public final Fragment getItem(int position) {
    	Resources r = gallery.getResources();
    	Fragment rval = null;
    	if (r != null) {
        	String[] names = r.getStringArray(R.array.Gallery3294_photo_files);
        	String[] titles = r.getStringArray(R.array.Gallery3294_photo_titles);
        	String[] captions = r.getStringArray(R.array.Gallery3294_photo_captions);
    		if (names != null && titles != null && captions != null) {
    			// The asset folder prefix is joined to the bare file name, e.g. "a.jpg" becomes
    			// "Gallery3294/gallery_97716_80358_3294/a.jpg".
    			String fullName = "Gallery3294/gallery_97716_80358_3294/" + names[position];
    			rval = PhotoViewerFragment.newInstance(fullName, titles[position], captions[position], gallery.captionVisible, gallery.imageLoader);
    		}
    	}
    	return rval;
    }

    /**
     * Remove a visible View at the given position.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		WeakReference<Fragment> weakRef = fragmentRefs.get(position);
		if (weakRef != null) {
			weakRef.clear();
		}
    }
    
    /**
     * Create a View for the page at the specified position.
     */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		
		if (obj != null) {
			// The cast holds because getItem only ever creates PhotoViewerFragment pages.
			PhotoViewerFragment f = (PhotoViewerFragment) obj;
			WeakReference<Fragment> weakRef = fragmentRefs.get(position);
			if (weakRef != null) {
				weakRef.clear();
			}
			fragmentRefs.put(position, new WeakReference<>(f));
		}
		return obj;
	}

}
