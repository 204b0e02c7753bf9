package app.beldalin

import advertising.Advertisement
import journeyui.Journey2
import mvp.MvpView
import presentation.base.ServiceType
import rating.RatingReasonElement

/** The rating sheet after a shared-vehicle ride, as MibeNixRatingPresenter drives it. */
interface MibeNixRatingView : MvpView {
    /** Null hides the banner. */
    fun showAdBanner(advertisement: Advertisement?)
    fun showJourney(journeyUI: Journey2)
    fun showLoading()
    fun setLoading(loading: Boolean)
    fun showSubtitle(subtitle: String)
    fun hideSubtitle()
    fun showReactionText(title: String, subtitle: String)
    fun hideReactions()
    fun showHelpContact(serviceType: ServiceType)
    fun showRatingSelected()
    fun showReasons(reasons: List<RatingReasonElement>)
    fun hideRatingReasons()
}
