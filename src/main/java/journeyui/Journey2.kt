package journeyui

import app.journey2.ASState
import app.journey2.AssetStateName
import com.cydaza.movo.domain.configuration.AssetHints
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.movo.domain.configuration.SupportedAsset

/**
 * An asset-sharing journey as its sheets show it: its state, as a NavigationSource.MibeNix.State
 * carries it with its region's configuration.
 */
data class Journey2(val journeyState: ASState, val configuration: MibeNixConfiguration) {
    val id: String get() = journeyState.id
    val asset: assetui.Asset2 get() = journeyState.asset
    val state: AssetStateName get() = journeyState.stateName
    val transitionError get() = journeyState.transitionError

    /** The region's configuration of this kind of vehicle; without one, no preparation, hints or out-of-area cost. */
    val operation: SupportedAsset
        get() = configuration.supportedAssets?.firstOrNull { it.type == asset.type }
            ?: SupportedAsset(asset.type, 0, AssetHints(emptyList(), emptyList()), null, true)

    /** Starting or resuming: the vehicle is being unlocked while the rider waits at it. */
    val needsUserAction: Boolean get() = state == AssetStateName.STARTING || state == AssetStateName.RESUMING

    /** Milliseconds since the ride started, at the device's time now. */
    fun runningTime(now: Long): Long = millisSince(journeyState.startedAt?.time, now)

    /** Milliseconds since the ride was paused, at the device's time now. */
    fun pausedTime(now: Long): Long = millisSince(journeyState.pausedAt?.time, now)

    /** The server's clock at the device's time now (as of when the state was sent and received), less since. */
    private fun millisSince(since: Long?, now: Long): Long =
        since?.let { journeyState.sentAt.time + (now - journeyState.receivedAtLocalTime) - it } ?: 0L
}
