/*
 * On any click, hands the URL given at construction to owner.openUrl; the clicked view itself is
 * ignored.
 */
package com.mivorio.dev80358.app97716;

import android.view.View;

final class AboutThreeClickListener implements View.OnClickListener {

    final String url;
    final About7077 owner;

    AboutThreeClickListener(About7077 about, String s) {
        owner = about;
        url = s;
    }

    @Override
    public final void onClick(View view) {
        owner.openUrl(url);
    }
}
