/*
 * Screen operations the presenter calls; dialog and button callbacks send the user's answer back
 * to the presenter.
 */
package app.mivevel

import advertising.Advertisement
import com.cydaza.movo.domain.configuration.AssetHint
import journeyui.Journey2 as MibeNixJourneyUI
import mvp.MvpView
import app.ui.TextResource

internal interface MiveVelConfirmationView : MvpView {
    fun showOutOfZoneDialog(onPositive: () -> Unit)
    fun hideActions()
    fun hideOpenTrunkProgress()
    fun showActions()
    fun showJourneyHeader(
        image: String?,
        title: String?,
        subtitle: String?,
        actionText: String?
    )

    fun showConfirmationDialog(
        title: TextResource,
        description: TextResource,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    )

    /**
     * null removes the current advertisement.
     */
    fun showAdvertisement(advertisement: Advertisement?)
    fun hideSpinner()
    /**
     * icon and moreInfoResId are Android resource ids; each lambda runs for its button.
     */
    fun showOutOfZoneActionButton(icon: Int, onPositive: () -> Unit, moreInfoResId: Int, onMoreInfo: () -> Unit)
    fun showMibeNixJourney(mibeNixJourneyUI: MibeNixJourneyUI)
    fun setLoading(isLoading: Boolean)
    fun setIconVisible(isVisible: Boolean)
    fun resetPanel()
    fun showPrelockedHint(assetHint: AssetHint)
    fun showTip(tip: TextResource)
    fun hideOutOfZoneTip()
}
