/*
 * Gson model that maps the JSON "Address" key to a HereMapsAddress field.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

public class HereLocation {
    @SerializedName("Address")
    private HereMapsAddress address;

    public HereMapsAddress getAddress() {
        return address;
    }

    public void setAddress(HereMapsAddress address) {
        this.address = address;
    }
}
