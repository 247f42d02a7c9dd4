/*
 * Runs as a JUnit test that starts a local HTTP server serving currency rates from a file. It then
 * launches the activity that the package manager resolves as the launcher. It waits until the
 * answer view has text and prints the application class, the action bar title, the drawer entries,
 * the selected unit type, the from and to units, and the answer. The server is stopped in finally
 * whether or not the launch succeeds.
 */
package com.dranemex.MetricConverter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.views.DrawerItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import currencyrates.CurrencyRatesServer;

/**
 * The app's start (README): starts the currency rates stand-in, launches the manifest's launcher
 * activity as a launcher does, with the manifest's Application class, and prints the first screen.
 * Run it alone: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server is started before the activity, so it is already listening when the app's
        // setup runs.
        HttpServer rates = CurrencyRatesServer.start(CurrencyRatesServer.DEFAULT_PORT, Paths.get(CurrencyRatesServer.DEFAULT_RATES));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity class comes from the launch intent's component rather than a fixed
            // name, so the test follows whichever activity the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            TextView answer = activity.findViewById(R.id.tv_answer);
            // The schedulers are not replaced here, so results posted back need real time plus a
            // looper idle to appear. The loop allows up to 100 waits of 50 ms, about five seconds.
            for (int i = 0; i < 100 && answer.getText().length() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            ListView drawer = activity.findViewById(R.id.left_drawer);
            StringBuilder entries = new StringBuilder();
            for (int i = 0; i < drawer.getCount(); i++) {
                // Entries are joined with " | ", with no separator before the first one.
                entries.append(i == 0 ? "" : " | ").append(((DrawerItem) drawer.getItemAtPosition(i)).getName());
            }
            System.out.println("Application: " + context.getClass().getName());
            System.out.println("Title:       " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
            System.out.println("Drawer:      " + entries);
            System.out.println("Unit type:   " + ((UnitType) ((Spinner) activity.findViewById(R.id.spnr_unittype)).getSelectedItem()).getName(activity));
            System.out.println("From:        " + ((CUnit) ((Spinner) activity.findViewById(R.id.spnr_fromUnits)).getSelectedItem()).getName(activity));
            System.out.println("To:          " + ((CUnit) ((Spinner) activity.findViewById(R.id.spnr_toUnits)).getSelectedItem()).getName(activity));
            System.out.println("Answer:      " + answer.getText());
        } finally {
            // stop(0) closes the server without waiting for exchanges still in progress.
            rates.stop(0);
        }
    }
}
