/*
 * Opens credit history for the exact /credit path. Its arguments travel as a bundle from
 * CreditHistoryActivity.toBundle, tagged with the deep-link source, rather than as view-state
 * data.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource

class CreditParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/credit" ->
                AppLinkDestinationViewState(
                    destination = AppDestination.CREDIT,
                    extras = CreditHistoryActivity.toBundle(CreditHistorySource.DEEPLINK)
                )

            else -> null
        }
    }
}
