package com.dranemex.MetricConverter.calculator.formatter

import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.db.ISettings
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

abstract class Formatter(private val locale : Locale, private val settings: ISettings) {

    abstract fun format(input: FormatResult, ci: ConversionItem, sigFigs: Int, decPlaces: Int, quantity: Double): FormatResult

    // Rounds to a standard decimal format, or with Sig Fig if enabled
    private fun roundWithPower(value: Double, p: Int): String {

        var power = p
        // power is a count of decimals; zero or less means a whole number.
        if (power <= 0) {
            // If the value fits in a Long format using %d to prevent showing scientific notation
            if (value <= Long.MAX_VALUE) return String.format(locale, "%d", value.toLong())
            else return NumberFormat.getInstance(locale).format(value)
        }

        if (!settings.isShowTrailingZerosEnabled) {
            // Decimals come from the Double's own digits, so 2.5 stays "2.5", not "2.50", and
            // 1.234E-5 gives 8.
            power = max(abs(value).toBigDecimal().scale(), 0)
        }

        return String.format(locale, "%." + power + "f", value)

    }

    // Rounds to sig figs, switching to scientific notation when the settings ask for it
    fun autoToScientificString(value: Double, sigFigs: Int): String {
        var r = roundToSigFigString(value, sigFigs)
        if (value != 0.0) {
            if (settings.useScientificNotation) {
                // Zero is never converted; otherwise it is at or above 10^min, or below
                // 10^(max+1).
                if (settings.allScientificNotation ||
                    abs(value) >= 10.0.pow(settings.scientificNotationMin)
                    || abs(value) < 10.0.pow(settings.scientificNotationMax + 1)
                ) {
                    r = toScientificString(value, sigFigs)
                }
            }
        }
        return r
    }


    // Rounds the input to the given number of significant figures and converts it to a string
    fun roundToSigFigString(value: Double, sigFigs: Int): String {
        var num = value
        var power: Int

        if (num == 0.0) {
            power = sigFigs
        } else if (num == 1.0) {
            power = sigFigs - 1

        } else {
            // Example: 654.3 at 3 figures gives floor(2.82)+1=3 and power 0, so "654"; 0.01234 at 2
            // gives power 3, so 0.012; 10 at 3 gives power 1, so 10.0.
            power = sigFigs - floor(log10(if (num < 0) -1 * num else num)).toInt() - 1
            val magnitude = 10.0.pow(power)
            num = Math.round(num * magnitude).toDouble() / magnitude
        }


        return roundWithPower(num, power)
    }

    // input example (654000,3) -> 6.54e5_> rounds to SigFigs
    fun toScientificString(value: Double, sigFigs: Int): String {
        // Extract exponent part
        var exp = (ln(abs(value)) / ln(10.0)).toInt()
        // toInt truncates toward zero, so a negative log is pushed down: 0.05 gives -1.3, then -1,
        // then -2, base 5.
        if (exp < 0) {
            exp--
        }

        // Round base part to given sig fig
        val base1 = value / 10.0.pow(exp.toDouble())
        var base2 = roundToSignificantFigures(base1, sigFigs)

        var sign = ""
        if (exp > 0) {
            sign = "+"
        }

        // Rounding can carry the base to 10, as 9.996 at 3 figures; it becomes 1 (or -10 becomes
        // -1) and the exponent rises.
        if (abs(base2) == 10.0) {
            exp++
            base2 /= 10
        }

        return String.format(
            locale,
            "%s x 10<sup><small>%s%s</small></sup>",
            roundToSigFigString(base2, sigFigs),
            sign,
            exp
        )
    }

    //input example: (1230,3) returns -> 1230
    companion object {
        /**
         * Example: (1234.5, 3): ceil(log10) is 4, power -1, 123.45 rounds to 123, giving 1230.0.
         */
        fun roundToSignificantFigures(num: Double, n: Int): Double {

            if (num == 0.0) {
                return 0.0
            }
            val d = ceil(log10(if (num < 0) -1 * num else num)).toInt()
            val power = n - d
            val magnitude = 10.0.pow(power.toDouble())
            val shifted = Math.round(num * magnitude).toDouble()
            return shifted / magnitude
        }
    }
}
