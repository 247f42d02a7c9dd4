/*
 * Lets the user pick a unit by typing part of its name, then returns the choice to the screen that
 * started it. A caller builds the start intent with createIntent, which stores the unit type id
 * and which spinner asked. In onCreate, parseIntent reads these back, and the autocomplete adapter
 * ranks units of that type first. A click passes the chosen unit id and the spinner id to
 * returnSearchQuery, and the caller decodes that result with createResultFromIntent. The extra
 * keys written in returnSearchQuery and read in createResultFromIntent must therefore stay in
 * step.
 */
package com.dranemex.MetricConverter.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranemex.MetricConverter.ColorUtils;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.views.adapter.UnitAutocompleteAdapter;

import java.util.Locale;

public class SearchSpinnerActivity extends AppCompatActivity {

    private ArrayAdapter adapter;
    private UnitType currentType;
    /**
     * Identifies which of the caller's spinners the pick is for; it is echoed back unchanged in
     * the result.
     */
    private int spinnerID = 1;

    public static Intent createIntent(Context context, UnitType currentType, int spinnerID) {
        Intent intent = new Intent(context, SearchSpinnerActivity.class);
        intent.putExtra("currentType", currentType.getId());
        intent.putExtra("spinnerID", spinnerID);
        return intent;
    }

    /**
     * Defaults apply when an extra is absent: unit id 0 and spinner id 1.
     */
    public static Result createResultFromIntent(Intent intent) {
        int item = intent.getIntExtra("SEARCH_DIALOG", 0);
        CUnit unit = CUnit.from(item);
        int spinnerId = intent.getIntExtra("SPINNER_ID_DIALOG", 1);
        return new Result(unit, spinnerId);
    }

    private void parseIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int unitTypeIdFromBundle = extras.getInt("currentType", -1);
            currentType = UnitType.from(unitTypeIdFromBundle);
            // An id that UnitType.from maps to null falls back to temperature units and is
            // reported as a non-fatal error, so the search still opens.
            if (currentType == null) {
                currentType = UnitType.TEMPERATURE;
                String message = String.format(Locale.US, "Unknown unit type id: %d", unitTypeIdFromBundle);
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(message));
            }
            // Bundle.getInt yields 0 when the key is absent, replacing the field's default of 1.
            spinnerID = extras.getInt("spinnerID");
        } else {
            Toast.makeText(this, R.string.search_error_message, Toast.LENGTH_SHORT).show();

            String message = "SearchSpinnerActivity started without bundle";
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(message));

            finish();
        }
    }

    private void returnSearchQuery(int sel) {
        Intent i = new Intent(this, ConverterFragment.class);
        i.putExtra("SEARCH_DIALOG", sel);
        i.putExtra("SPINNER_ID_DIALOG", spinnerID);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.array_autocompelte_view);
        parseIntent();
        AutoCompleteTextView textToSearch = findViewById(R.id.text_autocomplete);
        setTitle(getString(R.string.select_units));
        adapter = new UnitAutocompleteAdapter(getApplicationContext(), currentType, ColorUtils.getColorFromAndroidAttr(this, android.R.attr.textColorPrimary));
        textToSearch.setAdapter(adapter);
        textToSearch.requestFocus();
        textToSearch.setOnItemClickListener((parent, view, position, id) -> {
            Tracker tracker = ConverterApplication.tracker();
            tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ui")
                            .setAction("open")
                            .setLabel("search-spinner-dialog")
                            .build());

            Object selection = adapter.getItem(position);
            // Stays -1 if the adapter returns null for the clicked position.
            int selectedId = -1;
            if (selection != null) {
                selectedId = ((CUnit) selection).getId();
            }
            // close spinner
            returnSearchQuery(selectedId);
        });
    }

    /**
     * Carries the picked unit and the spinner it belongs to, so the caller can update that spinner
     * alone.
     */
    public static class Result {
        public final CUnit unit;
        public final int spinnerId;

        Result(CUnit unit, int spinnerId) {
            this.unit = unit;
            this.spinnerId = spinnerId;
        }
    }

}
