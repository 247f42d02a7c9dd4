package com.dranemex.MetricConverter.calculator.formatter

import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.db.ISettings
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

class RoundFormatter(private val locale: Locale, private val settings: ISettings) :
    Formatter(locale, settings) {

    override fun format(input: FormatResult, ci: ConversionItem, sigFigs: Int, decPlaces: Int, quantity: Double): FormatResult {
        var res = input.doubleResult
        var str = input.stringResult

        // Round to sig figs if sig figs is enabled, regardless of Match Significant Figs is enabled
        if (settings.isSigFigEnabled) {
            res = roundToSignificantFigures(res, sigFigs)
            // Returns string with appropriate trailing zeros
            str = roundToSigFigString(input.doubleResult, sigFigs)
        } else {
            // Round to decimal places otherwise
            val bd = BigDecimal(res.toString())
                .setScale(decPlaces, BigDecimal.ROUND_HALF_UP)
            res = bd.toDouble()
            // Decimals shown follow the rounded Double: 2.50 at 2 places prints as "2.5".
            val power = max(abs(res).toBigDecimal().scale(), 0)
            str = String.format(locale, "%." + power + "f", res)
        }

        // print out value with non-zero decimal if the answer is not significant enough
        // Only called if value is not zero, and if the string value is devoid of significant values
        if (res != 0.0 && str.toList().intersect(listOf('1', '2', '3', '4', '5', '6', '7', '8', '9')).isEmpty()) {
            str = "" + res
        }

        return FormatResult(
            doubleResult = res,
            stringResult = str
        )
    }
}
