/*
 * Checks the three ISolver implementations within a tolerance of 1e-6, labelling each case "from
 * to to" so a failure names the pair. DefaultSolver's cases show factor ratios plus inverse
 * fuel-consumption units. TemperatureSolver's cases show offsets. AngleSolver's cases show slope
 * percentage going through an angle and non-angle units being rejected.
 */
package com.dranemex.MetricConverter.calculator;

import static org.junit.Assert.assertEquals;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.solver.AngleSolver;
import com.dranemex.MetricConverter.calculator.solver.DefaultSolver;
import com.dranemex.MetricConverter.calculator.solver.ISolver;
import com.dranemex.MetricConverter.calculator.solver.TemperatureSolver;

import org.junit.Test;

public class SolverTest {
    /**
     * The tolerance absorbs floating-point error from factor ratios such as 101.325 kPa per
     * atmosphere.
     */
    private static final double EPSILON = 1e-6;

    private static void assertSolves(ISolver solver, double expected, double value, CUnit from, CUnit to) {
        assertEquals(from + " to " + to, expected, solver.solve(value, from, to), EPSILON);
    }

    @Test
    public void defaultSolverUsesTheRatioOfTheCategoryFactors() {
        DefaultSolver solver = new DefaultSolver();
        assertSolves(solver, 2000, 2, CUnit.KILOMETERS, CUnit.METERS);
        // One kilobyte giving 8192 bits means 1024 bytes of 8 bits each.
        assertSolves(solver, 8192, 1, CUnit.KILOBYTE, CUnit.BIT);
        assertSolves(solver, 101.325, 1, CUnit.ATMOSPHERES, CUnit.KILOPASCALS);
        assertSolves(solver, 14, 1, CUnit.STONES, CUnit.POUNDS);
        assertSolves(solver, 9.80665, 1, CUnit.METER_KILOGRAMS, CUnit.JOULES);
    }

    @Test
    public void litersPer100KilometersIsTheReciprocalAndZeroStaysZero() {
        DefaultSolver solver = new DefaultSolver();
        // L/100 km and km/L are reciprocals scaled by 100, so 100 / 5 = 20 and 100 / 20 = 5. Ten
        // L/100 km is about 23.52 US mpg.
        assertSolves(solver, 20, 5, CUnit.LITERS_PER_100_KILOMETERS, CUnit.KILOMETERS_PER_LITER);
        assertSolves(solver, 5, 20, CUnit.KILOMETERS_PER_LITER, CUnit.LITERS_PER_100_KILOMETERS);
        assertSolves(solver, 23.521458, 10, CUnit.LITERS_PER_100_KILOMETERS, CUnit.MILES_PER_GALLON_US);
        assertSolves(solver, 5, 5, CUnit.LITERS_PER_100_KILOMETERS, CUnit.LITERS_PER_100_KILOMETERS);
        // A zero input stays zero in either direction instead of becoming an infinite reciprocal,
        // and the same unit on both sides returns the input.
        assertSolves(solver, 0, 0, CUnit.LITERS_PER_100_KILOMETERS, CUnit.KILOMETERS_PER_LITER);
        assertSolves(solver, 0, 0, CUnit.MILES_PER_GALLON_UK, CUnit.LITERS_PER_100_KILOMETERS);
    }

    @Test
    public void temperatureSolverUsesOffsets() {
        TemperatureSolver solver = new TemperatureSolver();
        assertSolves(solver, 32, 0, CUnit.CELSIUS, CUnit.FAHRENHEIT);
        assertSolves(solver, 100, 212, CUnit.FAHRENHEIT, CUnit.CELSIUS);
        // Worked cases: 20 K − 273.15 = −253.15 °C, and 80 K × 9/5 − 459.67 = −315.67 °F. In the
        // other direction, (−120 °F + 459.67) × 5/9 ≈ 188.7056 K.
        assertSolves(solver, -253.15, 20, CUnit.KELVIN, CUnit.CELSIUS);
        assertSolves(solver, -315.67, 80, CUnit.KELVIN, CUnit.FAHRENHEIT);
        assertSolves(solver, 273.15, 0, CUnit.CELSIUS, CUnit.KELVIN);
        assertSolves(solver, 188.7055556, -120, CUnit.FAHRENHEIT, CUnit.KELVIN);
        assertSolves(solver, -40, -40, CUnit.CELSIUS, CUnit.CELSIUS);
    }

    @Test
    public void angleSolverConvertsSlopePercentageThroughItsAngle() {
        AngleSolver solver = new AngleSolver();
        assertSolves(solver, Math.PI, 180, CUnit.DEGREE, CUnit.RADIAN);
        assertSolves(solver, 180, 200, CUnit.GRADIAN, CUnit.DEGREE);
        assertSolves(solver, 1000, 1, CUnit.RADIAN, CUnit.MILLIRADIAN);
        assertSolves(solver, 3600, 60, CUnit.MINUTE_OF_ARC, CUnit.SECOND_OF_ARC);
        // A 100% slope is atan(1) = 45°, and 45° is tan(45°) × 100 = 100%.
        assertSolves(solver, 45, 100, CUnit.SLOPE_PERCENTAGE, CUnit.DEGREE);
        assertSolves(solver, 100, 45, CUnit.DEGREE, CUnit.SLOPE_PERCENTAGE);
        assertSolves(solver, 50, 50, CUnit.SLOPE_PERCENTAGE, CUnit.SLOPE_PERCENTAGE);
    }

    @Test(expected = IllegalArgumentException.class)
    public void angleSolverRejectsOtherUnits() {
        // METERS is not an angle unit, so this call must throw IllegalArgumentException.
        new AngleSolver().solve(1, CUnit.METERS, CUnit.DEGREE);
    }
}
