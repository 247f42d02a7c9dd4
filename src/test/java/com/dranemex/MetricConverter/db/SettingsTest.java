/*
 * Robolectric checks of Settings against the app's default preference store. Defaults are checked
 * after the preferences XML has written its own values into that store, so what the XML stores
 * must read back as the expected settings. The other tests write through one Settings and read
 * through a new one, showing that values live in the store and not in the object.
 */
package com.dranemex.MetricConverter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.remote.CurrencyConversion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final Settings settings = new Settings(prefs);

    @Test
    public void defaultsAreThoseOfThePreferencesScreen() {
        // With readAgain set to true, the XML defaults are written even if they were applied
        // before. Both Settings objects then read this same store.
        androidx.preference.PreferenceManager.setDefaultValues(app, com.dranemex.MetricConverter.R.xml.preferences, true);
        Settings screen = new Settings(prefs);
        for (Settings s : new Settings[] {settings, screen}) {
            assertEquals(4, s.getAccuracy());
            assertEquals(4, s.getSigFigCount());
            assertFalse(s.isSigFigEnabled());
            assertTrue(s.isShowTrailingZerosEnabled());
            assertTrue(s.getUseScientificNotation());
            assertEquals(9, s.getScientificNotationMin());
            assertEquals(-5, s.getScientificNotationMax());
            assertEquals(ThemeMode.SYSTEM, s.getThemeMode());
        }
        // Keys that are not on the preferences screen keep the code's fallbacks: the user is not
        // premium, and with no stored rates the result is null.
        assertFalse(settings.isPremiumUser());
        assertNull(settings.getAllCurrencyConversions());
    }

    @Test
    public void themeValuesMapToModes() {
        assertEquals(ThemeMode.LIGHT, ThemeMode.Companion.fromString("light"));
        assertEquals(ThemeMode.DARK, ThemeMode.Companion.fromString("dark"));
        assertEquals(ThemeMode.SYSTEM, ThemeMode.Companion.fromString("anything"));
        assertEquals(ThemeMode.SYSTEM, ThemeMode.Companion.fromString(null));
    }

    @Test
    public void lastUnitsAreKeptPerType() {
        assertEquals(UnitType.AREA, settings.getLastUsedUnitType());
        // With nothing stored, the type falls back to AREA, and ANGLE's first and second units
        // become its from and to defaults.
        assertEquals(CUnit.DEGREE, settings.getLastUsedFromUnit(UnitType.ANGLE));
        assertEquals(CUnit.RADIAN, settings.getLastUsedToUnit(UnitType.ANGLE));

        settings.setLastUsedUnitType(UnitType.ANGLE);
        settings.setLastUsedFromUnit(CUnit.MILES);
        settings.setLastUsedToUnit(CUnit.GRAMS);
        Settings reread = new Settings(prefs);
        assertEquals(UnitType.ANGLE, reread.getLastUsedUnitType());
        assertEquals(CUnit.MILES, reread.getLastUsedFromUnit(UnitType.DISTANCE));
        assertEquals(CUnit.GRAMS, reread.getLastUsedToUnit(UnitType.MASS));
        // MASS has a saved to-unit but no saved from-unit, so its from side falls back to the
        // type's first unit.
        assertEquals(CUnit.ATOMIC_MASS_UNITS, reread.getLastUsedFromUnit(UnitType.MASS));
    }

    @Test
    public void currencyRatesRoundTrip() {
        // The Gson round trip must keep both the rates map and the version field.
        settings.saveAllCurrencyConversions(new CurrencyConversion(Collections.singletonMap("EUR", 0.9), 1));
        CurrencyConversion saved = new Settings(prefs).getAllCurrencyConversions();
        assertEquals(0.9, saved.getRates().get("EUR"), 0);
        assertEquals(1, saved.getVersion());
    }
}
