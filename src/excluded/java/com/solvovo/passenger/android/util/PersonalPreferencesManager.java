/*
 * Fetches the enabled radio-station preferences for the current IATA code and caches them locally.
 * The request runs asynchronously through Retrofit. On a successful response with a body, the
 * radio-station map is serialized to JSON with Gson and stored through PrefsManager. Failures are
 * only logged, leaving any earlier stored value in place.
 */
package com.solvovo.passenger.android.util;

import com.google.gson.Gson;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.entities.Preferences;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.services.IUserPreferencesService;
import com.solvovo.solvovo.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalPreferencesManager {
    private static final String RADIO_STATIONS = "radio_stations";

    public static void setEnabledPersonalPreferences(SolvovoApplication application){
        IUserPreferencesService server = application.getRetrofitHelper().create(IUserPreferencesService.class);
        Call<Preferences> pref = server.getEnabledPersonalPreferences(IUserPreferencesService.PASSENGERS,
                IUserPreferencesService.PREFERENCES, RADIO_STATIONS, PrefsManager.getIataCode());
        pref.enqueue(new Callback<Preferences>() {
            @Override
            public void onResponse(Call<Preferences> call, Response<Preferences> response) {
                // A successful status can still carry an empty body, so both are checked before
                // the map is read.
                if(response.isSuccessful()&&response.body()!=null){
                    Preferences preferences = response.body();
                    Gson gson = new Gson();
                    String json = gson.toJson(preferences.getRadioStationsMap());
                    PrefsManager.setRadioStations(json);
                }
            }

            @Override
            public void onFailure(Call<Preferences> call, Throwable t) {
                Log.d("", t.getMessage());
            }
        });
    }
}
