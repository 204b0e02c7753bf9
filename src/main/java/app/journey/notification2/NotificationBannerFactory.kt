/*
 * Builds the featured notification banner content: a fixed body text, no title or left icon, and
 * whatever more-info display the caller passes in.
 */
package app.journey.notification2

import app.banner.Banner
import app.banner.content.BannerViewContent
import app.ui.TextResource
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.MoreInfoDisplay
import com.solvovo.passenger.android.R

object NotificationBannerFactory {

    fun createBanner(moreInfo: MoreInfoDisplay) =
        BannerViewContent(
            title = null,
            body = TextResource(R.string.journey_notification_banner_title),
            moreInfo = moreInfo,
            leftIcon = null,
            type = Banner.BannerType.NOTIFICATION,
            style = BannerStyle.FEATURED
        )
}
