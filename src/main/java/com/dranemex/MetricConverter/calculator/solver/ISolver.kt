package com.dranemex.MetricConverter.calculator.solver

import com.dranemex.MetricConverter.calculator.data.CUnit

/** Interface for a various units solver */
interface ISolver {
    /** Solves the conversion from 'fromUnit' to 'toUnit' */
    fun solve(value: Double, fromUnit: CUnit, toUnit: CUnit): Double

    /** Solves the conversion from 'fromUnit' to all units defined as 'toUnits', this calls upon the [solve] method */
    fun solveAll(value: Double, fromUnit: CUnit, toUnits: List<CUnit>): Map<CUnit, Double> = toUnits.associateWith {
        // The result follows the order of toUnits. A unit listed twice yields one entry, and an
        // empty list yields an empty map.
        solve(value, fromUnit, it)
    }.toMutableMap()
}
