/*
 * Holds a numerator and denominator as BigIntegers, prints them as "num/den", and compares by
 * exact field equality.
 */
package com.dranemex.MetricConverter.calculator.fraction

import java.math.BigInteger

class Rational(private val num: BigInteger, private val den: BigInteger) {
    override fun toString(): String {
        return "$num/$den"
    }

    /**
     * Nothing is reduced, so 2/4 and 1/2 are not equal. hashCode uses the same two fields to stay
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Rational -> false
            num != other.num -> false
            den != other.den -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = num.hashCode()
        result = 31 * result + den.hashCode()
        return result
    }
}
