/*
 * Drives the rating prompt by seeding the "apprater" preferences with a launch count and a
 * backdated first launch, then starting the app and reading the latest shown dialog. Two earlier
 * launches with a first launch eight days back bring up the prompt, but six days back or only one
 * earlier launch do not. Choosing remind-later changes the title and hides the neutral button on
 * the next launch. The negative button stops the prompt, and the count stays at 4 after the third
 * launch in that test.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppRaterTest extends AppTestBase {
    /**
     * One day in milliseconds, used to move the first-launch time into the past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SharedPreferences rater() {
        return app.getSharedPreferences("apprater", 0);
    }

    private void launchedBefore(long launches, long daysAgo) {
        rater().edit().putLong("launch_count", launches)
            .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    /** Starts the app and returns the rating dialog it shows, or null. */
    private AlertDialog launch() {
        // Clearing earlier dialogs makes getLatestDialog report only what this launch shows.
        ShadowDialog.reset();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was created but is not showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void asksFromTheThirdLaunchAWeekOnAndRemembersTheAnswers() {
        launchedBefore(2, 8);
        AlertDialog ask = launch();
        assertEquals(app.getString(R.string.dialog_rate_title), title(ask));

        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(rater().getBoolean("remindmelater", false));

        AlertDialog again = launch();
        assertEquals(app.getString(R.string.dialog_rate_title_thanks), title(again));
        assertEquals(View.GONE, again.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertNull(launch());
        assertEquals(4, rater().getLong("launch_count", 0));
    }

    @Test
    public void waitsForBothThreeLaunchesAndSevenDays() {
        launchedBefore(2, 6);
        assertNull(launch());
        launchedBefore(1, 30);
        assertNull(launch());
    }
}
