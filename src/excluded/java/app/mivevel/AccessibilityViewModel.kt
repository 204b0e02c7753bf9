package app.mivevel

import app.ads2.AdTriggerEvent
import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import asset.AssetType
import asset.JourneyAsset
import asset.isIconVisible
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.configuration.SupportedAsset
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import app.support.route.AssetStateInfoSupplier
import app.support.route.HelpUrlResolver
import journeyaction.JourneyAction
import journey.control.JourneyStopper
import app.journey2.AssetStateName
import app.journey2.TransitionError
import journeyui.MibeNixJourneyUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.GetDevicePositionUseCase
import logging.Logger
import app.map.MapConfiguration
import mvp.MvpPresenter
import app.navigation2.WebNavigator
import reachability.Reachability
import rxextensions.addTo
import rxextensions.autoDispose
import presentation.base.ServiceType
import journey.action.JourneyActionHandler
import app.threading.SchedulersProvider
import threading.applyFlowableScheduler
import app.journey.state2.NavigationSource
import cyvezo.StateStartMode
import cyvezo.CyveZoFilter
import app.journey.state2.CyveZoStream
import app.ui.TextResource
import app.viewstate.ViewStateReader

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
     * Set only in onViewAttached when a saved state is returned. Methods that read it before then
     * throw UninitializedPropertyAccessException; openTrunk checks isInitialized instead.
     */
    private lateinit var viewState: MiveVelConfirmationViewState
    private lateinit var currentJourneyUI: MibeNixJourneyUI
    private var currentBanner: TransitionError? = null
    /**
     * Null until the first position emission after onStart. Sent with the StopPressed event.
     */
    private var lastPosition: Point? = null

    private fun updateBanner(journeyUi: MibeNixJourneyUI) {
        val banner = journeyUi.banner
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

        currentBanner = newBanner
    }

    private fun showMibeNixJourney(mibeNixJourneyUI: MibeNixJourneyUI) {
        view?.showMibeNixJourney(mibeNixJourneyUI)
        updateBanner(mibeNixJourneyUI)
    }

    private fun collectSharingEvents() {
        viewScope().launch {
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
        subscribeToPosition()
    }

    fun stopJourney() {
        // Actions are hidden before the request. Only the error path restores them and hides the
        // spinner; on success they stay hidden.
        view?.hideActions()
        stopMovoJourney.stop(currentJourneyUI.journeyId).subscribe(
            { Logger.forObject(this).info { "Cooltra stoped" } },
            {
                Logger.forObject(this).error(it) { "Error sending stop action" }
                view?.showActions()
                view?.hideSpinner()
            }
        ).autoDispose()
    }

    fun advertisementsFlow(): Flow<BannerState> = advertisementsController.observeState()

    fun currentJourney(): JourneyAsset = currentJourneyUI.asset

    /**
     * Asset types other than moped and scooter fall back to the moped icon.
     */
    fun SupportedAsset.outZoneIcon() = when (type) {
        AssetType.MOPED -> R.drawable.ic_out_of_zone_moped
        AssetType.SCOOTER -> R.drawable.ic_out_of_zone_scooter
        else -> R.drawable.ic_out_of_zone_moped
    }

    fun navigateToStopScreen() {
        // Exhaustive over MiveVelSource, so a new source needs a branch here.
        val quaneVan = when (viewState.source) {
            MiveVelSource.RUNNING -> NavigationSource.MibeNix.QuaneVan.Running(currentJourneyUI)
            MiveVelSource.PAUSE -> NavigationSource.MibeNix.QuaneVan.Paused(currentJourneyUI)
        }
        cyveZoNavigator.showCyveZo(quaneVan)
    }

    /**
     * True only when outside the area and the asset disallows finishing there. Outside but allowed
     * leads to the confirmation popup instead.
     */
    fun isOutOfZoneBlocked(): Boolean = isOutsideOperationArea() &&
        !currentJourney().supportedAsset.allowToFinishOutOfZone

    override fun onViewAttached() {
        super.onViewAttached()

        // When no state is returned, nothing below runs. The lateinit fields stay unset and no
        // streams or ads are started.
        val state: MiveVelConfirmationViewState? = viewStateLoader.consumeState(MiveVelConfirmationView::class)
        if (state != null) {
            viewState = state
            currentJourneyUI = state.journeyUI

            if (currentJourney().info.outsideOfOperationArea) showOutOfZoneTip() else view?.hideOutOfZoneTip()
            view?.setIconVisible(isIconVisible(currentJourney().supportedAsset.type))
            view?.resetPanel()
            currentJourney().supportedAsset.hints.prelocked.forEach { view?.showPrelockedHint(it) }
            // While a pause or stop is already under way, the actions stay hidden.
            when (currentJourneyUI.state) {
                AssetStateName.PAUSING,
                AssetStateName.STOPPING -> view?.hideActions()
                else -> {
                    view?.showActions()
                    // The moped info dialog is shown only when the journey is inside the operation
                    // area.
                    if (currentJourney().supportedAsset.isMoped() && !isOutsideOperationArea()) showOutOfZoneInfo()
                }
            }
            // Runs after currentJourneyUI is assigned. Later emissions overwrite it, and the ad
            // collector's analytics read currentJourney().
            subscribeToQuaneVan()
            collectSharingEvents()
            advertisementsController.showBannerAdForScreen(AdTriggerEvent.ASSET_SHARING_STOP_CONFIRMATION)
        } else {
            Logger.forObject(this).warn { "Fragment recovered, StateNavigator should load the proper fragment" }
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        advertisementsController.clear()
    }

    fun isOutsideOperationArea(): Boolean = currentJourney().info.outsideOfOperationArea

    fun SupportedAsset.isMoped() = when (type) {
        AssetType.MOPED -> true
        else -> false
    }

    fun handleAdBanner(bannerData: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(bannerData))
        // The impression is tracked on every tap. The ad is opened only when it has a target URL.
        advertisementsController.trackImpression(bannerData, currentJourneyUI.journeyId)

        if (bannerData.targetUrl != null) {
            advertisementsController.openAdBanner(bannerData, currentJourneyUI.journeyId)
        }
    }

    fun onViewLoadingChanged(isViewloading: Boolean) {
        // Navigates once loading turns false; true is ignored.
        if (!isViewloading) navigateToStopScreen()
    }

    fun onBackToStop() {
        navigateToStopScreen()
    }

    fun onStopPressed() {
        analyticsService.trackEvent(MiveVelAnalytics.StopPressed(currentJourney().info, lastPosition))
        showStopOptions()
    }

    override fun getServiceType(): ServiceType = entryPoint

    fun openTrunk() {
        // Returns without feedback if the view never received its state.
        if (!this::viewState.isInitialized) return
        // Snapshot taken so both callbacks report the same asset, even if the journey-state stream
        // replaces currentJourneyUI while the request is in flight.
        val journeyUI = currentJourneyUI
        view?.setLoading(true)
        analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkPressed(journeyUI.asset.info))
        sendMibeNixAction.execute(journeyUI.journeyId, JourneyAction.OPEN_TRUNK)
            .subscribe(
                {
                    analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkCompleted(journeyUI.asset.info))
                    view?.setLoading(false)
                },
                {
                    analyticsService.trackEvent(MiveVelAnalytics.OpenTrunkFailed(journeyUI.asset.info))
                    Logger.forObject(this).error(it) { "Error sending the open_trunk action" }
                    view?.setLoading(false)
                    // Only the failure path hides the trunk progress. Success just clears loading.
                    view?.hideOpenTrunkProgress()
                }
            ).addTo(disposables)
    }

    override fun getMapConfiguration(): MapConfiguration = popupState

    private val popupState = MapConfiguration(
        gesturesEnabled = false,
        useCustomGestureDetector = false,
        clearMap = false
    )

    private val entryPoint = ServiceType.MibeNix

    override fun onDestroy() {
    }

    fun showStopOptions() {
        // Order matters. A blocked journey is also outside the area, so swapping the first two
        // checks would offer the stop popup to assets that may not finish out of zone.
        when {
            isOutOfZoneBlocked() -> showOutOfZoneAction()
            isOutsideOperationArea() -> showOutOfZonePopup()
            else -> stopJourney()
        }
    }

    fun showOutOfZoneInfo() {
        analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneShown(currentJourney().info))
        view?.showOutOfZoneDialog {
            analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneAcknowledged(currentJourney().info))
        }
    }

    fun showOutOfZoneAction() {
        analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneActionShown(currentJourney().info))
        view?.showOutOfZoneActionButton(
            currentJourney().supportedAsset.outZoneIcon(),
            {
                analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneDismissed(currentJourney().info))
            },
            if (currentJourney().info.provider == AssetProvider.Cooltra)
                R.string.help_contact_action_button
            else
                R.string.journey_labels_more_info,
            {
                analyticsService.trackEvent(MiveVelAnalytics.OutOfZoneMoreInfo(currentJourney().info))
                if (currentJourney().info.provider == AssetProvider.Cooltra) {
                    // Resolved at tap time, so it reflects the current travel info.
                    val helpInfo = getASHelpInAppUrlUseCase.resolve(getASTravelInfoForHelpUseCase())
                    webNavigator.openUrl(url = helpInfo.url)
                } else {
                    webNavigator.openUrl(url = "https://help.example/hc/es/articles/11225565882642--C%C3%B3mo-aparcar-correctamente-la-moto-")
                }
            }
        )
    }

    fun showOutOfZoneTip() {
        val cost = currentJourney().supportedAsset.outsideOfAreaCostFormatted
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
                assetId = currentJourney().info.id,
                assetType = currentJourney().info.type.rawValue,
                providerName = currentJourney().info.provider.name
            )
        )
        val cost = currentJourney().supportedAsset.outsideOfAreaCostFormatted
        // With a cost, only the title takes it as an argument; the subtitle has no arguments.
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

        view?.showConfirmationDialog(
            title = title,
            description = subtitle,
            onPositive = {
                analyticsService.trackEvent(
                    MiveVelAnalytics.StopConfirmed(
                        assetId = currentJourney().info.id,
                        assetType = currentJourney().info.type.rawValue,
                        providerName = currentJourney().info.provider.name
                    )
                )
                stopJourney()
            },
            onNegative = {
                analyticsService.trackEvent(
                    MiveVelAnalytics.StopCancelled(
                        assetId = currentJourney().info.id,
                        assetType = currentJourney().info.type.rawValue,
                        providerName = currentJourney().info.provider.name
                    )
                )
            }
        )
    }

    private fun subscribeToPosition() {
        getDevicePosition.observePosition(100.0f)
            .doOnNext { lastPosition = it }
            .subscribe().addTo(disposables)
    }

    private fun subscribeToQuaneVan() {
        // Each emission replaces currentJourneyUI, so later stop, trunk and ad calls use the
        // latest journey id.
        subscribeToTravelStatesUIUseCase.observeJourneyStatesForState(
            currentJourneyUI.journeyId,
            CyveZoFilter.MibeNix.Journey,
            startMode = StateStartMode.AsStarted
        ).applyFlowableScheduler(threadScheduler)
            .subscribe(
                { state ->
                    val journeyUI = state.journeyUI
                    currentJourneyUI = journeyUI
                    showMibeNixJourney(journeyUI)
                },
                {
                    Logger.forObject(this).error(it) { "Error getting the state" }
                }
            ).addTo(disposables)
    }

    private fun publishAdBanner(adBannerData: Advertisement?) {
        analyticsService.trackEvent(
            MiveVelAnalytics.AdBannerPublished(
                assetId = currentJourney().info.id,
                assetType = currentJourney().info.type.rawValue,
                providerName = currentJourney().info.provider.name,
                adBannerData = adBannerData
            )
        )
    }

    companion object

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }
}
