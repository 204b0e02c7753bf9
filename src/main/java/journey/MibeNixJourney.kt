package journey

import app.journey2.ASState
import app.journey2.AssetStateName
import app.journey2.TransitionError
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.journey.MovoStop
import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.gson.annotations.SerializedName
import java.util.Date

/** An asset-sharing journey as the rider-cp API sends it. */
data class MibeNixJourney(
    val id: String,
    val asset: AssetApiModel,
    @SerializedName("route_polyline") val routePolyline: String?,
    val stops: List<StopApiModel>?,
    val state: String,
    @SerializedName("sent_at") val sentAt: Date,
    @SerializedName("booked_at") val bookedAt: Date,
    @SerializedName("booked_until") val bookedUntil: Date,
    @SerializedName("paused_at") val pausedAt: Date?,
    @SerializedName("started_at") val startedAt: Date?,
    @SerializedName("finished_at") val finishedAt: Date?,
    @SerializedName("price_formatted") val priceFormatted: String?,
    @SerializedName("duration_formatted") val durationFormatted: String?,
    val duration: Int?,
    @SerializedName("transition_error") val transitionError: TransitionErrorApiModel?,
    @SerializedName("should_wait_for_price") val shouldWaitForPrice: Boolean?,
) {
    data class AssetApiModel(
        val id: String,
        val type: String,
        val provider: String?,
        val loc: List<Double>?,
        @SerializedName("battery_level") val batteryLevel: Int?,
        @SerializedName("outside_of_operation_area") val outsideOfOperationArea: Boolean?,
    )

    /**
     * A route stop; its loc is required here, while the asset's may be absent.
     */
    data class StopApiModel(val name: String?, val loc: List<Double>, @SerializedName("hit_at") val hitAt: Date?)

    data class TransitionErrorApiModel(
        val id: String?,
        val title: String?,
        val subtitle: String?,
        val image: String?,
        @SerializedName("action_text") val actionText: String?,
    )

    /**
     * Throws IllegalArgumentException when state matches no AssetStateName, so one unknown state
     * fails the whole conversion. The provider is found by its name without regard to case, so
     * "abc" matches a constant named ABC. A provider with no match, including a null provider,
     * gives AssetProvider.Unknown. A missing outsideOfOperationArea or shouldWaitForPrice becomes
     * false.
     */
    fun toDomain(receivedAtLocalTime: Long = System.currentTimeMillis()) = ASState(
        id = id,
        asset = Asset(
            asset.id,
            asset.type,
            AssetProvider.values().firstOrNull { it.name.equals(asset.provider, ignoreCase = true) } ?: AssetProvider.Unknown,
            asset.loc?.let { Point(it, 0f) },
            asset.batteryLevel,
            asset.outsideOfOperationArea ?: false,
        ),
        routePolyline = routePolyline,
        stops = stops?.map { MovoStop(it.name, Point(it.loc, 0f), it.hitAt) },
        stateName = AssetStateName.fromRawValue(state) ?: throw IllegalArgumentException("Unknown asset journey state $state"),
        sentAt = sentAt,
        bookedAt = bookedAt,
        bookedUntil = bookedUntil,
        pausedAt = pausedAt,
        startedAt = startedAt,
        finishedAt = finishedAt,
        receivedAtLocalTime = receivedAtLocalTime,
        priceFormatted = priceFormatted,
        durationFormatted = durationFormatted,
        duration = duration,
        transitionError = transitionError?.let { TransitionError(it.id, it.title, it.subtitle, it.image, it.actionText) },
        shouldWaitForPrice = shouldWaitForPrice ?: false,
    )
}

/** The answer to booking an asset: the journey it opened. */
data class MibeNixBooking(val journey: MibeNixJourney)
