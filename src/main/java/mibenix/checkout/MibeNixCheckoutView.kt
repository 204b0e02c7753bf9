/*
 * Contract for the checkout screen. It joins scroll, route map, booking error and payment result
 * callbacks with checkout actions. render takes a whole MibeNixCheckoutState, while the other
 * methods trigger one-off effects such as the loader, errors and map moves.
 */
package mibenix.checkout

import app.bookingerror.BookingErrorView
import app.googlepay.PaymentResultListener
import app.journey.creation.ScrollListener
import app.map.MapPoint
import mibenix.asset.Asset
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import routemap.RouteMapView

internal interface MibeNixCheckoutView : ScrollListener,
        RouteMapView,
        BookingErrorView,
        PaymentResultListener {

    fun close()
    fun showAssetInfo()
    fun showRoute(origin: Point, assetLocation: Point)
    /**
     * Reports its result through the callbacks instead of a return value: either the found
     * presentation Asset or no asset at all.
     */
    fun findAsset(
        reference: String,
        onAssetFound: (Asset) -> Unit,
        onAssetNotFound: () -> Unit
    )
    fun showRegions(regions: List<ASRegion>)
    fun render(state: MibeNixCheckoutState)
    fun showLoader()
    fun showError()
    fun moveMapTo(mapPoint: MapPoint, animated: Boolean)
}
