/*
 * A single static helper that starts an ACTION_VIEW intent for a URL string and leaves it to the
 * system to pick the app.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentLauncher {

    /**
     * Asks another app to view the URL. Throws ActivityNotFoundException when none can, which the
     * callers catch.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
