/*
 * Opens promotions for the exact path "/promotions", passing along the promocode query value (null
 * if absent) and the autoclaim flag.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.discount.PromoCodeArguments

open class PromotionsDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? =
        if (uri.path == PROMOTIONS_DEEPLINK_PATH) {
            // A missing autoclaim gives false, and so do "false" and "0". Any other value, such as
            // "1", gives true.
            AppLinkDestinationViewState(
                destination = AppDestination.PROMOTIONS,
                data = PromoCodeArguments(
                    promoCode = uri.getQueryParameter(PROMOTIONS_CODE_KEY),
                    autoClaim = uri.getBooleanQueryParameter(PROMOTIONS_AUTO_CLAIM_KEY, false)
                )
            )
        } else {
            null
        }

    companion object {
        const val PROMOTIONS_DEEPLINK_PATH = "/promotions"
        private const val PROMOTIONS_CODE_KEY = "promocode"
        private const val PROMOTIONS_AUTO_CLAIM_KEY = "autoclaim"
    }
}
