/*
 * Shows a grid of photos whose file names come from a string array resource, with cell sizes
 * worked out from the screen so that a whole number of columns fills its width. A long press can
 * offer to set the pressed photo as wallpaper or to share it, depending on wallpaperEnabled and
 * shareEnabled. Both actions turn the grid position into an asset path through getAssetPath. A
 * wallpaper broadcast receiver lives from onCreate to onDestroy. wallpaperInProgress is raised
 * before a wallpaper write and lowered on failure or by onWallpaperSet.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

public class Gallery3294_Index extends Activity   {

	/**
	 * Holds -1 until onCreate asks ActivityNavigator for this screen's index; onStart later hands
	 * it to the action bar.
	 */
	int appSectionId = -1;
	private int lastSelectedIndex = -1;
	private boolean showBanner = false;
	private boolean wallpaperEnabled = false;
	private boolean shareEnabled = false;
	private Toast toast = null;
	/**
	 * True from the start of a wallpaper write until the write fails or onWallpaperSet runs.
	 */
	boolean wallpaperInProgress = false;
	IndexGridAdapter adapter;
	/**
	 * Built with this activity so it can call back into it, such as through onWallpaperSet.
	 */
	private final BroadcastReceiver wallpaperReceiver = new IndexWallpaperReceiver(this);
	int galleryItemSize = 0;
    private int numGridColumns = 0;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_index_gallery3294);
        // Registering here is paired with unregisterReceiver in onDestroy; dropping either side
        // would leak the receiver or unregister one that was never registered.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if(appSectionId == -1) {
        appSectionId = ActivityNavigator.getActivityIndex(this);
        }
        ActivityNavigator.setupActionBar(this, appSectionId, MivorioDashboardActivity.getActionBarOption(this));

        GridView gallery = (GridView)findViewById(R.id.gridview);
        if(gallery != null) {
        	Display d = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        	// A third of the shorter screen side gives a first cell size; on a 1280x720 screen
        	// this is min(426, 240) = 240.
        	galleryItemSize = Math.min(d.getWidth() / 3, d.getHeight() / 3);
        	numGridColumns = d.getWidth() / galleryItemSize;
        	// Integer division drops a partial column, so the count is rounded up when the width
        	// is not an exact multiple: 1280 / 240 = 5, but 5 < 5.33, giving 6 columns.
        	if (numGridColumns < ((double)d.getWidth() / galleryItemSize)) {
        		numGridColumns++;
        	}
        	// Recomputes the cell so the columns span the width, less 4 pixels each; for the
        	// example, 1280 / 6 - 4 = 209.
        	galleryItemSize = d.getWidth() / numGridColumns - 4;
        	adapter = new IndexGridAdapter(this, this);
        	gallery.setNumColumns(numGridColumns);
        	gallery.setAdapter(adapter);
	        // Long presses show a menu only when at least one of its two actions is enabled.
	        if(wallpaperEnabled || shareEnabled)
	        {
	        	registerForContextMenu(gallery);
	        }
        	gallery.setOnItemClickListener(new IndexItemClickListener(this));
        }
        // The ad view is appended to contentLayout only when both exist, and on small screens it
        // slides up after the helper's delay.
        if(showBanner) {
        	View adView = AdHelper.createAdView(getLayoutInflater());
        	if(adView != null) {
        		LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
        		if(contentLayout != null) {
        			contentLayout.addView(adView);
        			if(AdHelper.isSmallScreen(this)) {
        				AdHelper.slideUp(adView, AdHelper.getAdDelay());
        			}
        		}
        	}
        }
        ActivityNavigator.getActivityTitle(this, appSectionId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onStart() {
    	super.onStart();
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if(ab != null) {
        	ab.b(appSectionId);
        }
    }
    
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        
        // The menu belongs to the grid, so the info holds the adapter position of the pressed
        // cell.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        
        if(wallpaperEnabled) {
        	// The group id carries the action and the item id carries the grid position;
        	// onContextItemSelected reads them back that way.
        	menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
        }
        if(shareEnabled) {
        	menu.add(3, info.position, 0, R.string.photo_context_menu_share);
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// This is the grid position stored by onCreateContextMenu, not a resource id.
    	int selectedImage = item.getItemId();
    	boolean result = true;
    	if(selectedImage != -1) {
    		switch(item.getGroupId()) {
    		case 1: // Wallpaper selected
    	    	if(wallpaperEnabled) {
    				    String assetPath = getAssetPath(selectedImage);
    			    	if(assetPath != "")
    			    	{
    			    		try {
    			    			// Raised before the asset opens; the catch lowers it again, and on
    			    			// success onWallpaperSet lowers it later.
    			    			wallpaperInProgress = true;
    			    			InputStream ims = getResources().getAssets().open(assetPath);
    			    		    WallpaperManager.getInstance(this).setStream(ims);
    			    		} catch (IOException e) {
    			    			wallpaperInProgress = false;
    			    			// A failed open or write is reported by a toast, and the event
    			    			// still counts as handled.
    			    			showToast("Failed to set wallpaper.");
    			    		}
    			    	}
    				}
    			break;
    		case 3: // Share selected
    			if(shareEnabled) {
    	    		Intent intent = null;
    	    		
    	    		if(shareEnabled) {
    			        // A JPEG send intent whose stream extra is a content URI built from the
    			        // asset path under the app's asset provider authority, wrapped in a
    			        // chooser titled by the share_using string.
    			        Intent share = new Intent(Intent.ACTION_SEND);
    			        share.setType("image/jpeg");
    					    String assetPath = getAssetPath(selectedImage);
    				    	if(assetPath != "")
    				    	{
    					    	Uri uri =  Uri.parse("content://com.mivorio.dev80358.app97716.provider.FileAssetProvider/"+assetPath);
    					    		share.putExtra(Intent.EXTRA_STREAM, uri);
    					    		intent = Intent.createChooser(share, getString(R.string.share_using));
    				    	}
    						
    	    		}
    	    		// intent stays null when no asset path was found, so nothing is started.
    	    		if(intent != null) {
    	    			startActivity(intent);
    	    		}
    	    	}
    			break;
    		// Group 2 is consumed without any action and returns true.
    		case 2:
    			break;
    			default:
    				result = super.onContextItemSelected(item);
    				break;
    		}
    	} else {
    		result = super.onContextItemSelected(item);
    	}
    	return result;
      }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        if(inflater != null) {
        	inflater.inflate(R.menu.photo_index_options_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection
        boolean result = true;
        
        switch (item.getItemId()) {
        case R.id.about:
            showDialog(0);
            break;
        default: {
        	result = super.onOptionsItemSelected(item);
        }
        }
    	return result;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
    		switch(id) {
    	case 0:
            try {
            	// If the package lookup fails, the dialog stays null.
            	dialog = AboutDialogs.createAboutDialog(this);
            } catch(PackageManager.NameNotFoundException e) {
            	// Do nothing, unable to get app info.
            }
            break;
    	default:
    		dialog = super.onCreateDialog(id);
    		break;
    	}
        return dialog;
    }

    private String getAssetPath(int imageIndex) {
    	String assetPath = "";
    	// imageIndex must lie within this array; each entry is a file name relative to the
    	// gallery's asset folder.
    	String[] photoPaths = getResources().getStringArray(R.array.Gallery3294_photo_files);
    	if(photoPaths[imageIndex] != "") {
    		assetPath = "Gallery3294/gallery_97716_80358_3294/" + photoPaths[imageIndex];
    	}
    	return assetPath;
    }
    
    /**
     * The wallpaper is set, so the receiver acts on no further broadcast.
     */
    void onWallpaperSet() {
    	wallpaperInProgress = false;
    }

    void showToast( String msg )
    {
        if( msg != null && msg.length() > 0 ) {
            // create toast if necessary and display
            if( toast == null ) {
                // One toast is made with empty text and then reused, so each call replaces the
                // text of the same toast instead of stacking new ones.
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if( toast != null ) {
                toast.setText(msg);
                toast.show();
            }
        }
    }
}
