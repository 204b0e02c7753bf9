/*
 * Immutable snapshot of the checkout screen for render. Every field has a default, so
 * MibeNixCheckoutState() is the empty start: no asset, banner or route, and no request in flight.
 */
package mibenix.checkout

import app.banner.content.BannerViewContent
import mibenix.asset.Asset
import assets.AssetType
import com.cydaza.movo.domain.asset.AssetsSurroundingPoint

data class MibeNixCheckoutState(
    val screenState: MibeNixScreenState = MibeNixScreenState(),
    val assetUI: Asset? = null,
    val availableAssets: Map<AssetType, List<com.cydaza.movo.domain.asset.Asset>> = emptyMap(),
    val banner: BannerViewContent? = null,
    val route: String? = null,
    val requestedPoint: AssetsSurroundingPoint? = null,
    val areAssetsBeingRequested: Boolean = false,
    val floatingBannerConfig: FloatingBannerConfig? = null
) {
    enum class EntryPoint { Book, SeeDocuments }
}
