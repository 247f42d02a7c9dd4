package com.dranemex.MetricConverter.calculator.formatter

import android.content.Context
import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.db.ISettings
import java.util.Locale

class OutputFormatter(locale: Locale, settings: ISettings, context: Context): Formatter(locale, settings) {
    private val roundFormatter  = RoundFormatter(locale, settings)
    private val snFormatter     = ScientificNotationFormatter(settings, locale)
    private val specialFormatter= SpecialFormatter(settings, locale, context)
    private val toastFormatter  = ToastFormatter(locale, settings, context)


    /**
     * Order matters: scientific notation reads the double rounded in the first stage, and the
     * toast stage sees all earlier output. Rounding starts from input.doubleResult; quantity is only
     * passed along.
     */
    override fun format(input: FormatResult, ci: ConversionItem, sigFigs: Int, decPlaces: Int, quantity: Double): FormatResult{
        // Apply Rounding first
        var res =  roundFormatter.format(input, ci, sigFigs, decPlaces, quantity)

        // Apply Scientific Notation second
        res = snFormatter.format(res, ci, sigFigs, decPlaces, quantity)

        // Apply Special formats if Applicable
        res = specialFormatter.format(res, ci, sigFigs, decPlaces, quantity)

        // Use toastFormatter to give output in the toast
        return toastFormatter.format(res, ci, sigFigs, decPlaces, quantity)
    }


}
