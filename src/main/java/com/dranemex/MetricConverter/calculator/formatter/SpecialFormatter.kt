/*
 * Adds a compound breakdown to a conversion result when the target unit is feet or stones: whole
 * feet with the remaining inches, or whole stones with the remaining pounds. The format method
 * picks the case from the target unit. For any other unit, or for a value not above 0.001, the
 * result's spanned text passes through unchanged.
 */
package com.dranemex.MetricConverter.calculator.formatter

import android.content.Context
import com.dranemex.MetricConverter.calculator.ConversionItem
import com.dranemex.MetricConverter.calculator.data.CUnit
import com.dranemex.MetricConverter.db.ISettings
import java.util.Locale

class SpecialFormatter(settings: ISettings, private val locale: Locale, private val context: Context) : Formatter(locale, settings) {

    private fun updateFeetAndInchesAnswer(input: String, inputValue: Double): String {
        // toInt truncates toward zero. So 5.75 gives 5 feet, and the fraction 0.75 becomes 0.75 *
        // 12 = 9 inches, shown as "5.75 (5 ft 9 in)" with the abbreviations CUnit supplies.
        val feet = inputValue.toInt()
        val justFeet = feet.toDouble()
        val inches = (inputValue - justFeet) * 12 // To get decimal part, we subtract whole feet amount
        return String.format(locale, "%s (%d %s %s %s)", input, feet, CUnit.FEET.getAbbreviation(context), roundToSigFigString(inches, FEET_AND_INCHES_ROUNDING_CONSTANT), CUnit.INCHES.getAbbreviation(context))
    }

    private fun updateStonesAnswer(input: String, inputValue: Double): String {
        val stones = inputValue.toInt()
        val justStone = stones.toDouble()
        // This is the same split with 14 pounds per stone: 10.5 gives 10 stones and 0.5 * 14 = 7
        // pounds.
        val pounds = (inputValue - justStone) * 14 // To get decimal part, we subtract whole stone amount
        return String.format(locale, "%s (%d %s %s %s)", input, stones, CUnit.STONES.getAbbreviation(context), roundToSigFigString(pounds, STONES_ROUNDING_CONSTANT), CUnit.POUNDS.getAbbreviation(context))
    }

    override fun format(
        input: FormatResult,
        ci: ConversionItem,
        sigFigs: Int,
        decPlaces: Int,
        quantity: Double,
    ): FormatResult {
        val base = input.spannedResult
        // Only values above 0.001 get a breakdown, so zero, tiny and negative results keep the
        // base text. The stones text is built first and serves as the fallback when the target is
        // not feet.
        val stone = if (ci.toUnit == CUnit.STONES && input.doubleResult > STONES_MIN_VAL) updateStonesAnswer(input.stringResult, input.doubleResult) else base
        return input.copy(
            spannedResult =
                if (ci.toUnit == CUnit.FEET && input.doubleResult > FEET_AND_INCHES_MIN_VAL)
                    updateFeetAndInchesAnswer(input.stringResult, input.doubleResult)
                else
                    stone
        )
    }

    companion object {
        private const val STONES_ROUNDING_CONSTANT = 5
        private const val STONES_MIN_VAL = 0.001
        private const val FEET_AND_INCHES_ROUNDING_CONSTANT = 5
        private const val FEET_AND_INCHES_MIN_VAL = 0.001
    }

}
