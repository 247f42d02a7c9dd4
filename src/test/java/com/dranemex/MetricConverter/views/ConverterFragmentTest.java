/*
 * Drives the converter screen of a started MainActivity through its type and unit spinners,
 * quantity field, swap and fraction buttons and options menu, then checks the answer text, toasts,
 * started intents and saved history. Most tests go through convert, which starts the activity,
 * stores it in main, makes the three selections and only then types the quantity. The helpers
 * answer, selected and historyRows all read from whichever activity convert or start last left in
 * main.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.db.ConverterDbAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConverterFragmentTest extends AppTestBase {

    /**
     * Set by convert or start; every view helper looks up views in it, so each test must call one
     * of them before reading anything.
     */
    private MainActivity main;

    private void convert(UnitType type, CUnit from, CUnit to, String quantity) {
        main = start();
        choose(type, from, to);
        ((EditText) main.findViewById(R.id.et_quantity_entry)).setText(quantity);
        // The answer is read only after idle(), once the text change has been handled.
        idle();
    }

    private void choose(UnitType type, CUnit from, CUnit to) {
        select(main.findViewById(R.id.spnr_unittype), type);
        select(main.findViewById(R.id.spnr_fromUnits), from);
        select(main.findViewById(R.id.spnr_toUnits), to);
    }

    private String answer() {
        return ((TextView) main.findViewById(R.id.tv_answer)).getText().toString();
    }

    private Object selected(int spinner) {
        return ((Spinner) main.findViewById(spinner)).getSelectedItem();
    }

    private int historyRows() {
        // Opens its own adapter on the app's database and counts the rows that fetchAllConversions
        // returns; try-with-resources closes the cursor after the count is taken.
        ConverterDbAdapter db = new ConverterDbAdapter(app).open();
        try (Cursor rows = db.fetchAllConversions()) {
            return rows.getCount();
        }
    }

    @Test
    public void convertsAQuantity() {
        convert(UnitType.DISTANCE, CUnit.MILES, CUnit.KILOMETERS, "1");
        // 1 mile is 1.609344 km, shown rounded to 1.6093.
        assertEquals("1.6093", answer());
    }

    @Test
    public void changingTheTypeFromAUnitFarDownTheListStillConverts() {
        convert(UnitType.DISTANCE, CUnit.METERS, CUnit.KILOMETERS, "100");
        // The field keeps 100 across the type change, so the new answer is 100 °C in °F: 100 × 9/5
        // + 32 = 212.0.
        choose(UnitType.TEMPERATURE, CUnit.CELSIUS, CUnit.FAHRENHEIT);
        assertEquals("212.0", answer());
    }

    @Test
    public void showsFeetAndInches() {
        convert(UnitType.DISTANCE, CUnit.METERS, CUnit.FEET, "2");
        // 2 m is 6.5617 ft; the 0.5617 ft left over, times 12, gives the 6.7404 in shown in
        // brackets.
        assertEquals("6.5617 (6 ft 6.7404 in)", answer());
    }

    @Test
    public void invalidConversionShowsItsToast() {
        // A quantity that cannot be converted leaves the invalid-conversion toast as the latest
        // one.
        convert(UnitType.DISTANCE, CUnit.METERS, CUnit.FEET, "∞");
        assertEquals(main.getString(R.string.invalid_conversion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapConvertsBackAndSavesIt() {
        convert(UnitType.DISTANCE, CUnit.METERS, CUnit.FEET, "2");
        // Swapping exchanges the from and to spinners, recomputes 2 ft as 0.6096 m, toasts both
        // sides and stores exactly one history row.
        main.findViewById(R.id.btn_swap).performClick();
        idle();

        assertEquals(CUnit.FEET, selected(R.id.spnr_fromUnits));
        assertEquals(CUnit.METERS, selected(R.id.spnr_toUnits));
        assertEquals("0.6096", answer());
        assertEquals("2 Feet (ft) =\n0.6096 Meters (m)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, historyRows());
    }

    @Test
    public void fractionButtonTogglesTheAnswer() {
        convert(UnitType.DISTANCE, CUnit.INCHES, CUnit.YARDS, "9");
        ImageButton fraction = main.findViewById(R.id.btn_fraction);
        // The button starts with the selected ripple; each click flips the answer between fraction
        // and decimal and the background with it.
        assertEquals(R.drawable.selected_ripple, shadowOf(fraction.getBackground()).getCreatedFromResId());

        fraction.performClick();
        idle();
        // 9 in is 0.25 yd, written as 1/4; the second click brings back 0.25.
        assertEquals("1/4", answer());
        assertEquals(R.drawable.default_ripple, shadowOf(fraction.getBackground()).getCreatedFromResId());

        fraction.performClick();
        idle();
        assertEquals("0.25", answer());
    }

    @Test
    public void menuOpensAboutPreferencesAndTheUnitRequest() {
        main = start();
        // Each menu item starts one activity and getNextStartedActivity takes them in order, so
        // each check consumes its own intent before the next click.
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.preferences);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.addUnit);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The unit request is a chooser wrapping a SENDTO email whose body text carries the app's
        // version.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("2.10.5"));
    }

    @Test
    public void unitRequestWithoutAnEmailClientShowsItsToast() {
        main = start();
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // unit request finds no email client and shows its toast.
        shadowOf(app).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.addUnit);
        assertEquals(main.getString(R.string.no_email_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyboardFollowsTheTypeAndThePreference() {
        convert(UnitType.TEMPERATURE, CUnit.CELSIUS, CUnit.KELVIN, "-5");
        // By default a temperature gets a signed decimal number keypad, so -5 can be typed; -5 °C
        // + 273.15 gives 268.15 K.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
            ((EditText) main.findViewById(R.id.et_quantity_entry)).getInputType());
        assertEquals("268.15", answer());

        // The preference is committed before the second start, which then uses the phone keypad
        // for a mass conversion.
        prefs().edit().putBoolean("pref_phone_keys", true).commit();
        convert(UnitType.MASS, CUnit.GRAMS, CUnit.OUNCES, "1");
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) main.findViewById(R.id.et_quantity_entry)).getInputType());
    }

    @Test
    public void remembersTheLastTypeAndUnits() {
        convert(UnitType.DISTANCE, CUnit.MILES, CUnit.KILOMETERS, "1");
        // A second start with no selections must restore the type and units chosen in the first.
        main = start();

        assertEquals(UnitType.DISTANCE, selected(R.id.spnr_unittype));
        assertEquals(CUnit.MILES, selected(R.id.spnr_fromUnits));
        assertEquals(CUnit.KILOMETERS, selected(R.id.spnr_toUnits));
    }
}
