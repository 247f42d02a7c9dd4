/*
 * Checks the answer text that ConversionCalculator produces under different settings. Each test
 * writes preferences with commit(), and each conversion reads them back through a new Settings.
 * All parts are wired with Locale.US, so the decimal point and grouping separator are fixed.
 * Answers are rendered through Html.fromHtml to plain text before comparison, and the toast text
 * is compared as it is.
 */
package com.dranemex.MetricConverter.calculator;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.formatter.OutputFormatter;
import com.dranemex.MetricConverter.db.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The answer's formatting, through the calculator as the converter builds it. */
@RunWith(RobolectricTestRunner.class)
public class ConversionCalculatorTest {
    /**
     * Robolectric gives each test a fresh application and preference store, so settings written in
     * one test do not reach another.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private ConversionResult convert(String quantity, CUnit from, CUnit to) {
        Settings settings = new Settings(prefs);
        ConversionCalculator calculator = new ConversionCalculator(
            new OutputFormatter(Locale.US, settings, RuntimeEnvironment.getApplication()),
            new InputParser(Locale.US), settings, new SigFigConfig(settings, Locale.US),
            RuntimeEnvironment.getApplication());
        return calculator.convert(new ConversionItem(from.getType(), quantity, from, to));
    }

    private String answer(String quantity, CUnit from, CUnit to) {
        return Html.fromHtml(convert(quantity, from, to).getSpannedSrc()).toString();
    }

    @Test
    public void roundsToTheDecimalPlaces() {
        // With the default accuracy of 4, one mile gives 1.6093 km. Changing accuracy to "2" gives
        // 1.61.
        assertEquals("1.6093", answer("1", CUnit.MILES, CUnit.KILOMETERS));
        prefs.edit().putString("pref_accuracy", "2").commit();
        assertEquals("1.61", answer("1", CUnit.MILES, CUnit.KILOMETERS));
    }

    @Test
    public void roundsToSignificantFiguresWithOrWithoutTrailingZeros() {
        prefs.edit().putBoolean("pref_sig_figs", true).putString("pref_sig_fig_count", "3").commit();
        // At 3 significant figures, 0.3048 m rounds to 0.305. 250 cm is 2.5 m, shown as "2.50"
        // with trailing zeros on and "2.5" with them off.
        assertEquals("0.305", answer("1", CUnit.FEET, CUnit.METERS));
        assertEquals("2.50", answer("250", CUnit.CENTIMETERS, CUnit.METERS));
        prefs.edit().putBoolean("pref_trailing_zeros", false).commit();
        assertEquals("2.5", answer("250", CUnit.CENTIMETERS, CUnit.METERS));
        prefs.edit().putString("pref_sig_fig_count", "4").putBoolean("pref_scientific_notation", false).commit();
        // Scientific notation is turned off, so 1.234 × 10⁻⁵ m is written out in full with 4
        // significant figures.
        assertEquals("0.00001234", answer("12.34", CUnit.MICROMETERS_PER_MICRONS, CUnit.METERS));
    }

    @Test
    public void matchesTheSignificantFiguresOfTheQuantity() {
        prefs.edit().putBoolean("pref_sig_figs", true).putBoolean("pref_match_sig_figs", true).commit();
        // With matching on, the quantity sets the precision. "2.50" has 3 significant figures and
        // gives 2.73 yd, while "2.5000" has 5 and gives 2.7340.
        assertEquals("2.73", answer("2.50", CUnit.METERS, CUnit.YARDS));
        assertEquals("2.7340", answer("2.5000", CUnit.METERS, CUnit.YARDS));
    }

    @Test
    public void switchesToScientificNotationOutsideItsThresholds() {
        // At the default thresholds, 10¹⁵ pm switches to scientific form with four decimals, while
        // 1000.0 and 0.001 do not. Lowering the max setting to "-3" makes 0.001 switch too.
        assertEquals("1.000 x 10+15", answer("1", CUnit.KILOMETERS, CUnit.PICOMETERS));
        assertEquals("1000.0", answer("1", CUnit.KILOMETERS, CUnit.METERS));
        assertEquals("0.001", answer("1", CUnit.MILLIMETERS, CUnit.METERS));
        prefs.edit().putString("pref_scientific_notation_max", "-3").commit();
        assertEquals("1.000 x 10-3", answer("1", CUnit.MILLIMETERS, CUnit.METERS));
        prefs.edit().putBoolean("pref_all_scientific_notation", true).commit();
        // With every answer in scientific form, even 1000 and −40 switch. Turning scientific
        // notation off overrides that setting.
        assertEquals("1.000 x 10+3", answer("1", CUnit.KILOMETERS, CUnit.METERS));
        assertEquals("-4.000 x 10+1", answer("-40", CUnit.CELSIUS, CUnit.FAHRENHEIT));
        prefs.edit().putBoolean("pref_scientific_notation", false).commit();
        assertEquals("1000.0", answer("1", CUnit.KILOMETERS, CUnit.METERS));
    }

    @Test
    public void showsFeetAndInchesAndStonesAndPounds() {
        // Feet and stones get a whole-plus-remainder breakdown. For example, 6.5617 ft is 6 ft
        // plus 0.5617 × 12 = 6.7404 in.
        assertEquals("6.5617 (6 ft 6.7404 in)", answer("2", CUnit.METERS, CUnit.FEET));
        assertEquals("11.0231 (11 st 0.32340 lb)", answer("70", CUnit.KILOGRAMS, CUnit.STONES));
    }

    @Test
    public void toastHasTheWholeConversionOrTheMinimumError() {
        // The toast shows the entered quantity with the unit name, a newline, then the answer with
        // the unit name.
        assertEquals("2 Meters (m) =\n6.5617 Feet (ft)", convert("2", CUnit.METERS, CUnit.FEET).getAnswerToast());
        // One micrometer in kilometers is 10⁻⁹, and for this result the toast is the min_error
        // string instead of the conversion.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.min_error),
            convert("1", CUnit.MICROMETERS_PER_MICRONS, CUnit.KILOMETERS).getAnswerToast());
    }

    @Test
    public void countsSignificantFigures() {
        SigFigConfig config = new SigFigConfig(new Settings(prefs), Locale.US);
        // Trailing zeros after the point count (12.50 gives 4), and leading zeros do not (0.0450
        // gives 3). Trailing zeros of a whole number do not count (1200 gives 2), and the sign is
        // ignored. A lone "0" gives 9, and the German locale reads "0,50" with its comma as 2.
        assertEquals(4, config.countSigFigs("12.50"));
        assertEquals(3, config.countSigFigs("0.0450"));
        assertEquals(2, config.countSigFigs("1200"));
        assertEquals(1, config.countSigFigs("-5"));
        assertEquals(9, config.countSigFigs("0"));
        assertEquals(2, new SigFigConfig(new Settings(prefs), Locale.GERMANY).countSigFigs("0,50"));
    }
}
