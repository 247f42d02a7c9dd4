/*
 * Lists every unit type, in enum declaration order, with its localized name and icon, for both the
 * closed spinner and its dropdown. Both paths let the base class supply the row, then renderView
 * overwrites the label and icon.
 */
package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import java.util.Arrays;
import java.util.List;

public class UnitTypeAdapter extends ArrayAdapter<UnitType> {

    public UnitTypeAdapter(Context context) {
        // Uses the same row layout as the unit search, whose text and icon views renderView fills.
        this(context, R.layout.row_array_autocomplete_find, R.id.text, Arrays.asList(UnitType.values()));
    }

    private UnitTypeAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    private View renderView(View rootView, UnitType type) {
        TextView label = rootView.findViewById(R.id.text);
        ImageView icon = rootView.findViewById(R.id.icon);
        label.setText(type.getName(getContext()));
        icon.setImageResource(type.getDrawableRes());
        return rootView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows get the same label and icon as the selected row.
        return renderView(super.getDropDownView(position, convertView, parent), getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return renderView(super.getView(position, convertView, parent), getItem(position));
    }

}
