/*
 * Menu click listener bound to one Html5239: each click reloads the page in that activity's web
 * view and is reported as handled.
 */
package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class Html5239ReloadListener implements MenuItem.OnMenuItemClickListener
		{
			final Html5239 host;

			Html5239ReloadListener(final Html5239 host)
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
