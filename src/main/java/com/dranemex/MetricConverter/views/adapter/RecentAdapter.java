/*
 * Binds cursor rows to the recent-conversion layout through SimpleCursorAdapter and paints
 * alternate rows with two theme colours.
 */
package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.ColorUtils;

public class RecentAdapter extends SimpleCursorAdapter {
    // theme attributes used for alternating row backgrounds
    private int[] colors = new int[] { R.integer.row_alternate_background, R.attr.colorPrimary };

    public RecentAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent class reuses convertView or inflates the layout, then copies the cursor
        // columns into the target views.
        View v = super.getView(position, convertView, parent);

        if (v == null) {
            Context context = parent.getContext();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.recent_row, null);
            
            
        }    
            // Row colour cycles through the two attributes by position: position 3 gives 3 % 2 =
            // 1, the second attribute, so neighbouring rows use different attributes.
            int colorPos = position % colors.length;
            v.setBackgroundColor(ColorUtils.getColorFromAppAttr(parent.getContext(), colors[colorPos]));
        

        return v;
    }
}
