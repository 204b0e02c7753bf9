/*
 * Snapshot of an asset's booking state as received: the asset, optional route and stops, lifecycle
 * timestamps, formatted price and duration, and any transition error.
 */
package app.journey2

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.journey.MovoStop
import java.util.Date

data class ASState(
    val id: String,
    val asset: Asset,
    val routePolyline: String?,
    val stops: List<MovoStop>?,
    val stateName: AssetStateName,
    val sentAt: Date,
    val bookedAt: Date,
    val bookedUntil: Date,
    val pausedAt: Date?,
    val startedAt: Date?,
    val finishedAt: Date?,
    val receivedAtLocalTime: Long,
    val priceFormatted: String?,
    val durationFormatted: String?,
    val duration: Int?,
    val transitionError: TransitionError?,
    val shouldWaitForPrice: Boolean
) {
    /**
     * Only TERMINATED and CANCELLED count, so TIMEOUT and STOPPED are not finished; identity
     * comparison works because enum constants are single instances.
     */
    fun isFinished(): Boolean {
        return stateName === AssetStateName.TERMINATED || stateName === AssetStateName.CANCELLED
    }
}
