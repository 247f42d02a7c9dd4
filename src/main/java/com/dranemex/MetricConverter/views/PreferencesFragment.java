/*
 * Builds the settings screen from XML, keeps each list preference's summary showing its chosen
 * entry, and switches the app's night mode when the theme changes. The ad-free checkbox is gated
 * behind a rewarded video. Checking it reverts the box and asks for confirmation. Pressing OK sets
 * waitingForVideoAd, starts the ad load and shows a loading dialog with a 10 second timer. Load,
 * failure, timeout or cancel each close the dialog and dispose the timer. The reward callback, and
 * a failed load, check the box.
 */
package com.dranemex.MetricConverter.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.db.ThemeMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Set when a load succeeds and cleared when one fails. It is shown only while
	 * waitingForVideoAd is still true.
	 */
	private RewardedAd mRewardedVideoAd;
	private AlertDialog videoAdLoadingDialog;
	/**
	 * Timer created in showLoadingDialog. The success, failure, cancel and onDestroyView paths
	 * dispose it through cancelVideoFailureTimeout.
	 */
	private Disposable videoTimeoutDisposable;
	/**
	 * True from the OK press until cancel, failure, timeout or reward. A load that finishes after
	 * the user cancelled therefore does not show the ad.
	 */
	private boolean waitingForVideoAd;

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preferences, rootKey);

		Preference adFreePref = findPreference(getString(R.string.pref_ad_free));
		adFreePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				CheckBoxPreference adFreeCheckBox = (CheckBoxPreference) preference;
				// The click listener runs after the checkbox has already toggled, so checked here
				// means this click just turned it on. Unchecking passes through untouched.
				if (adFreeCheckBox.isChecked()) {
					adFreeCheckBox.setChecked(false); // Set back to unchecked so we can make the user watch the ad
					confirmAdUnlockWithUser();
					ConverterApplication.tracker().send(new HitBuilders.EventBuilder("Disable Ads", "Checked Disable Ads preference").build());
				}
				// Returning true marks the click as handled.
				return true;
			}
		});

		Preference themePref = findPreference(getString(R.string.pref_theme));
		themePref.setOnPreferenceChangeListener((preference, newValue) -> {
			final String value = (String) newValue;
			// LIGHT maps to MODE_NIGHT_NO and DARK to MODE_NIGHT_YES. Any other value, including
			// one fromString does not recognise, follows the system setting.
			final ThemeMode themeMode = ThemeMode.Companion.fromString(value);
			if (ThemeMode.LIGHT == themeMode) {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			} else {
				AppCompatDelegate.setDefaultNightMode((ThemeMode.DARK == themeMode)
					? AppCompatDelegate.MODE_NIGHT_YES
					: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			}
			// Returning true lets the new value be stored.
			return true;
		});

		PreferenceScreen screen = getPreferenceScreen();
		// Summaries are filled once here. Later changes arrive through onSharedPreferenceChanged
		// once onViewCreated has registered the listener.
		initSummary(screen);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering pairs with the registration in onViewCreated, so changes made while the
		// view is gone do not reach this fragment.
		getPreferenceScreen()
			.getSharedPreferences()
			.unregisterOnSharedPreferenceChangeListener(this);
		// Stops a pending timeout from running onVideoLoadFailed after the view is destroyed.
		cancelVideoFailureTimeout();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getPreferenceScreen()
			.getSharedPreferences()
			.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Recursive walk: groups such as the screen and its categories are descended into, and only
	 * leaf preferences reach updatePrefSummary. For example, a screen holding a category with two
	 * list preferences updates both leaves.
	 */
	private void initSummary(Preference preference) {
		if (preference instanceof PreferenceGroup) {
			PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
			for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
				initSummary(preferenceGroup.getPreference(i));
			}
		} else {
			updatePrefSummary(preference);
		}
	}

	/**
	 * Only list preferences get a summary. getEntry gives the label shown for the stored value
	 * rather than the stored value itself.
	 */
	private void updatePrefSummary(Preference p) {
		if (p instanceof ListPreference) {
			ListPreference listPref = (ListPreference) p;
			p.setSummary(listPref.getEntry());
		}
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// A key with no preference on this screen yields null. updatePrefSummary then does nothing
		// because instanceof is false for null.
		Preference pref = findPreference(key);
		updatePrefSummary(pref);
	}

	private void confirmAdUnlockWithUser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.pref_ad_free_title);
		builder.setMessage(R.string.pref_ad_free_description);
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
			// The flag is set before the load starts so that a fast load callback already sees it.
			waitingForVideoAd = true;
			loadRewardedVideoAd();
			// Showing the loading dialog also starts the 10 second timeout.
			showLoadingDialog();

			dialog.dismiss();
			ConverterApplication.tracker().send(new HitBuilders.EventBuilder("Disable Ads", "Confirm load video ad").setLabel("ok").build());
		});
		builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
			waitingForVideoAd = false;
			cancelVideoFailureTimeout();
			dialog.dismiss();
			ConverterApplication.tracker().send(new HitBuilders.EventBuilder("Disable Ads", "Cancel load video ad").setLabel("cancel").build());
		});
		AlertDialog dlg = builder.create();
		dlg.show();
	}

	private void showLoadingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.msg_ad_loading_title);
		builder.setMessage(R.string.msg_ad_loading);
		builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
			waitingForVideoAd = false;
			cancelVideoFailureTimeout();
			dialog.dismiss();
			ConverterApplication.tracker().send(new HitBuilders.EventBuilder("Disable Ads", "Cancel loading video ad").setLabel("cancel").build());
		});
		// Kept in a field so the load callbacks can dismiss it.
		videoAdLoadingDialog = builder.create();
		videoAdLoadingDialog.show();

		// Emits once after 10 seconds on the main thread, where the dialog and checkbox may be
		// touched. A timeout is handled exactly like a failed load.
		videoTimeoutDisposable = Observable.timer(10, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(x -> {
				onVideoLoadFailed();
				ConverterApplication.tracker()
					.send(new HitBuilders.EventBuilder("Disable Ads", "Video ad load timed out").build());
			});
	}

	private void loadRewardedVideoAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		RewardedAd.load(getActivity(), "YOUR_REWARDED_AD_UNIT_ID",
			adRequest, new RewardedAdLoadCallback() {
				@Override
				public void onAdLoaded(RewardedAd rewardedAd) {
					super.onAdLoaded(rewardedAd);
					mRewardedVideoAd = rewardedAd;
					Timber.d("onRewardedAdLoaded");

					onVideoAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					// Dropping the ad means a later check cannot show one from an earlier request.
					mRewardedVideoAd = null;
					Timber.d("onRewardedAdFailedToLoad");

					onVideoLoadFailed();
					ConverterApplication.tracker()
						.send(new HitBuilders.EventBuilder("Disable Ads", "Video ad failed to load").build());
				}
			}
		);
	}


	private void onVideoAdLoaded() {
		// The loading dialog is closed whether or not the ad is then shown.
		if ((videoAdLoadingDialog != null) && videoAdLoadingDialog.isShowing()) {
			videoAdLoadingDialog.dismiss();
		}

		// A load that arrives after the user cancelled, or after a timeout cleared the flag, is
		// kept but not shown.
		if (waitingForVideoAd && (mRewardedVideoAd != null)) {
			// The lambda is the reward listener and runs only when the user earns the reward while
			// watching.
			mRewardedVideoAd.show(getActivity(), item -> {
				Timber.d("onRewarded! currency: "
					+ item.getType() + "  amount: " + item.getAmount());
				onRewardUser();
			});
		}

		// Cancelling here keeps the timer from reporting a failure after a successful load.
		cancelVideoFailureTimeout();
	}

	/**
	 * A failed or timed-out load closes the loading dialog and still checks the ad-free box.
	 * Clearing the flag and the timer keeps a late load from showing the ad or reporting a second
	 * failure.
	 */
	private void onVideoLoadFailed() {
		if ((videoAdLoadingDialog != null) && videoAdLoadingDialog.isShowing()) {
			videoAdLoadingDialog.dismiss();
		}
		Toast.makeText(getActivity(), R.string.msg_ad_load_failed, Toast.LENGTH_LONG).show();

		CheckBoxPreference adFreeCheckBox = findPreference(getString(R.string.pref_ad_free));
		adFreeCheckBox.setChecked(true);

		waitingForVideoAd = false;
		cancelVideoFailureTimeout();
	}

	private void onRewardUser() {
		CheckBoxPreference adFreeCheckBox = findPreference(getString(R.string.pref_ad_free));
		// Checking the box through the preference also stores the value in shared preferences.
		adFreeCheckBox.setChecked(true);

		// Clearing the flag ends this unlock attempt.
		waitingForVideoAd = false;
		ConverterApplication.tracker().send(new HitBuilders.EventBuilder("Disable Ads", "Reward User").build());
	}

	private void cancelVideoFailureTimeout() {
		// The null check covers calls made before any loading dialog was shown. The isDisposed
		// check makes repeated calls harmless.
		if ((videoTimeoutDisposable != null) && !videoTimeoutDisposable.isDisposed()) {
			videoTimeoutDisposable.dispose();
		}
	}
}
