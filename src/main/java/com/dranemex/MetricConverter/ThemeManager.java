/*
 * Maps the theme mode saved in default shared preferences to AppCompat's process-wide night mode.
 */
package com.dranemex.MetricConverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.dranemex.MetricConverter.db.Settings;
import com.dranemex.MetricConverter.db.ThemeMode;

public class ThemeManager {
    private final Context context;

    public ThemeManager(Context context) {
        this.context = context;
    }

    public void updateTheme() {
        SharedPreferences sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context);
        ThemeMode themeMode = new Settings(sharedPreferences).getThemeMode();

        int mode;
        // LIGHT forces day and DARK forces night; any other value, including null, follows the
        // system setting.
        if (ThemeMode.LIGHT == themeMode) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (ThemeMode.DARK == themeMode) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        // ConverterApplication.onCreate calls this at startup, so the saved mode applies before
        // any activity is created.
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
