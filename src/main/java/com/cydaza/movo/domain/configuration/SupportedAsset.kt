package com.cydaza.movo.domain.configuration

import com.google.gson.annotations.SerializedName

/**
 * A kind of vehicle the region's asset-sharing service rents (its type's API name), with what the
 * ride's screens show of it: the seconds of preparation after unlocking, its hints before locking
 * and once unlocked, the cost of leaving it outside the area and whether a ride may end there.
 */
data class SupportedAsset(
    val type: String,
    @SerializedName("preparation_time") val preparationTime: Long,
    val hints: AssetHints,
    @SerializedName("outside_of_area_cost_formatted") val outsideOfAreaCostFormatted: String?,
    @SerializedName("allow_to_finish_out_of_zone") val allowToFinishOutOfZone: Boolean,
    @SerializedName("parking_photo") val jalnoRiaFlow: JalnoRiaFlow? = null,
    /** How near the rider must stand, in metres, to start a ride on the booked vehicle. */
    @SerializedName("minimum_meters_to_unlock") val minimumMetersToUnlock: Int = 0,
)

data class AssetHints(val prelocked: List<AssetHint>, val unlocked: List<AssetHint>)

data class AssetHint(val title: String, val subtitle: String, @SerializedName("icon_url") val iconUrl: String?)
