/*
 * Converts angles among degrees, radians, minutes and seconds of arc, gradians, milliradians and
 * slope percentage. The solve method routes each target through either toDegrees or toRad. Slope
 * percentage is handled as the tangent of the angle times 100. A unit outside these seven, as
 * source or target, raises IllegalArgumentException.
 */
package com.dranemex.MetricConverter.calculator.solver

import com.dranemex.MetricConverter.calculator.data.CUnit
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.tan

class AngleSolver: ISolver {

    private fun toDegrees(value: Double, fromUnit: CUnit) : Double {
        if (fromUnit == CUnit.DEGREE)
            return value
        else if (fromUnit == CUnit.RADIAN)
            return value * 180.00 / PI
        else if (fromUnit == CUnit.MINUTE_OF_ARC)
            return value / 60.0
        else if (fromUnit == CUnit.SECOND_OF_ARC)
            return value / 3600.0
        else if (fromUnit == CUnit.GRADIAN)
            // A right angle is 100 gradians, so 100 gradians gives 90 degrees.
            return value * 180.0 / 200.0
        else if (fromUnit == CUnit.MILLIRADIAN)
            return value * 180.0 / (PI * 1000)
        else if (fromUnit == CUnit.SLOPE_PERCENTAGE) {
            val rad = toRad(value, fromUnit)
            return rad * 180.0 / PI
        } else {
            throw IllegalArgumentException("Unknown values")
        }
    }

    private fun toRad(value: Double, fromUnit: CUnit) : Double {
        if (fromUnit == CUnit.DEGREE)
            return value * PI / 180.0
        else if (fromUnit == CUnit.RADIAN)
            return value
        else if (fromUnit == CUnit.MINUTE_OF_ARC)
            return value * PI / (60.0 * 180.0)
        else if (fromUnit == CUnit.SECOND_OF_ARC)
            return value * PI / (3600.0 * 180.0)
        else if (fromUnit == CUnit.GRADIAN)
            return value * PI / 200.0
        else if (fromUnit == CUnit.MILLIRADIAN)
            return value / 1000.0
        else if (fromUnit == CUnit.SLOPE_PERCENTAGE)
            // Slope percentage is rise over run times 100, so the angle is atan(value / 100).
            // Results therefore stay strictly between -90 and 90 degrees.
            return atan(value / 100.0)
        else {
            throw IllegalArgumentException("Unknown values")
        }
    }

    override fun solve(value: Double, fromUnit: CUnit, toUnit: CUnit): Double {
        if (toUnit == CUnit.DEGREE)
            return toDegrees(value, fromUnit)
        else if (toUnit == CUnit.RADIAN)
            return toRad(value, fromUnit)
        else if (toUnit == CUnit.MINUTE_OF_ARC)
            // Minutes and seconds of arc scale up from degrees: 1.5 degrees gives 90 minutes or
            // 5400 seconds.
            return toDegrees(value, fromUnit) * 60
        else if (toUnit == CUnit.SECOND_OF_ARC)
            return toDegrees(value, fromUnit) * 3600.0
        else if (toUnit == CUnit.GRADIAN)
            return toDegrees(value, fromUnit) * 200.0 / 180.0
        else if (toUnit == CUnit.MILLIRADIAN)
            return toRad(value, fromUnit) * 1000.0
        else if (toUnit == CUnit.SLOPE_PERCENTAGE)
            // Takes the tangent times 100: 45 degrees gives 100%, and angles near 90 degrees grow
            // without bound.
            return tan(toRad(value, fromUnit)) * 100.0
        else {
            throw IllegalArgumentException("Unknown values")
        }
    }

}
