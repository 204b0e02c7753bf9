/*
 * Drives a screen that lists company users of one activation status and lets them be activated.
 * loadSection takes the status from a saved snapshot, fetches users through the section use case
 * and writes loading, error and the mapped list into the view state. Activation runs its use case,
 * emits a success or failure action, and on success reloads the section. The other handlers track
 * analytics and pass navigation, help pages and alerts to the navigator or to one-off actions.
 */
package app.company.usersection

import analytics3.AnalyticsTrackerBase
import app.support.route.Route2 as Route
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.viewstate.ViewStateReader
import payment.list.subscribeBy
import disposables.addTo
import usecase.ActivateUserUseCase
import usecase.GetMyCompanyUserSectionUseCase
import viewmodel.BaseViewModel
import presentation.mycompany.MyCompanyNavigator
import kotlinx.collections.immutable.toImmutableList

class MyCompanyUserSectionViewModel(
    private val viewStateLoader: ViewStateReader,
    private val getMyCompanyUserSectionUseCase: GetMyCompanyUserSectionUseCase,
    private val activateMyCompanyUserUseCase: ActivateUserUseCase,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val companyNavigator: MyCompanyNavigator,
    private val threadScheduler: SchedulersProvider,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<MyCompanyUserSectionViewState, MyCompanyUserAction>(MyCompanyUserSectionViewState()) {

    // Saved state for this screen, if any; null when nothing was stored
    private val sectionSnapshot by lazy {
        // Held in a lazy delegate, so the reader is called at most once per view model and every
        // later load reuses the same snapshot, even a null one.
        return@lazy viewStateLoader.consumeState<MyCompanyUserSectionSnapshot>(MyCompanyUserSectionViewModelKey::class)
    }

    /**
     * Each value the use case emits records a SectionChanged event, so reloads after a retry or an
     * activation are tracked too.
     */
    fun loadSection() {
        // Without a snapshot the section falls back to ACTIVE; a snapshot holding PENDING makes
        // every load, retry and reload ask for pending users.
        val section = sectionSnapshot?.section ?: ActivationStatus.ACTIVE
        // Clearing showError here hides a previous error while the new request runs.
        updateState { it.copy(section = section, isLoading = true, showError = false) }

        // The section is mapped to the status the use case expects, for example PENDING to
        // UserStatus.PENDING; the subscription is kept in disposables.
        getMyCompanyUserSectionUseCase
            .execute(section.toSectionStatus())
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState { it.copy(section = section, isLoading = false, showError = true) }
                },
                onNext = { userSection ->
                    logSectionChangeEvent(section)
                    updateState {
                        // Each emission replaces the whole list, so an empty result clears the
                        // previous users.
                        it.copy(
                            section = section,
                            isLoading = false,
                            showError = false,
                            users = userSection.items.map { it.toUserUi() }.toImmutableList()
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * On failure showError stays false and only ActivateFailure reports it; on success a tracked
     * event and ActivateSuccess precede a fresh loadSection.
     */
    private fun activateUser(userId: String) {
        updateState { it.copy(isLoading = true, showError = false) }

        activateMyCompanyUserUseCase
            .execute(userId)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState { it.copy(isLoading = false, showError = false) }
                    sendEvent(MyCompanyUserAction.ActivateFailure)
                },
                onComplete = {
                    analyticsService.trackEvent(MyCompanyUserEvent.ActivateSuccess)
                    sendEvent(MyCompanyUserAction.ActivateSuccess)
                    loadSection()
                }
            )
            .addTo(disposables)
    }

    fun onRetry() {
        loadSection()
    }

    /**
     * The click is tracked before activation starts, so it is recorded even if activation fails.
     */
    fun onActivateClick(userId: String) {
        analyticsService.trackEvent(MyCompanyUserEvent.ButtonClicked(MyCompanyUserEvent.ButtonType.ACTIVATE))
        activateUser(userId)
    }

    /**
     * Tapping a user does not activate it; it only emits ShowActivateAlert with the id.
     */
    fun onUserClick(userId: String) {
        analyticsService.trackEvent(MyCompanyUserEvent.UserTapped)
        sendEvent(MyCompanyUserAction.ShowActivateAlert(userId))
    }

    fun onUserDetailsClick(userId: String) {
        analyticsService.trackEvent(MyCompanyUserEvent.UserDetailsTapped)

        // The user is looked up in the current list; with no matching id nothing opens, and null
        // URLs are passed as empty strings.
        state.users.find { it.id == userId }?.let {
            companyNavigator.showUser(userId, it.fullName, it.avatarUrl.orEmpty(), it.state, it.externalUrl.orEmpty())
        }
    }

    /**
     * Only tracks the button; navigateBack does the navigation.
     */
    fun onBackClick() {
        analyticsService
            .trackEvent(MyCompanyUserEvent.ButtonClicked(MyCompanyUserEvent.ButtonType.GO_BACK))
    }

    fun navigateBack() {
        companyNavigator.goBack()
    }

    fun onHelpClick() {
        // Tracks SectionViewed for the current section before opening the help page for the fixed
        // route.
        logSectionEvent(state.section)
        val helpUrl = getHelpInAppUrlUseCase.buildUrl(Route.CorpAdminCompanyInfoFormRoute)
        companyNavigator.openWebPage(helpUrl)
    }

    /**
     * ACTIVE maps to ACTIVATED, PENDING to PENDING and DISABLED to DEACTIVATED;
     * logSectionChangeEvent uses the same mapping.
     */
    private fun logSectionEvent(section: ActivationStatus) {
        when (section) {
            ActivationStatus.ACTIVE -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionViewed(
                            MyCompanyUserEvent.SectionStatus.ACTIVATED
                        )
                    )
            }
            ActivationStatus.PENDING -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionViewed(
                            MyCompanyUserEvent.SectionStatus.PENDING
                        )
                    )
            }
            ActivationStatus.DISABLED -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionViewed(
                            MyCompanyUserEvent.SectionStatus.DEACTIVATED
                        )
                    )
            }
        }
    }

    private fun logSectionChangeEvent(section: ActivationStatus) {
        when (section) {
            ActivationStatus.ACTIVE -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionChanged(
                            MyCompanyUserEvent.SectionStatus.ACTIVATED
                        )
                    )
            }
            ActivationStatus.PENDING -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionChanged(
                            MyCompanyUserEvent.SectionStatus.PENDING
                        )
                    )
            }
            ActivationStatus.DISABLED -> {
                analyticsService
                    .trackEvent(
                        MyCompanyUserEvent.SectionChanged(
                            MyCompanyUserEvent.SectionStatus.DEACTIVATED
                        )
                    )
            }
        }
    }
}
