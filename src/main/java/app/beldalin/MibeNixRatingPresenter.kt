/*
 * Drives a rating screen shown after a journey. On start it reads a cached asset state to set the
 * title and load per-level feedback reasons; on resume it subscribes to journey states and keeps
 * the latest one in quaneVan, which most later actions need and return early without. Choosing a
 * RatingLevel shows a reaction text and that level's reason list. Submitting sends a DriverRating,
 * then either opens a report state or dispatches a TERMINATE command. Ad banner states are
 * collected in a coroutine alongside, and analytics events are sent for views, ratings, skips and
 * taps.
 */
package app.beldalin

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import app.ads2.AdTriggerEvent
import app.journey.state2.CyveZo
import app.journey.state2.CyveZoStream
import app.journey.state2.RhState
import app.journey.state2.NavigationSource
import app.journey.state2.StateChangeFilter
import app.journey.termination.MibeNixEvent
import app.journey2.AssetState
import app.journey2.AssetStateProvider
import app.map.MapConfiguration
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import assets.AssetType
import com.cydaza.movo.domain.configuration.JalnoRiaFlow
import com.cydaza.movo.domain.configuration.jalnoRiaFlow
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import disposal.DisposeBag
import disposal.addTo
import disposables.addTo
import dropoff.RatingLevel
import ratings.DriverRating
import feedback.FeedbackItemGroup
import ratings.GetRatingOptions as GetRatingOptionsUseCase
import jalnoria.SetJalnoRiaAsSentUseCase
import jalnoria.WasJalnoRiaSentUseCase
import journey.control.JourneyActionDispatcher
import journeyui.Journey2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import mvp.MvpPresenter
import connectivity.Reachability
import presentation.base.ServiceType
import rating.RatingFeedbackElementUI
import rating.RatingReasonElement
import rating.toFeedbackElement
import resources.ResourceProvider
import ride.commands.RideCommand
import io.reactivex.rxkotlin.subscribeBy
import ratings.RatingUseCase as SendRatingUseCase

/**
 * Presenter for MibeNixRatingView; every view call goes through the nullable view, so it does
 * nothing while no view is attached.
 */
