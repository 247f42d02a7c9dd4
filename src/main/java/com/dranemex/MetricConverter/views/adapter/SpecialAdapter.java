/*
 * Shows a list of maps as rows holding a unit name and its conversion, with alternating theme
 * background colours. SimpleAdapter first binds the from keys to the to views. Then getView writes
 * the unit and conversion entries of the same map again and sets the row colour.
 */
package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.ColorUtils;

import java.util.List;
import java.util.Map;

public class SpecialAdapter extends SimpleAdapter {
    private List items;
    // theme attributes used for alternating row backgrounds
    private int[] colors = new int[] { R.integer.row_alternate_background, R.attr.colorPrimary };

    public SpecialAdapter(Context context, List items, int resource, String[] from, int[] to) {
        super(context, items, resource, from, to);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        if (v == null) {
            Context context = parent.getContext();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.listitem_quick_list, null);
        }
        
            // Each map's unit and conversion values must be CharSequence or null, since they are
            // cast before setText.
            Map m = (Map) items.get(position);
            if (m != null) {
                TextView unit = v.findViewById(R.id.unit);
                TextView conversion = v.findViewById(R.id.conversion);
                // A layout without one of these views simply skips that field.
                if (unit != null) {
                    unit.setText((CharSequence) m.get("unit"));
                }
             
                if (conversion != null) {
                    conversion.setText((CharSequence) m.get("conversion"));
                }
            
        }
            
            // Even positions take the first colour attribute and odd ones the second, e.g.
            // position 4 gives 4 % 2 = 0.
            int colorPos = position % colors.length;
            v.setBackgroundColor(ColorUtils.getColorFromAppAttr(parent.getContext(), colors[colorPos]));
        

        return v;
    }
}
