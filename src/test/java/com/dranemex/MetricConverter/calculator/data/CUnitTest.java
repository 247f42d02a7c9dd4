/*
 * Robolectric checks of the unit and type enums. from() looks units and types up by stored id
 * rather than declaration position, and returns null for unknown ids. valuesFor lists a type's
 * units in declaration order and returns an empty list for null. Names come from resources and
 * carry the abbreviation in parentheses only where a unit has one.
 */
package com.dranemex.MetricConverter.calculator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CUnitTest {

    @Test
    public void fromFindsUnitsByIdNotOrder() {
        assertEquals(CUnit.METERS, CUnit.from(29));
        assertEquals(CUnit.PICOMETERS, CUnit.from(362));
        assertNull(CUnit.from(178));
        assertEquals(UnitType.ANGLE, UnitType.from(15));
        assertNull(UnitType.from(99));
    }

    @Test
    public void valuesForKeepsDeclarationOrder() {
        assertEquals(Arrays.asList(CUnit.CELSIUS, CUnit.FAHRENHEIT, CUnit.KELVIN), CUnit.valuesFor(UnitType.TEMPERATURE));
        assertTrue(CUnit.valuesFor(null).isEmpty());
    }

    @Test
    public void namesCarryTheAbbreviationWhereThereIsOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Kilometers (km)", CUnit.KILOMETERS.getName(context));
        assertEquals("Hectares", CUnit.HECTARES.getName(context));
        assertEquals("USD", CUnit.CUR_USD.getAbbreviation(context));
    }
}
