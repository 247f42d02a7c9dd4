/*
 * Defines the fixed catalogue of units the converter offers. Each constant pairs a numeric id with
 * a string resource for its full name, an optional string resource for its abbreviation (-1 when
 * there is none) and the UnitType category it belongs to. Lookups are linear scans over values():
 * from() maps an id back to a constant, valuesFor() filters by category and all() lists
 * everything, each keeping declaration order. Display text is built only when a Context is
 * supplied, because the fields hold resource ids rather than strings. An unknown id is reported to
 * Firebase Crashlytics as a non-fatal exception and yields null rather than throwing.
 */
package com.dranemex.MetricConverter.calculator.data;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranemex.MetricConverter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Constants are grouped by UnitType. Within a group, declaration order is the order that all() and
 * valuesFor() return, while the id values follow no single order and are what from() matches on.
 * Adding a unit means choosing an id not used by any constant here: from() returns the first
 * match, so a shared id would leave the later constant unreachable by id.
 */
public enum CUnit {
    /**
     * Angle units use ids 352 to 358, declared out of numeric order. from(357) still finds DEGREE
     * because lookup compares ids, not ordinals, and valuesFor(ANGLE) lists DEGREE first because
     * it is declared first, even though GRADIAN has the lowest id of the group.
     */
    DEGREE(357, R.string.degree, R.string.degree_abbreviation, UnitType.ANGLE),
    RADIAN(358, R.string.radian, R.string.radian_abbreviation, UnitType.ANGLE),
    SLOPE_PERCENTAGE(356, R.string.slope_percentage, R.string.slope_percentage_abbreviation, UnitType.ANGLE),
    GRADIAN(352, R.string.gradian, R.string.gradian_abbreviation, UnitType.ANGLE),
    MILLIRADIAN(353, R.string.milliradian, R.string.milliradian_abbreviation, UnitType.ANGLE),
    MINUTE_OF_ARC(354, R.string.minute_of_arc, R.string.minute_of_arc_abbreviation, UnitType.ANGLE),
    SECOND_OF_ARC(355, R.string.second_of_arc, R.string.second_of_arc_abbreviation, UnitType.ANGLE),

    /**
     * Area ids run 0 to 11 in declaration order, so for this group the id and the position within
     * the group happen to coincide; nothing in the code relies on that.
     */
    SQUARE_MILLIMETERS(0, R.string.square_millimeters, R.string.square_millimeters_abbreviation, UnitType.AREA),
    SQUARE_CENTIMETERS(1, R.string.square_centimeters, R.string.square_centimeters_abbreviation, UnitType.AREA),
    SQUARE_METERS(2, R.string.square_meters, R.string.square_meters_abbreviation, UnitType.AREA),
    SQUARE_KILOMETERS(3, R.string.square_kilometers, R.string.square_kilometers_abbreviation, UnitType.AREA),
    /**
     * ARES, DECARES, HECTARES and ACRES pass -1 as the abbreviation, so getName returns their bare
     * name and getAbbreviation cannot resolve anything for them.
     */
    ARES(4, R.string.ares, -1, UnitType.AREA),
    DECARES(5, R.string.decares, -1, UnitType.AREA),
    HECTARES(6, R.string.hectares, -1, UnitType.AREA),
    SQUARE_INCHES(7, R.string.square_inches, R.string.square_inches_abbreviation, UnitType.AREA),
    SQUARE_FEET(8, R.string.square_feet, R.string.square_feet_abbreviation, UnitType.AREA),
    SQUARE_YARDS(9, R.string.square_yards, R.string.square_yards_abbreviation, UnitType.AREA),
    ACRES(10, R.string.acres, -1, UnitType.AREA),
    SQUARE_MILES(11, R.string.square_miles, R.string.square_miles_abbreviation, UnitType.AREA),

    /**
     * Digital storage ids run 12 to 23 in declaration order, and every entry here has an
     * abbreviation resource, so getName always produces the name-plus-parentheses form for this
     * group.
     */
    BIT(12, R.string.bit, R.string.bit_abbreviation, UnitType.DIGITAL_STORAGE),
    BYTE(13, R.string.byte_string, R.string.byte_abbreviation, UnitType.DIGITAL_STORAGE),
    KILOBIT(14, R.string.kilobit, R.string.kilobit_abbreviation, UnitType.DIGITAL_STORAGE),
    KILOBYTE(15, R.string.kilobyte, R.string.kilobyte_abbreviation, UnitType.DIGITAL_STORAGE),
    MEGABIT(16, R.string.megabit, R.string.megabit_abbreviation, UnitType.DIGITAL_STORAGE),
    MEGABYTE(17, R.string.megabyte, R.string.megabyte_abbreviation, UnitType.DIGITAL_STORAGE),
    GIGABIT(18, R.string.gigabit, R.string.gigabit_abbreviation, UnitType.DIGITAL_STORAGE),
    GIGABYTE(19, R.string.gigabyte, R.string.gigabyte_abbreviation, UnitType.DIGITAL_STORAGE),
    TERABIT(20, R.string.terabit, R.string.terabit_abbreviation, UnitType.DIGITAL_STORAGE),
    TERABYTE(21, R.string.terabyte, R.string.terabyte_abbreviation, UnitType.DIGITAL_STORAGE),
    PETABIT(22, R.string.petabit, R.string.petabit_abbreviation, UnitType.DIGITAL_STORAGE),
    PETABYTE(23,R.string.petabyte, R.string.petabyte_abbreviation, UnitType.DIGITAL_STORAGE),


