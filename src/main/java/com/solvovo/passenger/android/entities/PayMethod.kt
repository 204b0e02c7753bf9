package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

/**
 * Payment method
 */
data class PayMethod(
    @SerializedName("show_number")
    var showNumber: String,
    @SerializedName("type")
    var type: Int
)
