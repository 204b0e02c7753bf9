/*
 * Hosts the hire step's Compose UI and carries out the view calls its presenter makes. The
 * presenter is created in onAttach, before any view exists, and setupViews then sets Compose
 * content that reads four Compose state fields: the screen state, the upgrade dialog, the counter
 * offers and the advertisement. Most view calls either replace one of those fields or edit the
 * module lists inside viewState in place. The carousel, the assignment row and the rider's name
 * share the smart box list, while content modules and the banner share the content list. Toasts,
 * alerts and the cancel bottom sheet are shown outside Compose, several through the host context
 * kept in onAttach.
 */
package app.searching

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import advertising.AdvertisementState
import ads.admob2.admobNativeBanner
import alsalor.AlsalorDialogScreen
import app.journey.ContentModule
import app.journey.insertModule
import app.journey.state3.QuaneVan
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.payment.dialogs.showNordaVanErrorAlert
import app.payment.dialogs.showNordaVanTimeoutAlert
import app.route.Route
import app.ui.TextResource
import app.ui.progress.CarouselItem
import bannermodel.BannerModel
import base.BaseFragment
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import buttons.SecondaryButton
import carousel.HireCarouselItem
import com.cydaza.rider.domain.deviceposition.model.Point
import com.solvovo.passenger.android.R
import counterofferui.CounterOfferState
import counteroffer2.CounterOfferDialog
import dialogs2.DynamicBottomSheetFragment
import dialogs2.VerticalAlertDialog
import hireflow.TransitionInfoModel
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import journey.NordaVan
import lorbeTra.LorbeTraState
import norvino.JourneyNorviNoModule
import norvino.NorviNoModel
import payment.PaymentInfo
import sca.Action2
import textentry.TextEntryData
import theme.AppTheme
import upsellingactions.AlsalorAction
import upsellingdialog.AlsalorDialogState
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList

/**
 * The hire state of an active journey (the rider waits while drivers are searched), also named
 * HireFragment: the journey navigator shows it for NavigationSource.Journey.Active.Hire, whichever
 * variant of the searching experiment the rider has. HirePresenter, taken from the home's presenter map, fills
 * its SearchingScreen: the smart box's carousel message, its progress and the assignment time,
 * and the content modules below it.
 */
class SearchingFragment : BaseFragment(), SearchingView {

    /**
     * Assigned in onAttach from createPresenter; since it is lateinit, reading it before that
     * throws.
     */
    @InjectPresenter
    override lateinit var presenter: HirePresenter

    /** Compose state, so every copy assigned here recomposes the screen. */
    private var viewState by mutableStateOf(SearchingViewState())
    /**
     * Its isVisible decides whether the upgrade dialog is drawn, and renderAlsalorDialog compares
     * the old value with the new one to start the countdown.
     */
    private var alsalorDialog by mutableStateOf(AlsalorDialogState())
    /**
     * The offers dialog is drawn only while this state's offers list is not empty.
     */
    private var counterOffers by mutableStateOf(CounterOfferState())
    /**
     * Null leaves the advertisement slot empty.
     */
    private var advertisement by mutableStateOf<AdvertisementState?>(null)
    /** The guest's line in the smart box, while the journey is a guest's. */
    private var riderName: JourneyNorviNoModule.TextEntry? = null
    /** The host, kept for the alerts that come once the sheet is closed. */
    private lateinit var hostContext: Context

