/*
 * Drives the paused-journey screen by subscribing to the journey state stream keyed by the cached
 * asset state id. It renders each Paused state, runs a one-second elapsed-time ticker, and shows a
 * dialog when a resuming journey needs user action. Taps on resume, finish, ad banners and the
 * dismissible error are tracked, then sent to the action dispatcher, stopper, navigator or ad
 * store. currentJourney holds the last rendered journey and gates most actions, which do nothing
 * before the first Paused state arrives. State streams start in viewWillAppear, the ad flow starts
 * in onStart, and the ad store is cleared in onStop.
 */
package asset.journey.paused

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import app.ads2.AdTriggerEvent
import app.mivevel.MiveVelEvent
import app.journey.state2.NavigationSource
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZoStream
import app.journey2.AssetState
import app.journey2.AssetStateName
import app.journey2.AssetStateProvider
import app.journey2.TransitionError
import app.map.MapConfiguration
import app.presentation.asset.keepsRunning
import app.presentation.asset.showsBanner
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import mibenix.running.ActiveJourneyAlertDialog
import backnavigation.BackPressEvent
import clock.Clock
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import connectivity.Reachability
import reactive.DisposableBag
import reactive.addTo
import disposables.addTo
import io.reactivex.rxkotlin.subscribeBy
import journey.control.JourneyActionDispatcher
import journey.control.JourneyStopper
import journeyui.Journey2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import mvp.MvpPresenter
import presentation.base.ServiceType
import resources.ResourceProvider
import ride.commands.RideCommand
import scheduling.TickerScheduler
import eltarex.EltaRexDialog
import java.util.concurrent.TimeUnit

