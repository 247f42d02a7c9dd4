/*
 * Plain JUnit checks of InputParser and Fraction, run without Robolectric. The parser follows the
 * locale's grouping and decimal separators, ignores trailing text such as "kg", and returns 0 for
 * empty, null or unreadable input. decimalToRational returns a reduced fraction that keeps the
 * sign, and gives 0/1 for zero.
 */
package com.dranemex.MetricConverter.calculator;

import static org.junit.Assert.assertEquals;

import com.dranemex.MetricConverter.calculator.fraction.Fraction;

import org.junit.Test;

import java.util.Locale;

public class InputTest {

    @Test
    public void parserFollowsTheLocaleAndTreatsBadEntriesAsZero() {
        assertEquals(1234.5, new InputParser(Locale.US).parseQuantityEntry("1,234.5"), 0);
        assertEquals(1234.5, new InputParser(Locale.GERMANY).parseQuantityEntry("1.234,5"), 0);
        assertEquals(12.5, new InputParser(Locale.US).parseQuantityEntry("12.5kg"), 0);
        assertEquals(0, new InputParser(Locale.US).parseQuantityEntry(""), 0);
        assertEquals(0, new InputParser(Locale.US).parseQuantityEntry(null), 0);
        assertEquals(0, new InputParser(Locale.US).parseQuantityEntry("abc"), 0);
    }

    @Test
    public void fractionsComeFromContinuedFractions() {
        assertEquals("1/2", Fraction.Companion.decimalToRational(0.5).toString());
        assertEquals("1/3", Fraction.Companion.decimalToRational(1 / 3.0).toString());
        assertEquals("5/2", Fraction.Companion.decimalToRational(2.5).toString());
        assertEquals("-3/4", Fraction.Companion.decimalToRational(-0.75).toString());
        assertEquals("0/1", Fraction.Companion.decimalToRational(0).toString());
    }
}
