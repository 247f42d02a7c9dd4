/*
 * Reads colors from the current theme, either by following a style reference to its primary text
 * color or by returning a resolved attribute's raw data.
 */
package com.dranemex.MetricConverter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public final class ColorUtils {
    /**
     * Treats attr as a style reference and reads that style's textColorPrimary, falling back to
     * opaque white.
     */
    public static int getColorFromAndroidAttr(Context context, int attr) {
        int[] attrs = {android.R.attr.textColorPrimary};
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // typedValue.data is used as a style resource id, so attr must resolve to a style; only
        // index 0 is requested.
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, attrs);
        int textColor = arr.getColor(0, Color.WHITE);
        // The array must be read before recycle, since it is handed back for reuse and cannot be
        // read afterwards.
        arr.recycle();
        return textColor;
    }

    public static int getColorFromAppAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // If attr is absent, resolveAttribute leaves the new TypedValue untouched and this returns
        // 0.
        return typedValue.data;
    }
}
