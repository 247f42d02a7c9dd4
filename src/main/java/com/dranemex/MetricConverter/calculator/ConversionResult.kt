/*
 * Carries a converted number, optional display strings and fraction, plus the originating request.
 */
package com.dranemex.MetricConverter.calculator

import com.dranemex.MetricConverter.calculator.fraction.Rational

data class ConversionResult(val answerDouble: Double, val spannedSrc: String?, val answerToast: String?, val fraction: Rational?, val request: ConversionItem)
