/*
 * Menu click listener bound to one Html5250: each click reloads the page in that activity's web
 * view and is reported as handled.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class Html5250ReloadListener implements MenuItem.OnMenuItemClickListener
		{
			final Html5250 host;

			Html5250ReloadListener(final Html5250 host)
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
