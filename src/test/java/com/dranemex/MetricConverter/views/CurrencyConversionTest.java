/*
 * Checks currency conversion on the converter and quick-lists screens against a local HTTP server
 * that is started before each test and stopped after it. Before each test, and when going offline,
 * the solver's loaded rates are cleared through reflection, so every conversion has to fetch again
 * or fall back. The toasts checked show what happens when the server is stopped, and when the
 * network is gone with and without the premium preference.
 */
package com.dranemex.MetricConverter.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranemex.MetricConverter.AppTestBase;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.calculator.solver.CurrencySolver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import currencyrates.CurrencyRatesServer;

/** Rates come from the stand-in's rates.json: USD 1, EUR 0.93383. */
public class CurrencyConversionTest extends AppTestBase {
    /**
     * Created anew for each test on the default port, the one the app's service URL names.
     */
    private HttpServer rates;
    private MainActivity main;

    @Before
    public void startRatesService() throws Exception {
        rates = CurrencyRatesServer.start(CurrencyRatesServer.DEFAULT_PORT, Paths.get(CurrencyRatesServer.DEFAULT_RATES));
        // allConversion is static, so rates loaded in one test would otherwise carry into the next
        // and no fetch would happen.
        forgetLoadedRates();
    }

    @After
    public void stopRatesService() {
        // A delay of 0 stops the server at once, freeing the port for the next test's start.
        rates.stop(0);
    }

    private static void forgetLoadedRates() throws Exception {
        Field loaded = CurrencySolver.class.getDeclaredField("allConversion");
        loaded.setAccessible(true);
        // The target is null because the field is static; setting it to null drops the cached
        // rates.
        loaded.set(null, null);
    }

    private void goOffline() throws Exception {
        forgetLoadedRates();
        // With no active network info the device looks offline to the app.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private String convertDollarsToEuros() {
        main = start();
        select(main.findViewById(R.id.spnr_unittype), UnitType.CURRENCY);
        select(main.findViewById(R.id.spnr_fromUnits), CUnit.CUR_USD);
        select(main.findViewById(R.id.spnr_toUnits), CUnit.CUR_EUR);
        ((EditText) main.findViewById(R.id.et_quantity_entry)).setText("10");
        idle();
        return ((TextView) main.findViewById(R.id.tv_answer)).getText().toString();
    }

    private ListView quickListOfDollars() {
        main = start();
        // Drawer item 1 is the quick lists section.
        shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
        idle();
        select(main.findViewById(R.id.quick_lists_type_spinner), UnitType.CURRENCY);
        select(main.findViewById(R.id.quick_lists_from_unit_spinner), CUnit.CUR_USD);
        ((EditText) main.findViewById(R.id.quick_lists_input)).setText("1");
        idle();
        return main.findViewById(R.id.quick_lists_answer);
    }

    @Test
    public void convertsWithTheServiceRates() {
        // 10 USD at 0.93383 EUR per dollar gives 9.3383.
        assertEquals("9.3383", convertDollarsToEuros());
    }

    @Test
    public void quickListOfACurrencyListsEveryCurrency() {
        // One row per currency unit, dollars included.
        assertEquals(CUnit.valuesFor(UnitType.CURRENCY).size(), quickListOfDollars().getCount());
    }

    @Test
    public void stoppedServiceShowsTheToasts() {
        // With the server down, the converter shows one toast and the quick list a different one.
        rates.stop(0);
        convertDollarsToEuros();
        assertEquals(app.getString(R.string.unable_to_get_currency_rates), ShadowToast.getTextOfLatestToast());
        quickListOfDollars();
        assertEquals(app.getString(R.string.msg_currency_update_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWithoutPremiumShowsTheToast() throws Exception {
        convertDollarsToEuros();
        // The first conversion succeeds online; after it the cached rates are cleared and the
        // network removed, so nothing can be fetched.
        goOffline();
        convertDollarsToEuros();
        assertEquals(app.getString(R.string.unable_to_get_currency_rates), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlinePremiumUsesTheSavedRates() throws Exception {
        convertDollarsToEuros();
        goOffline();
        // With premium_user set, the rates kept from the earlier online conversion still give
        // 9.3383 offline.
        prefs().edit().putBoolean("premium_user", true).commit();
        assertEquals("9.3383", convertDollarsToEuros());
    }
}
