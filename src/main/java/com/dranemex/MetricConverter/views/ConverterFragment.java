/*
 * Runs the unit converter screen. Three spinners pick a unit type and the from and to units, a
 * text field holds the quantity, and a label shows the answer. Choosing a type refills both unit
 * adapters from CUnit.valuesFor, restores the last-used pair from Settings and converts again;
 * choosing a unit converts again and saves the selection. Each conversion runs
 * ConversionCalculator.convert on the io scheduler and returns to the main thread, where the
 * result is shown as a fraction or as HTML and may be recorded in the history database. Ad
 * visibility follows the drawer state shared through DrawerViewModel.
 */
package com.dranemex.MetricConverter.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.ConversionCalculator;
import com.dranemex.MetricConverter.calculator.ConversionItem;
import com.dranemex.MetricConverter.calculator.ConversionResult;
import com.dranemex.MetricConverter.calculator.InputParser;
import com.dranemex.MetricConverter.calculator.SigFigConfig;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.calculator.formatter.OutputFormatter;
import com.dranemex.MetricConverter.db.ConverterDbAdapter;
import com.dranemex.MetricConverter.db.ISettings;
import com.dranemex.MetricConverter.db.Settings;
import com.dranemex.MetricConverter.views.adapter.UnitTypeAdapter;
import com.dranemex.MetricConverter.views.adapter.UnitsAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ConverterFragment extends Fragment {

    /**
     * When true the answer label shows result.getFraction() instead of the HTML answer; only the
     * fraction button flips it.
     */
    private boolean fractionMode = false;
    private ConverterDbAdapter mDbHelper;
    /**
     * Created once in onCreateView with empty text; every message sets new text on this same Toast
     * and calls show again.
     */
    private Toast toastText;
    private TextView answerLabel;
    private EditText quantityEntry;
    private Spinner typeSpinner;
    /**
     * The from and to adapters below are cleared and refilled each time a unit type is selected,
     * so their items always belong to the type that was selected last.
     */
    private ArrayAdapter typeAdapter;
    private Spinner fromSpinner;
    private ArrayAdapter fromAdapter;
    private Spinner toSpinner;
    private ArrayAdapter toAdapter;
    private ImageButton fractionButton;

    private View rootView;
    private ISettings settings;
    private ConversionCalculator calculator;
    private DrawerViewModel drawerViewModel;
    /**
     * Subscription to quantity text changes; onDestroyView disposes it.
     */
    private Disposable textInputDisposable;

    public ConverterFragment() {
    }

    /**
     * The selected position indexes straight into fromAdapter, so the result is only meaningful
     * while the adapter holds the current type's units.
     */
    private CUnit currentFromUnit() {
        return (CUnit) fromAdapter.getItem(fromSpinner.getSelectedItemPosition());
    }

    private CUnit currentToUnit() {
        return (CUnit) toAdapter.getItem(toSpinner.getSelectedItemPosition());
    }

    private UnitType currentUnitType() {
        return (UnitType) typeAdapter.getItem(typeSpinner.getSelectedItemPosition());
    }

    /**
     * Converts the current entry in the background and shows the answer.
     *
     * @param swapRequested   show the answer toast, if the result has one
     * @param saveConversion  bool to save to history
     */
    private void displayAnswer(boolean swapRequested, final boolean saveConversion) {
        // Right after the type spinner changes, the unit adapters can still hold the old type's
        // units (as in setSpinnerSelection). The from unit's type then differs from the selected
        // type, and no conversion is attempted until they agree.
        if (currentUnitType() != currentFromUnit().getType()) {
            return;
        }

        // All inputs are read from the views here, on the main thread, so the background callable
        // only touches the immutable ConversionItem.
        final UnitType unitType = currentUnitType();
        final String quantityString = quantityEntry.getText().toString();
        final CUnit fromUnit = currentFromUnit();
        final CUnit toUnit = currentToUnit();
        final ConversionItem item = new ConversionItem(unitType, quantityString, fromUnit, toUnit);

        // Currency answers arrive later than the rest, so the label shows a converting placeholder
        // until the result replaces it.
        if (item.getUnitType() == UnitType.CURRENCY) {
            answerLabel.setText(R.string.converting);
        }

        Timber.d("Converting: %s", item);

        // convert runs on Schedulers.io(); both the result and the error callback run on the main
        // thread because they update the label and the toast.
        Observable.fromCallable(() -> calculator.convert(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> handleConversionResult(result, swapRequested, saveConversion),
                        (t) -> {
                            // OnError
                            if (unitType == UnitType.CURRENCY) {
                                Timber.e(t, "Currency conversion failure");
                                FirebaseCrashlytics.getInstance().recordException(t);
                                toastText.setText(R.string.unable_to_get_currency_rates);
                            } else {
                                toastText.setText(R.string.invalid_conversion);
                            }
                            toastText.show();
                        });
    }

    private void handleConversionResult(
            @NonNull final ConversionResult result,
            final boolean swapRequested,
            final boolean saveConversion) {
        Timber.d("Result: %s", result);

        // The fraction and HTML forms come from the same result object, so toggling fractionMode
        // needs a new conversion to change what the label shows.
        if (fractionMode) {
            answerLabel.setText(result.getFraction().toString());
        } else {
            answerLabel.setText(Html.fromHtml(result.getSpannedSrc()));
        }

        final String answerToast = result.getAnswerToast();
        // The answer toast shows only when swapRequested is true and the result carries non-empty
        // toast text; the swap button is the only caller here that passes true.
        if (swapRequested && !TextUtils.isEmpty(answerToast)) {
            toastText.setText(answerToast);
            toastText.show();
        }

        // An empty quantity is never saved. If the field is cleared and left alone for two
        // seconds, the debounced call reaches this point and records nothing.
        if (saveConversion && !result.getRequest().getQuantityString().equals("")) {
            saveConversionToDatabase(result);
        }
    }

    /**
     * Receives false from onResume and the real drawer state from DrawerViewModel. Ads disabled
     * gives GONE, which frees the space. An open drawer gives INVISIBLE, which keeps the layout
     * space. Otherwise the view is VISIBLE and a new ad request is loaded on each such call.
     */
    private void maybeShowAd(boolean isDrawerOpen) {

        AdView mAdView = rootView.findViewById(R.id.adView1);
        // The inflated layout may have no ad view, in which case nothing is changed.
        if (mAdView == null) {
            return;
        }

        int visibility;
        if (settings.isAdsDisabled()) {
            visibility = View.GONE;
        } else if (isDrawerOpen) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        mAdView.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Reads the stored from and to units for this type from settings. ArrayAdapter.getPosition
     * returns -1 when a unit is not in the list, and that case falls back to the first entry; for
     * example, a stored unit missing from the list selects position 0 and logs an error.
     */
    private void restoreUnitSelections(final UnitType unitType) {
        final CUnit fromUnit = settings.getLastUsedFromUnit(unitType);
        final CUnit toUnit = settings.getLastUsedToUnit(unitType);
        Timber.d("Attempting to restore from: %s", fromUnit.getName(getContext()));
        Timber.d("Attempting to restore to: %s", toUnit.getName(getContext()));

        int fromPosition = fromAdapter.getPosition(fromUnit);
        if (fromPosition == -1) {
            fromPosition = 0;
            Timber.e("Unable to restore from: %s", fromUnit.getName(getContext()));
        }

        int toPosition = toAdapter.getPosition(toUnit);
        if (toPosition == -1) {
            toPosition = 0;
            Timber.e("Unable to restore to: %s", toUnit.getName(getContext()));
        }

        // only select when the adapters have items
        if (!fromAdapter.isEmpty()) {
            fromSpinner.setSelection(fromPosition);
        }
        if (!toAdapter.isEmpty()) {
            toSpinner.setSelection(toPosition);
        }
    }

    /**
     * Selecting the type fires the type spinner listener, which then fills the unit adapters,
     * restores the units and converts.
     */
    private void restoreUnitTypeSelection() {
        UnitType lastUsedUnitType = settings.getLastUsedUnitType();
        typeSpinner.setSelection(typeAdapter.getPosition(lastUsedUnitType));

    }

    /**
     * The database is opened and closed around every single recorded conversion.
     */
    private void saveConversionToDatabase(ConversionResult result) {
        mDbHelper.open();
        mDbHelper.recordConversion(result);
        mDbHelper.close();
    }

    /**
     * Runs after each from or to pick and in onPause, so settings hold the most recent type and
     * unit pair.
     */
    private void saveSelectedPositions() {
        settings.setLastUsedUnitType(currentUnitType());
        settings.setLastUsedFromUnit(currentFromUnit());
        settings.setLastUsedToUnit(currentToUnit());
    }

    /**
     * Updates the spinners after the search dialog finds a match.
     *
     * @param spinnerId 1 for from spinner, 2 for to spinner
     */
    private void setSpinnerSelection(final int spinnerId, final CUnit unit) {

        // unit type is changing ! -- give two events a chance to fire
        final boolean unitTypeNeedsUpdate = currentUnitType() != unit.getType();
        // When the type must change, the unit selection waits 150 ms so the type listener can
        // refill the unit adapters first; otherwise it is posted with no delay. For example, a
        // mass unit found while length is shown selects mass now and picks the unit 150 ms later.
        final int delay = unitTypeNeedsUpdate ? 150 : 0;

        if (unitTypeNeedsUpdate) {
            typeSpinner.setSelection(typeAdapter.getPosition(unit.getType()));
        }

        new Handler().postDelayed(() -> {
            // The ids 1 and 2 match those passed to startSearchDialog by the from and to search
            // buttons; any other id selects nothing.
            switch (spinnerId) {
                case 1:
                    fromSpinner.setSelection(fromAdapter.getPosition(unit));
                    break;
                case 2:
                    toSpinner.setSelection(toAdapter.getPosition(unit));
                    break;
            }
        }, delay);
    }

    /**
     * The spinner id goes out with the intent and comes back in the result; request code 0 is the
     * one onActivityResult accepts.
     */
    private void startSearchDialog(int spinnerId) {
        UnitType unitType = (UnitType) typeSpinner.getSelectedItem();
        Intent intent = SearchSpinnerActivity.createIntent(getActivity(), unitType, spinnerId);
        startActivityForResult(intent, 0);
    }

    private void updateFractionButton() {
        // fractionMode true gives default_ripple and a white icon tint; false gives
        // selected_ripple and the buttonColor tint.
        fractionButton.setBackgroundResource(fractionMode ? R.drawable.default_ripple : R.drawable.selected_ripple);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_fraction);
        int drawableColor = fractionMode ? android.R.color.white : R.color.buttonColor;
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(drawableColor));
        fractionButton.setImageDrawable(drawable);
    }

    /**
     * Picks the keyboard for the quantity entry depending on the unit type
     * and the key preference.
     */
    private void updateKeyboardEntry(UnitType unitType) {
        int inputType;
        // Temperature allows a sign and decimals so values below zero can be typed. Otherwise, a
        // true key preference gives the phone keypad, and false gives an unsigned decimal number
        // keyboard.
        if (unitType == UnitType.TEMPERATURE) {
            // temperature need +/- and decimal...
            inputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
        } else if (settings.getKeyPref()) {
            //0.Smartphone with phone-keys
            inputType = EditorInfo.TYPE_CLASS_PHONE;
        } else {
            //1.Smartphone with qwerty-keys (currently default except for temperature)
            inputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
        }
        quantityEntry.setInputType(inputType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 0 changes a spinner; a cancelled search leaves
        // the selections as they were.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            SearchSpinnerActivity.Result result = SearchSpinnerActivity.createResultFromIntent(data);
            setSpinnerSelection(result.spinnerId, result.unit);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.converter_fragment_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Settings, the formatter, the parser and the sig-fig config share one preferences
        // instance and the default locale. The calculator must exist before any listener below can
        // trigger displayAnswer.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        settings = new Settings(sharedPrefs);

        final OutputFormatter formatter = new OutputFormatter(Locale.getDefault(), settings, getContext());
        final InputParser parser = new InputParser(Locale.getDefault());
        final SigFigConfig sigFigConfig = new SigFigConfig(settings, Locale.getDefault());
        calculator = new ConversionCalculator(formatter, parser, settings, sigFigConfig, getContext());

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_converter, container, false);
        mDbHelper = new ConverterDbAdapter(getActivity());

        toastText = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

        answerLabel = rootView.findViewById(R.id.tv_answer);
        quantityEntry = rootView.findViewById(R.id.et_quantity_entry);
        typeSpinner = rootView.findViewById(R.id.spnr_unittype);
        fromSpinner = rootView.findViewById(R.id.spnr_fromUnits);
        toSpinner = rootView.findViewById(R.id.spnr_toUnits);
        fractionButton = rootView.findViewById(R.id.btn_fraction);

        // from and to units are populated from the Type
        typeAdapter = new UnitTypeAdapter(getContext());
        // This listener uses fromAdapter and toAdapter, which are only created further down. It
        // depends on the spinner delivering selection callbacks after onCreateView has built them.
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as the enum ordinal, so typeAdapter must list UnitType
                // values in declaration order.
                UnitType unitType = UnitType.values()[position];
                Timber.d("Unit type selected: %s", unitType);
                // Both unit lists are refilled before restoreUnitSelections runs, because that
                // method looks the stored units up in these adapters.
                fromAdapter.clear();
                fromAdapter.addAll(CUnit.valuesFor(unitType));
                toAdapter.clear();
                toAdapter.addAll(CUnit.valuesFor(unitType));

                updateKeyboardEntry(unitType);

                restoreUnitSelections(unitType);

                displayAnswer(false, false);

                ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("select")
                        .setLabel("type")
                        .setValue(unitType.getId())
                        .build());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }

        });

        // Built from whatever type the spinner selects now, which is the first type until
        // restoreUnitTypeSelection runs at the end of this method.
        fromAdapter = new UnitsAdapter(getContext(), CUnit.valuesFor(currentUnitType()));
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(fromAdapter);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("From unit selected: %s", currentFromUnit());
                displayAnswer(false, false);
                // Saving on every pick keeps the stored pair current, so the next visit to this
                // type restores it.
                saveSelectedPositions();
                ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("select")
                        .setLabel("from-unit")
                        .setValue(currentFromUnit().getId())
                        .build());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        toAdapter = new UnitsAdapter(getContext(), CUnit.valuesFor(currentUnitType()));
        toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toSpinner.setAdapter(toAdapter);
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("To unit selected: %s", currentToUnit());
                displayAnswer(false, false);
                saveSelectedPositions();
                ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("select")
                        .setLabel("to-unit")
                        .setValue(currentToUnit().getId())
                        .build());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });

        // convert on every change; save to history once the entry has settled for two seconds
        textInputDisposable = RxTextView.textChanges(quantityEntry)
                .doOnNext((cs) -> displayAnswer(false, false))
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cs) -> displayAnswer(false, true));

        // Swap the from and to spinner selections
        ImageButton swapButton = rootView.findViewById(R.id.btn_swap);
        // Swaps the two selections, then converts with swapRequested and saveConversion both true,
        // so the swap can show the answer toast and records the conversion.
        swapButton.setOnClickListener(v -> {
            Timber.d("Swap button clicked");
            ViewUtils.swapSpinnerSelections(fromSpinner, toSpinner);
            displayAnswer(true, true);
            ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("ui")
                    .setAction("click")
                    .setLabel("swap")
                    .build());

        });

        // Search Button of From Spinner
        ImageButton fromSearchButton = rootView.findViewById(R.id.btn_fromSearch);
        fromSearchButton.setOnClickListener(v -> {
            Timber.d("Search from spinner");
            startSearchDialog(1);
            ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("ui")
                    .setAction("click")
                    .setLabel("search-from")
                    .build());
        });

        ImageButton toSearchButton = rootView.findViewById(R.id.btn_toSearch);
        toSearchButton.setOnClickListener(v -> {
            Timber.d("Search to spinner");
            startSearchDialog(2);
            ConverterApplication.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("ui")
                    .setAction("click")
                    .setLabel("search-to")
                    .build());
        });

        // Flips the display mode, repaints the button, then converts again so the label switches
        // form; this call also saves to history.
        fractionButton.setOnClickListener(v -> {
            fractionMode = !fractionMode;
            updateFractionButton();
            displayAnswer(false, true);
        });

        // The type is restored last, after every adapter and listener is in place.
        // updateFractionButton paints the starting state, with fractionMode false.
        restoreUnitTypeSelection();
        updateFractionButton();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the text-change stream, so a pending debounced conversion cannot reach
        // views that no longer exist.
        if (this.textInputDisposable != null && !this.textInputDisposable.isDisposed()) {
            this.textInputDisposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                Intent infoIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(infoIntent);
                return true;
            case R.id.preferences:
                Intent intent = new Intent(getActivity(), PreferencesActivity.class);
                startActivity(intent);
                return true;
            case R.id.addUnit:
                ((MainActivity) getActivity()).requestNewUnitEmailIntent();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current selections whenever the fragment leaves the foreground.
        saveSelectedPositions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes a closed drawer on resume; the DrawerViewModel observer then applies the actual
        // state.
        maybeShowAd(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables onCreateOptionsMenu, which adds this fragment's menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this is the same DrawerViewModel instance that MainActivity
        // updates when the drawer opens or closes; the observer lives only as long as the
        // fragment's view.
        drawerViewModel = new ViewModelProvider(requireActivity()).get(DrawerViewModel.class);

        drawerViewModel.getDrawerOpenState().observe(getViewLifecycleOwner(), this::maybeShowAd);
    }

}
