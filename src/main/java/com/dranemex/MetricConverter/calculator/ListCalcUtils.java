package com.dranemex.MetricConverter.calculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListCalcUtils {

    /**
     * One map a unit, in the order of the two lists: "unit" holds the name and "conversion" the
     * value.
     */
    public static List nameConversionHashMap(List names, List quantities) {
        List rows = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            Map row = new HashMap();
            row.put("unit", names.get(i));
            row.put("conversion", quantities.get(i));
            rows.add(row);
        }
        return rows;
    }
}
