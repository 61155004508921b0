/*
 * Shows one gallery page: a photo with its title and HTML caption in a SlidingPanel. newInstance
 * packs the file name, title, caption and initial caption visibility into arguments, and onCreate
 * reads them back. onCreateView asks the shared BitmapLoader for the image and passes a
 * ViewBitmapCallback for when it is not ready at once. The caption panel opens only when captions
 * are visible and the page has text; the visibility survives saved state.
 */
package com.mivorio.dev80358.app97716;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhotoViewerFragment extends Fragment {
	/**
	 * Static, so the loader from the latest newInstance call is shared by every page and must be
	 * set before onCreateView runs.
	 */
	private static BitmapLoader imageLoader = null;
	String fileName;
	private PhotoPagerImageView imageView = null;
	private boolean contextMenuEnabled = false;
	private boolean shareEnabled = false;
	private String title = "";
	private String caption = "";
	private boolean captionVisible = true;
	private boolean panelHidden = false;
	private boolean hasCaption; 
	
	static PhotoViewerFragment newInstance(String filename, String title, String caption, boolean captionVisible, BitmapLoader imgLoader) {
		final PhotoViewerFragment f = new PhotoViewerFragment();

		// Supply the photo details as arguments.
		final Bundle args = new Bundle();
		args.putString("filename", filename);
		args.putString("title", title);
		args.putString("caption", caption);
		// The same key spelling is used by every read and write below, so a change must be made in
		// all of them.
		args.putBoolean("initial_caption_visibiliity", captionVisible);
		f.setArguments(args);

		imageLoader = imgLoader;
		
		return f;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get the file name from the data in the bundle.
		fileName = getArguments() != null ? getArguments().getString("filename") : "missing.png";
		title = getArguments() != null ? getArguments().getString("title") : "";
		caption = getArguments() != null ? getArguments().getString("caption") : "";		
		captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;		
 		// A saved visibility overrides the one from the arguments, so a later setCaptionVisible
 		// choice survives recreation.
 		if (savedInstanceState != null) {
			captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
		}		
		// A page has text when either title or caption is non-empty; both empty gives false.
		hasCaption = (title.equals("") && caption.equals("")) ? false : true; 
	}
	
	@Override 
	public final void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putBoolean("initial_caption_visibiliity", captionVisible);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout containing the photo, title and caption.
		final View rootView = inflater
				.inflate(R.layout.fragment_photo_viewer, container, false);
		if (rootView != null)	{
			imageView = (PhotoPagerImageView) rootView.findViewById(R.id.photo);
			
			imageView.resetView();
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
			
			ViewBitmapCallback callback = new ViewBitmapCallback(imageView, fileName);
			
			// The view is tagged with the file name while the load may be pending; a drawable
			// returned at once is shown directly and the tag is cleared.
			imageView.setTag(fileName);
			BitmapDrawable drawable = imageLoader.loadBitmap(fileName, callback);
			if (drawable != null) {
				imageView.setBitmap(drawable.getBitmap());
				imageView.setTag(null);
			}
			
			if (contextMenuEnabled || shareEnabled) {
				rootView.setOnCreateContextMenuListener(this);
			}
			TextView tv;
			tv = (TextView) rootView.findViewById(R.id.title);
			if (tv != null) {
				tv.setText(title);
			}
			tv = (TextView) rootView.findViewById(R.id.caption);
			if (tv != null) {
				tv.setText(Html.fromHtml(caption));
			}
			
	 		if (savedInstanceState != null) {
				captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
			}
			SlidingPanel textHolder = (SlidingPanel) rootView.findViewById(R.id.textHolder);
			if (textHolder != null) {
				// Opens without animation only with captions on and text present, e.g.
				// captionVisible true with empty title and caption stays closed.
				boolean showText = captionVisible;
				if (showText && hasCaption ){
					showText = true;
				} else {
					showText = false;
				}
				textHolder.setOpen(showText, false);
			}
		}
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		if (imageView != null) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
			imageView = null;
		}
		super.onDestroyView();
	}
	
	public final void setCaptionVisible(boolean visible, boolean animate) {
		boolean show = false;
		captionVisible = visible;
		View rootView = getView();
		if (rootView != null) {
			// Before the view exists, only the flag is stored; onCreateView applies it later.
			panelHidden = false;					
			SlidingPanel textHolder = (SlidingPanel) rootView.findViewById(R.id.textHolder);
			if (textHolder != null) {
				if (visible) {
					if (visible && hasCaption ){
						show = true;
					}
				} else {
					show = visible;
				}
				textHolder.setOpen(show, animate);
			}
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
	public final PhotoPagerImageView getImageView() {
		return imageView;
	}
	
	@Override 
	public final void onActivityCreated (Bundle outState) { 
		super.onActivityCreated(outState);
	}
	
}
