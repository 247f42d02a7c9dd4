package com.dranemex.MetricConverter.calculator.solver

import com.dranemex.MetricConverter.calculator.data.CUnit

/** The temperature solver uses extra rules to solve the proper rate */
class TemperatureSolver : ISolver {
    /**
     * No range is enforced, so values below absolute zero are converted like any other.
     */
    override fun solve(value: Double, fromUnit: CUnit, toUnit: CUnit): Double {
        // Same-unit pairs, and any unit other than these three, reach else and come back
        // unchanged.
        return when {
            fromUnit == CUnit.CELSIUS && toUnit == CUnit.FAHRENHEIT -> // (0°C × 1.8) + 32 = 32°F
                (value * 1.8) + 32

            fromUnit == CUnit.FAHRENHEIT && toUnit == CUnit.CELSIUS -> // (32°F – 32) / 1.8 = 0°C
                (value - 32) / 1.8

            fromUnit == CUnit.KELVIN && toUnit == CUnit.CELSIUS ->  // 20K = 20 - 273.15 = -253.15°C
                (value - 273.15)

            // This follows from (K − 273.15) × 1.8 + 32, since 273.15 × 1.8 = 491.67 and 491.67 −
            // 32 = 459.67.
            fromUnit == CUnit.KELVIN && toUnit == CUnit.FAHRENHEIT ->  // 80K × 1.8 − 459.67 = -315.67°F
                (value * 1.8) - 459.67

            fromUnit == CUnit.CELSIUS && toUnit == CUnit.KELVIN -> // 0°C = 0 + 273.15 = 273.15K
                (value + /*kelvin offset*/ 273.15)

            // This is the inverse of the Kelvin to Fahrenheit branch: add 459.67, then divide by
            // 1.8.
            fromUnit == CUnit.FAHRENHEIT && toUnit == CUnit.KELVIN -> // (-120°F + 459.67) / 1.8 = 188.71K
                (value + 459.67) / 1.8

            else -> value
        }
    }
}
