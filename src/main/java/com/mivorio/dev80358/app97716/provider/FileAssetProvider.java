/*
 * Read-only provider whose only real operation is openAssetFile. The URI path minus its leading
 * slash names an asset, and an IOException from opening it becomes the FileNotFoundException that
 * the provider API declares. getType always answers image/jpeg, and query, insert, update and
 * delete do nothing.
 */
package com.mivorio.dev80358.app97716.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets to other apps: content://<authority>/<asset path> reads that asset, typed
 * image/jpeg. The photos are stored uncompressed, so each opens as a descriptor into the package.
 */
public class FileAssetProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		// Returning true reports that the provider loaded; it needs no setup.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		try {
			// Example: a path of /Gallery/photo1.jpg opens the asset Gallery/photo1.jpg. openFd
			// throws for compressed assets, which here ends as FileNotFoundException.
			return getContext().getAssets().openFd(uri.getPath().substring(1));
		} catch (IOException e) {
			throw new FileNotFoundException(uri.getPath());
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
