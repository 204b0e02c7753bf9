/*
 * Runs the screen for a journey that has already started. On each resume it subscribes to the
 * journey's state stream, limited to the started state, and passes every emission through
 * renderJourney. That method updates the out-of-area tip, picks the preparation or running phase
 * and shows transition errors. The chosen phase is stored in viewState, and getCurrentJourneyUi
 * reads it for every later action and analytics event. A single timerDisposable lets only one
 * timer run at a time: the preparation countdown, whose completion starts the running counter. Ad
 * banner state is collected on start and cleared on stop.
 */
package mibenix.running

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.mivevel.MiveVelEvent as MiveVelEvents
import journey.control.JourneyActionDispatcher
import journey.control.JourneyStopper
import journey.action.model.JourneyAction as MibeNixActionType
import journey.action.JourneyActionHandler
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZo
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.CyveZoStream
import journeyui.Journey2
import app.journey2.AssetStateProvider
import app.journey2.AssetStateName
import app.journey2.TransitionError
import logging.Logger
import app.map.MapConfiguration
import app.map.MapPoint
import mvp.MvpPresenter
import connectivity.Reachability
import disposables.addTo
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import mibenix.booked.BookedEvents
import clock.Clock
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import presentation.base.ServiceType
import ride.commands.RideCommand
import scheduling.TickerScheduler
import app.ui.TextResource
import java.util.concurrent.TimeUnit

/**
 * Every view call goes through view?, so any update is skipped when view is null.
 */
