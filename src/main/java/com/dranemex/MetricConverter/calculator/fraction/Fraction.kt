/*
 * Turns a decimal into a Rational by the continued-fraction method. It returns the first
 * convergent within a relative error of 1e-6 of the value.
 */
package com.dranemex.MetricConverter.calculator.fraction

import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.floor

class Fraction {

    companion object {
        private const val RATIONAL_ERROR = 1e-6

        // Continued fraction approximation of the value
        fun decimalToRational(value: Double): Rational {
        val isNeg = value < 0
        val doubleValue = abs(value)
        var x = doubleValue
        var n = 1.0
        var prevN = 0.0
        var d = 0.0
        var prevD = 1.0
        // Each pass adds one convergent newN/newD. For 0.75 the passes give 0/1, then 1/1, then
        // 3/4, which is exact.
        while (true) {
            val intPart = floor(x)
            val newN = intPart * n + prevN
            val newD = intPart * d + prevD
            x = 1 / (x - intPart)
            // The tolerance scales with the value, so an input of 0 ends on the first pass as 0/1.
            if (!(abs(doubleValue - (newN / newD)) > RATIONAL_ERROR * doubleValue)) {
                // The sign goes back on the numerator only, so the denominator is always positive.
                val finalNumerator = if (isNeg) newN * -1 else newN

                return Rational(
                    BigDecimal.valueOf(finalNumerator).toBigInteger(),
                    BigDecimal.valueOf(newD).toBigInteger()
                )
            }
            prevD = d
            d = newD
            prevN = n
            n = newN
        }
    }}
}