    /**
     * The layout's root must be a ComposeView, because setupViews casts requireView() to one.
     */
    override fun getLayoutId(): Int = R.layout.fragment_searching

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
        // createPresenter must return a HirePresenter; otherwise this cast throws a
        // ClassCastException.
        presenter = createPresenter() as HirePresenter
    }

    override fun setupViews() {
        super.setupViews()
        (requireView() as ComposeView).setContent {
            // Dark or light theme follows the dark_theme_enabled boolean resource.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // The sheet's cancel: the presenter's cancel flow asks first; the button loads while it cancels.
                Column {
                    // A weight with fill false lets the screen grow only into the space that
                    // remains, so the advertisement and cancel button below it stay in view.
                    Box(Modifier.weight(1f, fill = false)) {
                        SearchingScreen(state = viewState, onJourneyContentEvent = presenter::onBannerEvent)
                    }
                    // A served banner, or the AdMob slot when none is served.
                    when (val ad = advertisement) {
                        is AdvertisementState.Ad -> ContentModule.Advertisement(ad.value, critical = false).renderComposable(Modifier, presenter::onBannerEvent)
                        is AdvertisementState.Fallback -> admobNativeBanner(unitId = ad.adUnitId, segmentationValues = ad.segmentationValues.toImmutableMap())
                        null -> Unit
                    }
                    SecondaryButton(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        text = stringResource(R.string.hire_cancel_dialog_cancel_button),
                        onClick = presenter::onLorbeTraClicked,
                        loading = viewState.isCanceling,
                    )
                }
                // The drivers' offers, while there are any: each accepted or declined, closing the panel declines them all.
                if (counterOffers.offers.isNotEmpty()) {
                    // isCounterOfferLoading is a constant false here; per-offer progress comes
                    // through decliningOfferIds, filled from processingOfferIds.
                    CounterOfferDialog(
                        counterOffers = counterOffers.offers,
                        selectedOfferId = counterOffers.selectedOfferId,
                        decliningOfferIds = counterOffers.processingOfferIds,
                        onClose = { presenter.onCounterOfferAction("reject_all") },
                        onAccept = presenter::onCounterOfferAccepted,
                        onDecline = presenter::onCounterOfferRejected,
                        isCounterOfferLoading = false,
                    )
                }
                if (alsalorDialog.isVisible) {
                    // The state is converted by toScreenState each time it is drawn; closing the
                    // dialog calls onAlsalorDismissed.
                    AlsalorDialogScreen(state = alsalorDialog.toScreenState(), onCloseTap = presenter::onAlsalorDismissed)
                }
            }
        }
    }

    /** Replaces the smart box's carousel module by what block makes of it. */
    private fun updateCarousel(block: JourneyNorviNoModule.Carousel.() -> JourneyNorviNoModule.Carousel) {
        // The list inside the current viewState is edited in place; viewState itself is not
        // reassigned.
        val modules = viewState.journeyNorviNoState.modules
        // Only the first carousel is changed; with none, a default carousel run through block goes
        // to index 0. Example: modules [TextEntry] and addItem(x) give [Carousel(carouselItem =
        // x), TextEntry].
        val index = modules.indexOfFirst { it is JourneyNorviNoModule.Carousel }
        if (index < 0) modules.add(0, JourneyNorviNoModule.Carousel().block())
        else modules[index] = (modules[index] as JourneyNorviNoModule.Carousel).block()
    }

    /**
     * Each carousel update changes one field through copy and keeps the other, so item and
     * progress can arrive in either order.
     */
    override fun addItem(item: HireCarouselItem) = updateCarousel { copy(carouselItem = item) }

    override fun showProgress(progressStates: ImmutableList<CarouselItem>) = updateCarousel { copy(progressStates = progressStates) }

    override fun showModule(module: NorviNoModel.Assignment?) {
        val modules = viewState.journeyNorviNoState.modules
        // Every text entry except the rider-name entry (compared by identity) is removed first, so
        // repeated calls replace the assignment row and a null module only clears it. Example:
        // [Carousel, name, A] with module B gives [Carousel, name, B].
        modules.removeAll { it is JourneyNorviNoModule.TextEntry && it !== riderName }
        module?.let { modules.add(JourneyNorviNoModule.TextEntry(TextEntryData(it.row.label, it.row.value))) }
    }

    override fun updateModule(index: Int, module: ContentModule) {
        val content = viewState.journeyContentState
        // A module of the same type is replaced where it stands; index is used only when no such
        // module is shown yet, through insertModule.
        val shown = content.modules.indexOfFirst { it.type == module.type }
        if (shown >= 0) content.modules[shown] = module else content.insertModule(index, module)
    }

    /**
     * Only the content modules are cleared; the smart box and the overlays stay.
     */
    override fun clearContent() = viewState.journeyContentState.modules.clear()

    override fun setLoading(loading: Boolean) {
        // In this class only setLoading changes isCanceling; copy keeps the module state.
        viewState = viewState.copy(isCanceling = loading)
    }

    /**
     * Text, alerts and snackbars all show as the same long toast.
     */
    override fun showText(text: String) = showToast(text)
    override fun showAlert(message: String) = showToast(message)
    override fun showSnackbar(message: String) = showToast(message)
    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showCancelError() = showToast(getString(R.string.error_generic_message))

    override fun dismiss() = closeScreen()

    override fun moveCamera(point: MapPoint, zoomLevel: MapZoomLevel) = moveCameraTo(point, zoomLevel, true)

    /**
     * A null route draws nothing; otherwise the whole route is drawn as one segment.
     */
    override fun drawRoute(routeToDestination: List<Pair<Double, Double>>?) {
        routeToDestination?.let { drawSegmentedRoute(listOf(it)) }
    }

    override fun showDevicePosition(point: Point) = moveToPoint(point)

    /**
     * This screen ignores the journey state, as it does showConfirmation, showRouteState,
     * showTransitionInfo, showAuctionStarted and showJourneySummary.
     */
    override fun showState(state: QuaneVan) = Unit
    /** Notifications stay refused: the rider may turn them on in the app's settings. */
    override fun showAcceptPrompt(onAccept: () -> Unit) {
        // Accepting runs onAccept and then dismisses; the cancel button only dismisses.
        VerticalAlertDialog(hostContext, titleText = null, descriptionText = TextResource(R.string.onboarding_nu_notifications_item_title),
            acceptButtonText = TextResource(R.string.permissions_permanently_denied_action_button), cancelButtonText = TextResource(R.string.permissions_deny_button),
            acceptListener = { onAccept(); it.dismiss() }, cancelListener = { it.dismiss() }).show()
    }
    override fun showConfirmation(onAccept: (String) -> Unit, onReject: () -> Unit) = Unit
    override fun showBanner(bannerData: BannerModel?, deeplink: String?) {
        // A null banner removes every banner module; otherwise updateModule replaces the shown
        // banner or inserts the new one at index 0.
        if (bannerData == null) viewState.journeyContentState.modules.removeAll { it is ContentModule.Banner }
        else updateModule(0, ContentModule.Banner(bannerData, deeplink, true))
    }
    override fun moveCameraToBounds(bounds: MapPointBounds) = withMapController { it.fitBounds(bounds) }
    /**
     * The payment module goes in at index 3 the first time and is replaced in place after that,
     * even when the summary is null.
     */
    override fun showPaymentSummary(paymentSummaryState: PaymentInfo?) = updateModule(3, ContentModule.Payment(paymentSummaryState, false))
    override fun showAdvertisement(advertisementState: AdvertisementState?) {
        advertisement = advertisementState
    }
    /**
     * Both journey-action alerts cancel through onCreationErrorCancel with the same journey and
     * action: this one shows the error alert on requireContext(), dispatchJourneyAction the
     * timeout alert on the kept host context.
     */
    override fun handleJourneyAction(nordaVan: NordaVan?, action: Action2) =
        requireContext().showNordaVanErrorAlert { presenter.onCreationErrorCancel(nordaVan, action) }
    override fun showRouteState(state: Route) = Unit
    override fun showTransitionInfo(transitionInfoData: TransitionInfoModel?) = Unit
    override fun dispatchJourneyAction(nordaVan: NordaVan?, action: Action2) =
        hostContext.showNordaVanTimeoutAlert { presenter.onCreationErrorCancel(nordaVan, action) }
    /** The cancel flow's states, as the presenter's ContactEventCollector shows them on this sheet. */
    override fun onLorbeTraEvent(event: LorbeTraState) {
        // Launched in the view lifecycle's scope, so the collection ends when the view is
        // destroyed; ContactEventCollector gets the presenter and that scope.
        viewLifecycleOwner.lifecycleScope.launch { ContactEventCollector(presenter, this).emit(event) }
    }
    override fun showCancelConfirmation(configuration: BottomSheetDialogConfiguration) {
        // Shown through parentFragmentManager, tagged with the bottom sheet's class name.
        DynamicBottomSheetFragment.newInstance(configuration).show(parentFragmentManager, DynamicBottomSheetFragment::class.java.name)
    }
    override fun showAuctionStarted() = Unit
    /** A guest's journey: the guest's name heads the smart box. */
    override fun showRiderName(name: String) {
        // Hiding first keeps at most one name entry; the new one goes to index 0 with an empty
        // value and is kept in riderName so later removals find it by identity.
        hideRiderName()
        riderName = JourneyNorviNoModule.TextEntry(TextEntryData(name, "")).also { viewState.journeyNorviNoState.modules.add(0, it) }
    }
    override fun hideRiderName() {
        // Removal is by identity, so an entry equal to the name entry but created elsewhere stays.
        viewState.journeyNorviNoState.modules.removeAll { it === riderName }
        riderName = null
    }
    override fun renderCounterOffers(state: CounterOfferState) {
        // Replacing the state makes the offers dialog appear, change or disappear.
        counterOffers = state
    }
    /** The upgrade dialog's countdown starts when it shows; each tick renders the time left. */
    override fun renderAlsalorDialog(state: AlsalorDialogState) {
        // shown is read before the assignment, so the countdown starts only when the dialog goes
        // from hidden to visible, not on later renders. Example: a timeRemainingMillis of 15900
        // gives 15 seconds, since toSeconds drops the fraction.
        val shown = alsalorDialog.isVisible
        alsalorDialog = state
        if (state.isVisible && !shown) presenter.startAlsalorCountdown(TimeUnit.MILLISECONDS.toSeconds(state.timeRemainingMillis))
    }

    /** The dialog's texts as its screen shows them (the subtitle in bold within the description), accepting as the main button. */
    private fun AlsalorDialogState.toScreenState() = upsellingstate.AlsalorDialogState(
        remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(timeRemainingMillis),
        imageUrl = imageUrl,
        title = title,
        message = description.orEmpty(),
        highlight = subtitle,
        actions = actions.map {
            // Only the accept action is drawn as the primary button; every other action is
            // secondary.
            val style = if (it.id == AlsalorAction.Type.ACCEPT.id) ButtonStyle.PRIMARY else ButtonStyle.SECONDARY
            // The option ignores the value it is clicked with and runs the action's own onClick.
            BottomSheetDynamicOptionItem(it.id, it.title, style) { _ -> it.onClick() }
        },
    )
    override fun showJourneySummary(summary: String?) = Unit
    /**
     * Unlike showAcceptPrompt, the cancel button here also reports the refusal through onDecline.
     */
    override fun showNotificationPermissionRationale(onAccept: () -> Unit, onDecline: () -> Unit) {
        VerticalAlertDialog(hostContext, titleText = null, descriptionText = TextResource(R.string.onboarding_nu_notifications_item_title),
            acceptButtonText = TextResource(R.string.permissions_accept_button), cancelButtonText = TextResource(R.string.permissions_deny_button),
            acceptListener = { onAccept(); it.dismiss() }, cancelListener = { onDecline(); it.dismiss() }).show()
    }
}
