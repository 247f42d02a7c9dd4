/*
 * Base class for Robolectric tests that drive the app through its activities. Before each test,
 * the io scheduler becomes a trampoline, so io work runs synchronously on the calling thread, and
 * the computation scheduler becomes the shared TestScheduler. open() sets up an activity, records
 * its controller and drains the main looper. finish() tears down every recorded controller and
 * restores RxJava's schedulers. Subclasses act as a user through start(), idle(), settle() and
 * select().
 */
package com.dranemex.MetricConverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dranemex.MetricConverter.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Starts the app as its launcher does. Background work runs at once; timers wait for
 * {@link #time} to be advanced.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Work on the computation scheduler, such as delays, stays pending until a test calls
     * advanceTimeBy on this scheduler.
     */
    protected final TestScheduler time = new TestScheduler();
    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void controlSchedulers() {
        // These handlers must be installed before any activity is built, so that streams created
        // during setup use them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    /** Ends the test's activities, as a theme change would otherwise recreate them in later tests. */
    @After
    public void finish() {
        for (ActivityController<?> controller : started) {
            // Controllers are torn down in lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // reset() restores the default schedulers, so this test's handlers do not carry into the
        // next test.
        RxJavaPlugins.reset();
    }

    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. idle() then runs
        // the tasks that were posted, so the returned activity has settled.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected MainActivity start() {
        return open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the frames that move the drawer, as a device draws them. */
    protected static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms each is about one second of animation. Calling computeScroll on
        // each frame lets the drawer step its scroll.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    protected static void select(Spinner spinner, Object item) {
        // getPosition finds the item by equals(). idle() then runs whatever the selection change
        // posted to the main thread.
        spinner.setSelection(((ArrayAdapter) spinner.getAdapter()).getPosition(item));
        idle();
    }
}
