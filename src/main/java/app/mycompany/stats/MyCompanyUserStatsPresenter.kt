/*
 * Presenter for a company user-stats screen. loadStats fetches the stats through the use case and
 * folds the loading, error and result into MyCompanyUserStatsViewState. The click handlers each
 * record an analytics event, then navigate, share or emit a one-off UserStatsEvent. The invite and
 * copy handlers read their URLs from the current state, so they can act only after a successful
 * load has stored those URLs.
 */
package app.mycompany.stats

import analytics3.AnalyticsTrackerBase
import app.company.usersection.ActivationStatus
import app.support.route.SupportUrlBuilder as BuildCorpResInAppUrlUseCase
import app.support.route.Route2 as HelpRoute
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.solvovo.passenger.android.R
import presentation.mycompany.MyCompanyNavigator
import resources.ResourceProvider
import disposables.addTo
import payment.list.subscribeBy
import usecases.GetMyCompanyUserStatsUseCase
import viewmodel.BaseViewModel

class MyCompanyUserStatsPresenter(
    private val getMyCompanyUserStatsUseCase: GetMyCompanyUserStatsUseCase,
    private val getHelpInAppUrlUseCase: BuildCorpResInAppUrlUseCase,
    private val companyNavigator: MyCompanyNavigator,
    private val threadScheduler: SchedulersProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
) : BaseViewModel<MyCompanyUserStatsViewState, UserStatsEvent>(
        MyCompanyUserStatsViewState(),
    ) {
    fun loadStats() {
        // Sets loading and clears any earlier error before the request, so a retry after a failure
        // hides the error view while the call runs.
        updateState {
            it.copy(
                isLoading = true,
                showError = false,
            )
        }
        // The subscription is added to disposables. Every emission from the use case, not just the
        // first, recomputes the micro flag, sends a tracking event and replaces the loaded fields.
        getMyCompanyUserStatsUseCase.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState {
                        // On failure only the two flags change, so totals and URLs from an earlier
                        // successful load stay in the state.
                        it.copy(
                            isLoading = false,
                            showError = true,
                        )
                    }
                },
                onNext = { userStats ->
                    // Stats without an external users URL belong to a micro company
                    val isMicro = userStats.externalUsersUrl == null
                    trackMicroState(isMicro)
                    updateState {
                        it.copy(
                            isLoading = false,
                            showError = false,
                            isMicro = isMicro,
                            totals = userStats.totals?.toTotals(),
                            inviteUsersUrl = userStats.inviteUsersUrl,
                            externalUsersUrl = userStats.externalUsersUrl,
                        )
                    }
                },
            )
            .addTo(disposables)
    }

    fun onActivateClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.ActivationChanged(
                AnalyticsEvent.ActivationType.ACTIVATED,
            ),
        )
        // The activate, deactivate and pending handlers share one pattern: track the matching
        // ActivationType, then open the section with the matching ActivationStatus.
        companyNavigator.showSection(ActivationStatus.ACTIVE)
    }

    fun onSheetShown() {
        analyticsService.trackEvent(
            AnalyticsEvent.SheetAction,
        )
        sendEvent(UserStatsEvent.ShowSheetEvent)
    }

    fun onBackClicked() {
        companyNavigator.goBack()
    }

    fun onDeactivateClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.ActivationChanged(
                AnalyticsEvent.ActivationType.DEACTIVATED,
            ),
        )
        companyNavigator.showSection(ActivationStatus.DISABLED)
    }

    fun onHelpClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.HelpAction,
        )
        val url = getHelpInAppUrlUseCase.buildUrl(
            route = HelpRoute.CorpAdminCompanyInfoFormRoute,
        )
        companyNavigator.openWebPage(url)
    }

    fun onCopyInviteLinkClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.CopyLinkAction,
        )
        // Does nothing beyond tracking when externalUsersUrl is null, which holds before any load
        // and whenever the stats mark the company as micro.
        currentState().externalUsersUrl?.let { link ->
            companyNavigator.openExternalUrl(link)
        }
    }

    fun onPendingClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.ActivationChanged(AnalyticsEvent.ActivationType.PENDING),
        )
        companyNavigator.showSection(ActivationStatus.PENDING)
    }

    fun onRetryClicked() {
        loadStats()
    }

    fun onInviteUsersClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.InviteAction,
        )
        // The sheet is hidden even when no invite URL is stored.
        sendEvent(UserStatsEvent.HideSheetEvent)
        currentState().inviteUsersUrl?.let {
            val message = resourcesProvider.getString(R.string.my_company_invite_users_message)
            // For example, message M and URL U give "M U", with one space between them.
            val messageWithLink = "$message $it"
            companyNavigator.shareUrl(messageWithLink)
        }
    }

    private fun trackMicroState(isMicro: Boolean) {
        analyticsService.trackEvent(
            when (isMicro) {
                true -> AnalyticsEvent.MicroEnabled
                false -> AnalyticsEvent.MicroDisabled
            },
        )
    }
}
