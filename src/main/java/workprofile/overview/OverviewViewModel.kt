/*
 * Builds the work-profile overview state from the current user and a dev-feature flag, turns each
 * click into a one-off event for the screen, and logs analytics for most interactions. loadData
 * fills the state; until it runs, the click handlers only see the initial OverviewState().
 * onSeeFiscalDataClicked reads the current state to choose which analytics event to send, so its
 * result depends on whether loadData has already run.
 */
package workprofile.overview

import analytics.overview.WorkProfileEvent
import analytics3.AnalyticsTrackerBase
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.user.CurrentUserUseCase
import viewmodel.BaseViewModel
import com.cydaza.rider.domain.user.DomainUser
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase
import model.OverviewEvent
import model.OverviewState

class OverviewViewModel(
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getHelpInAppUrl: SupportUrlBuilder,
    private val reportsFrequencyMapper: ReportsFrequencyFormatter,
    private val getDevFeatureUseCase: GetDevFeatureUseCase,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<OverviewState, OverviewEvent>(initialState = OverviewState()) {

    /**
     * The user is read synchronously, merged into the existing state through buildState, and then
     * the home view is tracked with the same hasFiscalData value that was written to the state.
     */
    fun loadData() {
        val user = getCurrentUserUseCase.getCurrentUser()
        val showReportsFrequency =
            getDevFeatureUseCase(DevFeature.WORK_PROFILE_REPORTS_FREQUENCY)
        setState {
            buildState(
                user = user,
                showReportsFrequency = showReportsFrequency,
                viewModel = this@OverviewViewModel,
                it = it,
            )
        }

        analyticsService.trackEvent(WorkProfileEvent.HomeViewEvent(hasFiscalData = user.hasFiscalData))
    }

    fun onSeeFiscalDataClicked() {
        sendEvent(OverviewEvent.SeeFiscalDataEvent)
        // Comparing with true makes both false and null count as incomplete, so before loadData or
        // without fiscal data the add-info tap is tracked instead of the item tap.
        if (currentState().taxDataComplete == true) {
            analyticsService.trackEvent(WorkProfileEvent.HomeItemTapEvent(source = WorkProfileEvent.HomeItemSource.TAX_DATA))
        } else {
            analyticsService.trackEvent(WorkProfileEvent.HomeAddInfoTapEvent(source = WorkProfileEvent.ContactSourceType.TAX))
        }
    }

    fun onInvoicesClicked() {
        sendEvent(OverviewEvent.InvoicesEvent)
        analyticsService.trackEvent(WorkProfileEvent.HomeItemTapEvent(source = WorkProfileEvent.HomeItemSource.INVOICES))
    }

    fun onReportsFrequencyClicked() {
        sendEvent(OverviewEvent.ReportsFrequencyEvent)
    }

    fun onBack() {
        sendEvent(OverviewEvent.BackEvent)
    }

    fun onHelpClicked() {
        // The URL is built at click time for the account-management route and carried inside the
        // event, so the screen receives it ready to open.
        val helpUrl = getHelpInAppUrl.buildUrl(Route2.AccountManagementRoute)
        sendEvent(OverviewEvent.OpenHelpEvent(helpUrl))
        analyticsService.trackEvent(event = WorkProfileEvent.HomeContactTapEvent)
    }

    companion object {
        /**
         * Being in the companion, it takes the view model only to reach the private formatter;
         * copying onto the current state keeps any fields it does not set.
         */
        private fun buildState(
            user: DomainUser,
            showReportsFrequency: Boolean,
            viewModel: OverviewViewModel,
            it: OverviewState,
        ): OverviewState {
            val userEmail = user.email
            val complete = user.hasFiscalData
            val workProfile = user.workProfile
            // A missing work profile or default address gives an empty string rather than null.
            val invoiceAddress = workProfile?.defaultInvoiceAddress?.name.orEmpty()
            val reportsFrequency =
                if (showReportsFrequency)
                    viewModel.reportsFrequencyMapper.formatFrequency(workProfile?.reportsFrequency)
                else null

            return it.copy(
                email = userEmail,
                taxDataComplete = complete,
                defaultInvoiceAddress = invoiceAddress,
                reportsFrequency = reportsFrequency,
            )
        }
    }
}
