/*
 * Shows a fare estimator dialog where the passenger types a number of units and flips four
 * surcharge toggles, and the total is recomputed on every text change and every toggle change.
 * Both listeners feed calculateTotal, which reads the rate map loaded in onCreateView from the
 * application's cached rates or, failing that, from rates saved in shared preferences. The map
 * starts empty, so until rates load, or if the saved JSON cannot be parsed, the total shows 0.
 * Totals are rounded to the nearest hundred and shown with a dollar sign.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.data.CityData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculatorDialog extends DialogFragment {

    /**
     * The bound view fields are package-private because the matching view binding class assigns
     * them directly.
     */
    @BindView(R.id.calcUnits)
    EditText mEdtUnits;
    @BindView(R.id.calcTotal)
    TextView mTxtTotal;
    @BindView(R.id.togglePickup)
    ToggleButton mTgbPickup;
    @BindView(R.id.toggleNight)
    ToggleButton mTgbNight;
    @BindView(R.id.toggleAirport)
    ToggleButton mTgbAirport;
    @BindView(R.id.toggleTerminal)
    ToggleButton mTgbTerminal;

    /**
     * Rate values keyed by the CityData.FareCalculator tags; an empty map means no rates are known
     * and every total is 0.
     */
    private Map<String, Float> mRatesMap;
    private static final String TAG = CalculatorDialog.class.getSimpleName();

    public CalculatorDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
        ButterKnife.bind(this, rootView);
        SolvovoApplication solvovoApplication = (SolvovoApplication) getActivity().getApplication();
        solvovoApplication.reportScreenToGoogleAnalytics(TAG);

        // Listeners are attached before pickup is checked, so the initial check also runs the
        // listener and bolds that toggle; the units box is still empty then, so no total is
        // written.
        mTgbPickup.setOnCheckedChangeListener(onToggleClicked);
        mTgbPickup.setChecked(true);
        mTgbNight.setOnCheckedChangeListener(onToggleClicked);
        mTgbAirport.setOnCheckedChangeListener(onToggleClicked);
        mTgbTerminal.setOnCheckedChangeListener(onToggleClicked);

        Context context = rootView.getContext();
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Asks the keyboard to show so the units can be typed right away.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

        mEdtUnits.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box blanks the total instead of showing a computed 0.
                if (s.length() > 0) {
                    mTxtTotal.setText("$" + calculateTotal(s));
                } else {
                    mTxtTotal.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        mRatesMap = new HashMap<String, Float>();
        // Rates already held by the application win; the saved copies are only a fallback.
        if (solvovoApplication.hasRates()) {
            mRatesMap = solvovoApplication.getRates();

        } else {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("co.solvovo.passenger", Context.MODE_PRIVATE);
            // Both saved JSON strings must exist; with either missing the map stays empty.
            if (sharedPreferences.contains("saved_rates") && sharedPreferences.contains("saved_special_rates")) {
                try {
                    JSONObject rates = new JSONObject(sharedPreferences.getString("saved_rates", ""));
                    JSONObject specialRates = new JSONObject(sharedPreferences.getString("saved_special_rates", ""));
                    mRatesMap = solvovoApplication.jsonRatesToMap(rates, specialRates);
                } catch (JSONException je) {
                    je.printStackTrace();
                    Log.e(TAG, "Error parsing saved rates");
                }
            }
        }
        return rootView;
    }

    /**
     * Total is the larger of units × unit price and the minimum fare, plus each checked surcharge,
     * then rounded. A non-empty map must hold every key used here, or unboxing null throws.
     * Text that is not an int gives a total of "0". Example: 30 units at 80 gives 2400, which
     * is raised to a minimum of 4000.
     */
    private String calculateTotal(Editable s){
        if(mRatesMap.size() > 0) {
            float chargeUnitPrice = mRatesMap.get(CityData.FareCalculator.CHARGE_UNIT_PRICE_TAG);
            float minimumFare = mRatesMap.get(CityData.FareCalculator.MINIMUM_FARE_TAG);

            int units;
            // The whole text is parsed as an int, so a value too large for an int falls back to 0.
            try {
                units = Integer.valueOf(s.toString());
            } catch (NumberFormatException nfe) {
                return roundValue(0);
            }
            float total = units * chargeUnitPrice;

            if (total <= minimumFare) {
                total = minimumFare;
            }

            // Surcharges are added after the minimum is applied, so the minimum never absorbs
            // them: with a 4000 minimum and a 500 pickup charge, 10 units at 80 give 800, which is
            // raised to 4000 and then becomes 4500.
            if (mTgbPickup.isChecked()) {
                total += mRatesMap.get(CityData.FareCalculator.HOME_PICKUP_TAG);
            }

            if (mTgbNight.isChecked()) {
                total += mRatesMap.get(CityData.FareCalculator.NIGHT_CHARGE_TAG);
            }

            if (mTgbAirport.isChecked()) {
                total += mRatesMap.get(CityData.FareCalculator.CHARGE_AIRPORT);
            }

            if (mTgbTerminal.isChecked()) {
                total += mRatesMap.get(CityData.FareCalculator.CHARGE_TERMINAL);
            }

            return roundValue(total);
        } else {
            return roundValue(0);
        }
    }

    // Rounds to the nearest hundred
    private String roundValue(float total){
        // The int cast drops the fraction, so 2449.7 gives 49 and becomes 2400, while 2450 gives
        // 50 and rounds up to 2500.
        int lastAmount = (int)(total % 100);
        int finalAmount;

        if (lastAmount < 50) {
            finalAmount = (int)(total - lastAmount);
        } else {
            finalAmount = (int)((100 - lastAmount) + total);
        }
        return String.valueOf(finalAmount);
    }

    /**
     * Shared by all four toggles: bolds the checked ones and refreshes the total only while units
     * are entered, so an empty box stays blank.
     */
    private CompoundButton.OnCheckedChangeListener onToggleClicked = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            buttonView.setTypeface(isChecked? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
            if (mEdtUnits.getText().length() > 0) {
                mTxtTotal.setText("$" + calculateTotal(mEdtUnits.getText()));
            }
        }
    };
}