class MibeNixRatingPresenter(
    reachability: Reachability,
    private val analyticsService: AnalyticsTrackerBase,
    private val getRatingOptionsUseCase: GetRatingOptionsUseCase,
    private val sendRatingUseCase: SendRatingUseCase,
    private val sendMovoActionUseCase: JourneyActionDispatcher,
    private val cyveZoNavigator: JourneyNavigator,
    private val asRatingNavigator: MibeNixNavigator,
    private val wasJalnoRiaSentUseCase: WasJalnoRiaSentUseCase,
    private val resourceProvider: ResourceProvider,
    private val setJalnoRiaAsSent: SetJalnoRiaAsSentUseCase,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val getCachedASStateUseCase: AssetStateProvider,
    private val advertisementsController: AdBannerStore,
    private val threadScheduler: SchedulersProvider
) : MvpPresenter<MibeNixRatingView>(reachability) {
    /**
     * Holds only the rating-options subscription and is cleared in onStop; the journey-state,
     * terminate and send subscriptions are added to disposeBag instead.
     */
    private val disposables = DisposeBag()
    /**
     * Last level picked in onRatingOptionSelected; getSelectedRatingComment reads it to decide
     * whether ratingComment is forwarded.
     */
    private var selectedRatingOption: RatingLevel? = null
    /**
     * Comment of the first loaded group marked isBad, or null when no such group exists.
     */
    private var ratingComment: String? = null
    /**
     * Latest journey from the state stream; null until the first emission, and while null, rating,
     * skip, submit and terminate do nothing.
     */
    private var quaneVan: Journey2? = null
    /**
     * Defaults from FeedbackReasons; each list is replaced only when the loaded options contain a
     * group for its level.
     */
    private var badReasons: List<RatingReasonElement> = FeedbackReasons.badVehicleReasons()
    private var regularReasons: List<RatingReasonElement> = FeedbackReasons.regularReasons()
    private var excellentReasons: List<RatingReasonElement> = FeedbackReasons.excellentReasons()
    private val navigationTarget: ServiceType = ServiceType.None
    /**
     * Makes the first-selection UI changes and the options-viewed event happen once; nothing here
     * sets it back to true.
     */
    private var isFirstRating = true
    /**
     * Map set-up with gestures off, handed out through getInitialRatingState.
     */
    private val initialRatingState = MapConfiguration(gesturesEnabled = false, useCustomGestureDetector = false, clearMap = false)

    fun getNavigationTarget(): ServiceType = this.navigationTarget

    fun getInitialRatingState(): MapConfiguration = this.initialRatingState

    override fun onResume() {
        super.onResume()
        // The journey subscription starts on resume, so quaneVan can still be null while onStart
        // runs.
        loadCyveZo()
    }

    override fun onPause() {
    }

    override fun onStart() {
        super.onStart()
        // Hides reasons and loading before anything new is shown.
        clearViewState()
        val assetState = getCachedAsState()
        // Without a cached state neither title nor options load here; showAssetType sets the title
        // later from the journey stream.
        if (assetState != null) {
            showTitle(assetState.asset.type)
            loadRatingOptions(assetState.id)
        }
        // No base declares setUpScreen; the sheet's map set-up is getInitialRatingState.
        observeAdvertisements()
        // Runs after observeAdvertisements, so the banner state this request produces is
        // collected.
        advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_RATING)
    }

    override fun onStop() {
        super.onStop()
        // Only the options subscription and the ad controller are cleared here.
        disposables.clear()
        advertisementsController.clear()
    }

    fun loadRatingOptions(journeyId: String) {
        // Each emission overwrites ratingComment and the reason lists; on error the message is
        // logged and the default lists stay.
        getRatingOptionsUseCase(journeyId).subscribeBy(
            onError = { Logger.of(this).error(it) { "Error getting the movo rating options" } },
            onNext = { options: List<FeedbackItemGroup> ->
                ratingComment = options.firstOrNull { it.isBad }?.comment
                loadReasonsFromOptions(options)
            }
        ).addTo(disposables)
    }

    private fun getCachedAsState(): AssetState? {
        return getCachedASStateUseCase.execute()
    }

    private fun observeAdvertisements() {
        scope.launch {
            // Any state other than UpdateAdvertisement clears the banner, passing null to both
            // analytics and the view.
            getAdvertisementsFlow().collect { advertisementState ->
                if (advertisementState is BannerState.UpdateAdvertisement) {
                    handleAdBanner(advertisementState.adBannerData)
                    view?.showAdBanner(advertisementState.adBannerData)
                } else {
                    handleAdBanner(null)
                    view?.showAdBanner(null)
                }
            }
        }
    }

    private fun handleAdBanner(adBannerData: Advertisement?) {
        // Uses the cached asset state rather than quaneVan, so the event can be sent before the
        // journey stream emits; nothing is tracked when no state is cached.
        val it = getCachedAsState()
        if (it != null) {
            trackAdBannerShown(it, adBannerData)
        }
    }

    private fun loadCyveZo() {
        val id = getCachedAsState()?.id
        // Only the AsRating state reaches onNext; each emission replaces quaneVan, refreshes
        // title, journey view and subtitle, then may open the JalnoRia flow.
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.MibeNixState, NavigationSource.MibeNix.State.Rating>(
            id ?: "",
            StateChangeFilter.MibeNix.All,
            onlyForState = RhState.AsRating
        ).map { Journey2(it.journey, it.configuration) }.applyObservableScheduler(
            threadScheduler
        ).subscribeBy(
            onError = { Logger.of(this).error(it) { "Error getting the state" } },
            onNext = { journey: Journey2 ->
                quaneVan = journey
                showAssetType(journey)
                showJourneyInfo(journey)
                if (shouldShowJalnoRia(journey)) {
                    handleJalnoRia(journey)
                }
            }
        ).addTo(disposeBag)
    }

    fun trackAdBannerShown(state: AssetState, adBannerData: Advertisement?) {
        // Sent from handleAdBanner on every banner state, so one screen can send it several times,
        // with null data when no banner is shown.
        analyticsService.trackEvent(
            BeldaLinEvent.JourneyRatingsViewed(
                state.id,
                "MibeNix",
                state.asset.id,
                state.asset.type,
                state.asset.provider.name,
                AnalyticsRideType.ASSET_SHARING,
                adBannerData
            )
        )
    }

    fun trackJourneyInfo(journey: Journey2) {
        // When finishedAt is absent, the safe call yields null and toString() sends the text
        // "null", not an empty value.
        val acceptedAt = journey.journeyState.finishedAt
        // Sent on every journey-state update, through showJourneyInfo.
        analyticsService.trackEvent(
            BeldaLinEvent.RatingJourneyUpdate(
                journey.asset.id,
                journey.asset.type,
                journey.asset.provider.name,
                journey.id,
                journey.journeyState.durationFormatted,
                journey.journeyState.priceFormatted,
                journey.journeyState.shouldWaitForPrice,
                acceptedAt?.time.toString()
            )
        )
    }

    /**
     * With the default true the report state opens after termination; skipRating and an EXCELLENT
     * submit pass false, so only the terminate command runs.
     */
    fun terminateJourney(shouldNavigateToConfirmation: Boolean = true) {
        view?.showLoading()
        val journey = quaneVan
        if (journey != null) {
            // Navigation happens only after the terminate command completes. A failure is logged
            // and stops the submit button's loading.
            sendMovoActionUseCase.dispatch(journey.id, RideCommand.TERMINATE).subscribeBy(
                onError = {
                    Logger.of(this).error(it) { "Terminate Journey Action Failed" }
                    view?.setLoading(false)
                },
                onComplete = {
                    if (shouldNavigateToConfirmation) {
                        navigateToRatingConfirmation(journey)
                    }
                }
            ).addTo(disposeBag)
        }
    }

    fun shouldShowJalnoRia(newState: Journey2): Boolean {
        val wasSent = wasJalnoRiaSentUseCase.execute(newState.id)
        // True only when the journey's flow is not NONE and its id was not marked sent, for
        // example OPTIONAL and never sent gives true.
        return newState.jalnoRiaFlow != JalnoRiaFlow.NONE && !wasSent
    }

    fun handleJalnoRia(journey: Journey2) {
        // Marked as sent before the screen opens, so later journey emissions fail
        // shouldShowJalnoRia and the picture flow is not opened again for the same journey.
        setJalnoRiaAsSent.execute(journey.id)
        // The fourth argument is true only for OPTIONAL, so a non-NONE flow other than OPTIONAL
        // passes false.
        asRatingNavigator.openJalnoRia(
            journey.id,
            journey.asset.id,
            journey.asset.type,
            journey.jalnoRiaFlow == JalnoRiaFlow.OPTIONAL,
            journey.asset.provider.name
        )
    }

    fun getAdvertisementsFlow(): Flow<BannerState> {
        return advertisementsController.observeState()
    }

    fun onAdBannerClicked(data: Advertisement) {
        // The tap event comes first; the journey id passed on is null when no journey has arrived
        // yet.
        analyticsService.trackEvent(AdTapEvent(data))
        advertisementsController.trackImpression(data, quaneVan?.id)
        // The impression is tracked on every tap, but the banner opens only when it has an
        // interactive action.
        if (data.interactiveAction != null) {
            advertisementsController.openAdBanner(data, quaneVan?.id)
        }
    }

    // The comment loaded with the options belongs to the bad rating only
    fun getSelectedRatingComment(): String? {
        return if (selectedRatingOption == RatingLevel.BAD) ratingComment else null
    }

    fun showAssetType(journeyUI: Journey2) {
        // Runs on every journey emission, so the title follows the journey's asset type and
        // replaces the one set in onStart.
        showTitle(journeyUI.asset.type)
        view?.showJourney(journeyUI)
    }

    /**
     * Back always counts as a skip; returning true consumes the event even when skipRating returns
     * early.
     */
    fun onBackPressed(): Boolean {
        skipRating()
        return true
    }

    /**
     * Sends nothing until a journey has arrived.
     */
    fun trackAssetShown() {
        val journey = quaneVan ?: return
        analyticsService.trackEvent(
            MibeNixEvent.AssetPriceTapEvent(
                journey.asset.provider.name,
                journey.asset.type
            )
        )
    }

    fun showJourneyInfo(journey: Journey2) {
        trackJourneyInfo(journey)
        // Three cases: a price shows it as subtitle; no price and no wait hides the subtitle; no
        // price while waiting leaves the subtitle unchanged.
        if (journey.journeyState.priceFormatted != null) {
            view?.showSubtitle(journey.journeyState.priceFormatted!!)
        } else if (!journey.journeyState.shouldWaitForPrice) {
            view?.hideSubtitle()
        }
    }

    fun navigateToRatingConfirmation(journeyUI: Journey2) {
        // The report state carries a comment only when BAD is the selected level.
        cyveZoNavigator.showCyveZo(
            NavigationSource.MibeNix.State.Report(journeyUI.journeyState, journeyUI.configuration, getSelectedRatingComment())
        )
    }

    fun skipRating() {
        // A skip ends the journey without opening the report state.
        val journey = quaneVan ?: return
        analyticsService.trackEvent(
            BeldaLinEvent.JourneySkipRating(
                journey.id,
                "MibeNix",
                journey.asset.id,
                journey.asset.type,
                journey.asset.provider.name,
                AnalyticsRideType.ASSET_SHARING
            )
        )
        terminateJourney(false)
    }

    fun showTitle(assetType: String) {
        // If the asset is not recognized, we show the default title.
        val title = when (assetType) {
            AssetType.SCOOTER.value -> resourceProvider.getString(R.string.rating_as_how_it_went_title_scooter)
            AssetType.MOPED.value -> resourceProvider.getString(R.string.rating_as_how_it_went_title_moped)
            AssetType.CAR.value -> resourceProvider.getString(R.string.rating_as_how_it_went_title_car)
            else -> resourceProvider.getString(R.string.rating_reaction_default_title)
        }
        val subtitle = resourceProvider.getString(R.string.rating_reaction_default_subtitle)
        view?.showReactionText(title, subtitle)
    }

    fun onRatingOptionSelected(ratingOptionValue: RatingLevel) {
        // Ignored before the journey arrives, so selectedRatingOption stays unchanged in that
        // case.
        val journeyUI = quaneVan ?: return
        selectedRatingOption = ratingOptionValue
        // Only the first selection hides the reactions, shows the help contact and sends the
        // options-viewed event.
        if (isFirstRating) {
            view?.hideReactions()
            view?.showHelpContact(ServiceType.None)
            isFirstRating = false
            analyticsService.trackEvent(
                BeldaLinEvent.BeldaLinOptionsViewed(journeyUI.id, "MibeNix", AnalyticsRideType.ASSET_SHARING)
            )
        }
        view?.showRatingSelected()
        analyticsService.trackEvent(
            BeldaLinEvent.BeldaLinRate(
                journeyUI.id,
                "MibeNix",
                ratingOptionValue.ratingScore,
                journeyUI.asset.id,
                journeyUI.asset.type,
                journeyUI.asset.provider.name,
                AnalyticsRideType.ASSET_SHARING
            )
        )
        // The reaction text comes first, then the reason list for the same level.
        showReaction(ratingOptionValue)
        showRatingReasons(ratingOptionValue)
    }

    /**
     * A null level means nothing was rated, so submit only terminates and then opens the report
     * state.
     */
    fun onRatingReasonsSubmitted(ratingOptionValue: RatingLevel?, selectedReasons: List<RatingFeedbackElementUI>) {
        if (ratingOptionValue != null) {
            view?.setLoading(true)
            sendRating(ratingOptionValue, selectedReasons)
            return
        }
        terminateJourney()
    }

    fun sendRating(ratingOptionValue: RatingLevel, selectedReasons: List<RatingFeedbackElementUI>) {
        val journey = quaneVan ?: return
        // The third argument is passed empty and reasons go as their reasonKey values only.
        val driverRating = DriverRating(
            journey.id,
            ratingOptionValue.ratingScore,
            "",
            selectedReasons.map { it.reasonKey }
        )
        analyticsService.trackEvent(
            BeldaLinEvent.BeldaLinSubmit(
                driverRating,
                "MibeNix",
                journey.asset.id,
                journey.asset.type,
                journey.asset.provider.name,
                AnalyticsRideType.ASSET_SHARING
            )
        )
        // A send failure still terminates and opens the report; on success BAD and REGULAR open
        // the report without terminating here, while EXCELLENT terminates without opening it.
        sendRatingUseCase(driverRating).subscribeBy(
            onError = { terminateJourney() },
            onComplete = {
                when (ratingOptionValue) {
                    RatingLevel.BAD, RatingLevel.REGULAR -> navigateToRatingConfirmation(journey)
                    RatingLevel.EXCELLENT -> terminateJourney(false)
                }
            }
        ).addTo(disposeBag)
    }

    fun loadReasonsFromOptions(feedbackOptions: List<FeedbackItemGroup>) {
        // The first group per flag wins; a level with no group keeps its previous list, so options
        // holding only a bad group replace badReasons alone.
        val badItems = feedbackOptions.firstOrNull { it.isBad }?.items
        if (badItems != null) {
            badReasons = badItems.map { it.toFeedbackElement() }
        }
        val regularItems = feedbackOptions.firstOrNull { it.isRegular }?.items
        if (regularItems != null) {
            regularReasons = regularItems.map { it.toFeedbackElement() }
        }
        val excellentItems = feedbackOptions.firstOrNull { it.isExcellent }?.items
        if (excellentItems != null) {
            excellentReasons = excellentItems.map { it.toFeedbackElement() }
        }
    }

    fun showRatingReasons(ratingOptionValue: RatingLevel) {
        // Each RatingLevel has its own list, so the when covers all three levels.
        when (ratingOptionValue) {
            RatingLevel.BAD -> view?.showReasons(badReasons)
            RatingLevel.REGULAR -> view?.showReasons(regularReasons)
            RatingLevel.EXCELLENT -> view?.showReasons(excellentReasons)
        }
    }

    /**
     * Called from onStart so a returning screen starts without reasons or a spinner.
     */
    fun clearViewState() {
        view?.hideRatingReasons()
        view?.hideLoading()
    }

    fun showReaction(ratingOptionValue: RatingLevel) {
        // Each level shows its own title and subtitle pair, replacing the text set by showTitle.
        when (ratingOptionValue) {
            RatingLevel.BAD -> showBadReaction()
            RatingLevel.REGULAR -> showRegularReaction()
            RatingLevel.EXCELLENT -> showGoodReaction()
        }
    }

    fun showBadReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_bad_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_bad_subtitle)
        view?.showReactionText(title, subtitle)
    }

    fun showGoodReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_good_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_good_subtitle)
        view?.showReactionText(title, subtitle)
    }

    fun showRegularReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_regular_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_regular_subtitle)
        view?.showReactionText(title, subtitle)
    }
}
