package pricing

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.AssetProvider
import com.solvovo.passenger.android.R
import resources.ResourceProvider

/** Shows a vehicle's per-minute price as the checkout's product line; empty when the server gives none. */
class PricingFormatter {
    fun format(resources: ResourceProvider, asset: Asset): String =
        asset.pricePerMinuteFormatted?.let { resources.getString(R.string.asset_price_per_minute, it) } ?: ""
}

/** Every provider's vehicles are priced by the minute. */
fun getPricingFormatter(provider: AssetProvider): PricingFormatter = PricingFormatter()
