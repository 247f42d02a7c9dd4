/*
 * Bundles one conversion request: unit type, quantity as typed text, and both units.
 */
package com.dranemex.MetricConverter.calculator

import com.dranemex.MetricConverter.calculator.data.CUnit
import com.dranemex.MetricConverter.calculator.data.UnitType

data class ConversionItem(val unitType: UnitType, val quantityString: String,val fromUnit: CUnit, val toUnit: CUnit)
