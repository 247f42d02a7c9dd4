/*
 * Supplies the units for a type-to-search box: every unit starts in the list, and the custom
 * filter narrows it to names containing the typed text, ignoring case, with units of the preferred
 * type moved to the top. The filter searches a separate full list, so narrowing the shown items
 * never loses units for the next search. Each row shows the unit's localized name and its type
 * icon, tinted in the given text colour.
 */
package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnitAutocompleteAdapter extends ArrayAdapter<CUnit> {
    private final UnitType preferredType;
    /**
     * Kept apart from the adapter's own list, which publishResults clears and refills on each
     * filter pass.
     */
    private final List unfilteredUnits = CUnit.all();
    private final ContainsFilter filter;
    private final int textColor;

    private UnitAutocompleteAdapter(Context context, int resource, int textViewResourceId, UnitType preferredType, int textColor) {
        super(context, resource, textViewResourceId, CUnit.all());
        this.preferredType = preferredType;
        filter = new ContainsFilter();
        this.textColor = textColor;
    }

    public UnitAutocompleteAdapter(Context context, UnitType preferType, int textColor) {
        this(context, R.layout.row_array_autocomplete_find, R.id.text, preferType, textColor);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = super.getView(position, convertView, parent);
        TextView label = rootView.findViewById(R.id.text);
        // Replaces the text the base class set from toString with the localized unit name.
        label.setText(getItem(position).getName(getContext()));
        label.setTextColor(textColor);
        ImageView icon = rootView.findViewById(R.id.icon);
        Drawable iconDrawable = getContext().getResources().getDrawable(getItem(position).getType().getDrawableRes());
        DrawableCompat.setTint(iconDrawable, textColor);
        icon.setImageDrawable(iconDrawable);
        return rootView;
    }

    private class ContainsFilter extends Filter {
        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults resultsSet = new FilterResults();

            // A null constraint leaves the results empty, which publishResults treats as no match.
            if (constraint != null) {
                ArrayList<CUnit> results = new ArrayList<>();
                for (CUnit o : (List<CUnit>) unfilteredUnits) {
                    // Both sides are lower-cased, so typing "MET" matches a name containing "met".
                    if (o.getName(getContext()).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        results.add(o);
                    }
                }
                resultsSet.values = results;
                resultsSet.count = results.size();
            }

            return resultsSet;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof CUnit) {
                return ((CUnit) resultValue).getName(getContext());
            }
            return super.convertResultToString(resultValue);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // Zero matches, or a null constraint, restore the complete unit list instead of an
            // empty dropdown.
            if (results != null && results.count > 0) {
                ArrayList<CUnit> foundItems = (ArrayList<CUnit>) results.values;
                // units of the preferred type are sorted first
                Collections.sort(foundItems, (o1, o2) -> {
                    // Comparator example: a preferred o1 and another o2 give -1 + 0 = -1, so o1
                    // comes first; the reverse gives 1; two preferred or two other units give 0
                    // and, since Collections.sort is stable, keep their order.
                    int i1 = 0, i2 = 0;
                    if (o1.getType() == preferredType) {
                        i1 = -1;
                    }
                    if (o2.getType() == preferredType) {
                        i2 = 1;
                    }
                    return i1 + i2;
                });
                addAll(foundItems);
            } else {
                addAll(unfilteredUnits);
            }
            notifyDataSetChanged();
        }
    }
}
