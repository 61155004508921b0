package com.mivorio.dev80358.app97716;

import android.view.MenuItem;

final class FirstReloadListener implements MenuItem.OnMenuItemClickListener
		{
			final Html5239 host;

			FirstReloadListener(final Html5239 host)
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
