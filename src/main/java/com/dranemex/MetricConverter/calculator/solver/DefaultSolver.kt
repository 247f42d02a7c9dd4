package com.dranemex.MetricConverter.calculator.solver

import com.dranemex.MetricConverter.calculator.data.CUnit

/** Solves all units with a conversion factor to a 'reference' unit of their category.
 * A value is converted by multiplying it with (factor of source unit / factor of target unit).
 * For example the area category uses square meters as reference unit, thus square meters has factor 1.0
 * and square centimeters has factor 0.0001.
 */
class DefaultSolver : ISolver {
    /**
     * Shared by every solver instance, so the table is built once, when the class is first used.
     */
    companion object {
        /**
         * Factors only compare within one category, so both units of a call must share a category.
         * Only the ratio of two factors is used, so the choice of reference unit does not change
         * results. Data units step by 1024, so KILOBYTE is 8 × 1024 = 8192 bits. Pressure is
         * referenced to kilopascals, so PASCALS is 1e-3 rather than 1.0.
         */
        private val mapping = hashMapOf(
            /**
             * AREA: references square meters (m2)
             */
            CUnit.SQUARE_MILLIMETERS to 0.000001, //mm2
            CUnit.SQUARE_CENTIMETERS to 0.0001, //cm2
            CUnit.SQUARE_METERS to 1.0, //m2
            CUnit.SQUARE_KILOMETERS to 1E6, //km2
            CUnit.ARES to 100.0, //a
            CUnit.DECARES to 1000.0, //daa
            CUnit.HECTARES to 10000.0, //ha
            CUnit.SQUARE_INCHES to 0.00064516, //sq. in.
            CUnit.SQUARE_FEET to 0.09290304, //sq. ft.
            CUnit.SQUARE_YARDS to 0.83612736, //sq. yd.
            CUnit.ACRES to 4046.8564224, //acres
            CUnit.SQUARE_MILES to 2.589988110336E6, //sq. mi.

            /**
             * DATA: references bits (bits)
             */

            CUnit.BIT to 1.0,
            CUnit.BYTE to 8.0,
            CUnit.KILOBIT to 1024.0,
            CUnit.KILOBYTE to 8 * 1024.0,
            CUnit.MEGABIT to 1024 * 1024.0,
            CUnit.MEGABYTE to 8 * 1024 * 1024.0,
            CUnit.GIGABIT to 1024 * 1024 * 1024.0,
            CUnit.GIGABYTE to 8.0 * 1024 * 1024 * 1024,
            CUnit.TERABIT to 1024.0 * 1024 * 1024 * 1024,
            CUnit.TERABYTE to 8.0 * 1024 * 1024 * 1024 * 1024,
            CUnit.PETABIT to 1024.0 * 1024 * 1024 * 1024 * 1024,
            CUnit.PETABYTE to 8.0 * 1024 * 1024 * 1024 * 1024 * 1024,


            /**
             * LENGTH: references meters (m)
             */
            CUnit.PICOMETERS to 1E-12, // picometers (pm)
            CUnit.NANOMETERS to 1E-9, // nanometers (nm)
            CUnit.MICROMETERS_PER_MICRONS to 1E-6, // micrometers / microns(µm)
            CUnit.MILLIMETERS to 1E-3, // millimeters (mm)
            CUnit.CENTIMETERS to 1E-2, // centimeters (cm)
            CUnit.DECIMETERS to 1E-1, // decimeters (dm)
            CUnit.METERS to 1.0, // meters (m)
            CUnit.HECTOMETERS to 1E2, // hectometers (hm)
            CUnit.KILOMETERS to 1E3, // kilometers (km)
            CUnit.GIGAMETERS to 1E9, // gigameters (Gm)
            CUnit.INCHES to 0.0254, // inches (in)
            CUnit.HANDS to 0.1016, // hands (hh) -> 4 inches!
            CUnit.FEET to 0.3048, // feet (ft)
            CUnit.YARDS to 0.9144, // yards (yd)
            CUnit.ROD to 5.0292, // poles / perches / rods (rd)
            CUnit.FATHOMS to 1.8288, // fathoms (fa)
            CUnit.MILES to 1609.344, //statute miles (mi)
            CUnit.NAUTICAL_MILES to 1852.000001352, //nautical miles (nmi)
            CUnit.LEAGUES to 5556.0000132, // leagues (lea)
            CUnit.FURLONGS to 201.168, //furlongs (fur)
            CUnit.OLYMPIC_POOL_SHORT_COURSE to 25.0, // Olympic pools (SCM)
            CUnit.OLYMPIC_POOL_LONG_COURSE to 50.0, // Olympic pools (LCM)
            CUnit.LIGHT_YEAR to 9.4607E15, // light years (ly)
            CUnit.PARSEC to 3.0857E16, // parsecs (pc)
            CUnit.KILOPARSEC to 3.0857E19, // kiloparsecs (kpc)

            /**
             * ENERGY: references joules (J)
             */
            CUnit.TERAJOULES to 1e12, //Terajoules (TJ)
            CUnit.GIGAJOULES to 1e9, //Gigajoules (GJ)
            CUnit.MEGAJOULES to 1e6, //Megajoules (MJ)
            CUnit.KILOJOULES to 1e3, //Kilojoules (kJ)
            CUnit.JOULES to 1.0, //Joules (J)
            CUnit.KILOCALORIES to 4184.0, //Kilocalories (kcal)
            CUnit.CALORIES to 4.184, //Calories (cal)
            CUnit.METER_KILOGRAMS to 9.80665, //Meter-kilograms (m*kg)
            CUnit.KILOWATT_HOURS to 3.6e6, //Kilowatt-hours (kWh)
            CUnit.WATT_HOURS to 3.6e3, // Watt-hours (Wh)
            CUnit.ELECTRON_VOLT to 1.60217646e-19, // Electronvolts (eV)
            CUnit.BTU to 1055.05585, // Btu / British Thermal Units (BTU)
            CUnit.FOOT_POUNDS to 1.35581795, //Foot-pounds (ft-lb)

            /**
             * FUEL CONSUMPTION: references kilometers per liter (KM/L),
             * liters per 100 kilometers is handled as a reciprocal in [solve]
             */
            CUnit.MILES_PER_GALLON_US to 0.425143707, //Miles per gallon (U.S.) (MPG)
            CUnit.MILES_PER_GALLON_UK to 0.354006043, //Miles per gallon (U.K.) (MPG)
            CUnit.KILOMETERS_PER_LITER to 1.0, //Kilometers per liter (KM/L)
            CUnit.LITERS_PER_100_KILOMETERS to 100.0, //Liters per 100 kilometers (L/100km)

            /**
             * FORCE: references newtons (N)
             */
            CUnit.DYNE to 1e-5, //dyne (dyn)
            CUnit.KIP to 4448.2216, //kip-force (kip)
            CUnit.POUNDAL to 0.138255, //poundal (pdl)
            CUnit.NEWTON to 1.0, //newton (N)
            CUnit.KILONEWTON to 1e3, //kilonewton (kN)
            CUnit.POUND_FORCE to 4.44822162, //pound-force or lbf (lbf)
            CUnit.KILOGRAM_FORCE to 9.80665, //kilogram-force (kgf)

            /**
             * MASS / WEIGHT: references grams (g)
             */
            CUnit.ATOMIC_MASS_UNITS to 1.66053886e-24, //Atomic Mass units (u)
            CUnit.MICROGRAMS to 1e-6, //Micrograms (μg)
            CUnit.MILLIGRAMS to 1e-3, //Milligrams (mg)
            CUnit.CENTIGRAMS to 1e-2, //Centigrams (cg)
            CUnit.GRAMS to 1.0, //Grams (g)
            CUnit.HECTOGRAMS to 1e2, //Hectograms (hg)
            CUnit.DECAGRAMS to 1e1, //Decagrams (dag)
            CUnit.CARATS to 200e-3, //Carats (ct)
            CUnit.NEWTONS to 101.97162099998805, // Newtons (N)
            CUnit.KILOGRAMS to 1e3, //Kilogram (kg)
            CUnit.TONNE to 1e6, //Tonne (t)
            CUnit.KILOTONNE to 1e9, //Kilotonne (kt)
            CUnit.GRAINS to 0.06479891006479892, //Grains (gr)
            CUnit.DRAMS to 1.7718451953125, //Drams (Dr or dr)
            CUnit.OUNCES to 28.349523125, //Ounces (Oz)
            CUnit.POUNDS to 453.59237, //Pounds (lbs)
            CUnit.STONES to 6350.29318, //Stones (st)
            CUnit.SLUGS to 14593.902956969183, // Slugs (slug)
            CUnit.SHORT_TONS to 907184.74, //Short (US) tons (short ton)
            CUnit.LONG_TONS to 1016046.9088, //Long (imperial/UK) tons (long ton)

            /**
             * POWER: references watts (W)
             */
            CUnit.MEGAWATTS to 1e6, //megawatts (MW)
            CUnit.KILOWATTS to 1e3, //kilowatts (kW)
            CUnit.WATTS to 1.0, //watts (W)
            CUnit.VOLT_AMPERES to 1.0, //volt-amperes (VA)


            /**
             * POWER CONSUMPTION: references joules per second (J/s)
             */
            CUnit.KILOCALORES_PER_SECOND to 4184.0, //kilocalories per second (kcal/s)
            CUnit.CALORIES_PER_SECOND to 4.184, //calories per second (cal/s)
            CUnit.KILOCALORIES_PER_HOUR to 1.16222222, //kilocalories per hour (kcal/h)
            CUnit.CALORIES_PER_HOUR to 0.00116222222, //calories per hour (cal/h)

            CUnit.HORSEPOWER_IMPERIAL to 745.699872, //imperial horsepower (hp)
            CUnit.HORSEPOWER_METRIC to 735.4996, //metric horsepower (ps)
            CUnit.JOULES_PER_SECOND to 1.0, //joules per second (J/s)
            CUnit.JOULES_PER_HOUR to 1.0 / 3600.0, //joules per hour (J/h)
            CUnit.BTU_PER_SECOND to 1055.05585, //BTUs per second (BTU / s)
            CUnit.BTU_PER_MINUTE to 1055.05585 / 60.0, //BTUs per minute (BTU / m)
            CUnit.BTU_PER_HOUR to 1055.05585 / 3600.0, //BTUs per hour (BTU / h)
            CUnit.FOOT_POUND_FORCE_PER_SECOND to 1.355818, //Foot-pound force per second (ft*lbf/s)


            /**
             * PRESSURE / STRESS: references kilopascals (kPa)
             */
            CUnit.PASCALS to 1e-3, //Pascals (Pa)
            CUnit.KILOPASCALS to 1e0, //Kilopascals (kPa)
            CUnit.MEGAPASCALS to 1e3, //Megapascals (MPa)
            CUnit.ATMOSPHERES to 101.325, //Standard atmospheres (atm)
            CUnit.INCHES_OF_MERCURY to 3.386, //Inches of mercury (Hg)
            CUnit.MILLIMETERS_OF_MERCURY to 0.133322368, //Millimeters of mercury (mmHg)
            CUnit.MILLIBARS to 100e-3, //Millibars (mbar)
            CUnit.BARS to 100e0, //Bars (bar)
            CUnit.TORRS to 0.1333223684, //Torrs (torr)
            CUnit.NEWTONS_PER_SQUARE_METER to 1.0e-3, //Newtons per Square Meter (N / m^2)
            CUnit.POUNDS_PER_SQUARE_INCH to 6.89475729, //Pounds per Square inch (PSI)
            CUnit.KILO_POUNDS_PER_SQUARE_INCH to 6.89475729e3, //Kilo Pounds per Square inch (KPSI) / "ksi"
            CUnit.POUNDS_PER_SQUARE_FOOT to 4.78802589e-2, //Pounds per Square Foot (PSF)
            CUnit.KILOGRAM_PER_SQUARE_CENTIMETER to 98.0665, //Kilogram per Square Centimeter (kg/sq.cm)

            /** SPEED / VELOCITY: references meters per second (m/s) */
            CUnit.METERS_PER_SECOND to 1.0,
            CUnit.METERS_PER_MINUTE to 1.0/60.0,
            CUnit.KILOMETERS_PER_HOUR to 1.0 / 3.6,
            CUnit.KILOMETERS_PER_MINUTE to 1000.0 / 60.0,
            CUnit.KILOMETERS_PER_SECOND to 1000.0,
            CUnit.INCHES_PER_SECOND to 0.0254,
            CUnit.FEET_PER_SECOND to 0.3048,
            CUnit.MILES_PER_HOUR to 0.44704,
            CUnit.MILES_PER_MINUTE to 26.8224,
            CUnit.MILES_PER_SECOND to 1609.344,
            CUnit.KNOTS to 0.51444444444,

            /** TEMPERATURE: no factors, handled by the temperature solver */
            CUnit.CELSIUS to 0.0,
            CUnit.FAHRENHEIT to 0.0,
            CUnit.KELVIN to 0.0,

            /** TIME: reference seconds */
            CUnit.NANOSECONDS to 0.000000001,
            CUnit.MILLISECONDS to 0.001,
            CUnit.SECONDS to 1.0,
            CUnit.MINUTES to 60.0,
            CUnit.HOURS to 60.0 * 60.0,
            CUnit.DAYS to 60.0 * 60.0 * 24.0,
            CUnit.WEEKS to 60.0 * 60.0 * 24.0 * 7.0,
            CUnit.MONTHS to 2.62974383E6,
            CUnit.YEARS to 3.1556926E7,
            CUnit.DECADES to 3.1556926E8,
            CUnit.CENTURIES to 3.1556926E9,

            /** TORQUE: reference: newton meters (N·m) */
            CUnit.DYNE_CENTIMETER to 1e-7,
            CUnit.POUND_FORCE_INCH to 0.112984829,
            CUnit.NEWTON_METER to 1.0,
            CUnit.POUND_FORCE_FOOT to 1.35581795,
            CUnit.KILOGRAM_FORCE_METER to 9.80665,

            /** VOLUME: reference liters (L / l) */
            CUnit.MICROLITERS to 0.000001,
            CUnit.MILLILITERS to 0.001,
            CUnit.CENTILITER to 0.01,
            CUnit.DECILITERS to 0.1,
            CUnit.LITERS to 1.0,
            CUnit.METRIC_CUP to 0.25, // 250 ml
            CUnit.CUBIC_MILLIMETERS to 0.000001,
            CUnit.CUBIC_CENTIMETERS to 0.001,
            CUnit.CUBIC_METERS to 1000.0,
            CUnit.FLUID_OUNCES_US to 0.02957352953125,// fl. oz
            CUnit.FLUID_OUNCES_UK to 0.02841307422593085,// Imperial fl oz. UK
            CUnit.GILLS_US to 0.118294118125,// gills (US)
            CUnit.GILLS_UK to 0.14206537112965426,// gills (UK)
            CUnit.TEASPOONS_US to 0.0049289215759236275,// teaspoons (US)
            CUnit.TEASPOONS_UK to 0.005919390466890103,// teaspoons (UK)
            CUnit.TABLESPOONS_US to 0.014786764765625,// tablespoons (US)
            CUnit.TABLESPOONS_UK to 0.017758171400670313,// tablespoons (UK)
            CUnit.CUPS_US to 0.23658823625,// cups (US)
            CUnit.CUPS_UK to 0.2841305597401146,// cups (UK)
            CUnit.PINTS_US to 0.4731764725,// pints (US)
            CUnit.PINTS_UK to 0.5682614852756993,// pints (UK)
            CUnit.QUARTS_US to 0.946352945,// quarts (US)
            CUnit.QUARTS_UK to 1.136522966765987,// quarts (UK)
            CUnit.GALLONS_US to 3.78541178, // gal. US
            CUnit.GALLONS_UK to 4.546091867063948, // gal. UK
            CUnit.PECKS_US to 8.809767977975092, //pk.
            CUnit.PECKS_UK to 9.092183734127897, //pk.
            CUnit.BUSHELS_US to 35.23907194975449,// bushels (US)
            CUnit.BUSHELS_UK to 36.368735012219815,// bushels (UK)
            CUnit.BARRELS_US_BEER to 117.34776518,// barrels (beer)
            CUnit.BARRELS_US_OIL to 158.98729476,// barrels (oil)
            CUnit.CUBIC_INCHES to 0.01638706398645301, //in3
            CUnit.CUBIC_FEET to 28.316846560111475, // ft3
            CUnit.CUBIC_YARDS to 764.5548572744264 // yd3

        )
    }

