/*
 * Shows units in a spinner by their localized names rather than toString, in both the closed view
 * and the dropdown.
 */
package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;

import java.util.List;

public class UnitsAdapter extends ArrayAdapter<CUnit> {

    private UnitsAdapter(Context context, int resource, int textViewResourceId, List units) {
        super(context, resource, textViewResourceId, units);
    }

    public UnitsAdapter(Context context, List units) {
        // A text view id of 0 tells ArrayAdapter the whole row layout is a TextView, which the
        // casts below rely on.
        this(context, R.layout.array_spinner_dropdown, 0, units);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        TextView label = (TextView) v;

        // The base class first fills the text from toString; this replaces it with the localized
        // name.
        label.setText(getItem(position).getName(getContext()));
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView label = (TextView) v;

        label.setText(getItem(position).getName(getContext()));
        return v;
    }

}
