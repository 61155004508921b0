package com.mivorio.dev80358.app97716;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener {
	final String url;
	final About7077 about;
	AboutLinkClickListener2(About7077 about, final String url) {
		this.about=about;
		this.url = url;
	}
	@Override
	public final void onClick(final View v) 
	{
		// Delegates to openUrl with the URL fixed at construction.
		this.about.openUrl(this.url);
	}
}
