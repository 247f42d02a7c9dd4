/*
 * Hosts the navigation drawer and swaps the main content between the converter, quick-lists and
 * recent fragments. Drawer rows are built from parallel title and icon resource arrays, and
 * tapping a row replaces content_frame and sets the title. An ActionBarDrawerToggle switches the
 * action bar title, hides the options group and publishes the open or closed state through an
 * activity-scoped DrawerViewModel, which ConverterFragment observes. Startup also applies the
 * theme, notifies the app rater, fetches the analytics tracker and initializes mobile ads.
 */
package com.dranemex.MetricConverter.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.dranemex.MetricConverter.ColorUtils;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.ThemeManager;
import com.dranemex.MetricConverter.views.adapter.DrawerItemAdapter;

import java.util.ArrayList;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {

    /**
     * Activity-scoped, so fragments that request DrawerViewModel from this activity get the same
     * instance.
     */
    private DrawerViewModel drawerViewModel;

    // Activity State
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    private Tracker mTracker;

    // For drawer open...
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * mDrawerTitle is shown while the drawer is open; mTitle holds the title of the section picked
     * last.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mDrawerTitles;

    /**
     * Positions follow the order of drawer_array: 0 is the converter, 1 the quick lists, and 2 or
     * any other value the recent list.
     */
    private void selectItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new ConverterFragment();
                break;
            case 1:
                fragment = new QuickListsFragment();
                break;
            case 2:
            default:
                fragment = new RecentFragment();
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();

        mDrawerList.setItemChecked(position, true);
        // The title comes from the same array index as the row, so mDrawerTitles and the row order
        // must match.
        setTitle(mDrawerTitles[position]);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator after a configuration change.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect on the views created
        // afterwards.
        new ThemeManager(this).updateTheme();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        drawerViewModel = new ViewModelProvider(this).get(DrawerViewModel.class);

        // Both titles start as the activity title; setTitle later replaces mTitle.
        mTitle = mDrawerTitle = getTitle();
        mDrawerTitles = getResources().getStringArray(R.array.drawer_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Icons are read by row index; a missing entry gives -1 as the icon id.
        TypedArray icons = getResources().obtainTypedArray(R.array.drawer_icon_array);
        ArrayList<DrawerItem> items = new ArrayList<>();

        for (int i = 0; i < mDrawerTitles.length; i++) {
            DrawerItem item = new DrawerItem();
            item.setName(mDrawerTitles[i]);
            item.setIconID(icons.getResourceId(i, -1));
            items.add(item);
        }

        // A TypedArray must be recycled once its values have been read.
        icons.recycle();

        mDrawerList.setAdapter(new DrawerItemAdapter(this, R.layout.drawer_item, items));

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        int attrColor = ColorUtils.getColorFromAndroidAttr(this, android.R.attr.textColorPrimary);

        // The menu icon is tinted with the theme's textColorPrimary so it matches the action bar
        // text.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu, getTheme());
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, attrColor);

        getSupportActionBar().setHomeAsUpIndicator(drawable);

        getSupportActionBar().setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.drawable.ic_navigation_drawer,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            // Called when a drawer has settled in a completely closed state.
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(mTitle);
                supportInvalidateOptionsMenu();
                // Publishing the closed state lets ConverterFragment show its ad again.
                drawerViewModel.setDrawerOpenState(false);
            }

            // Called when a drawer has settled in a completely open state.
            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                supportInvalidateOptionsMenu();
                // Publishing the open state lets ConverterFragment make its ad invisible.
                drawerViewModel.setDrawerOpenState(true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Only a fresh start selects the converter; after recreation the fragment manager restores
        // the fragment that was showing.
        if (savedInstanceState == null) {
            selectItem(0);
        }

        AppRater.app_launched(this);
        mTracker = ConverterApplication.tracker();

        // implementing android ADS SDK

        MobileAds.initialize(this, initializationStatus -> {
            Timber.d("MobileAds - onInitializationComplete");
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer, and the item is still passed to super in both cases.
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer state once any saved state has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // supportInvalidateOptionsMenu in the toggle callbacks makes this run again, so the
        // options group is hidden exactly while the drawer is open.
        menu.setGroupVisible(R.id.options, !drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    public void requestNewUnitEmailIntent() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The body joins the
        // request text with the formatted app info, and a missing email app produces a toast
        // instead of a crash.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@converter.example"));
        String body = getString(R.string.email_request_body) + "\n\n\n" + getString(R.string.email_request_app_info, "2.10.5");
        i.putExtra(Intent.EXTRA_TEXT, body);
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_request_subject));

        try {
            startActivityForResult(Intent.createChooser(i, getString(R.string.send_email)), 0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.no_email_client, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Storing the title in mTitle lets onDrawerClosed restore it after the drawer title was
        // shown.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The clicked row position goes straight to selectItem, so the list order decides
            // which fragment opens.
            selectItem(position);
        }
    }
}
