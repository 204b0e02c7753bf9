/*
 * Cooltra text shows autonomy as a kilometre plural string when the asset has one, otherwise the
 * battery percentage, and it turns both flags on.
 */
package app.presentation.asset

import android.content.Context
import app.view.toKilometers
import resources.ResourceProvider
import com.cydaza.movo.domain.asset.Asset
import com.solvovo.passenger.android.R

object CooltraAssetLabel : AssetLabel {

    override fun label(resourcesProvider: ResourceProvider, asset: Asset): String {
        // Built before the branch as the fallback, and a missing level counts as 0, so 45 gives
        // "45%" and null gives "0%".
        val battery = "${asset.batteryLevel ?: 0}%"
        val autonomyKm = asset.autonomy
        return if (autonomyKm != null) {
            val km = autonomyKm.toFloat()
            // One converted value is both the plural quantity and the format argument, and a null
            // from the provider falls back to the battery text.
            resourcesProvider.getQuantityString(
                R.plurals.asset_sharing_booked_car_autonomy,
                km.toKilometers(),
                km.toKilometers()
            ) ?: battery
        } else {
            battery
        }
    }

    /**
     * Makes the same choice as label, but reads from the Context's resources and builds the
     * battery fallback from the movo_booked_battery string.
     */
    override fun description(context: Context, asset: Asset): String {
        val autonomyKm = asset.autonomy
        return if (autonomyKm != null) {
            val km = autonomyKm.toFloat()
            context.resources.getQuantityString(
                R.plurals.asset_sharing_booked_car_autonomy,
                km.toKilometers(),
                km.toKilometers()
            )
                ?: context.getString(R.string.movo_booked_battery, asset.batteryLevel ?: 0)
        } else {
            context.getString(R.string.movo_booked_battery, asset.batteryLevel ?: 0)
        }
    }

    override val autonomyEnabled: Boolean = true

    override val batteryEnabled: Boolean = true
}
