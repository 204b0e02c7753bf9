/*
 * Declares what the journey screen's view must support: loading, empty and error states shown and
 * hidden in pairs, the action button and its tooltip, map configuration, help contact, and queries
 * on the bottom sheet's state.
 */
package journey.ui2

import app.journey.navigation.ActionButtonTooltipParams
import app.map.MapConfiguration
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import presentation.base.ServiceType as HelpContactConfiguration

interface JourneyScreenView {

    fun showLoading()
    fun showTooltip(tooltipParams: ActionButtonTooltipParams)
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showApplyingConfiguration(applyingConfiguration: MapConfiguration)
    fun setActionButtonEnabled(enabled: Boolean)
    /**
     * The type defaults to null when no button class is given.
     */
    fun hideActionButton(type: Class<out ButtonModel>? = null)
    fun isBottomSheetExpanded() : Boolean
    /**
     * Nullable, so callers must handle a sheet with no height.
     */
    fun getBottomSheetHeight() : Int ?
    fun showError()
    fun hideError()
    fun showHelpContact(helpContactConfiguration: HelpContactConfiguration)
    fun showActionButton(actionButtonUI: ButtonModel)
}
