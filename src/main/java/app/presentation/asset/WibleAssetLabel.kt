/*
 * Wible text always uses the autonomy plural string, with no kilometre conversion and no
 * battery-only text, and both flags are off.
 */
package app.presentation.asset

import android.content.Context
import resources.ResourceProvider
import com.cydaza.movo.domain.asset.Asset
import com.solvovo.passenger.android.R

object WibleAssetLabel : AssetLabel {

    override fun label(resourcesProvider: ResourceProvider, asset: Asset): String {
        // Autonomy, already a Float, wins. Otherwise the battery level is used, with 0 when it is
        // missing. For example, null autonomy and battery 72 give 72.0.
        val autonomyPercent: Float = asset.autonomy ?: (asset.batteryLevel ?: 0).toFloat()
        // The count rounds like "%.0f", so the plural form matches the displayed number.
        return resourcesProvider.getQuantityString(
            R.plurals.asset_sharing_booked_car_autonomy,
            Math.round(autonomyPercent),
            "%.0f".format(autonomyPercent)
        )
    }

    /**
     * Same value and rounding as label, so 72.6 gives quantity 73 and text "73". The string comes
     * from the Context's resources instead of the provider.
     */
    override fun description(context: Context, asset: Asset): String {
        val autonomyPercent: Float = asset.autonomy ?: (asset.batteryLevel ?: 0).toFloat()
        return context.resources.getQuantityString(
            R.plurals.asset_sharing_booked_car_autonomy,
            Math.round(autonomyPercent),
            "%.0f".format(autonomyPercent)
        )
    }

    override val autonomyEnabled: Boolean = false
    override val batteryEnabled: Boolean = false
}
