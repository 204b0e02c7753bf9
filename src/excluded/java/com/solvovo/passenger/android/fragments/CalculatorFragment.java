/*
 * Estimates a fare from a number of units typed by the user plus four optional surcharges chosen
 * with toggles. Rates come from the application when it has them, otherwise from JSON saved in
 * shared preferences, and are held as named floats in ratesMap. Both the text watcher on the units
 * field and the shared toggle listener recompute the total through calculateTotal. calculateTotal
 * applies the minimum fare, adds the checked surcharges and rounds to the nearest hundred.
 */
package com.solvovo.passenger.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculatorFragment extends Fragment {

	private static final String TAG = CalculatorFragment.class.getSimpleName();

	private EditText units;
	private TextView total;
	private ToggleButton pickupToggle, nightToggle, airportToggle, terminalToggle;
	/**
	 * Stays empty when neither the application nor the preferences provide rates, or when parsing
	 * fails; calculateTotal then returns "0".
	 */
	private Map<String, Float> ratesMap;

	/**
	 * Shared by all four toggles. It makes a checked toggle bold and recomputes the total only
	 * when the units field has text.
	 */
	private CompoundButton.OnCheckedChangeListener onToggleClicked = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Set the toggle text in bold if it's pressed
			buttonView.setTypeface(isChecked ?
					Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			if (units.getText().length() > 0) {
				total.setText("$" + calculateTotal(units.getText()));
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
		SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
		application.reportScreenToGoogleAnalytics(TAG);

		units = (EditText) rootView.findViewById(R.id.calcUnits);
		total = (TextView) rootView.findViewById(R.id.calcTotal);
		pickupToggle = (ToggleButton) rootView.findViewById(R.id.togglePickup);
		pickupToggle.setOnCheckedChangeListener(onToggleClicked);
		// units is already found and the listener already set, so this call bolds the toggle. The
		// units field is still empty, so no total is computed yet.
		pickupToggle.setChecked(true);
		nightToggle = (ToggleButton) rootView.findViewById(R.id.toggleNight);
		nightToggle.setOnCheckedChangeListener(onToggleClicked);
		airportToggle = (ToggleButton) rootView.findViewById(R.id.toggleAirport);
		airportToggle.setOnCheckedChangeListener(onToggleClicked);
		terminalToggle = (ToggleButton) rootView.findViewById(R.id.toggleTerminal);
		terminalToggle.setOnCheckedChangeListener(onToggleClicked);

		rootView.getContext();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Asks the system to show the soft keyboard implicitly when the screen opens.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

		units.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Clearing the field clears the total, so empty text is never parsed.
				if (s.length() > 0) {
					total.setText("$" + calculateTotal(s));
				} else {
					total.setText("");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		// Starts empty so calculateTotal sees size 0 unless one of the sources below fills it.
		ratesMap = new HashMap<>();

		if (application.hasRates()) {
			ratesMap = application.getRates();
		} else {
			SharedPreferences sharedPref = rootView.getContext().getApplicationContext().
					getSharedPreferences("co.solvovo.passenger", Context.MODE_PRIVATE);

			// Fall back to the rates saved in preferences
			if (sharedPref.contains("saved_rates") && sharedPref.contains("saved_special_rates")) {
				try {
					JSONObject rates = new JSONObject(sharedPref.getString("saved_rates", ""));
					JSONObject specialRates = new JSONObject(sharedPref.getString("saved_special_rates", ""));
					ratesMap = application.jsonRatesToMap(rates, specialRates);
				} catch (JSONException ex) {
					ex.printStackTrace();
					Log.e(TAG, "Error parsing saved rates");
				}
			}
		}

		return rootView;
	}

	/**
	 * When rates exist, the units text must parse as an integer and every key read here must be
	 * present. For example, 10 units at 50 with a minimum of 800 gives 500, raised to 800. Pickup
	 * of 200 makes 1000, which rounds to "1000".
	 */
	protected String calculateTotal(Editable s) {
		float rate;
		if (ratesMap.size() > 0) {
			rate = ratesMap.get("chargeUnitPrice");

			float minimumFare = ratesMap.get("minumumFare");
			float unitCredit = Integer.valueOf(s.toString()) * rate;
			// Raises any charge at or below the minimum fare to exactly the minimum before
			// surcharges are added.
			if (unitCredit <= minimumFare) {
				unitCredit = minimumFare;
			}
			if (pickupToggle.isChecked()) {
				unitCredit += ratesMap.get("homePickUp");
			}
			if (nightToggle.isChecked()) {
				unitCredit += ratesMap.get("nightHolidayCharge");
			}
			if (airportToggle.isChecked()) {
				unitCredit += ratesMap.get("airport");
			}
			if (terminalToggle.isChecked()) {
				unitCredit += ratesMap.get("terminal");
			}

			rate = unitCredit;
		} else {
			rate = 0;
		}

		return roundValue(rate);
	}

	// Rounds to the nearest hundred
	private String roundValue(float rate) {
		// The remainder below 100 decides the direction. 1234.5 has a remainder of 34 and gives
		// 1200. 1260 has 60 and gives 1300, and 1250 also gives 1300, so exact halves round up.
		int residuals = (int) (rate % 100), finalAmount;
		if (residuals < 50) {
			finalAmount = (int) (rate - residuals);
		} else {
			finalAmount = (int) (100 - residuals + rate);
		}

		return String.valueOf(finalAmount);
	}

}