    /**
     * Distance mixes id ranges: PICOMETERS uses 362, ROD uses 351 and LIGHT_YEAR, PARSEC and
     * KILOPARSEC use 348 to 350, all among the 24-to-43 run. Position in the declaration, not the
     * id, sets where each appears in valuesFor(DISTANCE); PICOMETERS comes first there although
     * its id is the highest in the enum.
     */
    PICOMETERS(362, R.string.picometers, R.string.picometers_abbreviation, UnitType.DISTANCE),
    NANOMETERS(24, R.string.nanometers, R.string.nanometers_abbreviation, UnitType.DISTANCE),
    MICROMETERS_PER_MICRONS(25, R.string.micrometers_microns, R.string.micrometers_microns_abbreviation, UnitType.DISTANCE),
    MILLIMETERS(26, R.string.millimeters, R.string.millimeters_abbreviation, UnitType.DISTANCE),
    CENTIMETERS(27, R.string.centimeters, R.string.centimeters_abbreviation, UnitType.DISTANCE),
    DECIMETERS(28, R.string.decimeters, R.string.decimeters_abbreviation, UnitType.DISTANCE),
    METERS(29, R.string.meters, R.string.meters_abbreviation, UnitType.DISTANCE),
    HECTOMETERS(30, R.string.hectometers, R.string.hectometers_abbreviation, UnitType.DISTANCE),
    KILOMETERS(31, R.string.kilometers, R.string.kilometers_abbreviation, UnitType.DISTANCE),
    GIGAMETERS(32, R.string.gigameters, R.string.gigameters_abbreviation, UnitType.DISTANCE),
    INCHES(33, R.string.inches, R.string.inches_abbreviation, UnitType.DISTANCE),
    /**
     * HANDS, and further down ROD, LEAGUES and FURLONGS, pass -1, so only their full name is ever
     * shown.
     */
    HANDS(34, R.string.hands, -1, UnitType.DISTANCE),
    FEET(35, R.string.feet, R.string.feet_abbreviation, UnitType.DISTANCE),
    YARDS(36, R.string.yards, R.string.yards_abbreviation, UnitType.DISTANCE),
    ROD(351, R.string.rod, -1, UnitType.DISTANCE),
    FATHOMS(37, R.string.fathoms, R.string.fathoms_abbreviation, UnitType.DISTANCE),
    MILES(38, R.string.miles, R.string.miles_abbreviation, UnitType.DISTANCE),
    NAUTICAL_MILES(39, R.string.nautical_miles, R.string.nautical_miles_abbreviation, UnitType.DISTANCE),
    LEAGUES(40, R.string.leagues, -1, UnitType.DISTANCE),
    FURLONGS(41, R.string.furlongs, -1, UnitType.DISTANCE),
    OLYMPIC_POOL_SHORT_COURSE(42, R.string.olympic_swimming_short_course, R.string.olympic_swimming_short_course_abbreviation, UnitType.DISTANCE),
    OLYMPIC_POOL_LONG_COURSE(43, R.string.olympic_swimming_long_course, R.string.olympic_swimming_long_course_abbreviation, UnitType.DISTANCE),
    LIGHT_YEAR(348, R.string.light_year, R.string.light_year_abbreviation, UnitType.DISTANCE),
    PARSEC(349, R.string.parsec, R.string.parsec_abbreviation, UnitType.DISTANCE),
    KILOPARSEC(350, R.string.kiloparsec, R.string.kiloparsec_abbreviation, UnitType.DISTANCE),

    /**
     * Energy ids run 44 to 56 in declaration order, each entry with an abbreviation resource.
     */
    TERAJOULES(44, R.string.terajoules, R.string.terajoules_abbreviation, UnitType.ENERGY),
    GIGAJOULES(45, R.string.gigajoules, R.string.gigajoules_abbreviation, UnitType.ENERGY),
    MEGAJOULES(46, R.string.megajoules, R.string.megajoules_abbreviation, UnitType.ENERGY),
    KILOJOULES(47, R.string.kilojoules, R.string.kilojoules_abbreviation, UnitType.ENERGY),
    JOULES(48, R.string.joules, R.string.joules_abbreviation, UnitType.ENERGY),
    KILOCALORIES(49, R.string.kilocalories, R.string.kilocalories_abbreviation, UnitType.ENERGY),
    CALORIES(50, R.string.calories, R.string.calories_abbreviation, UnitType.ENERGY),
    METER_KILOGRAMS(51, R.string.meter_kilograms, R.string.meter_kilograms_abbreviation, UnitType.ENERGY),
    KILOWATT_HOURS(52, R.string.kilowatt_hours, R.string.kilowatt_hours_abbreviation, UnitType.ENERGY),
    WATT_HOURS(53, R.string.watt_hours, R.string.watt_hours_abbreviation, UnitType.ENERGY),
    ELECTRON_VOLT(54, R.string.electron_volt, R.string.electron_volt_abbreviation, UnitType.ENERGY),
    BTU(55, R.string.btu, R.string.btu_abbreviation, UnitType.ENERGY),
    FOOT_POUNDS(56, R.string.foot_pounds, R.string.foot_pounds_abbreviation, UnitType.ENERGY),


    /**
     * Fuel consumption ids run 57 to 60; valuesFor(FUEL_CONSUMPTION) returns these four in exactly
     * this order.
     */
    MILES_PER_GALLON_US(57, R.string.miles_gallon_us, R.string.miles_gallon_us_abbreviation, UnitType.FUEL_CONSUMPTION),
    MILES_PER_GALLON_UK(58, R.string.miles_gallon_uk, R.string.miles_gallon_uk_abbreviation, UnitType.FUEL_CONSUMPTION),
    KILOMETERS_PER_LITER(59, R.string.kilometers_liter, R.string.kilometers_liter_abbreviation, UnitType.FUEL_CONSUMPTION),
    LITERS_PER_100_KILOMETERS(60, R.string.liters_100kilometers, R.string.liters_100kilometers_abbreviation, UnitType.FUEL_CONSUMPTION),

    /**
     * Force ids mostly run 61 to 65, with KILONEWTON (359) and KIP (360) declared between NEWTON
     * (63) and POUND_FORCE (64). KIP passes -1 for its abbreviation.
     */
    DYNE(61, R.string.dyne, R.string.dyne_abbreviation, UnitType.FORCE),
    POUNDAL(62, R.string.poundal, R.string.poundal_abbreviation, UnitType.FORCE),
    NEWTON(63, R.string.newton, R.string.newton_abbreviation, UnitType.FORCE),
    KILONEWTON(359, R.string.kilonewton, R.string.kilonewton_abbreviation, UnitType.FORCE),
    KIP(360, R.string.kip, -1, UnitType.FORCE),
    POUND_FORCE(64, R.string.pound_force, R.string.pound_force_abbreviation, UnitType.FORCE),
    KILOGRAM_FORCE(65, R.string.kilogram_force, R.string.kilogram_force_abbreviation, UnitType.FORCE),

