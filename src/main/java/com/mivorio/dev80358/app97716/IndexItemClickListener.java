package com.mivorio.dev80358.app97716;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery3294_Index indexActivity;
	
	IndexItemClickListener (Gallery3294_Index owner) {
		this.indexActivity = owner;
	}

	// Open up the gallery viewing the selected picture
	@Override
	public final void onItemClick (AdapterView parent, View v, int position, long id) {
		Class<?> cls = null;
		try  {
			// The gallery class is looked up by name, and a failed lookup silently ignores the
			// click. CLEAR_TOP closes activities above an existing gallery instead of stacking a
			// new one.
			cls = Class.forName("com.mivorio.dev80358.app97716.Gallery3294");
			Intent intent = new Intent(indexActivity, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Put pager index to show in the intent
			intent.putExtra("index_position", position);
			// Start the intent
			indexActivity.startActivity(intent);
			} catch (ClassNotFoundException e) {
		}
	}

}
