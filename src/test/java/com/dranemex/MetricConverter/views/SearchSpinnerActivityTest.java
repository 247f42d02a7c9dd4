/*
 * Checks SearchSpinnerActivity, which picks a unit from text typed into an autocomplete field. The
 * first test opens it with the intent that the converter's from-search button started, filters for
 * kilometer and picks a unit. It then hands the result back to MainActivity itself with
 * receiveResult. The second test opens the activity with no extras.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class SearchSpinnerActivityTest extends AppTestBase {

    /**
     * Finds a unit by identity among the adapter's current, filtered rows; returns -1 if it is
     * absent.
     */
    private static int positionOf(ListAdapter adapter, CUnit unit) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == unit) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pickedUnitSetsTheFromSpinnerAndItsType() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.btn_fromSearch).performClick();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();

        SearchSpinnerActivity activity = open(SearchSpinnerActivity.class, search.intent);
        AutoCompleteTextView text = activity.findViewById(R.id.text_autocomplete);
        ListAdapter units = text.getAdapter();
        text.setText("kilometer");
        // Filtering runs off the main thread, so this polls up to 100 times, 20 ms apart, until
        // the count falls below the full unit list.
        for (int i = 0; i < 100 && units.getCount() == CUnit.all().size(); i++) {
            Thread.sleep(20);
            idle();
        }
        // the current type (area) first, then the others in their order
        assertEquals(CUnit.SQUARE_KILOMETERS, units.getItem(0));
        assertEquals(CUnit.KILOMETERS, units.getItem(1));

        int picked = positionOf(units, CUnit.KILOMETERS_PER_HOUR);
        // The listener is called directly with null views, using the position as the id as well.
        text.getOnItemClickListener().onItemClick(null, null, picked, picked);
        assertTrue(activity.isFinishing());

        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // Idling the main looper for 200 ms lets the spinners take the returned type and unit;
        // choosing a speed unit also switches the type to speed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(UnitType.SPEED, ((Spinner) main.findViewById(R.id.spnr_unittype)).getSelectedItem());
        assertEquals(CUnit.KILOMETERS_PER_HOUR, ((Spinner) main.findViewById(R.id.spnr_fromUnits)).getSelectedItem());
    }

    @Test
    public void startedWithoutExtrasShowsItsErrorAndCloses() {
        Activity activity = open(SearchSpinnerActivity.class, new Intent(app, SearchSpinnerActivity.class));
        // Without extras the activity shows its error toast and finishes at once.
        assertEquals(app.getString(R.string.search_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