    /**
     * Mass ids mostly run 66 to 84. HECTOGRAMS uses 179 but is declared between GRAMS and
     * DECAGRAMS, so it appears there in list order. DRAMS and SLUGS pass -1 for the abbreviation.
     */
    ATOMIC_MASS_UNITS(66, R.string.atomic_mass_units, R.string.atomic_mass_units_abbreviation, UnitType.MASS),
    MICROGRAMS(67, R.string.micrograms, R.string.micrograms_abbreviation, UnitType.MASS),
    MILLIGRAMS(68, R.string.milligrams, R.string.milligrams_abbreviation, UnitType.MASS),
    CENTIGRAMS(69, R.string.centigrams, R.string.centigrams_abbreviation, UnitType.MASS),
    GRAMS(70, R.string.grams, R.string.grams_abbreviation, UnitType.MASS),
    /**
     * from(179) resolves this constant even though its id lies outside the group's run, because
     * lookup compares values rather than ranges.
     */
    HECTOGRAMS(179, R.string.hectograms, R.string.hectograms_abbreviation, UnitType.MASS),
    DECAGRAMS(71, R.string.decagrams, R.string.decagrams_abbreviation, UnitType.MASS),
    CARATS(72, R.string.carats, R.string.carats_abbreviation, UnitType.MASS),
    NEWTONS(73, R.string.newtons, R.string.newtons_abbreviation, UnitType.MASS),
    KILOGRAMS(74, R.string.kilograms, R.string.kilograms_abbreviation, UnitType.MASS),
    TONNE(75, R.string.tonnes, R.string.tonnes_abbreviation, UnitType.MASS),
    KILOTONNE(76, R.string.kilotonnes, R.string.kilotonnes_abbreviation, UnitType.MASS),
    GRAINS(77, R.string.grains, R.string.grains_abbreviation, UnitType.MASS),
    DRAMS(78, R.string.drams, -1, UnitType.MASS),
    OUNCES(79, R.string.ounces, R.string.ounces_abbreviation, UnitType.MASS),
    POUNDS(80, R.string.pounds, R.string.pounds_abbreviation, UnitType.MASS),
    STONES(81, R.string.stones, R.string.stones_abbreviation, UnitType.MASS),
    SLUGS(82, R.string.slugs, -1, UnitType.MASS),
    SHORT_TONS(83, R.string.short_tons_us, R.string.short_tons_us_abbreviation, UnitType.MASS),
    LONG_TONS(84, R.string.long_tons_uk, R.string.long_tons_uk_abbreviation, UnitType.MASS),

    /**
     * Power ids run 85 to 100 in declaration order, each entry with an abbreviation resource.
     */
    MEGAWATTS(85, R.string.megawatts, R.string.megawatts_abbreviation, UnitType.POWER),
    KILOWATTS(86, R.string.kilowatts, R.string.kilowatts_abbreviation, UnitType.POWER),
    WATTS(87, R.string.watts, R.string.watts_abbreviation, UnitType.POWER),
    VOLT_AMPERES(88, R.string.volt_amperes, R.string.volt_amperes_abbreviation, UnitType.POWER),
    KILOCALORES_PER_SECOND(89, R.string.kilocalories_per_second, R.string.kilocalories_per_second_abbreviation, UnitType.POWER),
    CALORIES_PER_SECOND(90, R.string.calories_per_second, R.string.calories_per_second_abbreviation, UnitType.POWER),
    KILOCALORIES_PER_HOUR(91, R.string.kilocalories_per_hour, R.string.kilocalories_per_hour_abbreviation, UnitType.POWER),
    CALORIES_PER_HOUR(92, R.string.calories_per_hour, R.string.calories_per_hour_abbreviation, UnitType.POWER),
    HORSEPOWER_IMPERIAL(93, R.string.horsepower_imperial, R.string.horsepower_imperial_abbreviation, UnitType.POWER),
    HORSEPOWER_METRIC(94, R.string.horsepower_metric, R.string.horsepower_metric_abbreviation, UnitType.POWER),
    JOULES_PER_SECOND(95, R.string.joules_per_second, R.string.joules_per_second_abbreviation, UnitType.POWER),
    JOULES_PER_HOUR(96, R.string.joules_per_hour, R.string.joules_per_hour_abbreviation, UnitType.POWER),
    BTU_PER_SECOND(97, R.string.btu_per_second, R.string.btu_per_second_abbreviation, UnitType.POWER),
    BTU_PER_MINUTE(98, R.string.btu_per_minute, R.string.btu_per_minute_abbreviation, UnitType.POWER),
    BTU_PER_HOUR(99, R.string.btu_per_hour, R.string.btu_per_hour_abbreviation, UnitType.POWER),
    FOOT_POUND_FORCE_PER_SECOND(100, R.string.foot_pound_force_per_second, R.string.foot_pound_force_per_second_abbreviation, UnitType.POWER),

    /**
     * Pressure ids run 101 to 114 in declaration order, each entry with an abbreviation resource.
     */
    PASCALS(101, R.string.pascals, R.string.pascals_abbreviation, UnitType.PRESSURE),
    KILOPASCALS(102, R.string.kilopascals, R.string.kilopascals_abbreviation, UnitType.PRESSURE),
    MEGAPASCALS(103, R.string.megapascals, R.string.megapascals_abbreviation, UnitType.PRESSURE),
    ATMOSPHERES(104, R.string.atmos, R.string.atmos_abbreviation, UnitType.PRESSURE),
    INCHES_OF_MERCURY(105, R.string.inches_of_mercury, R.string.inches_of_mercury_abbreviation, UnitType.PRESSURE),
    MILLIMETERS_OF_MERCURY(106, R.string.millimeters_of_mercury, R.string.millimeters_of_mercury_abbreviation, UnitType.PRESSURE),
    MILLIBARS(107, R.string.millibars, R.string.millibars_abbreviation, UnitType.PRESSURE),
    BARS(108, R.string.bars, R.string.bars_abbreviation, UnitType.PRESSURE),
    TORRS(109, R.string.torrs, R.string.torrs_abbreviation, UnitType.PRESSURE),
    NEWTONS_PER_SQUARE_METER(110, R.string.newtons_per_square_meter, R.string.newtons_per_square_meter_abbreviation, UnitType.PRESSURE),
    POUNDS_PER_SQUARE_INCH(111, R.string.pounds_per_square_inch, R.string.pounds_per_square_inch_abbreviation, UnitType.PRESSURE),
    KILO_POUNDS_PER_SQUARE_INCH(112, R.string.kilo_pounds_per_square_inch, R.string.kilo_pounds_per_square_inch_abbreviation, UnitType.PRESSURE),
    POUNDS_PER_SQUARE_FOOT(113, R.string.pounds_per_square_foot, R.string.pounds_per_square_foot_abbreviation, UnitType.PRESSURE),
    KILOGRAM_PER_SQUARE_CENTIMETER(114, R.string.kilogram_per_square_centimeter, R.string.kilogram_per_square_centimeter_abbreviation, UnitType.PRESSURE),



