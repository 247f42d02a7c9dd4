/*
 * Adapts a SharedPreferences store to ISettings. Each getter reads one key with a fixed fallback,
 * and each setter writes one key through an editor and apply(). Numeric list choices go through
 * getListChoice, which parses the stored string. Currency rates are kept as a single Gson JSON
 * string. Last-used units are kept per unit type, under a key prefix followed by the type's id,
 * and getUnit falls back to a position in CUnit.valuesFor when no usable unit is stored.
 */
package com.dranemex.MetricConverter.db;

import android.content.SharedPreferences;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.remote.CurrencyConversion;
import com.google.gson.Gson;

import java.util.List;

/**
 * Reads the settings under the keys of res/xml/preferences.xml, with the same defaults; list
 * preferences store their choice as a string. Types and units are stored by their ids.
 */
public class Settings implements ISettings {
    private static final String KEY_THEME = "pref_theme";
    private static final String KEY_AD_FREE = "pref_ad_free";
    private static final String KEY_ACCURACY = "pref_accuracy";
    private static final String KEY_SIG_FIGS = "pref_sig_figs";
    private static final String KEY_SIG_FIG_COUNT = "pref_sig_fig_count";
    private static final String KEY_MATCH_SIG_FIGS = "pref_match_sig_figs";
    private static final String KEY_TRAILING_ZEROS = "pref_trailing_zeros";
    private static final String KEY_SCIENTIFIC_NOTATION = "pref_scientific_notation";
    private static final String KEY_ALL_SCIENTIFIC_NOTATION = "pref_all_scientific_notation";
    private static final String KEY_SCIENTIFIC_NOTATION_MIN = "pref_scientific_notation_min";
    private static final String KEY_SCIENTIFIC_NOTATION_MAX = "pref_scientific_notation_max";
    private static final String KEY_PHONE_KEYS = "pref_phone_keys";
    private static final String KEY_PREMIUM_USER = "premium_user";
    private static final String KEY_CURRENCY_CONVERSIONS = "currency_conversions";
    private static final String KEY_LAST_UNIT_TYPE = "last_unit_type";
    /**
     * These two keys are prefixes that get the unit type's id appended, so each type keeps its own
     * from/to pair. For example, ANGLE (id 15) uses "last_from_unit_15".
     */
    private static final String KEY_LAST_FROM_UNIT = "last_from_unit_";
    private static final String KEY_LAST_TO_UNIT = "last_to_unit_";

    private final SharedPreferences prefs;

    public Settings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private int getListChoice(String key, String defaultValue) {
        // List preferences hold strings, so the fallback is passed as a string and parsed like a
        // stored value. For example, "2" gives 2 and "-5" gives -5.
        return Integer.parseInt(prefs.getString(key, defaultValue));
    }

    /**
     * The stored unit of the type, else the unit at defaultIndex (or the last one) of the type.
     */
    private CUnit getUnit(String key, UnitType unitType, int defaultIndex) {
        // contains() is checked first, so a missing key yields null instead of looking up id -1. A
        // stored id that CUnit.from does not know also yields null and falls through to the
        // default.
        CUnit unit = prefs.contains(key) ? CUnit.from(prefs.getInt(key, -1)) : null;
        if (unit != null) {
            return unit;
        }
        List units = CUnit.valuesFor(unitType);
        // Math.min keeps the default index within the type's list, so asking for index 1 on a type
        // with one unit returns that unit. For ANGLE, index 0 is DEGREE and index 1 is RADIAN.
        return (CUnit) units.get(Math.min(defaultIndex, units.size() - 1));
    }

    public ThemeMode getThemeMode() {
        // The stored theme string is mapped by ThemeMode.fromString, and the fallback "system"
        // maps to SYSTEM.
        return ThemeMode.Companion.fromString(prefs.getString(KEY_THEME, "system"));
    }

    @Override
    public int getAccuracy() {
        return getListChoice(KEY_ACCURACY, "4");
    }

    @Override
    public int getSigFigCount() {
        return getListChoice(KEY_SIG_FIG_COUNT, "4");
    }

    @Override
    public boolean isSigFigEnabled() {
        return prefs.getBoolean(KEY_SIG_FIGS, false);
    }

    @Override
    public boolean isMatchSigFigsEnabled() {
        return prefs.getBoolean(KEY_MATCH_SIG_FIGS, false);
    }

    @Override
    public boolean isShowTrailingZerosEnabled() {
        return prefs.getBoolean(KEY_TRAILING_ZEROS, true);
    }

    @Override
    public boolean getUseScientificNotation() {
        return prefs.getBoolean(KEY_SCIENTIFIC_NOTATION, true);
    }

    @Override
    public boolean getAllScientificNotation() {
        return prefs.getBoolean(KEY_ALL_SCIENTIFIC_NOTATION, false);
    }

    @Override
    public int getScientificNotationMin() {
        return getListChoice(KEY_SCIENTIFIC_NOTATION_MIN, "9");
    }

    @Override
    public int getScientificNotationMax() {
        return getListChoice(KEY_SCIENTIFIC_NOTATION_MAX, "-5");
    }

    @Override
    public boolean isPremiumUser() {
        return prefs.getBoolean(KEY_PREMIUM_USER, false);
    }

    @Override
    public CurrencyConversion getAllCurrencyConversions() {
        // With nothing stored, fromJson receives null and returns null, so callers must handle a
        // null result.
        return new Gson().fromJson(prefs.getString(KEY_CURRENCY_CONVERSIONS, null), CurrencyConversion.class);
    }

    @Override
    public void saveAllCurrencyConversions(CurrencyConversion conversion) {
        // apply() updates the in-memory values at once and writes to disk later, so a following
        // read through the same store sees the new JSON.
        prefs.edit().putString(KEY_CURRENCY_CONVERSIONS, new Gson().toJson(conversion)).apply();
    }

    @Override
    public boolean isAdsDisabled() {
        return prefs.getBoolean(KEY_AD_FREE, false);
    }

    @Override
    public boolean getKeyPref() {
        return prefs.getBoolean(KEY_PHONE_KEYS, false);
    }

    @Override
    public UnitType getLastUsedUnitType() {
        // AREA is used both when no type is stored and when the stored id no longer maps to a
        // UnitType.
        UnitType unitType = UnitType.from(prefs.getInt(KEY_LAST_UNIT_TYPE, UnitType.AREA.getId()));
        return unitType != null ? unitType : UnitType.AREA;
    }

    @Override
    public void setLastUsedUnitType(UnitType unitType) {
        prefs.edit().putInt(KEY_LAST_UNIT_TYPE, unitType.getId()).apply();
    }

    @Override
    public CUnit getLastUsedFromUnit(UnitType unitType) {
        // The from side defaults to the type's first unit and the to side to its second, so a
        // fresh type shows two different units.
        return getUnit(KEY_LAST_FROM_UNIT + unitType.getId(), unitType, 0);
    }

    @Override
    public void setLastUsedFromUnit(CUnit unit) {
        // The key is built from the unit's own type rather than the type on screen. Saving MILES
        // therefore updates only the DISTANCE entry.
        prefs.edit().putInt(KEY_LAST_FROM_UNIT + unit.getType().getId(), unit.getId()).apply();
    }

    @Override
    public CUnit getLastUsedToUnit(UnitType unitType) {
        return getUnit(KEY_LAST_TO_UNIT + unitType.getId(), unitType, 1);
    }

    @Override
    public void setLastUsedToUnit(CUnit unit) {
        prefs.edit().putInt(KEY_LAST_TO_UNIT + unit.getType().getId(), unit.getId()).apply();
    }
}
