/*
 * Screen contract for journey ratings: it toggles loading and shows the header, description, tags
 * or an empty state, banner and ad content, the price breakdown and a block-driver prompt, and it
 * reports a submitted rating or closes.
 */
package dropoff

import advertisement.Advertisement
import androidx.annotation.StringRes
import app.banner.content.BannerViewContent
import mvp.BaseView
import pricebreakdown.PriceBreakdownData
import tags.TagModel
import whisper.WhisperType

interface JourneyRatingsView : BaseView {

    fun setLoading(loading: Boolean)

    fun showContent(content: BannerViewContent)

    fun dismiss()

    fun showPriceBreakdown(breakdownData: PriceBreakdownData)

    fun showRatingSubmitted()

    fun showMessage(@StringRes message: Int, type: WhisperType)

    fun showDescription(text: String)

    /**
     * Redeclared from BaseView with the same signature.
     */
    override fun hideLoading()

    fun showHeader(title: String, subtitle: String)

    fun showTags(tagList: List<TagModel>)

    fun showEmptyState()

    fun showAdvertisement(advertisement: Advertisement?)

    /** Offers not to be matched with the journey's driver again. */
    fun showBlockDriver(driverPhotoUrl: String?, onDismiss: () -> Unit, onBlockDriver: () -> Unit)
}
