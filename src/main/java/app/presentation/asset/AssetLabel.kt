/*
 * Per-provider asset text: a short label, a longer description and two flags for autonomy and
 * battery.
 */
package app.presentation.asset

import android.content.Context
import resources.ResourceProvider
import com.cydaza.movo.domain.asset.Asset

sealed interface AssetLabel {
    fun label(
        resourcesProvider: ResourceProvider,
        asset: Asset,
    ): String

    fun description(
        context: Context,
        asset: Asset,
    ): String
    val autonomyEnabled: Boolean
    val batteryEnabled: Boolean
}
