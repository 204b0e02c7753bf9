/*
 * Fetches one past journey by id, turns it into a UI model and fills the screen state piece by
 * piece through updateState, while one-shot alerts and receipt errors go out through sendEvent.
 * Control runs from loadJourneyFromArguments, which reads the id from stored view state, to
 * loadJourney, which sets Idle mode and subscribes to the detail stream, then to
 * applyJourneyDetail, which fills in the mode, rating text, map points, routes, price rows, banner
 * and work-profile tip. The journeyId and elraLixDetail fields are shared by all later user
 * actions, so map, help and receipt calls need a journey to have loaded first. Each Rx
 * subscription is added to disposables, and most user actions also send an analytics event.
 */
package com.cydaza.rider.presentation.belberex.detail.previous

import analytics3.AnalyticsTrackerBase
import androidx.annotation.StringRes
import banner.BannerData
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import dates.journeyShortDate
import download.DownloadStarter
import app.user.CurrentUserUseCase
import app.journey.ui.ElraLixDetailViewState
import app.journey.ui.ElraLixUI
import app.journey.ui.toDetailModel
import journeyevents.JourneyAnalyticsEvent
import logging.logger
import app.map.MapPoint
import app.maproute.RouteSegment
import app.maproute.RouteSegmentFactory
import navigation.FlowNavigator
import injection.ralrolor.OnboardingSource
import payment.BalanceDetails
import app.miverio.ElraLixDetailProvider
import app.miverio.ReceiptUrlProvider
import pricing.PriceRow
import rating.RatingPresenter
import rating.RatingView
import rating.RatingItem as CheckboxUI
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import resources.ResourceProvider
import ralrolor.IsRalroLorAvailableUseCase
import app.state.ServiceType
import app.journey.stop.JourneyStopUI
import app.journey.stop.StopType
import app.support.route.JourneyIdParam
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import utils.hourOf
import utils.isNone
import utils.toDisplayText
import viewactions.ActionStore
import viewmodel.BaseViewModel
import app.viewstate.ViewStateReader
import app.navigation2.WebNavigator
import kotlinx.collections.immutable.toImmutableList

/**
 * Loads one previous journey by id and renders its detail, rating, map, price rows and
 * work-profile tip into ElraLixState. Messages and receipt errors go out as effects.
 */