    /**
     * Speed ids run 115 to 125 in declaration order, each entry with an abbreviation resource.
     */
    METERS_PER_SECOND(115, R.string.meters_second, R.string.meters_second_abbreviation, UnitType.SPEED),
    METERS_PER_MINUTE(116, R.string.meters_minute, R.string.meters_minute_abbreviation, UnitType.SPEED),
    KILOMETERS_PER_HOUR(117, R.string.kilometers_hour, R.string.kilometers_hour_abbreviation, UnitType.SPEED),
    KILOMETERS_PER_MINUTE(118, R.string.kilometers_minute, R.string.kilometers_minute_abbreviation, UnitType.SPEED),
    KILOMETERS_PER_SECOND(119, R.string.kilometers_second, R.string.kilometers_second_abbreviation, UnitType.SPEED),
    INCHES_PER_SECOND(120, R.string.inches_second, R.string.inches_second_abbreviation, UnitType.SPEED),
    FEET_PER_SECOND(121, R.string.feet_second, R.string.feet_second_abbreviation, UnitType.SPEED),
    MILES_PER_HOUR(122, R.string.miles_hour, R.string.miles_hour_abbreviation, UnitType.SPEED),
    MILES_PER_MINUTE(123, R.string.miles_minute, R.string.miles_minute_abbreviation, UnitType.SPEED),
    MILES_PER_SECOND(124, R.string.miles_second, R.string.miles_second_abbreviation, UnitType.SPEED),
    KNOTS(125, R.string.knots, R.string.knots_abbreviation, UnitType.SPEED),

    /**
     * All three temperature units pass -1, so getName shows only the full name and getAbbreviation
     * cannot be used for this group.
     */
    CELSIUS(126, R.string.celsius, -1, UnitType.TEMPERATURE),
    FAHRENHEIT(127, R.string.fahrenheit, -1, UnitType.TEMPERATURE),
    KELVIN(128, R.string.kelvin, -1, UnitType.TEMPERATURE),

    /**
     * Time ids run 129 to 139. Only the four units from NANOSECONDS to MINUTES have abbreviations;
     * HOURS through CENTURIES pass -1.
     */
    NANOSECONDS(129, R.string.nanoseconds, R.string.nanoseconds_abbreviation, UnitType.TIME),
    MILLISECONDS(130, R.string.milliseconds, R.string.milliseconds_abbreviation, UnitType.TIME),
    SECONDS(131, R.string.seconds, R.string.seconds_abbreviation, UnitType.TIME),
    MINUTES(132, R.string.minutes, R.string.minutes_abbreviation, UnitType.TIME),
    HOURS(133, R.string.hours, -1, UnitType.TIME),
    DAYS(134, R.string.days, -1, UnitType.TIME),
    WEEKS(135, R.string.weeks, -1, UnitType.TIME),
    MONTHS(136, R.string.months, -1, UnitType.TIME),
    YEARS(137, R.string.years, -1, UnitType.TIME),
    DECADES(138, R.string.decades, -1, UnitType.TIME),
    CENTURIES(139, R.string.centuries, -1, UnitType.TIME),


    /**
     * Torque ids run 140 to 144 in declaration order, each entry with an abbreviation resource.
     */
    DYNE_CENTIMETER(140, R.string.dyne_centimeter, R.string.dyne_centimeter_abbreviation, UnitType.TORQUE),
    POUND_FORCE_INCH(141, R.string.pound_force_inch, R.string.pound_force_inch_abbreviation, UnitType.TORQUE),
    NEWTON_METER(142, R.string.newton_meter, R.string.newton_meter_abbreviation, UnitType.TORQUE),
    POUND_FORCE_FOOT(143, R.string.pound_force_foot, R.string.pound_force_foot_abbreviation, UnitType.TORQUE),
    KILOGRAM_FORCE_METER(144, R.string.kilogram_force_meter, R.string.kilogram_force_meter_abbreviation, UnitType.TORQUE),

    /**
     * Volume ids run 145 to 177, with CENTILITER using 361 and declared right after LITERS. Eight
     * entries in this group pass -1: METRIC_CUP, CUBIC_METERS, both gills, both cups and both
     * barrels.
     */
    MICROLITERS(145, R.string.microliters, R.string.microliters_abbreviation, UnitType.VOLUME),
    MILLILITERS(146, R.string.milliliters, R.string.milliliters_abbreviation, UnitType.VOLUME),
    DECILITERS(147, R.string.deciliters, R.string.deciliters_abbreviation, UnitType.VOLUME),
    LITERS(148, R.string.liters, R.string.liters_abbreviation, UnitType.VOLUME),
    CENTILITER(361, R.string.centiliters, R.string.centiliters_abbreviation, UnitType.VOLUME),
    METRIC_CUP(149, R.string.metric_cup, -1, UnitType.VOLUME),
    CUBIC_MILLIMETERS(150, R.string.cubic_millimeters, R.string.cubic_millimeters_abbreviation, UnitType.VOLUME),
    CUBIC_CENTIMETERS(151, R.string.cubic_centimeters, R.string.cubic_centimeters_abbreviation, UnitType.VOLUME),
    CUBIC_METERS(152, R.string.cubic_meters, -1, UnitType.VOLUME),
    FLUID_OUNCES_US(153, R.string.fluid_ounces_us, R.string.fluid_ounces_us_abbreviation, UnitType.VOLUME),
    FLUID_OUNCES_UK(154, R.string.fluid_ounces_uk, R.string.fluid_ounces_uk_abbreviation, UnitType.VOLUME),
    GILLS_US(155, R.string.gills_us, -1, UnitType.VOLUME),
    GILLS_UK(156, R.string.gills_uk, -1, UnitType.VOLUME),
    TEASPOONS_US(157, R.string.teaspoons_us, R.string.teaspoons_us_abbreviation, UnitType.VOLUME),
    TEASPOONS_UK(158, R.string.teaspoons_uk, R.string.teaspoons_uk_abbreviation, UnitType.VOLUME),
    TABLESPOONS_US(159, R.string.tablespoons_us, R.string.tablespoons_us_abbreviation, UnitType.VOLUME),
    TABLESPOONS_UK(160, R.string.tablespoons_uk, R.string.tablespoons_uk_abbreviation, UnitType.VOLUME),
    CUPS_US(161, R.string.cups_us, -1, UnitType.VOLUME),
    CUPS_UK(162, R.string.cups_uk, -1, UnitType.VOLUME),
    PINTS_US(163, R.string.pints_us, R.string.pints_us_abbreviation, UnitType.VOLUME),
    PINTS_UK(164, R.string.pints_uk, R.string.pints_uk_abbreviation, UnitType.VOLUME),
    QUARTS_US(165, R.string.quarts_us, R.string.quarts_us_abbreviation, UnitType.VOLUME),
    QUARTS_UK(166, R.string.quarts_uk, R.string.quarts_uk_abbreviation, UnitType.VOLUME),
    GALLONS_US(167, R.string.gallons_us, R.string.gallons_us_abbreviation, UnitType.VOLUME),
    GALLONS_UK(168, R.string.gallons_uk, R.string.gallons_uk_abbreviation, UnitType.VOLUME),
    PECKS_US(169, R.string.pecks_us, R.string.pecks_us_abbreviation, UnitType.VOLUME),
    PECKS_UK(170, R.string.pecks_uk, R.string.pecks_uk_abbreviation, UnitType.VOLUME),
    BUSHELS_US(171, R.string.bushels_us, R.string.bushels_us_abbreviation, UnitType.VOLUME),
    BUSHELS_UK(172, R.string.bushels_uk, R.string.bushels_uk_abbreviation, UnitType.VOLUME),
    BARRELS_US_BEER(173, R.string.barrels_us_beer, -1, UnitType.VOLUME),
    BARRELS_US_OIL(174, R.string.barrels_us_oil, -1, UnitType.VOLUME),
    CUBIC_INCHES(175, R.string.cubic_inches, R.string.cubic_inches_abbreviation, UnitType.VOLUME),
    CUBIC_FEET(176, R.string.cubic_feet, R.string.cubic_feet_abbreviation, UnitType.VOLUME),
    CUBIC_YARDS(177, R.string.cubic_yards, R.string.cubic_yards_abbreviation, UnitType.VOLUME),

