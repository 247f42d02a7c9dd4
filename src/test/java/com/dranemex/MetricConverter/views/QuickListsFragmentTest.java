/*
 * Opens the quick lists section from the drawer and checks the list of one quantity converted into
 * every unit of a type, the search button and menu, and that the section's choices survive leaving
 * it. openQuickLists starts a new activity on each call, clicks drawer item 1 and returns the
 * answer list, leaving the activity in main for view lookups.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import org.junit.Test;

public class QuickListsFragmentTest extends AppTestBase {

    private MainActivity main;

    private ListView openQuickLists() {
        main = start();
        shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
        idle();
        return main.findViewById(R.id.quick_lists_answer);
    }

    @Test
    public void listsTheQuantityInEveryUnitOfTheType() {
        ListView answers = openQuickLists();
        select(main.findViewById(R.id.quick_lists_type_spinner), UnitType.DISTANCE);
        select(main.findViewById(R.id.quick_lists_from_unit_spinner), CUnit.METERS);
        ((EditText) main.findViewById(R.id.quick_lists_input)).setText("1");
        idle();

        // One row per distance unit.
        assertEquals(CUnit.valuesFor(UnitType.DISTANCE).size(), answers.getCount());
        // getView is called directly so rows can be read without laying out the list; row 0 is
        // picometers.
        View picometers = answers.getAdapter().getView(0, null, answers);
        assertEquals("Picometers (pm)", ((TextView) picometers.findViewById(R.id.unit)).getText().toString());
        CharSequence value = ((TextView) picometers.findViewById(R.id.conversion)).getText();
        // 1 m is 10^12 pm, shown in scientific notation with six significant figures; the +12
        // exponent is carried by a single superscript span.
        assertEquals("1.00000 x 10+12", value.toString());
        assertEquals(1, ((Spanned) value).getSpans(0, value.length(), SuperscriptSpan.class).length);
        View inches = answers.getAdapter().getView(10, null, answers);
        // Row 10 is inches: 1 m / 0.0254 m per inch = 39.3701 in.
        assertEquals("39.3701", ((TextView) inches.findViewById(R.id.conversion)).getText().toString());
    }

    @Test
    public void searchButtonAndMenu() {
        openQuickLists();
        main.findViewById(R.id.quick_lists_swap_units_from).performClick();
        // The from-unit search button starts SearchSpinnerActivity for a result, with spinnerID 1
        // in the intent.
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchSpinnerActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("spinnerID", 0));

        shadowOf(main).clickMenuItem(R.id.action_settings_quick_list);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remembersTheTypeAndFromUnit() {
        openQuickLists();
        select(main.findViewById(R.id.quick_lists_type_spinner), UnitType.VOLUME);
        select(main.findViewById(R.id.quick_lists_from_unit_spinner), CUnit.GALLONS_US);
        // Drawer item 0 goes back to the converter, so reopening rebuilds the section, which must
        // then restore volume and US gallons.
        shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(0);
        idle();

        openQuickLists();
        assertEquals(UnitType.VOLUME, ((Spinner) main.findViewById(R.id.quick_lists_type_spinner)).getSelectedItem());
        assertEquals(CUnit.GALLONS_US, ((Spinner) main.findViewById(R.id.quick_lists_from_unit_spinner)).getSelectedItem());
    }
}