class JourneyPausedPresenter(
    reachability: Reachability,
    private val cyveZoNavigator: JourneyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val sendMovoActionUseCase: JourneyActionDispatcher,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val stopASJourneyUseCase: JourneyStopper,
    private val timeMachine: TickerScheduler,
    private val timeProvider: Clock,
    private val resourcesProvider: ResourceProvider,
    private val getCachedASStateUseCase: AssetStateProvider,
    private val advertisementsController: AdBannerStore,
    private val threadScheduler: SchedulersProvider
) : MvpPresenter<JourneyPausedView>(reachability) {

    val analyticsCategory: ServiceType = ServiceType.MibeNix
    val viewConfig = MapConfiguration(showUserLocation = false)

    /**
     * Holds only the elapsed-time ticker, so clearing it never touches the state streams, which go
     * into the inherited subscriptions instead.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * Custom getter, so the ad store is asked for its state flow on every access.
     */
    val advertisements: Flow<BannerState> get() = advertisementsController.observeState()

    /**
     * Null until the first Paused state is rendered; showJourney tests it for null to hide the
     * skeleton only once.
     */
    private var currentJourney: Journey2? = null
    /**
     * Makes the dismissible error show and track once; it is reset only when stopping with that
     * error fails.
     */
    private var errorShown = false

    /**
     * Re-queried on every access; its id picks the journey stream to subscribe to, and an empty id
     * is used when there is no cached state.
     */
    val cachedState: AssetState? get() = getCachedASStateUseCase.execute()

    override fun viewWillDisappear() {
        super.viewWillDisappear()
        // Stops the ticker only; the state subscriptions are not cleared here.
        compositeDisposable.clear()
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        // Both subscribe to the same stream for the cached state id: one renders Paused states,
        // the other watches for resuming states needing user action.
        fetchPausedState()
        observeResumingState()
    }

    fun handleTransitionError(transitionError: TransitionError?) {
        transitionError?.let {
            // The dismissible error shows once; while errorShown is true a repeat matches neither
            // branch and is ignored. Any other id is tracked and shown as a banner on every
            // update.
            if (it.id == CONFIDENCE_CHALLENGE && !errorShown) {
                view?.showTransitionError(it)
                errorShown = true
                // On the first Paused state currentJourney is still null here, because showJourney
                // assigns it after this call, so the view event is tracked only on later updates.
                currentJourney?.let {
                    analyticsService.trackEvent(
                        JourneyPausedEvent.DismissibleErrorViewEvent(
                            asset = it.asset
                        )
                    )
                }
            } else if (it.id != CONFIDENCE_CHALLENGE) {
                // A null error id is tracked as an empty string.
                analyticsService.trackEvent(MiveVelEvent.TransitionErrorView(it.id ?: ""))
                view?.showBanner(transitionError.image, transitionError.title, transitionError.subtitle, transitionError.actionText)
            }
        }
    }

    fun showJourney(journey: Journey2) {
        view?.showJourney(journey)
        view?.showAsset(journey.asset)
        view?.setBannerVisible(journey.asset.provider.showsBanner)
        // Restarting on every state update resyncs the ticker with the journey's latest duration.
        startCountdown(journey)
        setJourneyTitle(journey)
        handleTransitionError(journey.transitionError)
        // Checked before the assignment below so the skeleton is hidden only for the first
        // journey.
        if (currentJourney == null) view?.hideSkeleton()
        currentJourney = journey
        // Only RESUMING keeps loading visible, so a resume tap shows loading until a state with
        // another name arrives.
        when (journey.state) {
            AssetStateName.RESUMING -> view?.showLoading()
            else -> view?.hideLoading()
        }
    }

    // Restarts the per-second timer from the journey's current duration.
    private fun startCountdown(journey: Journey2) {
        // Drops the previous ticker so a single interval feeds showElapsedTime.
        compositeDisposable.clear()
        // Providers that keep running count total running time; the others count only the time
        // spent paused.
        val duration = if (journey.asset.provider.keepsRunning) {
            journey.runningTime(timeProvider.currentTimeMillis())
        } else {
            journey.pausedTime(timeProvider.currentTimeMillis())
        }
        // Negative durations clamp to zero and milliseconds truncate to seconds; for example
        // 65,400 ms gives 65, and each tick value is added to that.
        val initial = TimeUnit.MILLISECONDS.toSeconds(duration.coerceAtLeast(0L))
        timeMachine
            .interval2(period = 1, timeUnit = TimeUnit.SECONDS)
            .map { initial + it }
            .subscribe { view?.showElapsedTime(it) }
            .addTo(compositeDisposable)
    }

    private fun observeAdvertisements() {
        // Runs in the presenter's scope; every banner state tracks a pause view event and passes
        // the ad, or null, to the view.
        scope.launch {
            advertisements.collect {
                when (it) {
                    is BannerState.UpdateAdvertisement -> {
                        trackAdBannerPauseView(it.adBannerData)
                        view?.showAdvertisement(it.adBannerData)
                    }
                    else -> {
                        // Any state other than UpdateAdvertisement clears the shown ad and still
                        // tracks a pause view, with no banner properties.
                        trackAdBannerPauseView(null)
                        view?.showAdvertisement(null)
                    }
                }
            }
        }
    }

    /**
     * Tracks the tap, then records an impression and opens the ad, both tagged with the current
     * journey id, which is null before any journey is shown.
     */
    fun showAdBanner(bannerData: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(bannerData))
        advertisementsController.trackImpression(bannerData, currentJourney?.id)
        advertisementsController.openAdBanner(bannerData, currentJourney?.id)
    }

    fun onBackPressed() {
        analyticsService.trackEvent(BackPressEvent.Tap())
        // The dialog's callback only tracks the dialog action.
        cyveZoNavigator.displayDialog(ActiveJourneyAlertDialog.create { analyticsService.trackEvent(BackPressEvent.DialogAction()) })
    }

    /**
     * Requires a non-null error id, since the stop call below asserts it. On success loading stays
     * up; on failure errorShown resets so the dialog can show again on the next state update.
     */
    fun acceptDismissibleError(transitionError: TransitionError) {
        view?.showLoading()
        currentJourney?.let {
            analyticsService.trackEvent(
                JourneyPausedEvent.DismissibleErrorAcceptTapEvent(
                    asset = it.asset
                )
            )
            stopASJourneyUseCase.stopWithError(
                it.id,
                transitionError.id!!
            )
                .subscribeBy(
                    onError = {
                        errorShown = false
                        view?.hideLoading()
                        view?.showErrorState()
                    },
                    onComplete = {}
                )
                .addTo()
        }
    }

    /**
     * Only tracks and hides loading; errorShown stays true, so the dialog is not shown again.
     */
    fun onDismissibleErrorCancelled() {
        currentJourney?.let {
            analyticsService.trackEvent(
                JourneyPausedEvent.DismissibleErrorCancelTapEvent(
                    asset = it.asset
                )
            )
        }
        view?.hideLoading()
    }

    fun onFinishTapped() {
        currentJourney?.let {
            analyticsService.trackEvent(
                JourneyPausedEvent.JourneyFinishTapEvent(
                    assetId = it.asset.id,
                    assetType = it.asset.type,
                    provider = it.asset.provider.name
                )
            )
            // Navigates to the Stop state with the journey's state and configuration; no stop
            // request is sent from here.
            cyveZoNavigator.showCyveZo(NavigationSource.MibeNix.State.Stop(it.journeyState, it.configuration))
        }
    }

    /**
     * Tracking and dispatch each check currentJourney, so with no journey neither happens. On
     * success loading stays up until a non-RESUMING state hides it.
     */
    fun onResumeTapped() {
        currentJourney?.let {
            analyticsService.trackEvent(
                JourneyPausedEvent.JourneyResumeTapEvent(
                    assetId = it.asset.id,
                    assetType = it.asset.type,
                    provider = it.asset.provider.name
                )
            )
        }
        currentJourney?.id?.let { journeyId ->
            view?.showLoading()
            sendMovoActionUseCase.dispatch(journeyId, RideCommand.RESUME)
                .subscribeBy(
                    onError = { error ->
                        Logger.of(this).error(error) { "Error sending resume action" }
                        view?.hideLoading()
                        view?.showErrorState()
                    },
                    onComplete = {}
                )
                .addTo(subscriptions)
        }
    }

    private fun observeResumingState() {
        // Every matching state opens the dialog, so repeated RESUMING states that need user action
        // open it repeatedly.
        subscribeToTravelStatesUIUseCase
            .execute(cachedState?.id ?: "", StateChangeFilter.MibeNix.All)
            .ofType(NavigationSource.MibeNix.State::class.java)
            .map { Journey2(it.journey, it.configuration) }
            .applyObservableScheduler(threadScheduler)
            .filter {
                it.state == AssetStateName.RESUMING &&
                    it.needsUserAction
            }
            .subscribeBy(
                onError = { error ->
                    Logger.of(this).error(error) { "Error getting the state" }
                },
                onNext = {
                    cyveZoNavigator.displayDialog(EltaRexDialog.create())
                }
            ).addTo(subscriptions)
    }

    /**
     * Does nothing before a journey is shown, so banner states that arrive earlier are not
     * tracked.
     */
    fun trackAdBannerPauseView(adBannerData: Advertisement?) {
        currentJourney?.let {
            analyticsService.trackEvent(
                JourneyPausedEvent.JourneyPauseViewEvent(
                    assetId = it.asset.id,
                    assetType = it.asset.type,
                    provider = it.asset.provider.name,
                    adBannerData = adBannerData
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        observeAdvertisements()
        // Asks for the banner for the paused-asset screen; the result reaches the view through the
        // flow collected in observeAdvertisements.
        advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_PAUSED)
    }

    override fun onStop() {
        super.onStop()
        advertisementsController.clear()
    }

    /**
     * Hides the skeleton when there is no journey to render.
     */
    fun onEmptyState() {
        view?.hideSkeleton()
    }

    /**
     * Only Paused states pass the filter; each is wrapped in Journey2 and rendered through
     * showJourney on threadScheduler's threads.
     */
    private fun fetchPausedState() {
        subscribeToTravelStatesUIUseCase
            .execute(cachedState?.id ?: "", StateChangeFilter.MibeNix.All)
            .ofType(NavigationSource.MibeNix.State.Paused::class.java)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    Logger.of(this).error(error) { "Error getting the state" }
                },
                onNext = { showJourney(Journey2(it.journey, it.configuration)) }
            )
            .addTo(subscriptions)
    }

    fun setJourneyTitle(journey: Journey2) {
        // Uses the same keepsRunning split as the countdown, so the title matches the time being
        // counted.
        val timeTitle = if (journey.asset.provider.keepsRunning) {
            resourcesProvider.getString(R.string.running_journey_time_title)
        } else {
            resourcesProvider.getString(R.string.movo_paused_time_title)
        }

        view?.setTitle(timeTitle)
    }

    companion object {

        // Transition error id that is shown as a dismissible dialog
        private const val CONFIDENCE_CHALLENGE = "dismissible_error"
    }
}
