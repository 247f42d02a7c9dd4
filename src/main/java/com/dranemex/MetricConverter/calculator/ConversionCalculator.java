/*
 * Converts a typed quantity between units of one type, either to one target unit or to every unit
 * of that type. InputParser parses the text, the solver that SolverProvider picks for the unit
 * type does the numeric work, and OutputFormatter turns numbers into display text. convert returns
 * one result with formatted text and a Rational; listCalcAndDisplay pairs each unit name with its
 * converted value.
 */
package com.dranemex.MetricConverter.calculator;

import android.content.Context;
import android.text.Html;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.calculator.formatter.FormatResult;
import com.dranemex.MetricConverter.calculator.formatter.Formatter;
import com.dranemex.MetricConverter.calculator.formatter.OutputFormatter;
import com.dranemex.MetricConverter.calculator.fraction.Fraction;
import com.dranemex.MetricConverter.calculator.fraction.Rational;
import com.dranemex.MetricConverter.calculator.solver.SolverProvider;
import com.dranemex.MetricConverter.db.ISettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversionCalculator implements Converter {
    private final OutputFormatter outputFormatter;
    private final InputParser inputParser;
    private final SigFigConfig sigFigConfig;
    private final Context context;
    private final SolverProvider solverProvider = new SolverProvider();
    private final ISettings settings;

    public ConversionCalculator(OutputFormatter outputFormatter, InputParser inputParser,
        ISettings settings, SigFigConfig sigFigConfig, Context context) {
        this.outputFormatter = outputFormatter;
        this.inputParser = inputParser;
        this.settings = settings;
        this.sigFigConfig = sigFigConfig;
        this.context = context;
    }

    // list calculations
    private List calcConversionListSpanned(double input, UnitType fromType, CUnit fromUnit) {
        List dataArray = new ArrayList<>();

        double output;
        double roundedAutoOutput;

        // solveAll converts the input into every unit of fromType in one call, keyed by unit.
        Map unitValueMap = solverProvider.getSolver(fromType, context, settings)
            .solveAll(input, fromUnit, CUnit.valuesFor(fromType));

        // Iterates in valuesFor order, the same order getTypeUnitNamesArray uses for the names
        // passed alongside this list.
        for (CUnit unit : (List<CUnit>) CUnit.valuesFor(fromType)) {
            // The cast expects a Double for every unit; a unit missing from the map gives null and
            // fails on unboxing.
            output = (Double) unitValueMap.get(unit);

            // round to 6 significant figures for every conversion
            roundedAutoOutput =
                Formatter.Companion.roundToSignificantFigures(output, 6);

            // Each value is formatted with 6 digits and parsed as HTML, so the list holds Spanned
            // text rather than strings.
            dataArray.add(
                Html.fromHtml(outputFormatter.autoToScientificString(roundedAutoOutput, 6)));
        }
        return dataArray;
    }

    public ConversionResult convert(ConversionItem conversionItem) {
        // Both units must share the item's declared type; for example, a length unit paired with a
        // mass unit throws here, before any parsing.
        if (conversionItem.getFromUnit().getType() != conversionItem.getToUnit().getType() ||
            conversionItem.getFromUnit().getType() != conversionItem.getUnitType()) {
            throw new IllegalArgumentException(String.format("Units are different types %s", conversionItem));
        }
        CUnit fromUnit = conversionItem.getFromUnit();
        CUnit toUnit = conversionItem.getToUnit();
        String quantityString = conversionItem.getQuantityString();

        // Significant figures are counted from the raw text as typed, not from the parsed number.
        int sigFigs = sigFigConfig.getSigFigs(quantityString);
        int accuracy = settings.getAccuracy();
        // A null, empty or unparseable entry parses to 0 and is still converted.
        double parsedQuantity = inputParser.parseQuantityEntry(quantityString);
        double decimalResult = solverProvider.getSolver(conversionItem.getUnitType(), context, settings)
            .solve(parsedQuantity, fromUnit, toUnit);

        // The formatter is seeded with only the numeric result and three empty strings; the
        // FormatResult it returns supplies every value used below.
        FormatResult intermediateResult = new FormatResult(decimalResult, "", "", "");
        FormatResult formatResult =
            outputFormatter.format(intermediateResult, conversionItem, sigFigs, accuracy, parsedQuantity);

        // The Rational is built from the unrounded solver result, not from the formatted text.
        Rational rational = Fraction.Companion.decimalToRational(decimalResult);

        return new ConversionResult(formatResult.getDoubleResult(), formatResult.getSpannedResult(),
            formatResult.getToastResult(), rational, conversionItem);
    }

    /**
     * Parses once, then passes the names and values, both in valuesFor order, to
     * nameConversionHashMap.
     */
    public List listCalcAndDisplay(UnitType type, CUnit unit, String quantityString) {
        double parsedQuantity = inputParser.parseQuantityEntry(quantityString);
        List toNames = ConversionUtils.getTypeUnitNamesArray(type, context);
        List toQuantities = calcConversionListSpanned(parsedQuantity, type, unit);

        return ListCalcUtils.nameConversionHashMap(toNames, toQuantities);
    }
}
