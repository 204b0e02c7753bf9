/*
 * Drives the account screen. It builds the greeting header and row list into screen state, turns
 * results left by other screens into events, and routes row taps to navigation while tracking
 * analytics. A call to refresh reloads the sections and logs a view. A call to handleResults
 * consumes pending results and reloads after a profile change. Each Rx subscription is added to
 * the inherited disposables.
 */
package com.cydaza.rider.presentation.my_account

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import sections.GetMyAccountSections
import app.user.CurrentUserUseCase
import viewstate.StateReader
import logging.logger
import resources.ResourceProvider
import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import viewstate.UiState
import com.cydaza.rider.presentation.my_account.MyAccountAnalyticsEvent as MyAccountEvent
import my.account.AccountNavigator
import my.account.MyAccountScreenState
import my.account.MiraTorResult
import app.mirator.MiraTorView
import app.profile.screen.ProfileActionHandler
import app.profile.screen.ProfileSectionState
import kotlinx.collections.immutable.toImmutableList

public class MyAccountViewModel(
    private val getMyAccountSections: GetMyAccountSections,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val resultStateLoader: StateReader,
    private val navigator: AccountNavigator,
    private val resourcesProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<MyAccountScreenState, MyAccountEvent2>(MyAccountScreenState()) {

    /**
     * The user is fetched on every call, so loadSections reads it twice: once for the name and
     * once for the avatar.
     */
    private fun getCurrentUser(): DomainUser = getCurrentUserUseCase.getCurrentUser()

    private fun loadSections() {
        // The header strings are resolved once, before subscribing, so every emission of sections
        // reuses the same title, subtitle and avatar.
        val title = resourcesProvider.getString(R.string.my_account_hello_user_message, getCurrentUser().name)
        val subtitle = resourcesProvider.getString(R.string.my_account_description_message)
        val avatarUrl = getCurrentUser().avatarURL

        // Each emission of the section stream replaces the whole row list in state. An error is
        // only logged, and the previous state is left as it was.
        getMyAccountSections.execute()
            .map { section -> section.map { it.toRow() } }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { rows ->
                    updateState {
                        state.copy(
                            title = title,
                            subtitle = subtitle,
                            avatarUrl = avatarUrl,
                            rows = rows.toImmutableList(),
                        )
                    }
                },
                onError = { logger(this).error { "Error loading my account sections" } },
            ).addTo(disposables)
    }

    public fun handleResults() {
        // The pending result is keyed by the MiraTor screen class. Null means no result is
        // waiting.
        val miraTorResult = resultStateLoader.consumeState<UiState>(MiraTorView::class) as MiraTorResult?
        if (miraTorResult != null) {
            when (miraTorResult) {
                // An add success and a delete success each produce a separate event for the view.
                MiraTorResult.ADD_SUCCESS -> sendEvent(MyAccountEvent2.MiraTorAdded)
                MiraTorResult.DELETE_SUCCESS -> sendEvent(MyAccountEvent2.MiraTorDeleted)
            }
        }

        val profileState = resultStateLoader.consumeState<UiState>(ProfileActionHandler::class) as ProfileSectionState?
        if (profileState != null) {
            // Only the empty profile state is acted on; any other profile state is consumed and
            // ignored.
            when (profileState) {
                is ProfileSectionState.EmptyProfileSectionState -> {
                    sendEvent(MyAccountEvent2.ProfileUpdated)
                    // Reloading also rebuilds the header, so the greeting picks up the user's
                    // current name.
                    loadSections()
                }
            }
        }
    }

    /**
     * Every call reloads the rows and logs a tab view, and it starts another section subscription
     * each time.
     */
    public fun refresh() {
        loadSections()
        analyticsService.trackEvent(MyAccountEvent.MenuTabView)
    }

    public fun onRowClicked(row: AccountRow) {
        // The tap is tracked before navigation starts. Each row opens exactly one navigator
        // destination.
        analyticsService.trackEvent(MyAccountEvent.TabTapEvent(section = row.toAnalyticsSection()))
        when (row) {
            is AccountRow.DataRow -> navigator.openProfile()
            is AccountRow.AccessibilityRow -> navigator.openAccessibility()
            is AccountRow.DocumentsRow -> navigator.openTordaTro()
            is AccountRow.PlacesRow -> navigator.openMyPlaces()
            is AccountRow.PreferencesRow -> navigator.openPreferences()
            is AccountRow.LoyaltyAirlinesRow -> navigator.openWelvoLor()
        }
    }
}
