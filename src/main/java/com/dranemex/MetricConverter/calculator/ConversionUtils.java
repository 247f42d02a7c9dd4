/*
 * Lists the localized display name of every unit of a type, in the order CUnit.valuesFor returns
 * them.
 */
package com.dranemex.MetricConverter.calculator;

import android.content.Context;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import java.util.ArrayList;
import java.util.List;

public class ConversionUtils {

    public static List getTypeUnitNamesArray(UnitType unitType, Context context) {
        List unitNames = new ArrayList();

        // ConversionCalculator builds its value list in this same order.
        for (CUnit unit : (List<CUnit>) CUnit.valuesFor(unitType)) {
            unitNames.add(unit.getName(context));
        }

        return unitNames;
    }
}
