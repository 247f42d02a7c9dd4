/*
 * Applies the saved theme, hosts the preferences fragment and reports a screen view when the
 * screen opens. It also handles two action bar items. Up returns to the main activity. Feedback
 * opens an email chooser with device details filled in, and shows a toast if no app can send it.
 */
package com.dranemex.MetricConverter.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.ThemeManager;

public class PreferencesActivity extends AppCompatActivity {

	private Tracker mTracker;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so that the layout
		// inflated below uses it.
		new ThemeManager(this).updateTheme();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_preferences);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// obtain the shared Tracker instance.
		mTracker = ConverterApplication.tracker();
		mTracker.setScreenName("Preferences");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// replace rather than add, so a recreated activity ends up with one preferences fragment
		// in the container instead of stacking a second one over the restored one.
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.container, new PreferencesFragment())
			.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_preferences, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == android.R.id.home) {
			Intent upIntent = new Intent(this, MainActivity.class);
			// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
			// activities above it, including this one, are finished rather than a new copy being
			// pushed on top.
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(upIntent);
			return true;
		} else if (id == R.id.action_settings_feedback) {
			sendFeedbackEmailIntent();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void sendFeedbackEmailIntent() {
		final Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@converter.example"));
		// The leading blank lines leave room for the user's message above the device details.
		email.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + getString(R.string.desc_feedback_device_info, "2.10.5"));
		email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pref_feedback_subject_line_second_try));
		try {
			// The chooser lets the user pick the mail app. If nothing can handle the intent, the
			// catch below shows a short toast instead of crashing.
			startActivityForResult(Intent.createChooser(email, getString(R.string.msg_sending_email_prompt)), 0);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.err_could_not_send_email_no_app, Toast.LENGTH_SHORT).show();
		}
	}
}
