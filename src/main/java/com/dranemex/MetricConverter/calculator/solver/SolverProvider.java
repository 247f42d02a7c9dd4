/*
 * Picks a conversion solver for a unit type: temperature, angle and currency get dedicated
 * solvers, and every other type gets a DefaultSolver.
 */
package com.dranemex.MetricConverter.calculator.solver;

import android.content.Context;

import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.db.ISettings;

public final class SolverProvider
{
    private CurrencySolver currencySolver = null;

    public SolverProvider()
    {
    }

    public ISolver getSolver(UnitType type, Context context, ISettings settings)
    {
        // Use custom solvers when necessary
        if (type == UnitType.TEMPERATURE)
        {
            return new TemperatureSolver();
        }
        else if (type == UnitType.CURRENCY)
        {
            // The currency solver is built once and then reused, so the context and settings
            // passed on later calls are ignored for it; the other solvers are new on each call.
            if (currencySolver == null)
            {
                currencySolver = new CurrencySolver(context, settings);
            }
            return currencySolver;
        }
        else if (type == UnitType.ANGLE)
        {
            return new AngleSolver();
        }
        else
        {
            return new DefaultSolver();
        }
    }
}
