/*
 * Gson model that maps a "Location" key to a HereLocation, with plain accessors.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

public class Results {
    @SerializedName("Location")
    private HereLocation location;

    public HereLocation getLocation() {
        return location;
    }

    public void setLocation(HereLocation location) {
        this.location = location;
    }
}
