/*
 * Shows the bundled gallery photos one per page, where the user can caption them, share them or
 * set one as wallpaper. onCreate registers the wallpaper receiver and sets up the action bar with
 * a caption item and a share item. It then binds the pager adapter and jumps to the requested
 * page. The position-to-asset path from getAssetPath feeds both the share URI and the wallpaper
 * stream. wallpaperInProgress is set when a wallpaper write starts, and onWallpaperSet or a failed
 * write clears it. updateCaption, createShareIntent, showToast and onWallpaperSet are
 * package-visible, so the helpers given this activity can reach them.
 */
package com.mivorio.dev80358.app97716;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pages through the photos bundled as assets, opening at the "index_position" extra. The action
 * bar turns the caption on and off and shares the photo; the options menu sets it as wallpaper.
 */
public class Gallery3294 extends FragmentActivity {

	/**
	 * -1 until onCreate resolves this activity's section index; onStart passes it to the action
	 * bar again on each start.
	 */
	int appSectionId = -1;
	PhotoViewPager viewPager;
	GalleryPagerAdapter pagerAdapter;
	boolean captionVisible = true;
	BitmapLoader imageLoader;
	/**
	 * Cleared either by onWallpaperSet or by the IOException path in onOptionsItemSelected.
	 */
	boolean wallpaperInProgress = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new GalleryWallpaperReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery3294);
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		if (appSectionId == -1) {
			appSectionId = ActivityNavigator.getActivityIndex(this);
		}
		ActivityNavigator.setupActionBar(this, appSectionId, MivorioDashboardActivity.getActionBarOption(this));

		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
		if (ab != null) {
			// Both action items follow the same steps: build from an id and an icon, attach a
			// listener given this activity, then add the item to the bar.
			com.markupartist.android.widget.e captionItem = ab.c(R.id.item_caption).a(R.drawable.ic_title_caption);
			captionItem.a(new GalleryMenuListener(this));
			ab.a(captionItem);
			com.markupartist.android.widget.e shareItem = ab.c(R.id.item_share).a(R.drawable.ic_title_share);
			shareItem.a(new GalleryShareMenuListener(this));
			ab.a(shareItem);
		}

		imageLoader = BitmapLoader.create(this);
		pagerAdapter = new GalleryPagerAdapter(this, getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// The adapter is set before setCurrentItem below, so the pager has pages to select.
		viewPager.setAdapter(pagerAdapter);
		// The pager binds the image view of the page it shows, so a new page drops the old one.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				viewPager.resetImageView();
			}
		});
		// Falls back to page 0 when the intent carries no index_position extra.
		viewPager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// past this activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
		if (ab != null) {
			ab.b(appSectionId);
		}
	}

	/**
	 * Shows or hides the caption panel of the page at this position, if that page is live.
	 */
	final void updateCaption(int position, boolean visible) {
		PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.getCachedFragment(position);
		if (f != null) {
			// The cast above assumes every page the adapter holds is a PhotoViewerFragment.
			f.setCaptionVisible(visible, true);
		}
	}

	/**
	 * A chooser for sending the photo at this position, which the receiving app reads through
	 * FileAssetProvider.
	 */
	final Intent createShareIntent(int position) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev80358.app97716.provider.FileAssetProvider/" + getAssetPath(position)));
		return Intent.createChooser(share, getString(R.string.share_using));
	}

	private String getAssetPath(int position) {
		// position indexes Gallery3294_photo_files, so it must be within that array's bounds.
		return "Gallery3294/gallery_97716_80358_3294/" + getResources().getStringArray(R.array.Gallery3294_photo_files)[position];
	}

	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	final void onWallpaperSet() {
		wallpaperInProgress = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.gallery_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			// Id 0 matches the case built in onCreateDialog.
			showDialog(0);
			return true;
		case R.id.set_wallpaper:
			// Set before the wallpaper is written; the wallpaper-changed broadcast clears it.
			wallpaperInProgress = true;
			try {
				// Uses the page now on screen, so the wallpaper matches what the user sees.
				InputStream ims = getResources().getAssets().open(getAssetPath(viewPager.getCurrentItem()));
				WallpaperManager.getInstance(this).setStream(ims);
			} catch (IOException e) {
				// Cleared here because the write did not complete.
				wallpaperInProgress = false;
				showToast("Failed to set wallpaper.");
			}
			// Returns true even on failure, so the menu pick counts as handled.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			try {
				return AboutDialogs.createAboutDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
				// Unable to get app info: no dialog.
				return null;
			}
		}
		return super.onCreateDialog(id);
	}
}
