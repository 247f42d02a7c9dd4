/*
 * Starts MainActivity under Robolectric and checks its launch state, its navigation drawer and its
 * banner view. content returns whatever fragment sits in the content frame, so each drawer click
 * is followed by idle() before the fragment and title are checked.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    private Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startsOnTheConverter() {
        // The theme is written before start so that the launch applies it as night mode.
        prefs().edit().putString("pref_theme", "dark").commit();
        MainActivity main = start();

        assertFalse(FirebaseApp.getApps(app).isEmpty());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Converter", main.getSupportActionBar().getTitle());
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Three drawer entries: converter, quick lists and recent, the last carrying the recent
        // icon.
        assertEquals(3, drawer.getCount());
        assertEquals(R.drawable.ic_drawer_recent, (int) ((DrawerItem) drawer.getItemAtPosition(2)).getIconID());
        assertTrue(content(main) instanceof ConverterFragment);
        // The launch counter in the apprater preferences counts this single launch.
        assertEquals(1, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void drawerOpensAndSwitchesSections() {
        MainActivity main = start();
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        ListView drawer = main.findViewById(R.id.left_drawer);

        // Home opens the drawer; settle(layout) is called before the drawer is asked whether it is
        // open.
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle(layout);
        assertTrue(layout.isDrawerOpen(drawer));
        // While the drawer is open the banner is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView1).getVisibility());

        shadowOf(drawer).performItemClick(1);
        idle();
        assertTrue(content(main) instanceof QuickListsFragment);
        assertEquals("Quick lists", main.getSupportActionBar().getTitle());
        // Once the content has moved away from the converter, nothing still observes the drawer's
        // open state.
        assertFalse(new ViewModelProvider(main).get(DrawerViewModel.class).getDrawerOpenState().hasObservers());

        shadowOf(drawer).performItemClick(2);
        idle();
        assertTrue(content(main) instanceof RecentFragment);
        assertEquals("Recent", main.getSupportActionBar().getTitle());
    }

    @Test
    public void bannerShowsUnlessAdsAreDisabled() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.adView1).getVisibility());

        prefs().edit().putBoolean("pref_ad_free", true).commit();
        // With pref_ad_free committed before start, the banner is removed from the layout.
        assertEquals(View.GONE, start().findViewById(R.id.adView1).getVisibility());
    }
}
