/*
 * Converts one typed quantity from a chosen unit into a list of results for the selected unit
 * type. Selecting a type refills the from-unit spinner, sets the keyboard, converts and restores
 * that type's last from-unit. Each from-unit selection or text change also converts: the
 * calculator runs on a background thread and the results replace the list's adapter. The swap
 * button opens a unit search whose result moves the spinners. The type and from-unit are saved on
 * pause and restored when the view is built. The settings, calculator and adapters are created in
 * onCreateView and shared by the listeners.
 */
package com.dranemex.MetricConverter.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.calculator.ConversionCalculator;
import com.dranemex.MetricConverter.calculator.InputParser;
import com.dranemex.MetricConverter.calculator.SigFigConfig;
import com.dranemex.MetricConverter.calculator.data.CUnit;
import com.dranemex.MetricConverter.calculator.data.UnitType;
import com.dranemex.MetricConverter.calculator.formatter.OutputFormatter;
import com.dranemex.MetricConverter.db.Settings;
import com.dranemex.MetricConverter.views.adapter.SpecialAdapter;
import com.dranemex.MetricConverter.views.adapter.UnitTypeAdapter;
import com.dranemex.MetricConverter.views.adapter.UnitsAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class QuickListsFragment extends Fragment {

	/**
	 * Starts as AREA to match the initial from-unit list, and is replaced whenever the type
	 * spinner reports a selection.
	 */
	private UnitType currentType = UnitType.AREA;

	private ListView answerLabel;
	private EditText quantityEntry;
	private Spinner typeSpinner;
	private Spinner fromSpinner;

	private UnitTypeAdapter typeAdapter;
	private ArrayAdapter<CUnit> fromAdapter;

	private ConversionCalculator calculator;
	private Settings settings;
	private Disposable textInputDisposable;
	/**
	 * Holds at most one conversion subscription. Setting a new one disposes the previous one.
	 */
	private final SerialDisposable conversionDisposable = new SerialDisposable();

	/**
	 * Called when the fragment is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// obtain the shared Tracker instance.
		Tracker mTracker = ConverterApplication.tracker();
		mTracker.setScreenName("QuickListsFragment");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Enables this fragment's menu so that onCreateOptionsMenu adds the quick-list items.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_quick_lists, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Settings and the calculator are rebuilt with each view. Parsing, formatting and
		// significant figures all use the device's default locale.
		settings = new Settings(sharedPref);
		OutputFormatter formatter = new OutputFormatter(Locale.getDefault(), settings, getContext());
		InputParser inputParser = new InputParser(Locale.getDefault());
		SigFigConfig sigFigConfig = new SigFigConfig(settings, Locale.getDefault());
		calculator = new ConversionCalculator(formatter, inputParser, settings, sigFigConfig, getContext());

		View rootView = inflater.inflate(R.layout.fragment_quick_lists, container, false);

		answerLabel = rootView.findViewById(R.id.quick_lists_answer);
		quantityEntry = rootView.findViewById(R.id.quick_lists_input);
		typeSpinner = rootView.findViewById(R.id.quick_lists_type_spinner);
		fromSpinner = rootView.findViewById(R.id.quick_lists_from_unit_spinner);

		// Choose the keyboard for the entry TextView
		if (settings.getKeyPref()) {
			quantityEntry.setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			quantityEntry.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}

		// unit type spinner
		typeAdapter = new UnitTypeAdapter(getContext());
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				currentType = typeAdapter.getItem(position); // Set the current UnitType
				Timber.d("Unit type selected: %s", currentType);

				// Update the from spinner accordingly
				fromAdapter.clear();
				// The same adapter is refilled rather than replaced, so the from spinner keeps its
				// adapter and listener.
				fromAdapter.addAll(CUnit.valuesFor(currentType));

				// Set the quantityEntry keyboard type
				updateKeyboardEntry(currentType);
				// Converts with the refilled list. restoreUnitSelections then moves the from
				// spinner to the saved unit, and that selection change converts again.
				doConversion();

				restoreUnitSelections(currentType);

				// Track the selection
				ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "select")
					.setLabel("type").setValue(currentType.getId()).build());
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// no-op
			}
		});

		// from units spinner
		fromAdapter = new UnitsAdapter(getContext(), CUnit.valuesFor(UnitType.AREA));
		fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromSpinner.setAdapter(fromAdapter);
		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				Timber.d("From unit selected: %s", currentFromUnit());
				doConversion();

				// Track the selection
				ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "select")
					.setLabel("from-unit").setValue(currentFromUnit().getId()).build());
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// no-op
			}
		});

		// Init the swap button
		ImageButton swapButton = rootView.findViewById(R.id.quick_lists_swap_units_from);
		swapButton.setOnClickListener(view -> {
			Timber.d("Swap button clicked");
			// Spinner id 1 is the only id setSpinnerSelection acts on, and it targets the from
			// spinner.
			startSearchDialog(1);
			// Track the selection
			ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "click")
				.setLabel("type-search").build());
		});

		// Begin listening to user input
		textInputDisposable = RxTextView.textChanges(quantityEntry).subscribe(x -> doConversion());

		// Selecting the saved type fires the type listener, which fills the from-unit list,
		// converts and restores the saved from-unit.
		restoreUnitTypeSelection();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if ((textInputDisposable != null) && !textInputDisposable.isDisposed()) {
			textInputDisposable.dispose();
		}
		// Setting null disposes any running conversion, so its result never reaches the destroyed
		// views.
		conversionDisposable.set(null);
	}

	private void startSearchDialog(int spinnerId) {
		UnitType selectedUnitType = (UnitType) typeSpinner.getSelectedItem();
		Intent intent = SearchSpinnerActivity.createIntent(getActivity(), selectedUnitType, spinnerId);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 matches startSearchDialog. A cancelled search leaves the spinners
		// unchanged.
		if ((requestCode == 0) && (resultCode == Activity.RESULT_OK)) {
			SearchSpinnerActivity.Result result = SearchSpinnerActivity.createResultFromIntent(data);
			setSpinnerSelection(result.spinnerId, result.unit);
		}
	}

	private void setSpinnerSelection(final int spinnerId, final CUnit unit) {
		final int delayTime;
		// When the chosen unit belongs to another type, the type spinner is changed first. Its
		// listener then refills fromAdapter. The 150 ms delay lets that happen before getPosition
		// looks the unit up. For the same type the delay is 0, but the selection is still posted.
		if (currentUnitType() != unit.getType()) {
			// Switching unit types.
			typeSpinner.setSelection(typeAdapter.getPosition(unit.getType()));
			delayTime = 150;
		} else {
			delayTime = 0;
		}

		// A Handler made with no arguments uses the current thread's looper, which here is the
		// main thread, so the posted selection runs on it.
		final Handler handler = new Handler();
		handler.postDelayed(() -> {
			if (spinnerId == 1) {
				int position = fromAdapter.getPosition(unit);
				fromSpinner.setSelection(position);
			}
		}, delayTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved on pause so restoreUnitTypeSelection and restoreUnitSelections find them when the
		// view is built again.
		saveSelectedPositions();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings_quick_list) {
			startActivity(new Intent(getActivity(), PreferencesActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void updateKeyboardEntry(UnitType type) {
		// Temperature always gets the signed numeric keypad so negative values can be typed,
		// whatever the keyboard preference.
		if (type == UnitType.TEMPERATURE) {
			quantityEntry.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		} else if (settings.getKeyPref()) {
			quantityEntry.setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			quantityEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	}

	private void doConversion() {
		final CUnit fromUnit;
		try {
			// currentFromUnit throws if the spinner has no valid position, for example when the
			// list is empty. The error is recorded and no conversion starts.
			fromUnit = currentFromUnit();
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			return;
		}

		Timber.d("Converting: %s", fromUnit);

		// The calculation runs on the io scheduler and the result is delivered on the main thread.
		// A newer conversion, or the end of the view, disposes the one still running.
		String rawInput = quantityEntry.getText().toString();
		conversionDisposable.set(Observable.fromCallable(() -> {
			return calculator.listCalcAndDisplay(currentType, fromUnit, rawInput);
		}).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::handleConversionResult, err -> {
				// Currency failures are recorded and reported as unavailable data. Any other
				// failure is reported as invalid input.
				if (fromUnit.getType() == UnitType.CURRENCY) {
					FirebaseCrashlytics.getInstance().recordException(err);
					Toast.makeText(getContext(), R.string.msg_currency_update_unavailable, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getContext(), R.string.err_invalid_input, Toast.LENGTH_SHORT).show();
				}
			}));
	}

	private void handleConversionResult(List<Map<String, String>> results) {
		Timber.d("Result: %s", results);

		// Each result map's "unit" and "conversion" values fill the two text views of a row, in
		// that order.
		SpecialAdapter adapter = new SpecialAdapter(
			getContext(),
			results,
			R.layout.listitem_quick_list,
			new String[]{"unit", "conversion"},
			new int[]{R.id.quick_list_unit, R.id.quick_list_conversion}
		);
		// A fresh adapter per result replaces the whole list at once.
		answerLabel.setAdapter(adapter);
	}

	private void restoreUnitSelections(UnitType type) {
		CUnit lastFromUnit = settings.getLastUsedFromUnit(type);

		Timber.d("Attempting to restore from: %s", lastFromUnit.getName(getContext()));

		// Find the position of the selected unit
		int fromUnitIndex = fromAdapter.getPosition(lastFromUnit);
		// A saved unit missing from the current list, for example one that belongs to another
		// type, falls back to the first unit.
		if (fromUnitIndex == -1) {
			Timber.e("Unable to restore from: %s", lastFromUnit.getName(getContext()));
			fromUnitIndex = 0;
		}

		// Set the spinner if possible. Avoids a crash with empty adapters
		if (!fromAdapter.isEmpty()) {
			fromSpinner.setSelection(fromUnitIndex);
		}
	}

	private void restoreUnitTypeSelection() {
		UnitType lastType = settings.getLastUsedUnitType();

		final int position = typeAdapter.getPosition(lastType);
		typeSpinner.setSelection(position);
	}

	private void saveSelectedPositions() {
		// Save the UnitType
		settings.setLastUsedUnitType(currentUnitType());

		// Save the selected units so they can be recalled later on restart
		settings.setLastUsedFromUnit(currentFromUnit());
	}

	private UnitType currentUnitType() {
		// Reads the spinner directly rather than currentType, so the value saved on pause is what
		// is on screen.
		return typeAdapter.getItem(typeSpinner.getSelectedItemPosition());
	}

	private CUnit currentFromUnit() {
		// getSelectedItemPosition is -1 when nothing is selected, and getItem then throws.
		// doConversion catches this, while saveSelectedPositions does not.
		return fromAdapter.getItem(fromSpinner.getSelectedItemPosition());
	}
}
