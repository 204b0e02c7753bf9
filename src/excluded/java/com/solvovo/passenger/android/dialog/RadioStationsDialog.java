/*
 * Asks the passenger to choose a radio station from a list stored as JSON in preferences, then
 * sends the choice to the server. onCreateView parses the stored map into RadioStation items,
 * shows them, counts how often the dialog was built and schedules an automatic close. Row taps
 * keep one radio button checked and record the station in mSelectedPreference. The accept button
 * then calls sendSelectedPreference, which posts the station id keyed by the stored IATA code and
 * records success or failure in PrefsManager when the call ends.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.PreferenceAdapter;
import com.solvovo.passenger.android.entities.PersonalPreferences;
import com.solvovo.passenger.android.entities.RadioStation;
import com.solvovo.passenger.android.entities.UserPersonalPreferences;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.services.IUserPreferencesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioStationsDialog extends DialogFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    private static final String TAG = RadioStationsDialog.class.getSimpleName();

    @BindView(R.id.lvt_preferences)
    ListView mLvtPreferences;
    @BindView(R.id.btn_accept)
    Button mBtnAccept;

    /**
     * The radio button checked last, kept so the next tap can uncheck it and only one row shows as
     * chosen.
     */
    private RadioButton mPreviousSelectedItem;
    /**
     * Null until the first row tap; sendSelectedPreference reads it, so accept must not be usable
     * before a pick.
     */
    private RadioStation mSelectedPreference;
    private SolvovoApplication mApplication;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_stations_dialog, container, false);
        ButterKnife.bind(this, view);

        mApplication = (SolvovoApplication) getActivity().getApplication();
        mApplication.reportScreenToGoogleAnalytics(TAG);

        mBtnAccept.setOnClickListener(this);
        mLvtPreferences.setOnItemClickListener(this);

        String radioStationsFromPrefs = PrefsManager.getRadioStations();

        Gson gson = new Gson();
        // The type token makes Gson build a sorted map, so entries come out in ascending string
        // order of their keys, not numeric order.
        SortedMap<String, String> radioStationsMap = gson.fromJson(radioStationsFromPrefs,
                new TypeToken<SortedMap<String, String>>() {
                }.getType());
        List<RadioStation> radioStationsList = new ArrayList<>();

        for (Map.Entry<String, String> item : radioStationsMap.entrySet()) {
            RadioStation radioStation = new RadioStation();
            // Each key must be an integer string; parseInt throws NumberFormatException otherwise.
            radioStation.setId(Integer.parseInt(item.getKey()));
            radioStation.setName(item.getValue());

            radioStationsList.add(radioStation);
        }

        // Reverses the string-sorted order: keys "1", "10" and "2" iterate as 1, 10, 2 and end up
        // listed as 2, 10, 1.
        Collections.reverse(radioStationsList);

        mLvtPreferences.setAdapter(new PreferenceAdapter(getActivity(), radioStationsList));

        // Close the dialog automatically after one minute
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the dialog was already closed; isAdded skips it
                // then. The state-loss variant avoids an exception when the activity's state is
                // already saved.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }, 60000);

        int counter = PrefsManager.getCounterRadioStationsDialog();
        // Pre-increments before saving, so a stored count of 3 becomes 4 each time this view is
        // built.
        PrefsManager.setCounterRadioStationsDialog(++counter);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mPreviousSelectedItem != null) {
            mPreviousSelectedItem.setChecked(false);
        }

        // Finds the radio button inside the tapped row view rather than relying on a list choice
        // mode.
        mPreviousSelectedItem = (RadioButton) view.findViewById(R.id.rbt_preference_description);
        mPreviousSelectedItem.setChecked(true);

        mSelectedPreference = (RadioStation) mLvtPreferences.getItemAtPosition(position);
        // Accept becomes usable only once a station has been chosen.
        mBtnAccept.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_accept:
                sendSelectedPreference();
                break;
            default:
                break;
        }
    }

    private void sendSelectedPreference() {
        PersonalPreferences personalPreferences = new PersonalPreferences();
        HashMap<String, String> selectedValues = new HashMap<>();
        // The request holds a single entry: the stored IATA code mapped to the station id as a
        // string, so id 7 is sent as "7".
        selectedValues.put(PrefsManager.getIataCode(), String.valueOf(mSelectedPreference.getId()));
        personalPreferences.setRadioStations(selectedValues);

        UserPersonalPreferences userPrefs = new UserPersonalPreferences();
        userPrefs.setPreferences(personalPreferences);

        IUserPreferencesService userPreferencesService =
                mApplication.getRetrofitHelper().create(IUserPreferencesService.class);
        Call<ResponseBody> response = userPreferencesService.sendSelectedRadioStation(IUserPreferencesService.PASSENGERS,
                mApplication.getSolvovoStore().getPassengerKey(), IUserPreferencesService.PREFERENCES, userPrefs);
        // The call runs asynchronously while dismiss below happens at once, so the callbacks touch
        // only PrefsManager and no views.
        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-success HTTP response leaves the stored flag untouched; only a failed call
                // sets it to false.
                if (response.isSuccessful()) {
                    PrefsManager.radioStationWasSelected(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                PrefsManager.radioStationWasSelected(false);
            }
        });

        dismiss();
    }
}
