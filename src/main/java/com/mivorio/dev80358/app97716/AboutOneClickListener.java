/*
 * Click handler that passes its fixed URL to the owner's openUrl, whichever view was tapped.
 */
package com.mivorio.dev80358.app97716;

import android.view.View;

final class AboutOneClickListener implements View.OnClickListener {

    final String url;
    final About7077 owner;

    AboutOneClickListener(About7077 about, String s) {
        owner = about;
        url = s;
    }

    @Override
    public final void onClick(View view) {
        owner.openUrl(url);
    }
}
