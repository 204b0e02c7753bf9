/*
 * Drives the stop-confirmation screen of a shared-vehicle journey and tracks analytics for each
 * step. viewWillAppear reads the saved screen state, stores it in viewState and currentJourneyUI,
 * sets up the view, then subscribes to journey state updates and to the ad banner flow. Each
 * journey update replaces currentJourneyUI and redraws the journey and its banner, so later stop,
 * trunk and ad calls use the latest journey. When stop is pressed, showStopOptions picks one of
 * three outcomes: the blocked out-of-zone action, the out-of-zone confirmation popup, or an
 * immediate stop request. onStart starts the device-position subscription and onStop disposes the
 * Rx subscriptions.
 */
package app.mivevel

import app.ads2.AdTriggerEvent
import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import asset.AssetType
import asset.isIconVisible
import journeyui.Journey2 as JourneyAsset
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.configuration.SupportedAsset
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import app.support.route.AssetStateInfoSupplier
import app.support.route.HelpUrlResolver
import journey.action.model.JourneyAction
import journey.control.JourneyStopper
import app.journey2.AssetStateName
import app.journey2.TransitionError
import journeyui.Journey2 as MibeNixJourneyUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.DevicePositionResource as GetDevicePositionUseCase
import logging.Logger
import app.map.MapConfiguration
import mvp.MvpPresenter
import app.navigation2.WebNavigator
import connectivity.Reachability
import disposables.addTo
import presentation.base.ServiceType
import journey.action.JourneyActionHandler
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.journey.state2.NavigationSource
import app.journey.state2.CyveZo
import app.journey.state2.RhState
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZoStream
import app.ui.TextResource
import app.viewstate.ViewStateReader

/**
 * Most methods read currentJourneyUI, which is lateinit, so they can only run after viewWillAppear
 * has consumed a saved state; reachability is only passed on to the base presenter.
 */