    /**
     * Multiplies value by the source factor divided by the target factor. Liters per 100
     * kilometers is inverted on whichever side it appears.
     */
    override fun solve(value: Double, fromUnit: CUnit, toUnit: CUnit): Double {
        //get the factors and determine ratio (source unit vs target unit)
        val sourceFactor = mapping[fromUnit]!!
        // If either unit is not a key in mapping, !! throws a NullPointerException.
        val targetFactor = mapping[toUnit]!!
        // Example: 2 KILOMETERS to METERS gives a ratio of 1e3 / 1.0 = 1000, so the result is
        // 2000. Temperature units hold 0.0, which makes the ratio 0.0 / 0.0 = NaN, so they must be
        // converted with TemperatureSolver instead.
        val ratio = sourceFactor / targetFactor
        //liters per 100 kilometers is inversely proportional to the other fuel consumption units
        var finalValue = value
        // Liters per 100 kilometers rises as kilometers per liter falls, so it is inverted first.
        // Its factor of 100.0 then turns the inverse into kilometers per liter: 5 L/100km -> 1 / 5
        // = 0.2 -> 0.2 × (100 / 1) = 20 km/L. A zero input stays zero instead of becoming
        // Infinity.
        if (fromUnit == CUnit.LITERS_PER_100_KILOMETERS && finalValue != 0.0) {
            finalValue = 1 / finalValue // reci-procal, none the less
        }

        // Example: 10 L/100km to MILES_PER_GALLON_US gives 0.1 × (100 / 0.425143707), which is
        // about 23.52.
        finalValue *= ratio

        // special rule for liters per 100 kilometers type value again...
        if (toUnit == CUnit.LITERS_PER_100_KILOMETERS && finalValue != 0.0){
            // This mirrors the input step: 20 km/L × (1 / 100) = 0.2, inverted to 5 L/100km. A
            // zero result is left as 0.0 rather than Infinity.
            finalValue = 1 / finalValue
        }

        return finalValue
    }
}
