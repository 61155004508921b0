/*
 * Plugs the html5250 layout and the Html5250_webview_content start page into Html5238's hooks,
 * along with this section's own page client and reload listener. Each factory passes this
 * activity, so the client and the listener reach its fields.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;
import android.webkit.WebViewClient;

/**
 * A web section of Html5238's shape, with its own layout, start page, page client and reload
 * listener.
 */
public class Html5250 extends Html5238 {

    @Override
    int layoutId() {
        return R.layout.html5250;
    }

    @Override
    int startPageId() {
        return R.string.Html5250_webview_content;
    }

    @Override
    WebViewClient createPageClient() {
        return new Html5250PageClient(this);
    }

    @Override
    MenuItem.OnMenuItemClickListener createReloadListener() {
        return new Html5250ReloadListener(this);
    }
}
