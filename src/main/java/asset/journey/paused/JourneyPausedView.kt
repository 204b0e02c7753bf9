/*
 * Screen operations the paused-journey presenter calls: render journey, asset, title and elapsed
 * time, toggle loading, skeleton and banner, and show ads, transition errors and the error state.
 */
package asset.journey.paused

import advertising.Advertisement
import app.journey2.TransitionError
import assetui.Asset2
import journeyui.Journey2
import mvp.MvpView

interface JourneyPausedView : MvpView {

    fun setBannerVisible(visible: Boolean)
    fun showTransitionError(transitionError: TransitionError)
    fun showAsset(asset: Asset2)
    fun showAdvertisement(advertisement: Advertisement?)
    /**
     * Receives whole seconds, as counted by the presenter's ticker.
     */
    fun showElapsedTime(time: Long)
    fun showErrorState()
    fun hideSkeleton()
    fun showLoading()
    fun setTitle(title: String)
    fun showJourney(journeyUI: Journey2)
    /**
     * Redeclared from MvpView with override.
     */
    override fun hideLoading()
    fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?)
}
