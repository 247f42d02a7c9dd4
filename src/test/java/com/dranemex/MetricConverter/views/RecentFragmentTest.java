/*
 * Checks the recent list that the converter fills as quantities are entered. enter types a
 * quantity, moves the clock on two seconds and idles. The list is then read row by row through its
 * adapter, and the clear and exit menu items are tried. A last test checks that leaving the
 * section closes the database behind the list's cursor.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteCursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class RecentFragmentTest extends AppTestBase {

    private void enter(MainActivity main, String quantity) {
        ((EditText) main.findViewById(R.id.et_quantity_entry)).setText(quantity);
        // Time moves on two seconds after each entry; the test expects an entry left that long to
        // be saved.
        time.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Joins the row's four text views as "quantity from = answer to".
        return ((TextView) row.findViewById(R.id.textViewQuantity)).getText() + " "
            + ((TextView) row.findViewById(R.id.textViewConvertFrom)).getText() + " = "
            + ((TextView) row.findViewById(R.id.textViewAnswer)).getText() + " "
            + ((TextView) row.findViewById(R.id.textViewConvertTo)).getText();
    }

    @Test
    public void settledEntriesAreListedNewestFirstAndCleared() {
        MainActivity main = start();
        select(main.findViewById(R.id.spnr_unittype), UnitType.MASS);
        select(main.findViewById(R.id.spnr_fromUnits), CUnit.KILOGRAMS);
        select(main.findViewById(R.id.spnr_toUnits), CUnit.GRAMS);
        // The empty entry saves nothing, so only 2 and 3 are listed, newest first: 3 kg = 3000 g,
        // then 2 kg = 2000 g.
        enter(main, "");
        enter(main, "2");
        enter(main, "3");

        shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(2);
        idle();
        ListView list = main.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("3 Kilograms (kg) = 3000 Grams (g)", row(list, 0));
        assertEquals("2 Kilograms (kg) = 2000 Grams (g)", row(list, 1));

        // Clear all empties the list that is already shown.
        shadowOf(main).clickMenuItem(R.id.menu_clear_all);
        assertEquals(0, list.getCount());

        shadowOf(main).clickMenuItem(R.id.menu_exit);
        // The exit item opens preferences.
        assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheListClosesItsDatabase() {
        MainActivity main = start();
        ListView drawer = main.findViewById(R.id.left_drawer);
        shadowOf(drawer).performItemClick(2);
        idle();
        ListView list = main.findViewById(android.R.id.list);
        // The cursor is kept so that its database can be checked after the list's fragment is
        // replaced.
        SQLiteCursor cursor = (SQLiteCursor) ((CursorAdapter) list.getAdapter()).getCursor();

        shadowOf(drawer).performItemClick(0);
        idle();
        assertFalse(cursor.getDatabase().isOpen());
    }
}
