/*
 * Converts currencies with a rate table held in a companion field shared by every instance. Before
 * each solve or solveAll, attemptGetConversions fills that table once. It loads from the network
 * when connected; when offline, it loads the saved settings copy, but only for premium users. It
 * throws when neither source gives a table. Rates are looked up by each unit's abbreviation.
 */
package com.dranemex.MetricConverter.calculator.solver

import android.content.Context
import android.net.ConnectivityManager
import com.dranemex.MetricConverter.ConverterApplication
import com.dranemex.MetricConverter.calculator.data.CUnit
import com.dranemex.MetricConverter.db.ISettings
import com.dranemex.MetricConverter.remote.CurrencyConversion
import timber.log.Timber

/**
 * Has static variable to store the single conversion table
 */
class CurrencySolver(private val context: Context, private val setting: ISettings) : ISolver {

    /**
     * Loads only while the shared table is null, so after the first success every later call
     * reuses it without a network request.
     */
    @Synchronized
    private fun attemptGetConversions() {
        if (allConversion == null) {

            if (isConnected()) {
                val api = ConverterApplication.currencyService(context)
                // blockingGet waits on the calling thread for the response. The result is marked
                // version 1 and saved to settings before it becomes the shared table.
                val conversion = api.getAllLatest().blockingGet()
                conversion.version = 1
                Timber.d("Loaded conversions from network: %s", conversion)
                setting.saveAllCurrencyConversions(conversion)
                allConversion = conversion
            } else {
                // For Premium User, try to load the disk version of the currency
                if (setting.isPremiumUser) {
                    allConversion = setting.allCurrencyConversions
                    Timber.d("Loaded conversions from disk: %s", allConversion)
                }
            }

            // This is reached when the device is offline and either the user is not premium or no
            // copy is stored. Both solve and solveAll let this exception reach their caller.
            if (allConversion == null) {
                throw IllegalStateException("No internet connection and no existing conversions to load.")
            }
        }
    }

    private fun isConnected(): Boolean {
        val cManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nInfo = cManager.activeNetworkInfo
        return nInfo != null && nInfo.isConnectedOrConnecting
    }

    override fun solve(value: Double, fromUnit: CUnit, toUnit: CUnit): Double {
        attemptGetConversions()
        allConversion?.let {
            val toAbv = toUnit.getAbbreviation(context)
            val toFactor = it.rates[toAbv] ?: 1.0

            val fromAbv = fromUnit.getAbbreviation(context)
            val fromFactor = it.rates[fromAbv] ?: 1.0

            // The cross rate is the target rate over the source rate: with rates 2.0 and 0.5, a
            // value of 10 gives 2.0 / 0.5 * 10 = 40. A currency missing from the table counts as
            // rate 1.0.
            return toFactor / fromFactor * value
        } ?: return 0.0
    }

    override fun solveAll(value: Double, fromUnit: CUnit, toUnits: List<CUnit>): Map<CUnit, Double> {
        attemptGetConversions()
        allConversion?.let {
            val map = mutableMapOf<CUnit, Double>()
            // Applies the same formula as solve to each target. A duplicate target unit just
            // overwrites its own map entry.
            for (toUnit in toUnits) {
                val toAbv = toUnit.getAbbreviation(context)
                val toFactor = it.rates[toAbv] ?: 1.0

                val fromAbv = fromUnit.getAbbreviation(context)
                val fromFactor = it.rates[fromAbv] ?: 1.0

                map[toUnit] = toFactor / fromFactor * value
            }
            return map
        } ?: return emptyMap()
    }

    companion object {
        /**
         * Shared by all CurrencySolver instances, and null until the first successful load.
         */
        private var allConversion: CurrencyConversion? = null
    }
}
