package com.dranemex.MetricConverter.calculator.formatter

import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.db.ISettings
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow

class ScientificNotationFormatter(
    private val settings: ISettings,
    private val locale: Locale) : Formatter(locale, settings) {


    /**
     * Only spannedResult changes; stringResult keeps the plain rounded text.
     */
    override fun format(input: FormatResult, ci: ConversionItem, sigFigs: Int, decPlaces: Int, quantity: Double): FormatResult {

        var str = input.stringResult

        // Zero is skipped because ln(0) has no finite value, so no exponent exists.
        if (input.doubleResult != 0.0) {
            // Check for scientific notation
            if (settings.useScientificNotation) {
                if (settings.allScientificNotation) {
                    str = toScientific(input.doubleResult, sigFigs)
                } else {
                    // Check if the number is less than the set max for SN, and more than the minimum for SN
                    if (Math.abs(input.doubleResult) >= 10.0.pow(settings.scientificNotationMin)
                        || Math.abs(input.doubleResult) < 10.0.pow(settings.scientificNotationMax + 1)
                    ) {
                        str = toScientific(input.doubleResult, sigFigs)
                    }
                }
            }
        }
        return input.copy(spannedResult = str)
    }


    // input example (654000,3) -> 6.54e5_> rounds to SigFigs
    fun toScientific(value: Double, sigFigs: Int): String {
        // Extract exponent part
        var exp = (ln(abs(value)) / ln(10.0)).toInt()
        // toInt truncates toward zero, so negative logs are moved down one: 0.05 gives -1.3, then
        // -1, then -2.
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

        // A base rounded up to 10, as 9.996 at 3 figures, becomes 1 with the exponent raised; -10
        // becomes -1.
        if (abs(base2) == 10.0) {
            exp++
            base2 /= 10
        }

        // Apply html tags to the output
        return String.format(
            locale,
            "%s x 10<sup><small>%s%s</small></sup>",
             roundToSigFigString(base2, sigFigs),
            sign,
            exp)
    }
}