internal class ElraLixDetailViewModel(
    private val viewStateLoader: ViewStateReader,
    private val resourceProvider: ResourceProvider,
    private val pendingViewActionStore: ActionStore,
    private val getMiveRioById: ElraLixDetailProvider,
    private val getMiveRioReceiptUrl: ReceiptUrlProvider,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val journeyDetailNavigator: FlowNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val downloadFile: DownloadStarter,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val isRalroLorAvailable: IsRalroLorAvailableUseCase
) : BaseViewModel<ElraLixState, ElraLixEffect>(ElraLixState()) {

    /**
     * Set only in applyJourneyDetail, and replaced by setLoading. The map, help and receipt
     * actions read it, so they depend on a journey having loaded before they are called.
     */
    private lateinit var elraLixDetail: ElraLixUI
    /**
     * Last id passed to loadJourney. reloadJourney, openReceiptDetails and downloadReceipt reuse
     * it, and it stays null until an id arrives.
     */
    private var journeyId: String? = null

    /**
     * Re-reads the pending rating action, so a rating submitted on the rating screen shows up
     * without reloading the journey.
     */
    fun onRatingRetry() {
        consumePendingRating()
    }

    fun openJourneyMap() {
        analyticsService.trackEvent(JourneyAnalyticsEvent.OpenJourneyMap)
        // Passes both the stops as driven and the stops as requested, along with the actual and
        // estimated paths, so the map screen can draw changes made during the trip.
        journeyDetailNavigator.openJourneyMap(
            elraLixDetail.stops,
            elraLixDetail.requestedStops,
            elraLixDetail.originName,
            elraLixDetail.destinationName,
            elraLixDetail.path,
            elraLixDetail.estimatedPath,
            elraLixDetail.changedDuringJourney
        )
    }

    fun openReceiptDetails() {
        // Does nothing until an id has been loaded. The stop count goes along with the service
        // type to the sheet.
        journeyId?.let {
            journeyDetailNavigator.showServiceTypeSheet(
                it,
                elraLixDetail.serviceType.value,
                elraLixDetail.stops.size
            )
        }
    }

    fun openHelpUrl() {
        // The event carries the timeline items, meaning the changed stops and visible supplements,
        // so help taps can be tied to journeys that changed.
        analyticsService.trackEvent(
            JourneyAnalyticsEvent.HelpTapped(
                journeyId = elraLixDetail.id,
                journeyEndState = elraLixDetail.endState,
                journeyStartHour = hourOf(elraLixDetail.startAt),
                timelineItems = elraLixDetail.buildTimelineItems()
            )
        )
        // A report URL from the journey takes priority. Only when it is null is a generic in-app
        // help URL built from the journey id.
        val helpUrl = elraLixDetail.reportUrl ?: buildHelpUrl()
        webNavigator.openUrl(null, helpUrl, true)
    }

    fun navigateBack() {
        journeyDetailNavigator.openWorkProfile(true)
    }

    fun navigateAfterItemTap() {

        // The availability check always uses the Standard service type, whatever the type of the
        // journey shown.
        val serviceType = ServiceType.Standard

        // If the onboarding flow is available for that type it opens with this screen as its
        // source; otherwise the work profile screen opens instead.
        if (isRalroLorAvailable.invoke(serviceType)) {
            journeyDetailNavigator.openRalroLor(
                serviceType, OnboardingSource.PREVIOUS_JOURNEY_ITEM_TAP,REQUEST_CODE_ONBOARDING_FLOW
            )
        } else {
            journeyDetailNavigator.openWorkProfile(true)
        }
    }

    fun logElraLixEvent() {
        analyticsService.trackEvent(
            JourneyAnalyticsEvent.PriceInfoTapped
        )
    }

    fun showMessage(title: String?, message: String) {
        // A null title becomes an empty string, so the alert effect always gets a non-null title.
        sendEvent(ElraLixEffect.ShowPriceInfoAlert(title ?: "", message))
    }

    private fun showIdleState() {
        // Idle is the mode before any detail arrives. loadJourney sets it on each load or reload,
        // and showLoading replaces it once data comes in.
        updateState {
            it.copy(mode = ElraLixState.ElraLixMode.Idle)
        }
    }

    private fun getCurrentUser(): DomainUser = getCurrentUserUseCase.getCurrentUser()

    /**
     * The stored state is consumed, so it is read once. If it is missing or has no id, loadJourney
     * receives null and nothing is loaded.
     */
    fun loadJourneyFromArguments() {
        (viewStateLoader.consumeState(ElraLixDetailActivity::class) as ElraLixDetailViewState?)
            ?.elraLixId
            .also {
                loadJourney(it)
            }
    }

    private fun loadJourney(journeyId: String?) {
        // A null id is ignored, which leaves the mode and stored id unchanged.
        journeyId?.let {
            this.journeyId = it
            showIdleState()
            // The result is a stream, so each item it emits runs onJourneyLoaded and rebuilds the
            // whole screen state. An error switches the mode to Error.
            getMiveRioById
                .getJourneyDetail(it)
                .subscribeBy(
                    onError = { error -> handleLoadError(journeyId, error) },
                    onNext = { journey -> onJourneyLoaded(journeyId, journey) }
                )
                .addTo(disposables)
        }
    }

    private fun handleLoadError(journeyId: String?, error: Throwable) {
        // Error mode lets the screen offer a retry, which goes through reloadJourney with the
        // stored id.
        setErrorState()
        logger(this)
            .logError(error) { "Error fetching previous journey with id $journeyId" }
    }

    private fun onJourneyLoaded(journeyId: String?, journey: ElraLixDetail) {
        // The view event is tracked before the state is built, with the stop count and service
        // type taken from the domain journey.
        analyticsService.trackEvent(
            JourneyAnalyticsEvent.ViewDetail(
                journeyId = journeyId,
                stopsCount = journey.stops.size,
                vehicleType = journey.serviceType.value
            )
        )
        applyJourneyDetail(journey)
    }

    /**
     * removeAction takes the action out of the store, so a given submission is applied once. Only
     * Submit is handled; a missing action does nothing.
     */
    private fun consumePendingRating() {
        (pendingViewActionStore.removeAction(RatingView::class) as RatingPresenter.RatingAction?)
            ?.let {
                when (it) {
                    is RatingPresenter.RatingAction.Submit -> {
                        showRatingFeedback(it.ratingScore)
                    }
                }
            }
    }

    fun downloadReceipt() {
        // Marks the receipt as loading straight away. Both the success and error handlers clear
        // the flag, so the loading indicator ends either way.
        setLoading(true)
        analyticsService.trackEvent(JourneyAnalyticsEvent.DownloadReceipt(journeyId = journeyId!!))
        getMiveRioReceiptUrl
            .getReceiptUrl(journeyId!!)
            .subscribeBy(
                onError = ::handleReceiptUrlError,
                onNext = ::onReceiptUrlReceived
            )
            .addTo(disposables)
    }

    private fun handleReceiptUrlError(error: Throwable) {
        // The loading flag is cleared before the effect is sent, so the error alert never appears
        // next to a spinning receipt row.
        setLoading(false)
        sendEvent(ElraLixEffect.ShowDownloadReceiptError)
        logger(this)
            .log { error.toString() }
    }

    private fun onReceiptUrlReceived(url: String) {
        setLoading(false)
        // The download is queued only after loading is cleared, because the URL fetch is the only
        // step this screen waits on.
        downloadReceiptFile(url)
    }

    fun reloadJourney() {
        // Repeats the load with the last id. Before any id arrives this does nothing.
        loadJourney(journeyId)
    }

    /**
     * Order matters: elraLixDetail must be assigned first, because every later step and
     * setLoading read it. showLoading switches the mode to Journey, which moves the screen off
     * Idle.
     */
    fun applyJourneyDetail(journey: ElraLixDetail) {
        elraLixDetail = journey.toDetailModel(resourceProvider)
        showLoading()
        showRatingOrEndState(journey)
        showMapRoute(elraLixDetail)
        showJourneyDetail(elraLixDetail)

        // The work-profile entry point and tip are only computed when the remote setting is on.
        // When it is off, the previous values of both fields stay in the state.
        if (isWorkProfileEnabled()){
            // The entry point shows only for users marked eligible who have no work profile yet.
            // An eligibility flag of null counts as not eligible.
            val shouldShowWorkProfileEntryPoint = getCurrentUser().isEligibleForWorkProfile == true && !getCurrentUser().hasWorkProfile

            // Users with fiscal data get the invoice tip and others get the work-profile tip, but
            // only for work journeys. Each tip is a pair of highlight and body string ids.
            var workProfileTip =
                if (getCurrentUser().hasFiscalData) {
                    if (elraLixDetail.isWorkJourney == true) {
                        R.string.previous_journey_detail_invoice_tip_highlight to
                                R.string.previous_journey_detail_invoice_tip
                    } else {
                        null
                    }
                } else {
                    if (elraLixDetail.isWorkJourney == true) {
                        R.string.previous_journey_work_profile_tip_highlight to
                                R.string.previous_journey_work_profile_tip
                    } else {
                        null
                    }
                }

            // The tip survives only for a DROP_OFF journey whose service type is not isMibeNix.
            // For example, a work journey that ended in NO_SHOW has its tip cleared here, even
            // with fiscal data.
            if(elraLixDetail.endState==JourneyEndState.DROP_OFF) {
                if (elraLixDetail.serviceType.isMibeNix){
                    workProfileTip = null
                }
            }else{
                workProfileTip = null
            }

            showWorkProfileTip(shouldShowWorkProfileEntryPoint,workProfileTip)
        }
        // Changed journeys send an extra event listing which stops and supplements changed.
        if (journey.changedDuringJourney) {
            val timelineItemsType = elraLixDetail.buildTimelineItems()
            analyticsService.trackEvent(JourneyAnalyticsEvent.ChangedDuringJourney(timelineItemsType))
        }
    }

    private fun showRatingOrEndState(journey: ElraLixDetail) {
        // Branch order matters. An unrated journey that can be rated gets the prompt text; an
        // existing rating gets its reaction; and the fallback depends on whether the service is a
        // delivery and whether the rider cancelled.
        when {
            journey.rating.isNone() && journey.rateable -> {
                showUnratedText(journey.serviceType.unratedTextResId)
            }
            journey.rating != null -> {
                showRatingFeedback(journey.rating!!.value)
            }
            else -> {
                when {
                    journey.serviceType.isDelivery -> showDeliveryNotRated()
                    // A rider-cancelled journey that is not a delivery ends up with no rating item
                    // at all.
                    journey.endState != JourneyEndState.RIDER_CANCEL -> showJourneyNotRated()
                    else -> showNoRating()
                }
            }
        }
    }

    /**
     * Sets the mode to Journey, the mode in which the loaded detail is shown.
     */
    private fun showLoading() {
        updateState {
            it.copy(
                mode = ElraLixState.ElraLixMode.Journey
            )
        }
    }

    private fun publishJourney(journey: ElraLixUI) {
        // Only downloadingReceipt is updated here. When the journey has no receipt the field is
        // null, which tells the screen to hide the receipt row.
        updateState {
            it.copy(
                downloadingReceipt = if (journey.receiptAvailable) {
                    journey.loadingReceipt
                } else {
                    null
                }
            )
        }
    }

    private fun setErrorState() {
        updateState {
            it.copy(
                mode = ElraLixState.ElraLixMode.Error
            )
        }
    }

    private fun showUnratedText(@StringRes unratedText: Int) {
        updateState {
            it.copy(
                ratingItem = CheckboxUI(resourceProvider.getString(unratedText))
            )
        }
    }

    private fun showRatingReaction(reaction: String) {
        // Wraps the reaction word in a formatted sentence, so each of the three rating values
        // shows as one line of text.
        showRatingText(resourceProvider.getString(R.string.prev_journey_rating_as, reaction))
    }

    private fun showRatingText(ratingText: String) {
        updateState {
            it.copy(
                ratingItem = CheckboxUI(subtitle = ratingText)
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        // Copies the UI model so that later reads of elraLixDetail see the new loading
        // flag, and not just the published state.
        elraLixDetail = elraLixDetail.copy(loadingReceipt = loading)
        emitJourneyUpdate(elraLixDetail)
    }

    /**
     * Only republishes the receipt loading flag. The other state fields are left as they were set
     * in showJourneyDetail.
     */
    private fun emitJourneyUpdate(journey: ElraLixUI) {
        publishJourney(journey)
    }

    private fun showDeliveryNotRated() {
        showRatingText(resourceProvider.getString(R.string.prev_journey_delivery_not_rated))
    }

    private fun showJourneyNotRated() {
        showRatingText(resourceProvider.getString(R.string.prev_journey_journey_not_rated))
    }

    private fun showJourneyDetail(journey: ElraLixUI) {
        updateState {
            it.copy(
                journeyDate = toDisplayText(resourceProvider.resolveText(journeyShortDate(journey.startAt))),
                bannerData = journey.buildDisclaimer(),
                stops = journey.stops.toImmutableList(),
                routes = buildRoutePolylines(journey).toImmutableList(),
                durationFormatted = journey.durationFormatted,
                isCancelled = journey.isRiderCancelled,
                serviceItems = (journey.serviceInfo ?: listOf()).toImmutableList(),
                priceBreakDownItems = buildSupplements(journey).toImmutableList(),
                paymentMethodState = buildDriverInfo(journey),
                downloadingReceipt = if (journey.receiptAvailable) journey.loadingReceipt else null,
                showCarbonNeutral = !journey.carbonNeutralText.isNullOrBlank() && journey.endState != JourneyEndState.RIDER_CANCEL,
                carbonNeutralDescription = journey.carbonNeutralText,
                ralnoRioInfo = if (journey.isRalnoRio) journey.riderName else null
            )
        }
    }

    private fun showWorkProfileTip(showWorkProfileEntryPoint:Boolean, workProfileTip: Pair<Int, Int>?) {
        updateState {
            it.copy(
                showWorkProfileEntryPoint = showWorkProfileEntryPoint,
                tip = workProfileTip
            )
        }
    }

    private fun showMapRoute(journey: ElraLixUI) {
        // Takes one map point for each stop. Requested stops are optional and only exist when the
        // plan differed.
        val originalJourneyStopsLocation = journey.stops
            .map { it.mapPoint }
        val requestedJourneyStopsLocation = journey.requestedStops
            ?.map { it.mapPoint }
        showMapPoints(originalJourneyStopsLocation, requestedJourneyStopsLocation)
    }

    private fun showMapPoints(mapPoints: List<MapPoint>, requestedMapPoints: List<MapPoint>?) {
        updateState {
            // Driven stop points come first, followed by the requested ones; a null requested list
            // adds nothing.
            it.copy(mapPoints = (mapPoints + (requestedMapPoints ?: listOf())).toImmutableList())
        }
    }

    private fun buildSupplements(journey: ElraLixUI): List<PriceRow> {
        // Zero total gives a total row plus a no-cost row. Otherwise the journey's own breakdowns
        // are used when present, or else a single new-price total row.
        return when {
            journey.total == 0 -> {
                totalSupplements(journey.priceFormatted)
            }
            journey.hasPriceBreakdowns -> {
                journey.priceBreakdowns
            }
            else -> {
                newPriceSupplements(journey.priceFormatted)
            }
        }.orEmpty()
            .sortedWith(
                // Total rows are moved to the front, the others keep their order
                Comparator { first, second ->
                    when {
                        first.type is SupplementType.Total -> -1
                        second.type is SupplementType.Total -> 1
                        else -> 0
                    }
                }
            )
    }

    private fun totalSupplements(totalFormatted: String?): List<PriceRow> {
        return listOf(
            PriceRow(
                title = resourceProvider.getString(R.string.vehicle_selector_total_price_title),
                content = totalFormatted,
                type = SupplementType.Total()
            ),
            PriceRow(
                title = resourceProvider.getString(R.string.user_journey_no_cost),
                type = SupplementType.Surge()
            )
        )
    }

    private fun newPriceSupplements(priceFormatted: String): List<PriceRow> {
        return listOf(
            PriceRow(
                title = resourceProvider.getString(R.string.previous_journeys_new_price_label),
                content = priceFormatted,
                type = SupplementType.Total()
            )
        )
    }

    private fun buildDriverInfo(journey: ElraLixUI): BalanceDetails? {
        // No payment method is shown for zero-total journeys. A missing subtitle becomes an empty
        // string, and the icon URL is passed through as is.
        return journey
            .takeIf { it.total != 0 }
            ?.paymentMethod
            ?.let { bd -> BalanceDetails(bd.subtitle.orEmpty(), bd.iconUrl) }
    }

    private fun ElraLixUI.buildTimelineItems(): List<JourneyAnalyticsEvent.TimelineItem> {
        // Only stops marked as changed become timeline items, so an unchanged journey yields none
        // from stops.
        val stops = this.stops
            .filter { it.changedDuringJourney }
            .map { it.toTimelineItemType() }
        // Only visible breakdown rows count. With no breakdowns the supplement part is empty, and
        // the stop items always come before the supplement items in the result.
        val pricingItems = priceBreakdowns
            ?.filter { it.isVisible }
            ?.map {
                JourneyAnalyticsEvent.TimelineItem.Supplement(it.type)
            } ?: listOf()
        return mutableListOf<JourneyAnalyticsEvent.TimelineItem>()
            .apply {
                addAll(stops)
                addAll(pricingItems)
            }
    }

    /**
     * Maps each stop type one to one onto the matching timeline item.
     */
    private fun JourneyStopUI.toTimelineItemType() = when (type) {
        StopType.ORIGIN -> JourneyAnalyticsEvent.TimelineItem.Origin
        StopType.INTERMEDIATE -> JourneyAnalyticsEvent.TimelineItem.Intermediate
        StopType.DESTINATION -> JourneyAnalyticsEvent.TimelineItem.Destination
    }

    private fun buildHelpUrl(): String {
        // The generic help route is scoped to this journey by passing its id as the only
        // parameter.
        val scopeParams = listOf(JourneyIdParam(elraLixDetail.id))
        return getHelpInAppUrlUseCase.buildUrl(Route2.GenericRoute, scopeParams)
    }

    private fun buildRoutePolylines(journey: ElraLixUI): List<RouteSegment> {
        val routeSegments = mutableListOf<RouteSegment>()
        // The estimated path is added only for changed journeys, using the secondary colour; the
        // actual path is always added after it when present. So a changed journey with both paths
        // yields two segments, the estimated one first.
        if (journey.estimatedPath != null && journey.changedDuringJourney) {
            routeSegments += RouteSegmentFactory.encodedRouteToSegment(journey.estimatedPath, R.color.color_secondary_polyline)
        }
        if (journey.path != null) {
            routeSegments += RouteSegmentFactory.encodedRouteToSegment(journey.path, R.color.color_polyline)
        }
        return routeSegments
    }

    private fun ElraLixUI.buildDisclaimer(): BannerData? {
        // Checked in order: rider cancel, no-show, reserved-driver cancel, changed journey. When
        // none of them applies, the banner already in the state is kept.
        return when {
            endState == JourneyEndState.RIDER_CANCEL -> {
                BannerData(
                    title = null,
                    text = resourceProvider.getString(R.string.user_journey_cancel_disclaimer),
                    style = BannerData.Style.Featured
                )
            }
            endState == JourneyEndState.NO_SHOW -> {
                // The no-show banner reuses the cancel disclaimer string as its title and adds its
                // own description.
                BannerData(
                    title = resourceProvider.getString(R.string.user_journey_cancel_disclaimer),
                    text = resourceProvider.getString(R.string.user_journey_now_show_disclaimer_description),
                    style = BannerData.Style.Featured
                )
            }
            isReservedDriverCancel -> {
                BannerData(
                    title = resourceProvider.getString(R.string.user_reserve_cancel_disclaimer_title),
                    text = resourceProvider.getString(R.string.user_reserve_cancel_disclaimer_description),
                    style = BannerData.Style.Featured
                )
            }
            changedDuringJourney -> {
                BannerData(
                    title = null,
                    text = resourceProvider.getString(R.string.user_journey_with_changes_disclaimer),
                    style = BannerData.Style.Featured
                )
            }
            else -> {
                state.bannerData
            }
        }
    }

    @get:StringRes
    private val ServiceType.unratedTextResId: Int
        get() = when (this) {
            // Delivery gets its own prompt title, and every other service type uses the journey
            // prompt.
            ServiceType.Delivery -> R.string.rating_previous_delivery_title
            else -> R.string.rating_previous_journey_title
        }

    private fun showNoRating() {
        updateState {
            it.copy(
                ratingItem = null
            )
        }
    }

    private fun showRatingFeedback(rating: String) {
        // Only the three known rating values change the state. Any other value leaves the current
        // rating item as it was.
        when (rating) {
            "bad" -> {
                showRatingReaction(resourceProvider.getString(R.string.prev_journey_bad_rating_reaction))
            }
            "regular" -> {
                showRatingReaction(resourceProvider.getString(R.string.prev_journey_regular_rating_reaction))
            }
            "excellent" -> {
                showRatingReaction(resourceProvider.getString(R.string.prev_journey_excellent_rating_reaction))
            }
        }
    }

    private fun downloadReceiptFile(url: String) {
        // The app name is used as the download description and a receipt string as its title, so
        // they label the queued file.
        val description = resourceProvider.getString(R.string.app_name)
        val title = resourceProvider.getString(R.string.previous_journeys_download_receipt)
        downloadFile.enqueueDownload(url, description, title)
    }

    /**
     * A remote boolean that gates the whole work-profile block in applyJourneyDetail.
     */
    private fun isWorkProfileEnabled() =
        getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.WORK_PROFILE)


    companion object {

        // Passed to openRalroLor by navigateAfterItemTap as the request code for the onboarding
        // flow.
        internal const val REQUEST_CODE_ONBOARDING_FLOW = 22
    }
}
