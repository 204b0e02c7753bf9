/*
 * Gson model of personal preferences: "radio_stations" becomes a string-to-string map and
 * "spoken_languages" a list of strings. Each field stays null when its key is absent from the
 * JSON.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PersonalPreferences {

    @SerializedName("radio_stations")
    private HashMap<String, String> radioStations;

    @SerializedName("spoken_languages")
    private List<String> spokenLanguages;

    public HashMap<String, String> getRadioStations() {
        return radioStations;
    }

    public void setRadioStations(HashMap<String, String> radioStations) {
        this.radioStations = radioStations;
    }

    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        this.spokenLanguages = spokenLanguages;
    }
}
