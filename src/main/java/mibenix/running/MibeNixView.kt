/*
 * Declares the screen operations that the presenter drives: the tip and hints, the preparation and
 * running counters, map centering, error dialogs and banners, pause and loading controls, and ads.
 */
package mibenix.running

import app.journey2.TransitionError
import app.map.MapPoint
import app.ui.TextResource
import com.cydaza.movo.domain.configuration.AssetHint
import advertising.Advertisement
import journey.ui2.JourneyScreenView
import mvp.MvpView

interface MibeNixView : JourneyScreenView, MvpView {

    fun hideOutOfAreaTip()

    fun showTip(tip: TextResource)

    fun showUnlockedHint(hint: AssetHint)

    fun showPreparationScreen()

    /**
     * Receives the seconds left in preparation.
     */
    fun updatePreparationCountdown(currentTime: Long)

    /**
     * Receives the seconds elapsed since preparation ended.
     */
    fun updateRunningCountdown(currentTime: Long)

    fun centerMapToPosition(mapPoint: MapPoint, animated: Boolean = true)

    fun setViewState(viewState: JourneyUiState)

    fun showErrorDialog()

    fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?)

    fun showPauseControls()

    fun showTransitionErrorDialog(transitionError: TransitionError)

    fun setLoading(isLoading: Boolean)

    fun showTrunkError()

    fun resetControls()

    /**
     * The presenter passes null to hide the ad.
     */
    fun showAdvertisement(advertisement: Advertisement?)
}
