/*
 * Top of a Gson model chain: the "Response" key maps to HereResponseDetail, whose "View" list
 * leads on to locations and addresses.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

public class HereMapsResponse {
    @SerializedName("Response")
    private HereResponseDetail responseDetail;

    public HereResponseDetail getResponseDetail() {
        return responseDetail;
    }

    public void setResponseDetail(HereResponseDetail responseDetail) {
        this.responseDetail = responseDetail;
    }
}
