/*
 * Gson model holding the "radio_stations" object as a sorted map; equality, hash code and toString
 * all depend on that map alone.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

import java.util.SortedMap;

public class Preferences {

    @SerializedName("radio_stations")
    private SortedMap<String, String> radioStationsMap;

    public SortedMap<String, String> getRadioStationsMap() {
        return radioStationsMap;
    }

    public void setRadioStationsMap(SortedMap<String, String> radioStationsMap) {
        this.radioStationsMap = radioStationsMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can compare equal to a plain Preferences.
        if (!(o instanceof Preferences)) return false;

        Preferences that = (Preferences) o;

        // Needs radioStationsMap to be set, and hashCode needs the same. Map equality compares
        // entries whatever the map implementation.
        return radioStationsMap.equals(that.radioStationsMap);

    }

    @Override
    public int hashCode() {
        return radioStationsMap.hashCode();
    }

    @Override
    public String toString() {
        return "Preferences{" +
                "radioStationsMap=" + radioStationsMap +
                '}';
    }
}
