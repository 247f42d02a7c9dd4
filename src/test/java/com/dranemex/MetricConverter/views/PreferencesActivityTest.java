/*
 * Opens the preferences screen the way a user does, from the main menu's preferences item, and
 * checks the fragment's settings and behaviour. openPreferences opens PreferencesActivity with the
 * intent that the menu click started, then keeps the activity and its PreferencesFragment in
 * fields. Every test therefore calls it first.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreferencesActivityTest extends AppTestBase {

    /**
     * Every key the settings screen must offer; the loop's assertion names any key that is
     * missing.
     */
    private static final String[] SETTINGS = {"pref_theme", "pref_ad_free", "pref_accuracy", "pref_sig_figs",
        "pref_sig_fig_count", "pref_match_sig_figs", "pref_trailing_zeros", "pref_scientific_notation",
        "pref_all_scientific_notation", "pref_scientific_notation_min", "pref_scientific_notation_max", "pref_phone_keys"};

    private PreferencesActivity preferences;
    private PreferencesFragment fragment;

    private void openPreferences() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.preferences);
        Intent intent = shadowOf(main).getNextStartedActivity();
        preferences = open(PreferencesActivity.class, intent);
        idle();
        fragment = (PreferencesFragment) preferences.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsEverySettingWithListChoicesAsSummary() {
        openPreferences();
        for (String key : SETTINGS) {
            assertNotNull(key, fragment.findPreference(key));
        }
        ListPreference theme = fragment.findPreference("pref_theme");
        // A list preference's summary is the label of its chosen value: unset gives the system
        // entry, and light gives Light.
        assertEquals("Follow the system", theme.getSummary());
        theme.setValue("light");
        assertEquals("Light", theme.getSummary());
    }

    @Test
    public void themeChoiceAppliesAtOnce() {
        openPreferences();
        Preference theme = fragment.findPreference("pref_theme");
        // The listener is called directly to show that night mode changes during the change
        // itself, with no restart.
        theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void adFreeRunsTheRewardedAdFlowAndEndsChecked() {
        openPreferences();
        CheckBoxPreference adFree = fragment.findPreference("pref_ad_free");
        // The click alone leaves the box unchecked and opens a confirmation dialog.
        adFree.performClick();
        assertFalse(adFree.isChecked());

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming tries to load a rewarded ad; the load fails with its toast, the dialog
        // closes, and ad-free is still granted on the box and in preferences.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(app.getString(R.string.msg_ad_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(adFree.isChecked());
        assertTrue(prefs().getBoolean("pref_ad_free", false));
    }

    @Test
    public void feedbackSendsAnEmailAndUpReturnsToMain() {
        openPreferences();
        // Feedback starts a chooser whose wrapped intent is a SENDTO mail to the support address.
        shadowOf(preferences).clickMenuItem(R.id.action_settings_feedback);
        Intent chooser = shadowOf(preferences).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@converter.example", email.getDataString());

        // Up starts MainActivity with CLEAR_TOP, which returns to the existing main screen instead
        // of stacking a second one.
        shadowOf(preferences).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(preferences).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
