/*
 * Drives a challenges list screen and a challenge details sheet through one state flow plus a
 * separate flow of one-off effects. refresh loads the list, setting LOADING and then DATA, EMPTY
 * or ERROR, and always drops any open sheet. Selecting a challenge opens a blank sheet and loads
 * its details, which are merged only if that same sheet instance is still open. Closing, tapping
 * an action or dismissing removes the sheet. Rx subscriptions are added to disposables, and
 * analytics events are tracked for views, taps and failures.
 */
package app.loyalty.challenges

import android.net.Uri

import com.cydaza.rider.domain.loyalty.model.ChallengeAction

import app.loyalty.analytics.AnalyticsEvent

import app.loyalty.challenges2.ActionState
import app.loyalty.challenges2.ChallengeDetailsContentState
import app.loyalty.challenges2.ChallengeDetailsState
import app.loyalty.challenges2.ChallengeDetailsViewState
import app.loyalty.challenges2.ChallengeItem
import app.loyalty.challenges2.ChallengesContentState
import app.loyalty.challenges2.ChallengesViewState
import app.loyalty.challenges2.toChallengeDetailsUI
import app.loyalty.challenges2.toChallengesInfoUI

import analytics3.AnalyticsTrackerBase

import app.navigation2.Navigator2
import app.navigation2.WebNavigator

import app.navigation5.DeeplinkRouter

import app.loyalty2.ChallengeDetailsSource
import app.loyalty2.ChallengesInfoSource

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler

import io.reactivex.rxkotlin.subscribeBy

import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ChallengesViewModel(
    initialState: ChallengesViewState = ChallengesViewState(),
    private val getChallengesInfo: ChallengesInfoSource,
    private val getChallengeDetails: ChallengeDetailsSource,
    private val webNavigator: WebNavigator,
    private val activityNavigator: Navigator2,
    private val threadScheduler: SchedulersProvider,
    private val appRouter: DeeplinkRouter,
    private val analyticsService: AnalyticsTrackerBase,
) : ChallengeDetailsViewModel(initialState) {

    /**
     * Effects such as DetailsError are delivered here once instead of being kept in state.
     */
    override fun observeEffects(): Flow<ChallengeDetailsState> = events
    override fun observeState(): StateFlow<ChallengesViewState> = state

    /**
     * Switches to LOADING and drops the sheet before requesting, so an in-flight details load
     * later finds its sheet gone and its result is ignored.
     */
    override fun refresh() {
        updateState {
            state.value.copy(
                contentState = ChallengesContentState.LOADING,
                challengeDetailsViewState = null
            )
        }
        getChallengesInfo.execute()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(AnalyticsEvent.LoyaltyExtraChallengesScreenViewError)
                    updateState { state.value.copy(contentState = ChallengesContentState.ERROR) }
                },
                onSuccess = { info ->
                    analyticsService.trackEvent(AnalyticsEvent.LoyaltyExtraChallengesScreenView)
                    updateState {
                        // A successful response can still yield ERROR: for example, an empty list
                        // with no emptyState maps to ERROR, while an empty list with an emptyState
                        // maps to EMPTY.
                        state.value.copy(
                            contentState = info.toChallengesState(),
                            content = info.toChallengesInfoUI()
                        )
                    }
                },
            )
            .addTo(disposables)
    }

    override fun onActionClicked(actionState: ActionState) {
        // The action tap is tracked only when an open sheet has content with an id; the sheet
        // teardown and routing below run either way.
        state.value.challengeDetailsViewState?.content?.id?.let {
            analyticsService.trackEvent(
                AnalyticsEvent.LoyaltyExtraChallengeActionTap(
                    challengeId = it,
                    action = actionState.id
                )
            )
        }
        // The sheet is removed before routing, so the state no longer holds it once the deeplink
        // is handled.
        updateState {
            state.value.copy(
                contentState = ChallengesContentState.DATA,
                challengeDetailsViewState = null
            )
        }
        // Uri.parse does not validate its input, so a malformed deeplink string reaches the router
        // as is.
        appRouter.routeInternally(Uri.parse(actionState.deeplink))
    }

    override fun onBack() {
        activityNavigator.goBack()
    }

    override fun onChallengeSelected(challengeUI: ChallengeItem) {
        analyticsService.trackEvent(
            AnalyticsEvent.LoyaltyExtraChallengeTap(challengeId = challengeUI.id)
        )
        // A new ChallengeDetailsViewState instance is created on every selection, and
        // loadChallengeDetails captures this exact instance as its identity token.
        updateState { state.value.copy(challengeDetailsViewState = ChallengeDetailsViewState()) }
        loadChallengeDetails(challengeUI.id)
    }

    /**
     * Unlike onDismiss, this keeps the loaded list and forces DATA without reloading.
     */
    override fun onClose() {
        updateState {
            state.value.copy(
                contentState = ChallengesContentState.DATA,
                challengeDetailsViewState = null
            )
        }
    }

    override fun onUrlClicked(url: String) {
        webNavigator.openUrl(url = url)
    }

    /**
     * Dismissal reloads the whole list, which also clears any sheet.
     */
    override fun onDismiss() {
        refresh()
    }

    /**
     * If no sheet is open when this is called, the captured value is null: success then leaves
     * state unchanged, while failure with still no sheet open clears nothing new and emits
     * DetailsError.
     */
    fun loadChallengeDetails(challengeId: String) {
        // Loaded details are merged only while the sheet state captured when loading began is still current
        val challengeDetailsState = state.value.challengeDetailsViewState
        // On failure the sheet, while still current, is removed and DetailsError is sent as a
        // one-off effect rather than kept in state.
        getChallengeDetails.loadChallengeDetails(challengeId)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(
                        AnalyticsEvent.LoyaltyExtraChallengeTapError(
                            challengeId = challengeId
                        )
                    )
                    if (state.value.challengeDetailsViewState === challengeDetailsState) {
                        updateState { state.value.copy(challengeDetailsViewState = null) }
                        emitEvent(ChallengeDetailsState.DetailsError)
                    }
                },
                onSuccess = { challengeDetails ->
                    updateState {
                        // The current sheet is re-read inside updateState so the check uses the
                        // state at merge time; the details view event below is tracked even when
                        // the result is discarded.
                        val currentDetailsState = state.value.challengeDetailsViewState
                        state.value.copy(
                            challengeDetailsViewState = if (currentDetailsState != null && currentDetailsState === challengeDetailsState) {
                                currentDetailsState.copy(
                                    contentState = ChallengeDetailsContentState.DATA,
                                    content = challengeDetails.toChallengeDetailsUI()
                                )
                            } else {
                                // A newer or closed sheet is kept untouched, including null.
                                currentDetailsState
                            }
                        )
                    }
                    analyticsService.trackEvent(
                        AnalyticsEvent.LoyaltyExtraChallengeDetailsView(
                            challengeId = challengeId,
                            actions = challengeDetails.actions.map(ChallengeAction::id)
                        )
                    )
                }
            )
            .addTo(disposables)
    }
}
