package com.dranemex.MetricConverter.calculator.formatter

import android.content.Context
import com.dranemex.MetricConverter.R
import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.db.ISettings
import java.util.Locale

/**
 * Formats the toast text as the full conversion, ending each value with its unit
 */
class ToastFormatter(private val locale: Locale, private val settings: ISettings, private val context: Context) : Formatter(locale, settings) {

    override fun format(
        input: FormatResult,
        ci: ConversionItem,
        sigFigs: Int,
        decPlaces: Int,
        quantity: Double,
    ): FormatResult {
        // If the quantity is above zero but rounding left exactly 0.0, show min_error instead of a
        // zero. Otherwise show two lines: the source quantity and unit, then the result and unit.
        return input.copy(toastResult =
        if (input.doubleResult == 0.0 && quantity > 0) // Quantity above zero but result as zero due to rounding
            context.getString(R.string.min_error)
        else String.format(
            locale,
            "%s %s =\n%s %s",
            ci.quantityString,
            ci.fromUnit.getName(context),
            input.stringResult,
            ci.toUnit.getName(context)
        ))
    }
}
