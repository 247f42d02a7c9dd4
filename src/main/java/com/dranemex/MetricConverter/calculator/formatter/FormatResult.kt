/*
 * Carries a number with its plain, spanned and toast texts between formatting stages.
 */
package com.dranemex.MetricConverter.calculator.formatter

data class FormatResult(
    val doubleResult: Double    = 0.0,
    val stringResult: String    = "",
    val spannedResult: String   = "",
    val toastResult   : String  = ""
)
