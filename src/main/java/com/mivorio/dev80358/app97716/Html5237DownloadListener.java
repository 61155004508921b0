/*
 * Turns a WebView download into an ACTION_VIEW intent that carries the URL and the server's mime
 * type, started from the held activity. When no app can take the intent, a short toast appears and
 * the download does not happen. The user agent, content disposition and length go unused.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * Hands a download link of a web section to another app, with its mime type.
 */
final class Html5237DownloadListener implements DownloadListener {
    final Activity activity;

    Html5237DownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType sets both values at once; calling setData and then setType would clear
        // the data.
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
}
