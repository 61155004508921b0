package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Grid adapter for the thumbnails in photo_index_files. getItem always returns null, so callers
 * identify items by position.
 */
public final class IndexGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private Context context;
	final Gallery3294_Index indexActivity;
	private BitmapLoader imageLoader = null;
	
	int indexFilesRes = R.array.Gallery3294_photo_index_files;
	Resources resources;
	String[] files;
	
	/**
	 * A constructor which takes in the owning index activity and a context in
	 * order to initialize this class.
	 * 
	 * @param owner
	 *            the index activity showing the grid
	 * @param context
	 *            the current context
	 */
	public IndexGridAdapter (Gallery3294_Index owner, Context context) {
		indexActivity = owner;
		resources = indexActivity.getResources();
		files = resources.getStringArray(indexFilesRes);
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		imageLoader = BitmapLoader.create(context);
	}

	
	public final int getCount() {
		return this.files.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new item if a previous one is not already given, and then
	 * renders an ImageView with the appropriate size and content.
	 */
	public final View getView(int position, View v, 
			ViewGroup parent) {
		// Negative positions yield no view.
		if (position < 0) {
			return null;
		}

		// Recycled views keep their ThumbnailHolder tag. New ones get a square thumbnail of
		// itemSize by itemSize.
		if (v == null) {
			if (inflater != null) {
				v = inflater.inflate(R.layout.index_grid_entry, parent, false);
				if (v != null) {
					ThumbnailHolder holder = new ThumbnailHolder();
					holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
					holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(indexActivity.galleryItemSize, indexActivity.galleryItemSize));
					v.setTag(holder);
				}
			}
		}
		if (v != null) {
			ThumbnailHolder holder = (ThumbnailHolder)v.getTag();
			if (holder != null) {
				if (holder.thumbnail != null) {
					// files must cover every position the grid asks for, since getCount is its
					// length.
					String path = "Gallery3294/gallery_97716_80358_3294/" + files[position];
					TagCheckingDrawableCallback callback = new TagCheckingDrawableCallback(holder.thumbnail, path);
					
					// The path tag marks a pending load for this cell. A drawable returned at once
					// is shown and the tag cleared.
					holder.thumbnail.setTag(path);
					BitmapDrawable drawable = imageLoader.loadBitmap(path, callback);
					if (drawable != null) {
						holder.thumbnail.setImageDrawable(drawable);
						holder.thumbnail.setTag(null);
					}
				}
			}
		}
		return v;
	}

}
