/*
 * Menu click listener that reloads the WebView of the Html5266 it was built with. It keeps no
 * state of its own besides that host reference.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class Html5266ReloadListener implements MenuItem.OnMenuItemClickListener
		{
			/**
			 * Read on every click, so the click always reaches whatever WebView the host holds at
			 * that moment.
			 */
			final Html5266 host;

			Html5266ReloadListener(final Html5266 host)
			{
				this.host=host;
			}

			@Override
			public final boolean onMenuItemClick(final MenuItem item)
			{
				// Reloads the host's current page. Returning true marks the click as consumed.
				this.host.webView.reload();
				return true;
			}
		}