class MibeNixPresenter(
    reachability: Reachability,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val sendMovoActionUseCase: JourneyActionDispatcher,
    private val timeMachine: TickerScheduler,
    private val cyveZoNavigator: JourneyNavigator,
    private val sendMibeNixAction: JourneyActionHandler,
    private val stopASJourneyUseCase: JourneyStopper,
    private val analyticsService: AnalyticsTrackerBase,
    private val timeProvider: Clock,
    private val getCachedASStateUseCase: AssetStateProvider,
    private val advertisementsController: AdBannerStore,
    private val threadScheduler: SchedulersProvider
) : MvpPresenter<MibeNixView>(reachability) {

    /**
     * Starts out disposed, so isTimerActive is false until the first timer starts. The preparation
     * and running timers share this one field.
     */
    private var timerDisposable: Disposable = Disposables.disposed()
    /**
     * Empty until the first emission. Active is set by showPreparingState and Paused by
     * showRunningState. While Empty, getCurrentJourneyUi returns null, so most actions do nothing.
     */
    private var viewState: JourneyUiState = JourneyUiState.Empty
    val sharingType = ServiceType.MibeNix
    val mapSettings = MapConfiguration(showUserLocation = false)
    /**
     * Compared with == against each emission's error so that an unchanged error is not shown
     * again. Resetting it to null lets the same error show on the next emission.
     */
    private var lastTransitionError: TransitionError? = null
    /**
     * Set to true and never reset in this class, so the dismissible error dialog appears at most
     * once for each presenter instance.
     */
    private var dismissibleErrorShown: Boolean = false

    /**
     * A missing cached state or id is passed on as an empty string. Each call adds another
     * subscription to subscriptions.
     */
    private fun subscribeToJourneyStates() {
        val journeyId = getCachedASStateUseCase.execute()?.id
        subscribeToTravelStatesUIUseCase
            .executeOnlyForState<CyveZo.MibeNixState, NavigationSource.MibeNix.State>(
                journeyId.orEmpty(),
                StateChangeFilter.MibeNix.All,
                onlyForState = RhState.AsStarted
            )
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { error -> Logger.of(this).error(error) { "Error getting the state" } },
                onNext = { renderJourney(Journey2(it.journey, it.configuration)) }
            ).addTo(subscriptions)
    }

    /**
     * Runs on every emission. The final resetControls clears any pause controls that were shown
     * earlier.
     */
    private fun renderJourney(journeyUi: Journey2) {
        renderOperationArea(journeyUi)
        renderPreparationTime(journeyUi)
        renderTransitionError(journeyUi)
        view?.resetControls()
    }

    fun renderOperationArea(journeyUi: Journey2) {
        when (journeyUi.asset.outsideOfOperationArea) {
            true -> showOutOfAreaTip(journeyUi.operation.outsideOfAreaCostFormatted)
            false -> view?.hideOutOfAreaTip()
        }
    }

    /**
     * The !! throws if runningTime returns null. Once viewState is Paused, the running phase stays
     * even if elapsed time looks short. Example: prep 60 s and 30_000 ms elapsed, not yet Paused,
     * so the preparing state is shown.
     */
    fun renderPreparationTime(journeyUi: Journey2) {
        val preparationTimeInSeconds = journeyUi.operation.preparationTime
        val elapsedTime = journeyUi.runningTime(timeProvider.currentTimeMillis())!!
        when {
            !isPreparationOver(preparationTimeInSeconds, elapsedTime) && viewState !is JourneyUiState.Paused ->
                showPreparingState(preparationTimeInSeconds, journeyUi)
            else -> showRunningState(preparationTimeInSeconds, journeyUi)
        }
    }

    /**
     * Converts seconds to milliseconds before comparing. With a prep time of 90, an elapsed time
     * of exactly 90_000 ms counts as over.
     */
    fun isPreparationOver(preparationTimeInSeconds: Long, elapsedTimeSinceJourneyStartInMillis: Long) =
        elapsedTimeSinceJourneyStartInMillis >= TimeUnit.SECONDS.toMillis(preparationTimeInSeconds)

    /**
     * Only an error that differs from the previous emission's error is shown. Example: error A,
     * then A again, shows once; A, none, A shows twice. The dismissible id opens a dialog at most
     * once. Any other id is tracked and shown as a banner.
     */
    fun renderTransitionError(journeyUi: Journey2) {
        val shouldDisplay = journeyUi.transitionError
            ?.takeUnless { it == lastTransitionError }

        if (shouldDisplay != null) {
            when (shouldDisplay.id) {
                DISMISSIBLE_ERROR_ID -> {
                    if (!dismissibleErrorShown) {
                        dismissibleErrorShown = true
                        showTransitionError(shouldDisplay)
                    }
                }
                else -> {
                    analyticsService.trackEvent(MiveVelEvents.TransitionErrorView(shouldDisplay.id.orEmpty()))
                    view?.showBanner(
                        shouldDisplay.image,
                        shouldDisplay.title,
                        shouldDisplay.subtitle,
                        shouldDisplay.actionText
                    )
                }
            }
        }
        // Holds the error carried by this emission, or null when it carried none.
        lastTransitionError = journeyUi.transitionError
    }

    /**
     * The dialog opens even when viewState is Empty; the analytics event is sent only when a
     * journey is present.
     */
    fun showTransitionError(transitionError: TransitionError) {
        view?.showTransitionErrorDialog(transitionError)
        getCurrentJourneyUi()?.let { journeyUi ->
            val asset = journeyUi.asset
            analyticsService.trackEvent(RunningEvents.TransitionErrorShown(asset))
        }
    }

    /**
     * Does nothing while viewState is Empty. A null banner is still tracked when the ad is hidden.
     */
    private fun trackAdvertisement(adBannerData: Advertisement?) {
        getCurrentJourneyUi()?.let {
            analyticsService.trackEvent(
                RunningEvents.AdvertisementShown(
                    it.asset.id,
                    it.asset.type,
                    it.asset.provider.name,
                    adBannerData
                )
            )
        }
    }

    /**
     * Runs again on every emission during preparation. The timer guard stops the countdown from
     * restarting, but the preparation screen and every unlocked hint are shown again each time.
     */
    fun showPreparingState(preparationTimeInSeconds: Long, journeyUi: Journey2) {
        val preparationState = JourneyUiState.Active(journeyUi)
        view?.setViewState(preparationState)
        viewState = preparationState
        val elapsedTimeSinceStartInMillis = journeyUi.runningTime(timeProvider.currentTimeMillis())!!
        // When the countdown completes, it switches to the running phase using the journey from
        // this call.
        startPreparationTimer(preparationTimeInSeconds, elapsedTimeSinceStartInMillis) {
            showRunningState(preparationTimeInSeconds, journeyUi)
        }
        view?.showPreparationScreen()
        for (hint in journeyUi.operation.hints.unlocked) {
            view?.showUnlockedHint(hint)
        }
    }

    /**
     * The counter starts at the elapsed seconds minus the prep time, floored at 0. Example: 125 s
     * elapsed with a 60 s prep starts at 65; 40 s elapsed starts at 0.
     */
    fun showRunningState(preparationTimeInSeconds: Long, journeyUi: Journey2) {
        val runningState = JourneyUiState.Paused(journeyUi)
        view?.setViewState(runningState)
        viewState = runningState
        val elapsedTimeSinceStartInMillis = journeyUi.runningTime(timeProvider.currentTimeMillis())!!
        val elapsedTimeSinceStartInSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeSinceStartInMillis)
        startRunningTimer((elapsedTimeSinceStartInSeconds - preparationTimeInSeconds).coerceAtLeast(0L))
    }

    /**
     * Ignored while another timer is live, so repeated emissions keep the existing countdown.
     * Example: prep 60 s and 20_500 ms elapsed gives 20 s, so start is 21 and count is 40; a tick
     * value of 21 displays 39. Errors are only logged.
     */
    fun startPreparationTimer(
        preparationTimeInSeconds: Long,
        elapsedTimeSinceJourneyStartInMillis: Long,
        onPreparationEnded: () -> Unit
    ) {
        if (isTimerActive()) return
        val elapsedTimeSinceJourneyStartInSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeSinceJourneyStartInMillis)
        timerDisposable = timeMachine.intervalRange2(
            start = 1 + elapsedTimeSinceJourneyStartInSeconds,
            count = preparationTimeInSeconds - elapsedTimeSinceJourneyStartInSeconds,
            initialDelay = 0,
            period = 1,
            timeUnit = TimeUnit.SECONDS
        ).subscribeBy(
            onError = { e ->
                Logger.of(this@MibeNixPresenter)
                    .warning { "Error in TimeMachine interval" }
            },
            onComplete = { onPreparationEnded() },
            onNext = { count ->
                val currentTimeInSeconds = preparationTimeInSeconds - count
                view?.updatePreparationCountdown(currentTimeInSeconds)
            }
        ).addTo(subscriptions)
    }

    /**
     * Each tick shows the base plus the tick value. Example: base 65 and tick 3 show 68. Errors
     * are only logged.
     */
    fun startRunningTimer(elapsedTimeSinceStartInSeconds: Long) {
        if (isTimerActive()) return
        timerDisposable = timeMachine.interval2(period = 1, timeUnit = TimeUnit.SECONDS)
            .subscribeBy(
                onError = { e ->
                    Logger.of(this@MibeNixPresenter).warning { "Error in TimeMachine interval" }
                },
                onNext = { count ->
                    val currentTimeInSeconds = elapsedTimeSinceStartInSeconds + count
                    view?.updateRunningCountdown(currentTimeInSeconds)
                }
            ).addTo(subscriptions)
    }

    /**
     * True while the timer currently stored in timerDisposable has not been disposed.
     */
    fun isTimerActive(): Boolean = !timerDisposable.isDisposed

    /**
     * Launches a new collector in scope on each onStart. Any state other than UpdateAdvertisement
     * hides the ad and tracks a null banner.
     */
    private fun collectAdvertisementEvents() {
        scope.launch {
            getAdvertisementEvents().collect { event ->
                when (event) {
                    is BannerState.UpdateAdvertisement -> {
                        trackAdvertisement(event.adBannerData)
                        view?.showAdvertisement(event.adBannerData)
                    }
                    else -> {
                        trackAdvertisement(null)
                        view?.showAdvertisement(null)
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on the banner: tracks the tap and an impression, and opens the ad only when it
     * has an interactiveAction. The journey id passed is null while viewState is Empty.
     */
    fun showAdvertisement(bannerdata: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(bannerdata))
        advertisementsController.trackImpression(bannerdata, getCurrentJourneyUi()?.id)

        if (bannerdata.interactiveAction != null) {
            advertisementsController.openAdBanner(bannerdata, getCurrentJourneyUi()?.id)
        }
    }

    /**
     * The dialog receives a callback that tracks a cancel event.
     */
    fun onNavigateBack() {
        analyticsService.trackEvent(BookedEvents.Back())
        cyveZoNavigator.displayDialog(ActiveJourneyAlertDialog.create {
            analyticsService.trackEvent(BookedEvents.Cancel())
        })
    }

    /**
     * A null or blank price selects the text without a price; any other price is passed as a
     * format argument.
     */
    fun showOutOfAreaTip(price: String?) {
        val tipResource = if (!price.isNullOrBlank()) {
            TextResource(R.string.movo_out_of_zone_tip_with_price to arrayOf(price))
        } else {
            TextResource(R.string.movo_out_of_zone_tip_without_price)
        }
        view?.showTip(tipResource)
    }

    /**
     * The error is hidden before resubscribing. updatePauseState reads whatever viewState was left
     * from before.
     */
    override fun onResume() {
        super.onResume()
        view?.hideError()
        subscribeToJourneyStates()
        updatePauseState()
    }

    /**
     * Because let follows ?.state, an Empty viewState yields null here and falls to resetControls.
     */
    fun updatePauseState() {
        getCurrentJourneyUi()?.state.let {
            when (it) {
                AssetStateName.PAUSING -> view?.showPauseControls()
                else -> view?.resetControls()
            }
        }
    }

    /**
     * Disposes the current timer so that ticks stop reaching the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerDisposable.dispose()
    }

    /**
     * Only the Active state centers the map, and the !! calls throw if journeyUi or its asset
     * point is null. The Paused state only hides loading.
     */
    fun centerMap() {
        when (val currentViewState = viewState) {
            is JourneyUiState.Active -> {
                val position = currentViewState.journeyUi!!.asset.point!!
                view?.centerMapToPosition(MapPoint(position), animated = true)
            }
            is JourneyUiState.Paused -> {
                view?.hideLoading()
            }
            JourneyUiState.Empty -> {
                // Nothing to center on
            }
        }
    }

    /**
     * Shows pause controls before the server replies. Both !! calls throw if no journey is current
     * or the error has no id. On failure the last error is cleared so it shows again on the next
     * emission, and the controls are reset.
     */
    fun stopJourney(transitionError: TransitionError) {
        view?.showPauseControls()

        getCurrentJourneyUi()?.let { journeyUi ->
            val asset = journeyUi.asset
            analyticsService.trackEvent(RunningEvents.PauseStarted(asset))
        }

        stopASJourneyUseCase.stopWithError(getCurrentJourneyUi()!!.id, transitionError.id!!)
            .subscribeBy(onError = { e ->
                lastTransitionError = null
                Logger.of(this@MibeNixPresenter).error(e) { "Error sending stop action" }
                view?.resetControls()
                view?.showErrorDialog()
            }, onComplete = {}).addTo()
    }

    /**
     * Tracks the stop only when a journey is current, but always resets the controls.
     */
    fun showJourneyStopped() {
        getCurrentJourneyUi()?.let { journeyUi ->
            val asset = journeyUi.asset
            analyticsService.trackEvent(RunningEvents.Stopped(asset))
        }
        view?.resetControls()
    }

    /**
     * Does nothing while viewState is Empty. Otherwise it navigates to details with the journey's
     * state and configuration.
     */
    fun openJourneyDetails() {
        getCurrentJourneyUi()?.let { journeyUi ->
            val vehicle = journeyUi.asset
            analyticsService.trackEvent(RunningEvents.DetailsOpened(vehicle.id, vehicle.type, vehicle.provider.name))
            cyveZoNavigator.showCyveZo(NavigationSource.MibeNix.State.Details(journeyUi.journeyState, journeyUi.configuration))
        }
    }

    /**
     * The confirmation dialog's callback calls pauseJourney.
     */
    fun openSettings() {
        cyveZoNavigator.displayDialog(dialog = PauseConfirmationDialog.create({
            pauseJourney()
        }, null))
    }

    /**
     * Launches the ad collector and then requests the banner for this trigger.
     */
    override fun onStart() {
        super.onStart()
        collectAdvertisementEvents()
        advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_STARTED)
    }

    /**
     * Clears the ad controller on each stop, so the next onStart requests the banner again.
     */
    override fun onStop() {
        super.onStop()
        advertisementsController.clear()
    }

    /**
     * Loading is switched off on both success and failure. The asset tracked in the callbacks is
     * the one from the journey captured at request time.
     */
    fun onOpenTrunkRequested() {
        val journeyUi = getCurrentJourneyUi() ?: return
        view?.setLoading(true)
        val asset = journeyUi.asset
        analyticsService.trackEvent(RunningEvents.OpenTrunkRequested(asset))
        sendMibeNixAction.execute(journeyUi.id, MibeNixActionType.OPEN_TRUNK)
            .subscribeBy(
                onError = { e ->
                    Logger.of(this@MibeNixPresenter)
                        .error(e) { "Error sending the open_trunk action" }
                    analyticsService.trackEvent(RunningEvents.OpenTrunkFailed(journeyUi.asset))
                    view?.setLoading(false)
                    view?.showTrunkError()
                },
                onComplete = {
                    view?.setLoading(false)
                    analyticsService.trackEvent(RunningEvents.OpenTrunk(journeyUi.asset))
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Pause controls appear before the dispatch completes. Success and failure both clear
     * lastTransitionError, so a current error shows again on the next emission. Failure also
     * resets the controls and shows an error dialog.
     */
    fun pauseJourney() {
        getCurrentJourneyUi()?.let { journeyUi ->
            journeyUi.asset?.let { asset ->

                analyticsService.trackEvent(
                    MiveVelEvents.PauseRequested(
                        asset.id,
                        asset.type,
                        asset.provider.name
                    )
                )

                view?.showPauseControls()

                sendMovoActionUseCase.dispatch(getCurrentJourneyUi()!!.id, RideCommand.PAUSE)
                    .subscribeBy(onError = { e ->
                        lastTransitionError = null
                        Logger.of(this@MibeNixPresenter).error(e) { "Error sending pause action" }
                        view?.resetControls()
                        view?.showErrorDialog()
                    }, onComplete = { lastTransitionError = null }).addTo()
            }
        }

    }

    fun getAdvertisementEvents(): Flow<BannerState> = advertisementsController.observeState()

    /**
     * Returns the journey held by Active or Paused, and null while Empty.
     */
    fun getCurrentJourneyUi(): Journey2? = with(viewState) {
        if (this is JourneyUiState.Paused) {
            journeyUi
        } else if (this is JourneyUiState.Active) {
            journeyUi
        } else null
    }

    companion object {
        /**
         * The transition error id that opens a one-time dialog instead of a banner.
         */
        private const val DISMISSIBLE_ERROR_ID = "dismissible_error"
    }
}
