/*
 * Swaps two spinners' selections, reading each selection's item id and applying it as the other's
 * position.
 */
package com.dranemex.MetricConverter.views;

import android.widget.Spinner;

public class ViewUtils {

    public static void swapSpinnerSelections(Spinner one, Spinner two) {
        int temp = (int) one.getSelectedItemId();
        one.setSelection((int) two.getSelectedItemId());
        two.setSelection(temp);
    }
}