internal class AccessibilityViewModel(
    reachability: Reachability,
    private val cyveZoNavigator: JourneyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val stopMovoJourney: JourneyStopper,
    private val viewStateLoader: ViewStateReader,
    private val webNavigator: WebNavigator,
    private val getDevicePosition: GetDevicePositionUseCase,
    private val getASHelpInAppUrlUseCase: HelpUrlResolver,
    private val getASTravelInfoForHelpUseCase: AssetStateInfoSupplier,
    private val sendMibeNixAction: JourneyActionHandler,
    private val advertisementsController: AdBannerStore,
    private val threadScheduler: SchedulersProvider,
) : MvpPresenter<MiveVelConfirmationView>(reachability) {

    /**
     * Set only when viewWillAppear finds a saved state; its source decides which navigation state
     * navigateToStopScreen builds.
     */
    private lateinit var viewState: MiveVelConfirmationViewState
    /**
     * Replaced on every state update in subscribeToQuaneVan, so readers always see the latest
     * journey.
     */
    private lateinit var currentJourneyUI: MibeNixJourneyUI
    /**
     * Last banner received, kept even when null, and used to suppress repeats.
     */
    private var currentBanner: TransitionError? = null
    /**
     * Latest device position; stays null until the first emission and is sent as-is in the
     * StopPressed event.
     */
    private var lastPosition: Point? = null

    /**
     * Example: banner "a" is shown, a second "a" is skipped, then null clears it, and a later "a"
     * is shown again.
     */
    private fun updateBanner(journeyUi: MibeNixJourneyUI) {
        val banner = journeyUi.transitionError
        // A banner with the same id as the one already shown is not shown again
        val newBanner = when {
            banner == null -> null
            banner.id == currentBanner?.id -> null
            else -> banner
        }

        if (newBanner != null) {
            analyticsService.trackEvent(MiveVelAnalytics.BannerShown(newBanner.id.orEmpty()))
            view?.showJourneyHeader(
                image = newBanner.image,
                title = newBanner.title,
                subtitle = newBanner.subtitle,
                actionText = newBanner.actionText
            )
        }

        // Storing null as well lets a banner that went away and came back be shown again.
        currentBanner = banner
    }

    private fun showMibeNixJourney(mibeNixJourneyUI: MibeNixJourneyUI) {
        view?.showMibeNixJourney(mibeNixJourneyUI)
        updateBanner(mibeNixJourneyUI)
    }

    private fun collectSharingEvents() {
        scope.launch {
            advertisementsFlow().collect { state ->
                if (state is BannerState.UpdateAdvertisement) {
                    publishAdBanner(state.adBannerData)
                    view?.showAdvertisement(state.adBannerData)
                } else {
                    publishAdBanner(null)
                    view?.showAdvertisement(null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Disposed again by clearSubscriptions in onStop.
        subscribeToPosition()
    }

    fun stopJourney() {
        // Actions stay hidden after a successful stop and come back only on error.
        view?.hideActions()
        // Uses the latest journey id, so viewWillAppear must have run first.
        stopMovoJourney.stop(currentJourneyUI.id).subscribe(
            { Logger.of(this).info { "Cooltra stoped" } },
            {
                Logger.of(this).error(it) { "Error sending stop action" }
                view?.showActions()
                view?.hideSpinner()
            }
        ).addTo(subscriptions)
    }

    fun advertisementsFlow(): Flow<BannerState> = advertisementsController.observeState()

    fun currentJourney(): JourneyAsset = currentJourneyUI

    /**
     * The asset type string is matched case-insensitively against AssetType names: "scooter" gives
     * the scooter icon, while moped and any unknown type give the moped icon.
     */
    fun SupportedAsset.outZoneIcon() = when (AssetType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }) {
        AssetType.MOPED -> R.drawable.ic_out_of_zone_moped
        AssetType.SCOOTER -> R.drawable.ic_out_of_zone_scooter
        else -> R.drawable.ic_out_of_zone_moped
    }

    fun navigateToStopScreen() {
        // Exhaustive over MiveVelSource, so a new source needs a branch here.
        val quaneVan = when (viewState.source) {
            // Both branches pass the latest journey state and configuration.
            MiveVelSource.RUNNING -> NavigationSource.MibeNix.State.Running(currentJourneyUI.journeyState, currentJourneyUI.configuration)
            MiveVelSource.PAUSE -> NavigationSource.MibeNix.State.Paused(currentJourneyUI.journeyState, currentJourneyUI.configuration)
        }
        cyveZoNavigator.showCyveZo(quaneVan)
    }

    /**
     * True only when the asset is outside the area and finishing out of zone is not allowed.
     */
    fun isOutOfZoneBlocked(): Boolean = isOutsideOperationArea() &&
        !currentJourney().operation.allowToFinishOutOfZone

    override fun viewWillAppear() {
        super.viewWillAppear()

        val state: MiveVelConfirmationViewState? = viewStateLoader.consumeState(MiveVelConfirmationView::class)
        // On null nothing is set up, and the lateinit fields stay unassigned if this is the first
        // appearance.
        if (state != null) {
            viewState = state
            currentJourneyUI = state.journeyUI

            if (currentJourney().asset.outsideOfOperationArea) showOutOfZoneTip() else view?.hideOutOfZoneTip()
            view?.setIconVisible(isIconVisible(currentJourney().operation.type))
            view?.resetPanel()
            currentJourney().operation.hints.prelocked.forEach { view?.showPrelockedHint(it) }
            // During PAUSING or STOPPING the actions stay hidden so stop cannot be sent again; in
            // other states mopeds inside the area also get the out-of-zone info dialog.
            when (currentJourneyUI.state) {
                AssetStateName.PAUSING,
                AssetStateName.STOPPING -> view?.hideActions()
                else -> {
                    view?.showActions()
                    if (currentJourney().operation.isMoped() && !isOutsideOperationArea()) showOutOfZoneInfo()
                }
            }
            // Started only after currentJourneyUI is set, because these read its id and asset.
            subscribeToQuaneVan()
            collectSharingEvents()
            advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_STOP_CONFIRMATION)
        } else {
            Logger.of(this).warn { "Fragment recovered, StateNavigator should load the proper fragment" }
        }
    }

    override fun viewWillDisappear() {
        super.viewWillDisappear()
        // Clears the ad state when the screen goes away, matching the request made on appearance.
        advertisementsController.clear()
    }

    fun isOutsideOperationArea(): Boolean = currentJourney().asset.outsideOfOperationArea

    /**
     * Uses the same type matching as outZoneIcon; only MOPED gives true.
     */
    fun SupportedAsset.isMoped() = when (AssetType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }) {
        AssetType.MOPED -> true
        else -> false
    }

    /**
     * Each tap is tracked and recorded; the ad is opened only if it has an interactive action.
     */
    fun handleAdBanner(bannerData: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(bannerData))
        advertisementsController.trackImpression(bannerData, currentJourneyUI.id)

        if (bannerData.interactiveAction != null) {
            advertisementsController.openAdBanner(bannerData, currentJourneyUI.id)
        }
    }

    fun onViewLoadingChanged(isViewloading: Boolean) {
        // A true value does nothing; navigation happens once loading ends.
        if (!isViewloading) navigateToStopScreen()
    }

    fun onBackToStop() {
        navigateToStopScreen()
    }

    fun onStopPressed() {
        analyticsService.trackEvent(MiveVelAnalytics.StopPressed(currentJourney().asset, lastPosition))
        showStopOptions()
    }

    fun getServiceType(): ServiceType = entryPoint

    fun openTrunk() {
        // viewState and currentJourneyUI are set together, so this guards both.
        if (!this::viewState.isInitialized) return
        // Captured once, so the callbacks report the asset that was current when the press
        // happened, even if an update replaces the journey meanwhile.
        val journeyUI = currentJourneyUI
        view?.setLoading(true)
        analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkPressed(journeyUI.asset))
        sendMibeNixAction.execute(journeyUI.id, JourneyAction.OPEN_TRUNK)
            .subscribe(
                {
                    analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkCompleted(journeyUI.asset))
                    view?.setLoading(false)
                },
                {
                    analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkFailed(journeyUI.asset))
                    Logger.of(this).error(it) { "Error sending the open_trunk action" }
                    view?.setLoading(false)
                    // Only failure hides the trunk progress; success just clears the loading
                    // state.
                    view?.hideOpenTrunkProgress()
                }
            ).addTo(subscriptions)
    }

    fun getMapConfiguration(): MapConfiguration = popupState

    /**
     * Map stays static: gestures are off and existing map content is not cleared.
     */
    private val popupState = MapConfiguration(
        gesturesEnabled = false,
        useCustomGestureDetector = false,
        clearMap = false
    )

    private val entryPoint = ServiceType.MibeNix

    override fun onDestroy() {
    }

    fun showStopOptions() {
        // Order matters because blocked implies outside: outside and not allowed gives the action
        // button, outside and allowed gives the popup, and inside stops directly.
        when {
            isOutOfZoneBlocked() -> showOutOfZoneAction()
            isOutsideOperationArea() -> showOutOfZonePopup()
            else -> stopJourney()
        }
    }

    fun showOutOfZoneInfo() {
        analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneShown(currentJourney().asset))
        // The callback only tracks the acknowledgement.
        view?.showOutOfZoneDialog {
            analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneAcknowledged(currentJourney().asset))
        }
    }

    fun showOutOfZoneAction() {
        analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneActionShown(currentJourney().asset))
        // Cooltra assets get the help-contact label and a help URL built from the travel info;
        // other providers get the more-info label and a fixed help article link.
        view?.showOutOfZoneActionButton(
            currentJourney().operation.outZoneIcon(),
            {
                analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneDismissed(currentJourney().asset))
            },
            if (currentJourney().asset.provider == AssetProvider.Cooltra)
                R.string.help_contact_action_button
            else
                R.string.journey_labels_more_info,
            {
                analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneMoreInfo(currentJourney().asset))
                if (currentJourney().asset.provider == AssetProvider.Cooltra) {
                    val helpInfo = getASHelpInAppUrlUseCase.forTravel(getASTravelInfoForHelpUseCase())
                    webNavigator.openUrl(url = helpInfo.url)
                } else {
                    webNavigator.openUrl(url = "https://help.example/hc/es/articles/11225565882642--C%C3%B3mo-aparcar-correctamente-la-moto-")
                }
            }
        )
    }

    fun showOutOfZoneTip() {
        // A null or blank cost picks the tip without a price; otherwise the cost is filled into
        // the text.
        val cost = currentJourney().operation.outsideOfAreaCostFormatted
        val tip =
            if (cost.isNullOrBlank())
                TextResource(R.string.movo_out_of_zone_tip_without_price)
            else
                TextResource(R.string.movo_out_of_zone_tip_with_price to arrayOf(cost))

        view?.showTip(tip)
    }

    fun showOutOfZonePopup() {
        analyticsService.trackEvent(
            MiveVelAnalytics.OutOfZonePopupShown(
                assetId = currentJourney().asset.id,
                assetType = currentJourney().asset.type,
                providerName = currentJourney().asset.provider.name
            )
        )
        val cost = currentJourney().operation.outsideOfAreaCostFormatted
        // Only the title takes the cost; the subtitle just switches between the two variants.
        val (title, subtitle) =
            if (cost.isNullOrBlank())
                Pair(
                    TextResource(R.string.movo_out_of_zone_popup_title_without_cost),
                    TextResource(R.string.movo_out_of_zone_popup_subtitle_without_cost)
                )
            else
                Pair(
                    TextResource(R.string.movo_out_of_zone_popup_title_with_cost to arrayOf(cost)),
                    TextResource(R.string.movo_out_of_zone_popup_subtitle_with_cost),
                )

        // Confirming tracks the event and then stops the journey; cancelling only tracks.
        view?.showConfirmationDialog(
            title = title,
            description = subtitle,
            onPositive = {
                analyticsService.trackEvent(
                    MiveVelAnalytics.StopConfirmed(
                        assetId = currentJourney().asset.id,
                        assetType = currentJourney().asset.type,
                        providerName = currentJourney().asset.provider.name
                    )
                )
                stopJourney()
            },
            onNegative = {
                analyticsService.trackEvent(
                    MiveVelAnalytics.StopCancelled(
                        assetId = currentJourney().asset.id,
                        assetType = currentJourney().asset.type,
                        providerName = currentJourney().asset.provider.name
                    )
                )
            }
        )
    }

    private fun subscribeToPosition() {
        // Only the stored position matters, so the success handler is empty; an error is logged
        // and ends the stream.
        getDevicePosition.observePositions()
            .doOnNext { lastPosition = it }
            .subscribe(
                {},
                { Logger.of(this).error(it) { "Error getting the device position" } }
            ).addTo(subscriptions)
    }

    private fun subscribeToQuaneVan() {
        // Asks for updates to this journey id with the All filter, limited to the AsStarted state,
        // delivered on threadScheduler's threads.
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.MibeNixState, NavigationSource.MibeNix.State>(
            currentJourneyUI.id,
            StateChangeFilter.MibeNix.All,
            onlyForState = RhState.AsStarted
        ).applyObservableScheduler(threadScheduler)
            .subscribe(
                { state ->
                    val journeyUI = MibeNixJourneyUI(state.journey, state.configuration)
                    // Assigned before rendering so that updateBanner and later actions see the new
                    // journey.
                    currentJourneyUI = journeyUI
                    showMibeNixJourney(journeyUI)
                },
                {
                    Logger.of(this).error(it) { "Error getting the state" }
                }
            ).addTo(subscriptions)
    }

    private fun publishAdBanner(adBannerData: Advertisement?) {
        // Also tracked when the ad is cleared, with null as the data.
        analyticsService.trackEvent(
            MiveVelAnalytics.AdBannerPublished(
                assetId = currentJourney().asset.id,
                assetType = currentJourney().asset.type,
                providerName = currentJourney().asset.provider.name,
                adBannerData = adBannerData
            )
        )
    }

    companion object {}

    override fun onStop() {
        super.onStop()
        // Disposes every Rx subscription added with addTo, including the position and journey
        // streams.
        clearSubscriptions()
    }
}
