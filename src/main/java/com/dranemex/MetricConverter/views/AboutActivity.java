/*
 * Shows the about screen with a fixed version label and reports an About screen view to the
 * application's analytics tracker each time the activity is created.
 */
package com.dranemex.MetricConverter.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;

public class AboutActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, or the lookup finds no view.
        setContentView(R.layout.activity_about);
        TextView versionNum = findViewById(R.id.tvAbout_Version);
        versionNum.setText("2.10.5");

        Tracker t = ConverterApplication.tracker();
        t.setScreenName("About");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
