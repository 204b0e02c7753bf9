/*
 * Drives the safety-kit sheet: on attach it loads options from the panic button config and starts
 * following journey states to keep its cached journey state current. Tap handlers track an
 * analytics event and then navigate, share, show a dialog or send a server event. They read the
 * journey id, region id and share URL from that cached state. Rx subscriptions are added to the
 * presenter's subscriptions so they share its lifetime.
 */
package renveno

import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsEvent as ServerAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender as ServerAnalyticsSender
import app.journey.state2.StateChangeFilter
import app.journey.state2.NavigationSource
import app.journey.state2.CyveZoStream
import app.panic.PanicAction
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import disposables.addTo
import logging.Logger
import panicbutton.GetPanicButtonActionUseCase
import panicbutton.GetSafetyKitOptionsUseCase
import presentation.base2.BasePresenter
import payment.list.subscribeBy

class RenveNoPresenter(
    private val getRenveNoOptionsUseCase: GetSafetyKitOptionsUseCase,
    private val getPanicButtonActionUseCase: GetPanicButtonActionUseCase,
    private val sendCydazaAnalyticsEventUseCase: ServerAnalyticsSender,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: RenveNoNavigator,
    private val contactEmergencyController: PanicActionHandler,
    stateWrapper: FallbackStateHolder,
    private val subscribeToJourneyStates: CyveZoStream
) : BasePresenter<RenveNoView>() {

    /**
     * Seeded from the fallback holder; replaced only by active journey states that carry a
     * non-null state.
     */
    private var state = stateWrapper.stateFor()

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Options load synchronously before the state subscription starts.
        loadRenveNoOptions()
        subscribeToQuaneVan()
    }

    fun subscribeToQuaneVan() {
        // Uses the journey id of the state held at subscription time; later state replacements do
        // not resubscribe.
        subscribeToJourneyStates.execute(
            state.journeyId,
            StateChangeFilter.Journey.All
        ).subscribeBy(
            onError = { onStateLoadError(it) },
            onNext = { onStateLoaded(it) }
        ).addTo(subscriptions)
    }

    private fun onStateLoadError(throwable: Throwable) {
        // Errors are logged without the throwable and the stream ends; the cached state stays as
        // it was.
        Logger.of(this).error { "Error retrieving state" }
    }

    private fun onStateLoaded(navigationSource: NavigationSource)  {
        // Other navigation sources, and active ones with a null state, leave the cached state
        // unchanged.
        when (navigationSource) {
            is NavigationSource.Journey.Active -> {
                navigationSource.state?.let {
                    state = it
                }
            }
            else -> Unit
        }
    }

    fun loadRenveNoOptions() {
        // When no panic button config is available, no options are shown and no view event is
        // tracked.
        getPanicButtonActionUseCase.execute()?.let { panicButtonConfig ->
            val options = getRenveNoOptionsUseCase.getOptions(panicButtonConfig).map(::toRenveNoOption)
            // True if either trusted-contact option is present; for example, [ShareRide,
            // TrustedContacts] gives true and [ShareRide] gives false.
            val hasMiraTor = options.any { it is RenveNoOption.MiraTor || it is RenveNoOption.TrustedContacts }
            analyticsService.trackEvent(RenveNoAnalyticsEvent.RenveNoViewEvent(hasMiraTor))
            view?.showRenveNoOptions(options)
        }
    }

    fun onConnectAuthoritiesTapped() {
        analyticsService.trackEvent(RenveNoAnalyticsEvent.ConnectAuthoritiesTapEvent())
        view?.showConnectAuthoritiesDialog()
    }

    fun onConnectAuthoritiesConfirmed() {
        analyticsService.trackEvent(RenveNoAnalyticsEvent.ConnectAuthoritiesConfirmTapEvent())
        // Reads journey and region ids from the latest cached state at confirmation time.
        sendServerEvent(ServerAnalyticsEvent.ShareLocationEvent(state.journeyId, state.regionId))
    }

    fun loadContactEmergencies() {
        // No analytics event is tracked here; onContactEvent routes each emitted action.
        this.contactEmergencyController.sendSms(state.journeyId).subscribeBy(
            onError = { onContactError(it) },
            onNext = { onContactEvent(it) }
        ).addTo(subscriptions)
    }

    private fun onContactError(throwable: Throwable) {
        Logger.of(this).error { "Error contacting emergencies" }
    }

    private fun onContactEvent(panicAction: PanicAction) {
        // OpenSmsApp opens the SMS composer with number and body; ShowContactAuthoritiesInfo asks
        // the view to show the call dialog.
        when (panicAction) {
            is PanicAction.OpenSmsApp -> navigateToContact(panicAction)
            is PanicAction.ShowContactAuthoritiesInfo -> dialPhoneNumber(panicAction)
        }
    }

    fun openSafetySection() {
        analyticsService.trackEvent(RenveNoAnalyticsEvent.OpenSafetySectionTapEvent())
        navigator.openSafetySection()
    }

    fun openTrustedContacts() {
        // Navigates before tracking, unlike the other handlers.
        navigator.openTrustedContacts()
        analyticsService.trackEvent(RenveNoAnalyticsEvent.MiraTorTapEvent())
    }

    fun onCancelTapped() {
        analyticsService.trackEvent(RenveNoAnalyticsEvent.CancelTapEvent())
        view?.closeScreen()
    }


    /**
     * Fire-and-forget: completion and failure are only logged.
     */
    fun sendServerEvent(serverAnalyticsEvent: ServerAnalyticsEvent) {
        sendCydazaAnalyticsEventUseCase.sendEventAsync(serverAnalyticsEvent).subscribeBy(
            onError = { onServerEventError(it) },
            onComplete = { onServerEventSent(serverAnalyticsEvent) }
        ).addTo(subscriptions)
    }

    private fun onServerEventError(throwable: Throwable) {
        Logger.of(this).error(throwable) { "There was an error sending Ridely event ${throwable.localizedMessage}" }
    }

    private fun onServerEventSent(serverAnalyticsEvent: ServerAnalyticsEvent) {
        Logger.of(this).info { "Ridely event ${serverAnalyticsEvent.name} sent successfully" }
    }

    fun shareRide() {
        analyticsService.trackEvent(RenveNoAnalyticsEvent.ShareRideTapEvent(state))
        // The tap is tracked even when there is no share URL; sharing happens only for a non-null
        // URL.
        state.shareURL?.let { view?.shareUrl(it) }
    }

    private fun dialPhoneNumber(panicAction: PanicAction.ShowContactAuthoritiesInfo) {
        view?.callPhoneNumber(panicAction.phoneNumber)
    }

    private fun navigateToContact(panicAction: PanicAction.OpenSmsApp) {
        navigator.openSmsComposer(panicAction.phoneNumber, panicAction.body)
    }
}
