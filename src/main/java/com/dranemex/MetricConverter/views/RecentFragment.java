package com.dranemex.MetricConverter.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.db.ConverterDbAdapter;
import com.dranemex.MetricConverter.views.adapter.RecentAdapter;

public class RecentFragment extends ListFragment {
	private ConverterDbAdapter mDbHelper;

	/**
	 * private method for populating the listview
	 */
	private void fillData() {
		// Get all of the recent conversions from the database.
		Cursor recentCursor = mDbHelper.fetchAllConversions();
		// Ties the cursor's lifecycle to the host activity, which deactivates and requeries it
		// along with the activity. mDbHelper must already be open here.
		getActivity().startManagingCursor(recentCursor);

		// Create an array to specify the fields to display in the list
		// only need quantity, conversion from unit, final answer, and to unit
		String[] from = new String[] { "Quantity",
				"FromItemName", "AnswerDouble",
				"ToItemName" };

		// and an array of the fields we want to bind the objects to
		int[] to = new int[] { R.id.textViewQuantity, R.id.textViewConvertFrom,
				R.id.textViewAnswer, R.id.textViewConvertTo, };

		// All I/O is done. I can now put the retrieved records of recentCursor
		// into a RecentAdapter

		RecentAdapter recent = new RecentAdapter(getActivity(),
				R.layout.recent_row, recentCursor, from, to);

		// Display the rows using the adapter
		setListAdapter(recent);
	}

	// Options menu stuff
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Without setHasOptionsMenu(true) in onStart, this is never called.
		inflater.inflate(R.menu.menu_converter, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.content_list_recents, container,
				false);
		
	    Tracker mTracker = ConverterApplication.tracker();
	    
		// A screen view hit is sent each time the view is created, not on each resume.
		mTracker.setScreenName("RecentConversions");
		mTracker.send(new HitBuilders.ScreenViewBuilder()
		.build());
		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the item as handled. Anything else goes to the superclass.
		switch (item.getItemId()) {
		case R.id.menu_exit:
			startActivity(new Intent(getActivity(), PreferencesActivity.class));
			return true;

		// mDbHelper is only assigned in onResume, so it can be null before the first resume.
		case R.id.menu_clear_all:
			// clear all!!!
			if (mDbHelper != null) {
				// open up the db
				mDbHelper.open();

				// clear all the conversion from the db
				mDbHelper.deleteAllConversions();

				// redraw the recents list view
				fillData();

				// close up db
				mDbHelper.close();
			}
			return true;
		}
		// Items not handled here are passed on.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		// called right after onStart
		super.onResume();
		// A new helper is made on every resume, as onPause closed the last one. The list is then
		// reloaded, so conversions saved while this screen was away show up.
		mDbHelper = new ConverterDbAdapter(getActivity());

		mDbHelper.open();
		fillData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The database is closed until the next resume opens a new one, so the activity must no
		// longer requery the list's cursor.
		getActivity().stopManagingCursor(((RecentAdapter) getListAdapter()).getCursor());
		mDbHelper.close();
	}

	@Override
	public void onStart() {
		super.onStart();
		// setup fragment
		setHasOptionsMenu(true);
	}
}
