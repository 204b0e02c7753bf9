/*
 * Gson model that maps the "View" JSON array to a list of HereAddressView, left null when the key
 * is absent.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HereResponseDetail {
    @SerializedName("View")
    private List<HereAddressView> views;

    public List<HereAddressView> getViews() {
        return views;
    }

    public void setViews(List<HereAddressView> views) {
        this.views = views;
    }
}
