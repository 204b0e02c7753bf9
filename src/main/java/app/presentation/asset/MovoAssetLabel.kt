/*
 * Movo text uses the same logic as Cooltra: kilometre autonomy when present, otherwise the battery
 * percentage.
 */
package app.presentation.asset

import android.content.Context
import app.view.toKilometers
import resources.ResourceProvider
import com.cydaza.movo.domain.asset.Asset
import com.solvovo.passenger.android.R

object MovoAssetLabel : AssetLabel {

    override fun label(resourcesProvider: ResourceProvider, asset: Asset): String {
        // Fallback when autonomy is missing or the provider returns null, and a null battery level
        // reads as "0%".
        val battery = "${asset.batteryLevel ?: 0}%"
        val autonomyKm = asset.autonomy
        return if (autonomyKm != null) {
            val km = autonomyKm.toFloat()
            // toKilometers() runs twice, once for the plural quantity and once for the value
            // printed in the string.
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
     * Reads through the Context's resources, and without an autonomy value it formats
     * movo_booked_battery with the level, using 0 when it is absent.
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

    /**
     * This flag does not affect label or description, which still show autonomy whenever the asset
     * has one.
     */
    override val autonomyEnabled: Boolean = false
    override val batteryEnabled: Boolean = true
}
