/*
 * Holds one driver's details read from JSON through Gson, all as strings, and serves as a parent
 * row in an expandable RecyclerView list whose child rows are that driver's payment methods.
 */
package com.solvovo.passenger.android.entities

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.google.gson.annotations.SerializedName

/**
 * Model to show a driver with a little extra info
 */
data class Driver(
    @SerializedName("car_plates")
    var carPlates: String,
    @SerializedName("distance")
    var distance: String,
    @SerializedName("driver_name")
    var driverName: String,
    @SerializedName("driver_uuid")
    var driverUuid: String,
    @SerializedName("latitude")
    var latitude: String,
    @SerializedName("longitude")
    var longitude: String,
    @SerializedName("rating")
    var rating: String,
    @SerializedName("url_picture")
    var urlPicture: String,

    var paymentMethodsList: List<NewPaymentMethod>
) : Parent<NewPaymentMethod> {
    /**
     * Every driver row starts collapsed, so its payment methods stay hidden until the row is
     * expanded.
     */
    override fun isInitiallyExpanded(): Boolean = false

    /**
     * Returns whatever list paymentMethodsList holds at call time, so assigning a new list changes
     * the children on the next call.
     */
    override fun getChildList(): List<NewPaymentMethod> = paymentMethodsList

}
