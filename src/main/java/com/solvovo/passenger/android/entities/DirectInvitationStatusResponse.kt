/*
 * Gson maps an invitation's status code, booking key and tracking map URL from snake_case JSON
 * keys onto camelCase properties.
 */
package com.solvovo.passenger.android.entities

import com.google.gson.annotations.SerializedName

data class DirectInvitationStatusResponse(
    @SerializedName("status")
    var status: Integer,
    @SerializedName("booking_key")
    var bookingKey: String,
    @SerializedName("tracking_map_url")
    var trackingMapUrl: String
)