    /**
     * Currency ids run from 180 to 347, with some values skipped (231 and 245, for example), so an
     * id cannot be computed from a currency's position in the list and must go through from().
     * Every currency constant has an abbreviation resource.
     */
    CUR_AED(180, R.string.cur_aed, R.string.cur_aed_abbreviation, UnitType.CURRENCY),
    CUR_AFN(181, R.string.cur_afn, R.string.cur_afn_abbreviation, UnitType.CURRENCY),
    CUR_ALL(182, R.string.cur_all, R.string.cur_all_abbreviation, UnitType.CURRENCY),
    CUR_AMD(183, R.string.cur_amd, R.string.cur_amd_abbreviation, UnitType.CURRENCY),
    CUR_ANG(184, R.string.cur_ang, R.string.cur_ang_abbreviation, UnitType.CURRENCY),
    CUR_AOA(185, R.string.cur_aoa, R.string.cur_aoa_abbreviation, UnitType.CURRENCY),
    CUR_ARS(186, R.string.cur_ars, R.string.cur_ars_abbreviation, UnitType.CURRENCY),
    CUR_AUD(187, R.string.cur_aud, R.string.cur_aud_abbreviation, UnitType.CURRENCY),
    CUR_AWG(188, R.string.cur_awg, R.string.cur_awg_abbreviation, UnitType.CURRENCY),
    CUR_AZN(189, R.string.cur_azn, R.string.cur_azn_abbreviation, UnitType.CURRENCY),
    CUR_BAM(190, R.string.cur_bam, R.string.cur_bam_abbreviation, UnitType.CURRENCY),
    CUR_BBD(191, R.string.cur_bbd, R.string.cur_bbd_abbreviation, UnitType.CURRENCY),
    CUR_BDT(192, R.string.cur_bdt, R.string.cur_bdt_abbreviation, UnitType.CURRENCY),
    CUR_BGN(193, R.string.cur_bgn, R.string.cur_bgn_abbreviation, UnitType.CURRENCY),
    CUR_BHD(194, R.string.cur_bhd, R.string.cur_bhd_abbreviation, UnitType.CURRENCY),
    CUR_BIF(195, R.string.cur_bif, R.string.cur_bif_abbreviation, UnitType.CURRENCY),
    CUR_BMD(196, R.string.cur_bmd, R.string.cur_bmd_abbreviation, UnitType.CURRENCY),
    CUR_BND(197, R.string.cur_bnd, R.string.cur_bnd_abbreviation, UnitType.CURRENCY),
    CUR_BOB(198, R.string.cur_bob, R.string.cur_bob_abbreviation, UnitType.CURRENCY),
    CUR_BRL(199, R.string.cur_brl, R.string.cur_brl_abbreviation, UnitType.CURRENCY),
    CUR_BSD(200, R.string.cur_bsd, R.string.cur_bsd_abbreviation, UnitType.CURRENCY),
    CUR_BTC(201, R.string.cur_btc, R.string.cur_btc_abbreviation, UnitType.CURRENCY),
    CUR_BTN(202, R.string.cur_btn, R.string.cur_btn_abbreviation, UnitType.CURRENCY),
    CUR_BWP(203, R.string.cur_bwp, R.string.cur_bwp_abbreviation, UnitType.CURRENCY),
    CUR_BYN(204, R.string.cur_byn, R.string.cur_byn_abbreviation, UnitType.CURRENCY),
    CUR_BYR(205, R.string.cur_byr, R.string.cur_byr_abbreviation, UnitType.CURRENCY),
    CUR_BZD(206, R.string.cur_bzd, R.string.cur_bzd_abbreviation, UnitType.CURRENCY),
    CUR_CAD(207, R.string.cur_cad, R.string.cur_cad_abbreviation, UnitType.CURRENCY),
    CUR_CDF(208, R.string.cur_cdf, R.string.cur_cdf_abbreviation, UnitType.CURRENCY),
    CUR_CHF(209, R.string.cur_chf, R.string.cur_chf_abbreviation, UnitType.CURRENCY),
    CUR_CLF(210, R.string.cur_clf, R.string.cur_clf_abbreviation, UnitType.CURRENCY),
    CUR_CLP(211, R.string.cur_clp, R.string.cur_clp_abbreviation, UnitType.CURRENCY),
    CUR_CNY(212, R.string.cur_cny, R.string.cur_cny_abbreviation, UnitType.CURRENCY),
    CUR_COP(213, R.string.cur_cop, R.string.cur_cop_abbreviation, UnitType.CURRENCY),
    CUR_CRC(214, R.string.cur_crc, R.string.cur_crc_abbreviation, UnitType.CURRENCY),
    CUR_CUC(215, R.string.cur_cuc, R.string.cur_cuc_abbreviation, UnitType.CURRENCY),
    CUR_CUP(216, R.string.cur_cup, R.string.cur_cup_abbreviation, UnitType.CURRENCY),
    CUR_CVE(217, R.string.cur_cve, R.string.cur_cve_abbreviation, UnitType.CURRENCY),
    CUR_CZK(218, R.string.cur_czk, R.string.cur_czk_abbreviation, UnitType.CURRENCY),
    CUR_DJF(219, R.string.cur_djf, R.string.cur_djf_abbreviation, UnitType.CURRENCY),
    CUR_DKK(220, R.string.cur_dkk, R.string.cur_dkk_abbreviation, UnitType.CURRENCY),
    CUR_DOP(221, R.string.cur_dop, R.string.cur_dop_abbreviation, UnitType.CURRENCY),
    CUR_DZD(222, R.string.cur_dzd, R.string.cur_dzd_abbreviation, UnitType.CURRENCY),
    CUR_EGP(223, R.string.cur_egp, R.string.cur_egp_abbreviation, UnitType.CURRENCY),
    CUR_ERN(224, R.string.cur_ern, R.string.cur_ern_abbreviation, UnitType.CURRENCY),
    CUR_ETB(225, R.string.cur_etb, R.string.cur_etb_abbreviation, UnitType.CURRENCY),
    CUR_EUR(226, R.string.cur_eur, R.string.cur_eur_abbreviation, UnitType.CURRENCY),
    CUR_FJD(227, R.string.cur_fjd, R.string.cur_fjd_abbreviation, UnitType.CURRENCY),
    CUR_FKP(228, R.string.cur_fkp, R.string.cur_fkp_abbreviation, UnitType.CURRENCY),
    CUR_GBP(229, R.string.cur_gbp, R.string.cur_gbp_abbreviation, UnitType.CURRENCY),
    CUR_GEL(230, R.string.cur_gel, R.string.cur_gel_abbreviation, UnitType.CURRENCY),
    CUR_GHS(232, R.string.cur_ghs, R.string.cur_ghs_abbreviation, UnitType.CURRENCY),
    CUR_GIP(233, R.string.cur_gip, R.string.cur_gip_abbreviation, UnitType.CURRENCY),
    CUR_GMD(234, R.string.cur_gmd, R.string.cur_gmd_abbreviation, UnitType.CURRENCY),
    CUR_GNF(235, R.string.cur_gnf, R.string.cur_gnf_abbreviation, UnitType.CURRENCY),
    CUR_GTQ(236, R.string.cur_gtq, R.string.cur_gtq_abbreviation, UnitType.CURRENCY),
    CUR_GYD(237, R.string.cur_gyd, R.string.cur_gyd_abbreviation, UnitType.CURRENCY),
    CUR_HKD(238, R.string.cur_hkd, R.string.cur_hkd_abbreviation, UnitType.CURRENCY),
    CUR_HNL(239, R.string.cur_hnl, R.string.cur_hnl_abbreviation, UnitType.CURRENCY),
    CUR_HRK(240, R.string.cur_hrk, R.string.cur_hrk_abbreviation, UnitType.CURRENCY),
    CUR_HTG(241, R.string.cur_htg, R.string.cur_htg_abbreviation, UnitType.CURRENCY),
    CUR_HUF(242, R.string.cur_huf, R.string.cur_huf_abbreviation, UnitType.CURRENCY),
    CUR_IDR(243, R.string.cur_idr, R.string.cur_idr_abbreviation, UnitType.CURRENCY),
    CUR_ILS(244, R.string.cur_ils, R.string.cur_ils_abbreviation, UnitType.CURRENCY),
    CUR_INR(246, R.string.cur_inr, R.string.cur_inr_abbreviation, UnitType.CURRENCY),
    CUR_IQD(247, R.string.cur_iqd, R.string.cur_iqd_abbreviation, UnitType.CURRENCY),
    CUR_IRR(248, R.string.cur_irr, R.string.cur_irr_abbreviation, UnitType.CURRENCY),
    CUR_ISK(249, R.string.cur_isk, R.string.cur_isk_abbreviation, UnitType.CURRENCY),
    CUR_JMD(251, R.string.cur_jmd, R.string.cur_jmd_abbreviation, UnitType.CURRENCY),
    CUR_JOD(252, R.string.cur_jod, R.string.cur_jod_abbreviation, UnitType.CURRENCY),
    CUR_JPY(253, R.string.cur_jpy, R.string.cur_jpy_abbreviation, UnitType.CURRENCY),
    CUR_KES(254, R.string.cur_kes, R.string.cur_kes_abbreviation, UnitType.CURRENCY),
    CUR_KGS(255, R.string.cur_kgs, R.string.cur_kgs_abbreviation, UnitType.CURRENCY),
    CUR_KHR(256, R.string.cur_khr, R.string.cur_khr_abbreviation, UnitType.CURRENCY),
    CUR_KMF(257, R.string.cur_kmf, R.string.cur_kmf_abbreviation, UnitType.CURRENCY),
    CUR_KPW(258, R.string.cur_kpw, R.string.cur_kpw_abbreviation, UnitType.CURRENCY),
    CUR_KRW(259, R.string.cur_krw, R.string.cur_krw_abbreviation, UnitType.CURRENCY),
    CUR_KWD(260, R.string.cur_kwd, R.string.cur_kwd_abbreviation, UnitType.CURRENCY),
    CUR_KYD(261, R.string.cur_kyd, R.string.cur_kyd_abbreviation, UnitType.CURRENCY),
    CUR_KZT(262, R.string.cur_kzt, R.string.cur_kzt_abbreviation, UnitType.CURRENCY),
    CUR_LAK(263, R.string.cur_lak, R.string.cur_lak_abbreviation, UnitType.CURRENCY),
    CUR_LBP(264, R.string.cur_lbp, R.string.cur_lbp_abbreviation, UnitType.CURRENCY),
    CUR_LKR(265, R.string.cur_lkr, R.string.cur_lkr_abbreviation, UnitType.CURRENCY),
    CUR_LRD(266, R.string.cur_lrd, R.string.cur_lrd_abbreviation, UnitType.CURRENCY),
    CUR_LSL(267, R.string.cur_lsl, R.string.cur_lsl_abbreviation, UnitType.CURRENCY),
    CUR_LTL(268, R.string.cur_ltl, R.string.cur_ltl_abbreviation, UnitType.CURRENCY),
    CUR_LVL(269, R.string.cur_lvl, R.string.cur_lvl_abbreviation, UnitType.CURRENCY),
    CUR_LYD(270, R.string.cur_lyd, R.string.cur_lyd_abbreviation, UnitType.CURRENCY),
    CUR_MAD(271, R.string.cur_mad, R.string.cur_mad_abbreviation, UnitType.CURRENCY),
    CUR_MDL(272, R.string.cur_mdl, R.string.cur_mdl_abbreviation, UnitType.CURRENCY),
    CUR_MGA(273, R.string.cur_mga, R.string.cur_mga_abbreviation, UnitType.CURRENCY),
    CUR_MKD(274, R.string.cur_mkd, R.string.cur_mkd_abbreviation, UnitType.CURRENCY),
    CUR_MMK(275, R.string.cur_mmk, R.string.cur_mmk_abbreviation, UnitType.CURRENCY),
    CUR_MNT(276, R.string.cur_mnt, R.string.cur_mnt_abbreviation, UnitType.CURRENCY),
    CUR_MOP(277, R.string.cur_mop, R.string.cur_mop_abbreviation, UnitType.CURRENCY),
    CUR_MRO(278, R.string.cur_mro, R.string.cur_mro_abbreviation, UnitType.CURRENCY),
    CUR_MUR(279, R.string.cur_mur, R.string.cur_mur_abbreviation, UnitType.CURRENCY),
    CUR_MVR(280, R.string.cur_mvr, R.string.cur_mvr_abbreviation, UnitType.CURRENCY),
    CUR_MWK(281, R.string.cur_mwk, R.string.cur_mwk_abbreviation, UnitType.CURRENCY),
    CUR_MXN(282, R.string.cur_mxn, R.string.cur_mxn_abbreviation, UnitType.CURRENCY),
    CUR_MYR(283, R.string.cur_myr, R.string.cur_myr_abbreviation, UnitType.CURRENCY),
    CUR_MZN(284, R.string.cur_mzn, R.string.cur_mzn_abbreviation, UnitType.CURRENCY),
    CUR_NAD(285, R.string.cur_nad, R.string.cur_nad_abbreviation, UnitType.CURRENCY),
    CUR_NGN(286, R.string.cur_ngn, R.string.cur_ngn_abbreviation, UnitType.CURRENCY),
    CUR_NIO(287, R.string.cur_nio, R.string.cur_nio_abbreviation, UnitType.CURRENCY),
    CUR_NOK(288, R.string.cur_nok, R.string.cur_nok_abbreviation, UnitType.CURRENCY),
    CUR_NPR(289, R.string.cur_npr, R.string.cur_npr_abbreviation, UnitType.CURRENCY),
    CUR_NZD(290, R.string.cur_nzd, R.string.cur_nzd_abbreviation, UnitType.CURRENCY),
    CUR_OMR(291, R.string.cur_omr, R.string.cur_omr_abbreviation, UnitType.CURRENCY),
    CUR_PAB(292, R.string.cur_pab, R.string.cur_pab_abbreviation, UnitType.CURRENCY),
    CUR_PEN(293, R.string.cur_pen, R.string.cur_pen_abbreviation, UnitType.CURRENCY),
    CUR_PGK(294, R.string.cur_pgk, R.string.cur_pgk_abbreviation, UnitType.CURRENCY),
    CUR_PHP(295, R.string.cur_php, R.string.cur_php_abbreviation, UnitType.CURRENCY),
    CUR_PKR(296, R.string.cur_pkr, R.string.cur_pkr_abbreviation, UnitType.CURRENCY),
    CUR_PLN(297, R.string.cur_pln, R.string.cur_pln_abbreviation, UnitType.CURRENCY),
    CUR_PYG(298, R.string.cur_pyg, R.string.cur_pyg_abbreviation, UnitType.CURRENCY),
    CUR_QAR(299, R.string.cur_qar, R.string.cur_qar_abbreviation, UnitType.CURRENCY),
    CUR_RON(300, R.string.cur_ron, R.string.cur_ron_abbreviation, UnitType.CURRENCY),
    CUR_RSD(301, R.string.cur_rsd, R.string.cur_rsd_abbreviation, UnitType.CURRENCY),
    CUR_RUB(302, R.string.cur_rub, R.string.cur_rub_abbreviation, UnitType.CURRENCY),
    CUR_RWF(303, R.string.cur_rwf, R.string.cur_rwf_abbreviation, UnitType.CURRENCY),
    CUR_SAR(304, R.string.cur_sar, R.string.cur_sar_abbreviation, UnitType.CURRENCY),
    CUR_SBD(305, R.string.cur_sbd, R.string.cur_sbd_abbreviation, UnitType.CURRENCY),
    CUR_SCR(306, R.string.cur_scr, R.string.cur_scr_abbreviation, UnitType.CURRENCY),
    CUR_SDG(307, R.string.cur_sdg, R.string.cur_sdg_abbreviation, UnitType.CURRENCY),
    CUR_SEK(308, R.string.cur_sek, R.string.cur_sek_abbreviation, UnitType.CURRENCY),
    CUR_SGD(309, R.string.cur_sgd, R.string.cur_sgd_abbreviation, UnitType.CURRENCY),
    CUR_SHP(310, R.string.cur_shp, R.string.cur_shp_abbreviation, UnitType.CURRENCY),
    CUR_SLL(311, R.string.cur_sll, R.string.cur_sll_abbreviation, UnitType.CURRENCY),
    CUR_SOS(312, R.string.cur_sos, R.string.cur_sos_abbreviation, UnitType.CURRENCY),
    CUR_SRD(313, R.string.cur_srd, R.string.cur_srd_abbreviation, UnitType.CURRENCY),
    CUR_STD(314, R.string.cur_std, R.string.cur_std_abbreviation, UnitType.CURRENCY),
    CUR_SVC(315, R.string.cur_svc, R.string.cur_svc_abbreviation, UnitType.CURRENCY),
    CUR_SYP(316, R.string.cur_syp, R.string.cur_syp_abbreviation, UnitType.CURRENCY),
    CUR_SZL(317, R.string.cur_szl, R.string.cur_szl_abbreviation, UnitType.CURRENCY),
    CUR_THB(318, R.string.cur_thb, R.string.cur_thb_abbreviation, UnitType.CURRENCY),
    CUR_TJS(319, R.string.cur_tjs, R.string.cur_tjs_abbreviation, UnitType.CURRENCY),
    CUR_TMT(320, R.string.cur_tmt, R.string.cur_tmt_abbreviation, UnitType.CURRENCY),
    CUR_TND(321, R.string.cur_tnd, R.string.cur_tnd_abbreviation, UnitType.CURRENCY),
    CUR_TOP(322, R.string.cur_top, R.string.cur_top_abbreviation, UnitType.CURRENCY),
    CUR_TRY(323, R.string.cur_try, R.string.cur_try_abbreviation, UnitType.CURRENCY),
    CUR_TTD(324, R.string.cur_ttd, R.string.cur_ttd_abbreviation, UnitType.CURRENCY),
    CUR_TWD(325, R.string.cur_twd, R.string.cur_twd_abbreviation, UnitType.CURRENCY),
    CUR_TZS(326, R.string.cur_tzs, R.string.cur_tzs_abbreviation, UnitType.CURRENCY),
    CUR_UAH(327, R.string.cur_uah, R.string.cur_uah_abbreviation, UnitType.CURRENCY),
    CUR_UGX(328, R.string.cur_ugx, R.string.cur_ugx_abbreviation, UnitType.CURRENCY),
    CUR_USD(329, R.string.cur_usd, R.string.cur_usd_abbreviation, UnitType.CURRENCY),
    CUR_UYU(330, R.string.cur_uyu, R.string.cur_uyu_abbreviation, UnitType.CURRENCY),
    CUR_UZS(331, R.string.cur_uzs, R.string.cur_uzs_abbreviation, UnitType.CURRENCY),
    CUR_VEF(332, R.string.cur_vef, R.string.cur_vef_abbreviation, UnitType.CURRENCY),
    CUR_VND(333, R.string.cur_vnd, R.string.cur_vnd_abbreviation, UnitType.CURRENCY),
    CUR_VUV(334, R.string.cur_vuv, R.string.cur_vuv_abbreviation, UnitType.CURRENCY),
    CUR_WST(335, R.string.cur_wst, R.string.cur_wst_abbreviation, UnitType.CURRENCY),
    CUR_XAF(336, R.string.cur_xaf, R.string.cur_xaf_abbreviation, UnitType.CURRENCY),
    CUR_XCD(339, R.string.cur_xcd, R.string.cur_xcd_abbreviation, UnitType.CURRENCY),
    CUR_XOF(341, R.string.cur_xof, R.string.cur_xof_abbreviation, UnitType.CURRENCY),
    CUR_XPF(342, R.string.cur_xpf, R.string.cur_xpf_abbreviation, UnitType.CURRENCY),
    CUR_YER(343, R.string.cur_yer, R.string.cur_yer_abbreviation, UnitType.CURRENCY),
    CUR_ZAR(344, R.string.cur_zar, R.string.cur_zar_abbreviation, UnitType.CURRENCY),
    CUR_ZMK(345, R.string.cur_zmk, R.string.cur_zmk_abbreviation, UnitType.CURRENCY),
    CUR_ZMW(346, R.string.cur_zmw, R.string.cur_zmw_abbreviation, UnitType.CURRENCY),
    /**
     * The semicolon ends the constant list; the fields and methods that follow are shared by every
     * constant.
     */
    CUR_ZWL(347, R.string.cur_zwl, R.string.cur_zwl_abbreviation, UnitType.CURRENCY);

