/*
 * Stores an owner and a URL, and each click calls owner.openUrl with that same URL.
 */
package com.mivorio.dev80358.app97716;

import android.view.View;

final class AboutTwoClickListener implements View.OnClickListener {

    final String url;
    final About7077 owner;

    AboutTwoClickListener(About7077 about, String s) {
        owner = about;
        url = s;
    }

    @Override
    public final void onClick(View view) {
        owner.openUrl(url);
    }
}
