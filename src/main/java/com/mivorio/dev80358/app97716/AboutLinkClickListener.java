/*
 * Click listener tied to one link string; each click passes that link to its owner's openUrl
 * method.
 */
package com.mivorio.dev80358.app97716;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {

	final About7077 about;
	final String link;
	
	AboutLinkClickListener (About7077 owner, String link) {
		this.about = owner;
		this.link = link;
	}

	@Override
	public final void onClick(View v) {
		about.openUrl(link);			
	}

}
