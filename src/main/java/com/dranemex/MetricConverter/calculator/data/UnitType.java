/*
 * Lists the conversion categories, each pairing a numeric id with a string resource for its label
 * and a drawable resource for its icon; from maps a stored id back to a constant, and getName
 * resolves the label through a Context.
 */
package com.dranemex.MetricConverter.calculator.data;

import android.content.Context;

import com.dranemex.MetricConverter.R;

public enum UnitType
{
    /**
     * Ids are set explicitly and do not follow declaration order: ANGLE comes first but has id 15,
     * while AREA has 0.
     */
    ANGLE(15, R.string.angle, R.drawable.conic_45),
    AREA(0, R.string.area, R.drawable.crop_square),
    CURRENCY(1, R.string.currency, R.drawable.currency_usd),
    DIGITAL_STORAGE(2, R.string.digital_storage, R.drawable.animation),
    DISTANCE(3, R.string.distance, R.drawable.ruler),
    ENERGY(4, R.string.energy, R.drawable.lightbulb),
    FUEL_CONSUMPTION(5, R.string.fuel_consumption, R.drawable.car),
    FORCE(6, R.string.force, R.drawable.atom),
    MASS(7, R.string.mass, R.drawable.scale),
    POWER(8, R.string.power, R.drawable.gas_cylinder),
    PRESSURE(9, R.string.pressure, R.drawable.gauge),
    SPEED(10, R.string.speed, R.drawable.speedometer),
    TEMPERATURE(11, R.string.temperature, R.drawable.temperature_kelvin),
    TIME(12, R.string.time, R.drawable.clock),
    TORQUE(13, R.string.torque, R.drawable.engine),
    VOLUME(14, R.string.volume, R.drawable.water);

    private final int id;
    private final int name;
    private final int drawableRes;

    UnitType(int id, int name, int drawableRes)
    {
        this.id = id;
        this.name = name;
        this.drawableRes = drawableRes;
    }

    /**
     * Scans every constant for a matching id, so from(3) gives DISTANCE; an id with no match, such
     * as 16, returns null.
     */
    public static UnitType from(int id)
    {
        UnitType type = null;
        for (UnitType t : values())
        {
            if (t.id == id)
            {
                type = t;
                break;
            }
        }

        return type;
    }

    public int getDrawableRes()
    {
        return drawableRes;
    }

    public int getId()
    {
        return id;
    }

    public String getName(Context context)
    {
        return context.getString(name);
    }
}
