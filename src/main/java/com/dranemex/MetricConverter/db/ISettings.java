package com.dranemex.MetricConverter.db;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.remote.CurrencyConversion;

/**
 * The user's settings and the app's remembered state. A Java interface, so that the Kotlin callers
 * can read the getters as properties.
 */
public interface ISettings {
    int getAccuracy();

    int getSigFigCount();

    boolean isSigFigEnabled();

    boolean isMatchSigFigsEnabled();

    boolean isShowTrailingZerosEnabled();

    boolean getUseScientificNotation();

    boolean getAllScientificNotation();

    int getScientificNotationMin();

    int getScientificNotationMax();

    boolean isPremiumUser();

    CurrencyConversion getAllCurrencyConversions();

    void saveAllCurrencyConversions(CurrencyConversion conversion);

    boolean isAdsDisabled();

    boolean getKeyPref();

    UnitType getLastUsedUnitType();

    void setLastUsedUnitType(UnitType unitType);

    CUnit getLastUsedFromUnit(UnitType unitType);

    void setLastUsedFromUnit(CUnit unit);

    CUnit getLastUsedToUnit(UnitType unitType);

    void setLastUsedToUnit(CUnit unit);
}
