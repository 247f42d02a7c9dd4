package com.dranemex.MetricConverter.calculator;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import timber.log.Timber;

public class InputParser {
    private final Locale locale;

    public InputParser(Locale locale) {
        this.locale = locale;
    }

    /**
     * @param quantityString quantity as typed in the parser's locale
     * @return the parsed quantity, or 0 when it is null, empty or unparseable
     */
    public double parseQuantityEntry(String quantityString) {
        double quantity;

        if (quantityString != null && !quantityString.isEmpty()) {
            try {
                // Separators follow the locale, and parsing stops at the first character that
                // cannot be read.
                NumberFormat numberFormat = NumberFormat.getInstance(locale);
                quantity = numberFormat.parse(quantityString).doubleValue();
            } catch (ParseException parseException) {
                // The failure is logged, then handled like empty input.
                quantity = 0;
                Timber.e(parseException, "Could not parse");
            }
        } else {
            quantity = 0;
        }
        return quantity;
    }
}