    /**
     * Key matched by from(); it is independent of ordinal(), so reordering constants leaves every
     * id-to-constant mapping unchanged.
     */
    private final int id;
    /**
     * String resource id of the full name, not text; it is resolved only inside getName through
     * the supplied Context.
     */
    private final int name;
    /**
     * String resource id of the abbreviation, or -1 meaning the unit has none; getName tests for
     * exactly -1.
     */
    private final int abbreviation;
    /**
     * Category that valuesFor filters on; it is compared with ==, which is exact for enum values.
     */
    private final UnitType type;

    /**
     * Stores the four values unchanged. No check is made that ids are distinct or that the
     * abbreviation is either -1 or a real resource, so those rules rest on the constant list
     * above.
     */
    CUnit(int id, @StringRes int name, @StringRes int abbreviation, UnitType type) {
        this.id = id;
        this.name = name;
        this.abbreviation = abbreviation;
        this.type = type;
    }

    /**
     * Returns a new, mutable list of every constant in declaration order. Because each call builds
     * a fresh ArrayList, callers may add, remove or sort it without affecting other callers. The
     * list is raw, so elements come back typed as Object and need a cast to CUnit.
     */
    public static List all() {
        // Nothing is cached, so each call pays for a full copy of the constants.
        List list = new ArrayList();
        // values() returns a fresh copy of the constant array on each call, in declaration order.
        for(CUnit unit : CUnit.values()) {
            list.add(unit);
        }
        // Never empty, since the enum declares constants.
        return list;
    }

