package com.cydaza.movo.domain.asset

import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.deviceposition.model.Point

/** A shared vehicle (scooter, moped, car), where it stands, and whether that is outside the service's area. */
data class Asset(
    val id: String,
    val type: String,
    val provider: AssetProvider,
    val point: Point?,
    val batteryLevel: Int?,
    val outsideOfOperationArea: Boolean = false,
    /** Its plate or code, the walking minutes and metres to it, and its per-minute price, where the server tells them. */
    val name: String? = null,
    val eta: Int? = null,
    val distance: Int? = null,
    val pricePerMinuteFormatted: String? = null,
    /** The range it has left, in metres, where the server tells it (the booked sheet shows it before the battery). */
    val autonomy: Float? = null,
)
