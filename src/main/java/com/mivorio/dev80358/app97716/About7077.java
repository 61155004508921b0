/*
 * Shows the about screen and turns taps on its five link views into other apps. onCreate inflates
 * the layout, resolves this activity's section index and sets up the shared action bar with it. It
 * then gives each link view a listener built from this activity and one string resource. onStart
 * passes the same index to the action bar on every start. openUrl hands a URL to IntentLauncher
 * and shows a toast instead of failing when no app can open it. The menu's about item shows dialog
 * 0, which onCreateDialog builds through AboutDialogs.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

/**
 * About section: a short text and five links, each opened by another app.
 */
public class About7077 extends Activity {

	/**
	 * -1 marks the index as unresolved; onCreate swaps in the value ActivityNavigator finds for
	 * this activity before the action bar is set up with it.
	 */
	int appSectionId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about7077);
		if (appSectionId == -1) {
			appSectionId = ActivityNavigator.getActivityIndex(this);
		}
		ActivityNavigator.setupActionBar(this, appSectionId, MivorioDashboardActivity.getActionBarOption(this));

		findViewById(R.id.link_web).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.About7077_web)));
		findViewById(R.id.link_email).setOnClickListener(new AboutLinkClickListener2(this, getString(R.string.About7077_email)));
		findViewById(R.id.link_phone).setOnClickListener(new AboutOneClickListener(this, getString(R.string.About7077_phone)));
		findViewById(R.id.link_map).setOnClickListener(new AboutTwoClickListener(this, getString(R.string.About7077_map)));
		findViewById(R.id.link_store).setOnClickListener(new AboutThreeClickListener(this, getString(R.string.About7077_store)));
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
		if (ab != null) {
			// Runs on each start, not only after onCreate, so the index reaches the action bar
			// again whenever the activity comes back.
			ab.b(appSectionId);
		}
	}

	/**
	 * Asks another app to open the link, with a toast when none can.
	 */
	final void openUrl(String url) {
		try {
			IntentLauncher.openUrl(this, url);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.default_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			// Id 0 matches the case built in onCreateDialog.
			showDialog(0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			try {
				return AboutDialogs.createAboutDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
				// Unable to get app info: no dialog.
				return null;
			}
		}
		return super.onCreateDialog(id);
	}
}