    /**
     * Finds the constant whose id equals the argument by scanning every constant, so each call
     * costs time proportional to the number of units, which here is several hundred. Example:
     * from(29) returns METERS and from(329) returns CUR_USD. When nothing matches, the miss is
     * logged and null is returned, so callers must check for null before using the result.
     */
    public static CUnit from(int id) {
        // The scan runs in declaration order, so angle units near the top are found after a few
        // comparisons and the last currencies only after nearly all of them.
        for(CUnit cUnit : CUnit.values()) {
            // The first match wins; if two constants ever shared an id, the one declared earlier
            // would always be returned.
            if (cUnit.getId() == id)
                return cUnit;
        }
        // %s formats the boxed int through its toString, so from(-1) produces the message "Unknown
        // unit id: -1".
        String message = String.format(Locale.US, "Unknown unit id: %s", id);
        // The exception is created only to be recorded as a non-fatal report. It is never thrown,
        // so execution continues to the null return and the caller sees no exception.
        FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(message));
        // Null is the signal for an unknown id. With from(-1), for example, no constant has that
        // id, so this line is reached.
        return null;
    }

    /**
     * Filters the constants to those whose type is the given UnitType and collects them, in
     * declaration order, into a new raw ArrayList. Example: valuesFor(UnitType.TEMPERATURE) yields
     * CELSIUS, FAHRENHEIT, KELVIN. A null type yields an empty list, because every constant
     * declares a non-null type.
     */
    public static List valuesFor(UnitType type) {
        List list = new ArrayList();
        for(CUnit unit : CUnit.values()) {
            // Identity comparison is enough because each enum constant exists exactly once.
            if (unit.getType() == type) {
                list.add(unit);
            }
        }
        // An empty list, never null, comes back when no constant has the type.
        return list;
    }

    /**
     * Returns the key that from() accepts; from(u.getId()) gives back u as long as no earlier
     * constant shares the id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Builds the display label: the full name alone when the unit has no abbreviation, otherwise
     * the name followed by the abbreviation in parentheses. Both strings come from the Context's
     * resources, so the result follows whatever configuration that Context carries. Example: if
     * the name resource resolves to A and the abbreviation to B, the result is "A (B)"; for
     * CELSIUS it is just the resolved name.
     */
    public String getName(Context context) {

        // -1 is the sentinel used by entries such as HECTARES and DAYS. Passing it to getString
        // would throw Resources.NotFoundException, so this check must run before the abbreviation
        // is ever resolved.
        if (this.abbreviation == -1) {
            // Only one resource lookup is needed on this path.
            return context.getString(this.name);
        }
        // The pattern has only %s conversions, so String.format with the default locale just
        // places the two resolved strings around a space and parentheses.
        return String.format("%s (%s)", context.getString(this.name), context.getString(abbreviation));
    }

    /**
     * Resolves only the abbreviation resource, with no -1 check, so it is valid only for units
     * that have one. For a unit like ACRES the call passes -1 to getString, which throws
     * Resources.NotFoundException; getName is the method that handles the -1 case.
     */
    public String getAbbreviation(Context context) {
        // The field is read directly, so the result depends entirely on the resource id stored by
        // the constructor.
        return context.getString(this.abbreviation);
    }

    /**
     * Category of the unit; this is the same value that valuesFor compares against.
     */
    public UnitType getType() {
        return type;
    }
}
