/*
 * Empty marker interface, implemented by ConversionCalculator.
 */
package com.dranemex.MetricConverter.calculator;

public interface Converter {

}
