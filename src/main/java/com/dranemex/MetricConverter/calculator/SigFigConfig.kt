/*
 * Decides how many significant figures a result gets: counted from the user's typed quantity when
 * the match-sig-figs setting is on, or otherwise the fixed count from settings. Counting uses the
 * locale's decimal separator and falls back to 9 when no significant digit is found.
 */
package com.dranemex.MetricConverter.calculator

import com.dranemex.MetricConverter.db.ISettings
import java.text.DecimalFormatSymbols
import java.util.Locale

class SigFigConfig(private val settings: ISettings, private val locale: Locale) {
    private val SIGFIGS_DEFAULT = 9

    fun countSigFigs(input: String): Int {
        var str = ""
        val decimalSeparator = DecimalFormatSymbols.getInstance(locale).decimalSeparator

        /* Skip everything before the first non-zero digit or decimal separator, so
         * leading '0', '+' or '-' characters are not counted. If there
         * is no such character, nothing is left to count.
         */
        for (i in 0 until input.length) {
            if (Character.isDigit(input[i]) && input[i] != '0' || input[i] == decimalSeparator) {
                str = input.substring(i)
                break
            }
        }

        var isDecimal = false
        var passedLeadingZeros = false
        var sigFig = 0

        /* Count the digits */
        if (str.contains(decimalSeparator)) {
            for (i in 0 until str.length) {
                if (str[i] == decimalSeparator) {
                    isDecimal = true
                }

                if (!isDecimal && Character.isDigit(str[i]) && str[i] != '0') {
                    passedLeadingZeros = true
                }

                if (str[i] != '0' && str[i] != decimalSeparator) {
                    // Everything from the first non-zero digit on counts, minus the separator when
                    // it comes after that digit: "12.30" gives 5-1=4, ".0500" gives 5-2=3.
                    sigFig = str.length - i

                    if (passedLeadingZeros) {
                        sigFig -= 1
                    }

                    break
                }
            }
        } else {
            // Without a decimal separator trailing zeros are not significant
            for (i in str.length - 1 downTo 0) {
                if (str[i] != '0') {
                    // For example "1200" stops at '2' and gives 2.
                    sigFig = i + 1
                    break
                }
            }
        }
        // Zero means no significant digit was found, as for "0" or "-0", so the default of 9 is
        // used.
        return if (sigFig != 0) sigFig else SIGFIGS_DEFAULT
    }

    fun getSigFigCount(): Int{
        return settings.getSigFigCount()
    }

    fun getSigFigs(quantityEntry: String): Int {
        return if (isMatchSigFigsEnabled()) {
            countSigFigs(quantityEntry)
        } else {
            getSigFigCount()
        }
    }

    fun  isMatchSigFigsEnabled(): Boolean{
        return settings.isMatchSigFigsEnabled()
    }
}
