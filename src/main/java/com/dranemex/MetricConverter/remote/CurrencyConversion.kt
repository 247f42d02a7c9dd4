package com.dranemex.MetricConverter.remote

/**
 * The rates service's answer: each currency's ISO 4217 code to its rate against the service's
 * base. version is set by the app, not by the service.
 */
data class CurrencyConversion(val rates: Map<String, Double>, var version: Int)
