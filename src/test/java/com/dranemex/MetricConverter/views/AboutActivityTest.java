/*
 * Opens About from the main activity's menu and follows the captured intent into a real
 * AboutActivity. It checks the version text, and that a log line tagged "Tracker" records an About
 * screen view.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsTheVersionAndLogsTheScreenView() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.about);
        // Robolectric only records the started intent, so the test opens the activity from it by
        // hand.
        AboutActivity about = open(AboutActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals("2.10.5", ((TextView) about.findViewById(R.id.tvAbout_Version)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
            .anyMatch(log -> log.msg.startsWith("screen About: ") && log.msg.contains("type=screenview")));
    }
}
