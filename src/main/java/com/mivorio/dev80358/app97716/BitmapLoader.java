package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BitmapLoader {
	final BitmapCache cache;
	final Handler handler = new Handler();
	private final LoadTask loaderRunnable = new LoadTask(this);

	WeakReference<Context> contextRef = null;
	private Thread loaderThread = null;

	final ArrayList<ImageRequest> pendingRequests;

	private BitmapLoader(BitmapCache bitmapcache, Context context) {
		cache = bitmapcache;
		pendingRequests = new ArrayList<>();
		loaderThread = new Thread(loaderRunnable);
		contextRef = new WeakReference<>(context);
	}

	public static BitmapLoader create(Context context) {
		return new BitmapLoader(new SoftBitmapCache(), context);
	}

	/**
	 * On a cache hit, returns a drawable at once. Otherwise queues a request carrying the callback
	 * and returns null, one request per call.
	 */
	public final BitmapDrawable loadBitmap(String url, BitmapCallback callback) {
		if (cache.contains(url)) {
			Bitmap bitmap = cache.get(url);

			// get() can still give null after contains() returned true; this counts as a miss.
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}
		ImageRequest imagerequest = new ImageRequest(this);
		imagerequest.url = url;

		imagerequest.listener = callback;

		pendingRequests.add(imagerequest);

		// A started Thread cannot be restarted, and a running one may have made its last check of
		// the queue, so a fresh one runs the same loader; its lock makes them take turns.
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		} else {
			loaderThread = new Thread(loaderRunnable);
			loaderThread.start();
		}

		return null;
	}
}
