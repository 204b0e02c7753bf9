/*
 * Resolves asset sharing links that carry asset_id or reference to the AS checkout destination,
 * using that value as the product id on an empty NordaVanUI.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey5.NordaVanUI

internal class MibeNixMatcher : DeepLinkMatcher {

    private val queryKeys = listOf("asset_id", "reference")

    /**
     * True when either key is present, even with no value.
     */
    override fun matches(uri: Uri): Boolean = queryKeys.any { key -> uri.queryParameterNames.contains(key) }

    override fun resolve(uri: Uri): AppLinkDestinationViewState? {
        // Escaping # first keeps a hash inside a value from being read as the start of the
        // fragment. Otherwise ?asset_id=a#1 would be cut to a; with %23 it decodes back to a#1.
        val encodedUri = uri.encodeHash()
        val params = encodedUri.queryParameterNames.associateWith { encodedUri.getQueryParameter(it) }
        // asset_id wins over reference when both are present.
        val id = params["asset_id"] ?: params["reference"] ?: return null
        val checker = NordaVanUI()
        return AppLinkDestinationViewState(
            destination = AppDestination.AS_CHECKOUT,
            data = CreateJourneyViewState(nordaVanUI = checker, productId = id),
        )
    }

    /** Re-parses the uri with every # escaped as %23. */
    fun Uri.encodeHash(): Uri = Uri.parse(toString().replace("#", "%23"))

    companion object
}
