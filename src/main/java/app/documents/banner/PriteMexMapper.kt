/*
 * Maps a document verification state to the banner the documents screen should show, or to none.
 * createBanner picks one builder per state, and each builder fills a BannerViewContent tagged as
 * an asset-sharing document banner with its own style. Clickable banners put the caller's callback
 * in a more-info text slot. The verified banner appears only until the completed documents have
 * been seen.
 */
package app.documents.banner

import app.banner.content.BannerViewContent
import app.documents.Document.DocumentState
import app.ui.ImageSource
import app.ui.TextResource
import app.banner.Banner.BannerType
import command.Command
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.MoreInfoDisplay
import com.solvovo.passenger.android.R

object PriteMexMapper {
    /**
     * A null state, or any state not matched below, yields no banner.
     */
    fun createBanner(
        state: DocumentState?,
        notificationsAreEnabled: Boolean,
        hasSeenCompletedDocuments: Command,
        onBannerClicked: () -> Unit,
        onActivateNotification: () -> Unit,
    ): BannerViewContent? =
        when (state) {
            // While validating, the missing-notifications prompt takes precedence over the plain
            // verifying banner, so turning notifications on swaps one for the other.
            DocumentState.VALIDATING -> if (!notificationsAreEnabled) createNoNotificationsBanner(onActivateNotification) else createVerifyingBanner(onBannerClicked)
            DocumentState.PENDING -> createPendingBanner(onBannerClicked)
            DocumentState.REJECTED, DocumentState.EXPIRED -> createErrorBanner(onBannerClicked)
            // The command runs only for a VALIDATED state, once per call, and a true result hides
            // the banner.
            DocumentState.VALIDATED -> createVerifiedBanner(hasSeenCompletedDocuments.execute())
            else -> null
        }

    fun createErrorBanner(onBannerClicked: () -> Unit) =
        BannerViewContent(
            title = TextResource(R.string.document_banners_error_title),
            body = TextResource(R.string.document_banners_error_subtitle),
            moreInfo = MoreInfoDisplay.TextDisplay(TextResource(""), onBannerClicked),
            style = BannerStyle.NEGATIVE,
            type = BannerType.ASSET_SHARING_DOCUMENT
        )

    /**
     * The pending subtitle is formatted with the literal argument "5", passed alongside its string
     * resource id.
     */
    fun createPendingBanner(onBannerClicked: () -> Unit) =
        BannerViewContent(
            title = TextResource(R.string.document_banners_pending_title),
            body = TextResource(Pair(R.string.document_banners_pending_subtitle, arrayOf("5"))),
            moreInfo = MoreInfoDisplay.TextDisplay(TextResource(""), onBannerClicked),
            leftIcon = ImageSource.ResourceSource(R.drawable.ic_document_banner),
            style = BannerStyle.WARNING,
            type = BannerType.ASSET_SHARING_DOCUMENT
        )

    /**
     * Returns null when the completed documents were already seen, otherwise a small positive
     * banner with no click action.
     */
    fun createVerifiedBanner(hasSeenCompletedDocuments: Boolean) =
        when (hasSeenCompletedDocuments) {
            true -> null
            else -> BannerViewContent(
                title = TextResource(R.string.document_banners_verified_title),
                body = TextResource(R.string.document_banners_verified_subtitle),
                style = BannerStyle.POSITIVE_SMALL_IMAGE,
                type = BannerType.ASSET_SHARING_DOCUMENT
            )
        }

    fun createVerifyingBanner(onBannerClicked: () -> Unit) =
        BannerViewContent(
            title = TextResource(R.string.document_banners_verifying_title),
            body = TextResource(R.string.document_banners_verifying_subtitle),
            moreInfo = MoreInfoDisplay.TextDisplay(TextResource(""), onBannerClicked),
            style = BannerStyle.FEATURED,
            type = BannerType.ASSET_SHARING_DOCUMENT
        )

    /**
     * Has no title, and unlike the other clickable banners it labels its more-info action with
     * real text and wires it to the notification callback instead of the banner click.
     */
    fun createNoNotificationsBanner(onActivateNotification: () -> Unit) =
        BannerViewContent(
            title = null,
            body = TextResource(R.string.document_banners_verifying_no_notifications_subtitle),
            moreInfo = MoreInfoDisplay.TextDisplay(
                TextResource(R.string.document_banners_verifying_no_notifications_action),
                onActivateNotification
            ),
            style = BannerStyle.FEATURED,
            type = BannerType.ASSET_SHARING_DOCUMENT
        )
}
