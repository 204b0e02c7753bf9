/*
 * Drives a bottom-sheet panel in which the rider picks a vehicle product, acting as the view for
 * VehicleSelectorPresenter and as a checkout event handler. The presenter pushes rows through
 * showLoadingState or setListState. The fragment sizes the RecyclerView to about 2.5 or 3.5 rows,
 * derives the sheet stops from that height and, while the sheet slides, scrolls so that the
 * selected row stays visible. Panel data sits in two Compose mutable states, which are replaced by
 * copy and read by the compose content. onAttach creates the presenter and initView builds the
 * adapter, and both must run before any list method is called.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import alerts.AlertResult
import alerts.confirmCancelDialog
import alerts.removeCurrentSnackbar
import analytics.VehicleAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.googlepay.GPayResult
import journey.checkout.CheckoutEventHandler
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sheet.BaseFragment
import bottomsheet.BottomSheetStop
import checkout.CheckoutState
import checkout.CreditState
import checkout.PaymentMethodState
import checkout.VehicleTypeState
import com.cydaza.rider.databinding.FragmentVehicleSelectorBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.payment.PaymentMethodInformation
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.cydaza.rider.presentation.customviews.map.Marker
import com.cydaza.rider.presentation.toolbar.ToolbarConfig
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import delegateadapter.DefaultDiffCallback
import dialogs.ButtonData
import dialogs.ButtonType
import dialogs.ConfirmationDialog
import dialogs.InfoDialog
import dialogs.VehicleInfo
import dialogs.showDatePickerDialog
import dialogs.showLocationPickerDialog
import dialogs.showVehicleInfoDialog
import errors.ProductErrorConfiguration
import hints.HintAlert
import injection.InjectPresenter
import injection.runWhenReady
import journey.JourneyProduct
import journey.PopupError
import nordavan.NordaVanUI
import messages.ResultMessage
import messages.ResultMessageType
import messages.ResultMessageView
import permissions.requestLocationPermission
import restrictions.paymentRestrictionDialog
import restrictions.productRestrictionDialog
import restrictions.showRestrictionBubble
import restrictions.showRestrictionFree
import routes.RouteFactory
import routing.TravelMode
import sheet.BannerContent
import sheet.StopState
import stops.StopType
import stops.StopsViewModel
import theme.EstimatedPriceTheme
import ui.doOnClick
import ui.doOnNextLayout
import ui.doOnNextPreDraw
import ui.doOnScrollChangeListener
import ui.setOnDebouncedClickListener
import ui.setOnThrottledClickListener
import utils.TextWrapper
import utils.doGone
import utils.doOnHidden
import utils.doVisible
import utils.dp
import utils.hideAnimated
import utils.hideWithCallback
import utils.showAnimated
import utils.toTextWrapper
import utils.visibleBottomOffset
import utils.visibleTopOffset
import vehicledelegates.LoadingProductDelegate
import vehicledelegates.ProductGroupDelegate
import vehicledelegates.VehicleSelectionDelegatesManager
import vehicledelegates.VehicleTypeDelegate
import vehicledelegates.VehicleTypeExpandedDelegate
import vehicledelegates.VehicleTypeUnavailableDelegate
import vehicledelegates.VehicleTypeWithPriceDelegate
import vehiclelist.ProductsListAdapter
import viewbinding.FragmentViewBindingDelegate
import views.isViewAttached
import viewutils.clearOnClickListeners
import widgets.ClickableTextSpan
import widgets.createToolTip
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class VehicleSelectorFragment : BaseFragment(), VehicleSelectorView, CheckoutEventHandler {

    /**
     * Reassigned in onAttach from createPresenter(), so every later call goes to that instance.
     */
    @InjectPresenter
    override lateinit var presenter: VehicleSelectorPresenter

    /**
     * Journey start, journey end and intermediate stops; the same list is passed to stopsViewModel
     * and to dravaTecCreation in showNordaVan.
     */
    override val stopTypes: List<StopType> = listOf(StopType.JOURNEY_START, StopType.JOURNEY_END, StopType.INTERMEDIATE_STOP)
    override val stopsViewModel = StopsViewModel(stopTypes = stopTypes)
    override val toolbarConfig = ToolbarConfig(ToolbarConfig.Position.FLOATING, false)
    /**
     * The slider can rest half expanded, and 12f is given as its dim alpha.
     */
    override val sliderConfig = SliderContainer.Config(halfExpandable = true, dimAlpha = 12f)
    /**
     * Always replaced through setCheckoutState with a copy of the current value, never changed in
     * place. Compose content reading vehicleState therefore recomposes on each change.
     */
    private val checkoutState = mutableStateOf(CheckoutState())
    /**
     * Holds the express and reservable flags set in showOrderButtonConfig. reserveLabel reads the
     * reservable flag to decide whether the reserve button appears.
     */
    private val vehicleTypeState = mutableStateOf(VehicleTypeState())

    /** The panel's state, read by the sheet's compose content. */
    internal val vehicleState: CheckoutState get() = checkoutState.value

    /** The reserve button's text while the chosen product can be reserved; without it the button is not shown. */
    internal val reserveLabel: String? get() = getString(R.string.checkout_reserve_button).takeIf { vehicleTypeState.value.isReservable }

    /**
     * Resource dimensions are loaded lazily because resources are only available once the fragment
     * is attached.
     */
    private val sliderTopMargin by lazy { resources.getDimensionPixelSize(R.dimen.slider_top_margin) }
    private val bottomDeckHeight by lazy { resources.getDimensionPixelSize(R.dimen.journey_checkout_bottom_deck_height) }
    private val productHeight by lazy { resources.getDimensionPixelSize(R.dimen.journey_checkout_product_height) }
    private val productGroupHeight by lazy { resources.getDimensionPixelSize(R.dimen.journey_checkout_product_group_height) }
    private val contentMargin by lazy { resources.getDimensionPixelSize(R.dimen.content_margin) }

    /**
     * Built once, on first access, and then reused by every showDralaFenHint(true). The first read
     * needs an attached context and an assigned presenter.
     */
    val subtitleHint: CharSequence by lazy {
        val hintText = resources.getString(R.string.estimation_high_demand_hint)
        val moreText = resources.getString(R.string.generic_more_info)
        // The leading character is a placeholder that the image span at range [0, 1) draws over.
        // The following spaces separate the icon from the hint text.
        val hintWithMore = SpannableString("x   $hintText $moreText")
        val clickColor = ContextCompat.getColor(requireContext(), R.color.default_action_primary)
        val clickableSpan = ClickableTextSpan(presenter::onDralaFenHintClicked, false, clickColor)
        // Only the trailing more-info text is clickable, and a click calls
        // presenter.onDralaFenHintClicked.
        val startIndex = hintWithMore.indexOf(moreText)
        val endIndex = startIndex + moreText.length
        hintWithMore.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        hintWithMore.setSpan(
            ImageSpan(requireContext(), R.drawable.ic_diagonal_arrow, DynamicDrawableSpan.ALIGN_CENTER),
            0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        hintWithMore
    }

    /**
     * RecyclerView.NO_POSITION (-1) is reused here as a marker meaning that no collapsed list
     * height has been computed yet.
     */
    private val noSelectionIndex = RecyclerView.NO_POSITION
    /**
     * Holds the collapsed list height, in pixels, computed by computeCollapsedListHeight. While it
     * equals noSelectionIndex, scrollOffset falls back to three product heights.
     */
    private var pendingScrollOffset: Int = noSelectionIndex

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_vehicle_selector
    private val binding by FragmentViewBindingDelegate(this, FragmentVehicleSelectorBinding::bind)

    /**
     * Adapter position of the selected row, counted over every row including groups. It may be -1,
     * and getItemsHeightBefore and getItemsHeightUpTo return 0 for any out-of-range index.
     */
    private var selectedIndex = 0

    /**
     * Assigned in setupProductsList, which initView calls. Every list method below throws if it
     * runs before initView.
     */
    private lateinit var productsListAdapter: ProductsListAdapter<VehicleSelection>
    /**
     * Stays null until saveSoftInputMode runs, so restoreSoftInputMode does nothing before that.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * Limits the view height to the space available below the slider top margin.
     */
    private fun adjustSheetSizeToContent() {
        // Only shrinks the view and never grows it back. It is reached from runAfterLayout only
        // after isViewAttached(view) has passed.
        if (view!!.height > maxContentHeight) {
            val layoutParams = view?.layoutParams
            layoutParams?.height = maxContentHeight
            view?.layoutParams = layoutParams
        }
    }

    /**
     * The sheet's maxHeight minus the top margin the slider keeps. For example, 1800 px minus 120
     * px leaves 1200-px room for content… corrected: leaves 1680 px for content.
     */
    private val maxContentHeight: Int
        get() = maxHeight - sliderTopMargin

    /**
     * The first matching case wins, so an in-view error always takes precedence over the list.
     * When the rows are taller than the collapsed list height, the full maxContentHeight is used.
     * Otherwise the height is the non-scrolling views plus all rows, capped at maxContentHeight.
     */
    fun getContentHeight(): Int {
        return with(binding) {
            when {
                inViewErrorSubtitle.isVisible -> heightOfNonScrollingViews + inViewErrorSubtitle.bottom + contentMargin
                inViewErrorTitle.isVisible -> heightOfNonScrollingViews + inViewErrorSubtitle.bottom + contentMargin
                errorView.isVisible -> errorView.bottom
                getProductsHeight(productsListAdapter.getItems()) > scrollOffset -> maxContentHeight
                else -> min(maxContentHeight, heightOfNonScrollingViews + getProductsHeight(productsListAdapter.getItems()))
            }
        }
    }

    /**
     * Height of the content with the current items.
     */
    private val collapsedStopHeight: Int
        get() = getContentHeight()

    /**
     * Sums the per-row heights: productGroupHeight for groups and productHeight for every other
     * row.
     */
    fun getProductsHeight(products: List<VehicleSelection>): Int = products.sumOf { it.height }

    fun View.collapseSheetOnClick() {
        // Collapses the content and moves the sheet to stop 0 together. This is why the collapsed
        // container and the error view both use it.
        doOnClick {
            hideSheetContent()
            bottomSheet?.moveTo(0)
        }
    }

    override fun collapseOnContainerClick() {
        binding.collapsedContainer.collapseSheetOnClick()
    }

    override fun collapseSheet() {
        bottomSheet?.moveTo(0)
    }

    override fun resetSheet() {
        hideSheetContent()
        bottomSheet?.moveTo(0)
    }

    private fun isSheetCollapsed() = bottomSheet?.isCollapsed(0) == true

    /**
     * Called back when the sheet is dismissed; it releases the content through the base class.
     */
    override fun onDismissed() {
        dismissContent()
    }

    override fun onDetailsShown() {
        // Clearing creditState removes the credit section that showCredit added to the panel.
        collapseOnContainerClick()
        setCheckoutState(checkoutState.value.copy(creditState = null))
    }

    override fun onBackPress(): Boolean {
        // Collapsed means bottomSheet.isCollapsed(0). Collapsed goes to onBackPressed and any
        // other position goes to onBackAction. The result is always true, so the press never falls
        // through to other handlers.
        return when {
            isSheetCollapsed() -> presenter.onBackPressed()
            else -> presenter.onBackAction()
        }.let { true }
    }

    override fun restoreSoftInputMode() {
        savedSoftInputMode?.let { mode ->
            activity?.window?.setSoftInputMode(mode)
        }
    }

    override fun saveSoftInputMode() {
        // Reads the window's current mode before switching to adjust-pan, so restoreSoftInputMode
        // can put it back. Calling this twice without a restore in between would save the
        // adjust-pan mode itself.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) }
    }

    override fun onSheetHidden() {
        super.onSheetHidden()
        sheetController?.onSwipeToClose()
    }

    override fun showErrorView(errorConfiguration: ProductErrorConfiguration) {
        // Makes the whole error view collapse the sheet on click. Its image gets the same handler
        // after the next pre-draw, once the configuration has been applied.
        binding.errorView.collapseSheetOnClick()
        binding.errorView.setConfiguration(errorConfiguration)
        binding.collapsedContainer.doGone()
        binding.errorView.doVisible()
        binding.errorView.doOnNextPreDraw {
            binding.errorView.image.collapseSheetOnClick()
        }
    }

    override fun onStopsChanged() {
        hideBannerContent()
    }

    override fun setWorkProfileMode(workProfileModeSelected: Boolean) {
        setCheckoutState(checkoutState.value.copy(isWorkProfileModeEnabled = workProfileModeSelected))
    }

    override fun showPaymentMethod(
        paymentMethodInformation: PaymentMethodInformation,
        isWorkProfileAvailable: Boolean,
        workProfileModeSelected: Boolean,
        ralnoRioInfo: String?
    ) {
        // Copies the work profile flags and payment details into the panel state. When
        // paymentMethodInformation has no payment method, paymentMethod becomes null.
        setCheckoutState(
            checkoutState.value.copy(
                isWorkProfileAvailable = isWorkProfileAvailable,
                isWorkProfileModeEnabled = workProfileModeSelected,
                paymentMethod = paymentMethodInformation.paymentMethod?.let {
                    // The third argument is true when the method is usable, that is, the negation
                    // of isPaymentMethodUnavailable.
                    PaymentMethodState(
                        it.formattedText,
                        it.icon,
                        !paymentMethodInformation.isPaymentMethodUnavailable,
                        paymentMethodInformation.userCanAddPaymentMethod
                    )
                },
                ralnoRioInfo = ralnoRioInfo
            )
        )
    }

    override fun showAlertHint(alertHint: HintAlert?) {
        // A null hint clears the slider subtitle, which in turn can hide the top separator.
        alertHint?.let {
            setSliderSubtitle(buildAlertHintSpan(it))
        } ?: setSliderSubtitle(null)
    }

    /**
     * Produces the text "message actionText", where only the action text is clickable. A click
     * hands this same hint back to presenter.onHintAlertClicked.
     */
    fun buildAlertHintSpan(alertHint: HintAlert): CharSequence {
        val hintPrefix = alertHint.message
        val hintTextWithPrefix = alertHint.actionText
        val hintFullText = "$hintPrefix $hintTextWithPrefix"
        val hint = SpannableString(hintFullText)
        val clickColor = ContextCompat.getColor(requireContext(), R.color.default_action_primary)
        val clickableSpan = ClickableTextSpan({ presenter.onHintAlertClicked(alertHint) }, false, clickColor)
        // indexOf finds where the action text starts inside the combined string, and the span
        // covers exactly its length.
        val startIndex = hint.indexOf(hintTextWithPrefix)
        val endIndex = startIndex + hintTextWithPrefix.length
        hint.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return hint
    }

    override fun showDralaFenHint(visible: Boolean) {
        setSliderSubtitle(if (visible) subtitleHint else null)
    }

    override fun runAfterLayout(body: () -> Unit) {
        // Skipped entirely when the view is no longer attached by the time layout has finished. In
        // that case body never runs.
        super.runAfterLayout {
            if (isViewAttached(view)) {
                adjustSheetSizeToContent()
                body()
            }
        }
    }

    override fun onSheetSlide(visibleHeight: Float) {
        super.onSheetSlide(visibleHeight)
        if (isAttached) {
            // Uses the tallest and the lowest stop from getBottomSheetStops, which always returns
            // exactly two entries.
            val stop = getBottomSheetStops().maxByOrNull { it.height } ?: throw NullPointerException()
            val previousStop = getBottomSheetStops().minByOrNull { it.height } ?: throw NullPointerException()
            // Calculate percentage of covered space between the lowest and the highest stop
            val progressPixels = stop.height - previousStop.height
            // Progress is 0 at the lowest stop and 1 at the highest. For example, stops at 300 and
            // 600 with 450 visible give 0.5. Equal stops give 0, which avoids a division by zero.
            val progress = if (progressPixels == 0) 0f else {
                ((visibleHeight - previousStop.height) / progressPixels).coerceInBetweenZeroAndOne
            }
            // Update list height to allow scrolling
            setListHeight(visibleHeight.toInt() - heightOfNonScrollingViews)
            // A selected row above the visible area gives a negative delta, so the list scrolls
            // up. A row below it gives a positive delta, so the list scrolls down.
            val scrollDelta = when {
                isBeforeCollapsedStart(selectedIndex) ->
                    getItemsHeightBefore(selectedIndex) - binding.vehicleTypeCollapsed.visibleTopOffset()
                isBeyondCollapsedEnd(selectedIndex) ->
                    getItemsHeightUpTo(selectedIndex) - binding.vehicleTypeCollapsed.visibleBottomOffset()
                else -> null
            }
            // Keeps the selected item in view while the sheet moves
            scrollDelta?.let { delta ->
                val finalFactor = (1 - progress) * delta
                // The correction shrinks as progress rises, so nothing is scrolled at the highest
                // stop. With a delta of -200 and a progress of 0.25, the list scrolls by -150.
                binding.vehicleTypeCollapsed.scrollBy(0, finalFactor.toInt())
            }
        }
        // Runs even when the fragment is not attached.
        updateOrderSheetLayout()
    }

    override fun onSheetHide(onHide: () -> Unit) {
        hideWithCallback(onHide)
    }

    override fun hideSheet() {
        sheetController?.onSwipeToClose()
    }

    override fun showDatePicker(date: Date?) {
        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.runWhenResumed { showDatePickerDialog(compatActivity, this, date) }
        }
    }

    /**
     * Order matters: the list must be visible and the error views gone before the placeholder rows
     * are measured.
     */
    override fun showLoadingState() {
        binding.vehicleTypeCollapsed.doVisible()
        setCheckoutState(checkoutState.value.copy(isLoading = true))
        binding.inViewErrorTitle.doGone()
        binding.inViewErrorSubtitle.doGone()
        binding.errorView.doGone()

        setOrderLoadingState(true)
        productsListAdapter.removeAll()
        // The placeholder count is scrollOffset divided by productHeight, rounded, with a minimum
        // of 1. Because pendingScrollOffset has not been updated yet, the previous height is used:
        // 300 px over 100-px rows gives 3 placeholders, and before any height exists the fallback
        // of three rows also gives 3.
        val loadingItems = (0 until (scrollOffset.toFloat() / productHeight).roundToInt().coerceAtLeast(1))
            .map { VehicleSelection.Loading }
        productsListAdapter.append(loadingItems)
        productsListAdapter.notifyDataSetChanged()

        // Only now is the collapsed height recomputed from the placeholder rows. The list is then
        // resized to it through scrollOffset.
        pendingScrollOffset = computeCollapsedListHeight(loadingItems)
        setListHeight(scrollOffset)
        setSliderSubtitle(getSubtitleIfVisible())

        selectedIndex = 0
        binding.topSeparator.doGone()

        doOnHidden {
            hideSheetContent()
            bottomSheet?.moveTo(0)
        }

        // Resets the list to the top once the new rows have been laid out. The view check skips
        // this if the view was destroyed in the meantime.
        binding.vehicleTypeCollapsed.doOnNextLayout {
            if (view != null) {
                binding.vehicleTypeCollapsed.scrollToPosition(0)
            }
        }
    }

    override fun onAlertResult(result: AlertResult) {
        presenter.onAlertResult(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected presenter. The event collection below runs in the fragment's
        // lifecycleScope, so it stops when that scope is cancelled.
        presenter = createPresenter() as VehicleSelectorPresenter
        lifecycleScope.launch { presenter.nordaVanEvents().collectEvents() }
    }

    override fun onPaymentResult(result: GPayResult) = presenter.onPickResult(result)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 19 with RESULT_OK is forwarded, and the presenter is told once the
        // activity reports ready.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            requireActivity().runWhenReady { presenter.onRequestResolved() }
        }
    }

    /**
     * When the bottom deck is shown, a fixed dimension is used. Otherwise the measured bottom
     * container height is used, which reads 0 before layout.
     */
    private val heightOfNonScrollingViews: Int
        get() = if (checkoutState.value.showBottomDeck) bottomDeckHeight else binding.bottomContainer.height

    override fun showMapRouteSteps(route: List<Point>) {
        // An empty route clears whatever route the map is showing instead of drawing an empty
        // walking polyline.
        if (route.isNotEmpty()) {
            val polyline = RouteFactory.fromPoints(route, R.color.color_polyline)
            mapView?.showRoute(TravelMode.WALKING, listOf(polyline))
        } else {
            mapView?.clearRoute()
        }
    }

    override fun showLocationPicker(point: Point, time: Long) {
        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.runWhenResumed { showLocationPickerDialog(compatActivity, point, time) }
        }
    }

    override fun showConfirmDialog(positiveAction: () -> Unit, negativeAction: () -> Unit) {
        context?.let { confirmCancelDialog(it, positiveAction, negativeAction) }
    }

    override fun dismissSnackbar() {
        context?.let { removeCurrentSnackbar(it) }
    }

    override fun showProductRestriction(onPositive: () -> Unit) {
        context?.let { productRestrictionDialog(it, onPositive) }
    }

    override fun showPaymentRestriction(onPositive: () -> Unit) {
        context?.let { paymentRestrictionDialog(it, onPositive) }
    }

    override fun closeDetails() {
        closeContent()
    }

    /**
     * Reassigning layoutParams makes the RecyclerView take the new height. onSheetSlide calls this
     * on every slide step.
     */
    private fun setListHeight(height: Int) {
        binding.vehicleTypeCollapsed.apply {
            layoutParams = layoutParams.apply {
                this.height = height
            }
        }
        binding.vehicleTypeCollapsed.invalidate()
    }

    /**
     * Half of the sheet's maxHeight left after the non-scrolling views. For example, (1000 - 200)
     * × 0.5 gives 400 px.
     */
    private val halfFreeSpace: Int
        get() = ((maxHeight - heightOfNonScrollingViews) * 0.5).toInt()

    override fun showWaitDialog(remainingTimeMinutes: Int) {
        context?.let {
            // The minute count selects the plural form and also fills in its placeholder.
            val subtitle = resources.getQuantityString(
                R.plurals.tos_wait_for_order_dialog_subtitle,
                remainingTimeMinutes,
                remainingTimeMinutes
            )
            InfoDialog(
                it,
                iconRes = R.drawable.il_journey_waiting,
                titleRes = R.string.tos_wait_for_order_dialog_title,
                message = subtitle,
                positiveButtonRes = R.string.labels_confirm
            ).show()
        }
    }

    override fun showOrderButton() {
        binding.vehicleTypeOrderButton.showAnimated()
    }

    override fun showOrderButtonConfig(withConfiguration: OrderButtonConfiguration, @StringRes buttonTextOverride: Int?) {
        binding.errorView.doGone()

        // An override resource, when given, replaces the configuration's own button text.
        binding.vehicleTypeOrderButton.setText(buttonTextOverride ?: withConfiguration.buttonTextRes)
        // Repeated taps within 1000 ms are ignored, so the configuration's action is not fired
        // twice.
        binding.vehicleTypeOrderButton.setOnDebouncedClickListener(1000) { withConfiguration.action() }

        // isExpress and isReservable are passed by position to the first two properties of the
        // copy.
        setVehicleTypeState(vehicleTypeState.value.copy(withConfiguration.isExpress, withConfiguration.isReservable))
    }

    override fun setButtons(
        orderButtonVisible: Boolean,
        availableVehiclesButtonVisible: Boolean,
        tosButtonVisible: Boolean
    ) {
        binding.apply {
            vehicleTypeOrderButton.visibility = if (orderButtonVisible) View.VISIBLE else View.GONE
            vehicleTypeSeeAvailableButton.visibility = if (availableVehiclesButtonVisible) View.VISIBLE else View.GONE
            vehicleTosUnacceptedButton.visibility = if (tosButtonVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Swaps all rows at once and recomputes the collapsed list height from the new rows before
     * resizing the list.
     */
    override fun setListState(vehicles: List<VehicleSelection>) {
        productsListAdapter.apply {
            removeAll()
            append(vehicles)
            notifyDataSetChanged()

            pendingScrollOffset = computeCollapsedListHeight(vehicles)

            setListHeight(scrollOffset)

            // The selection is indexed over all adapter rows, groups included. It is -1 when
            // nothing is selected, and the height helpers then treat it as 0.
            selectedIndex = vehicles.indexOfFirst { it is VehicleSelection.Product.VehicleType && it.isSelected }
            // Posting to the list defers the scroll to the selection until the work already queued
            // on the view has run, so the new rows are in place.
            binding.vehicleTypeCollapsed.post {
                doOnHidden { setSelectedIndex(selectedIndex) }
            }

            setCheckoutState(checkoutState.value.copy(isLoading = false))
        }
    }

    override fun hideLoading() {
        binding.vehicleTypeOrderButton.setLoading(false)
    }

    override fun setOrderButtonText(resource: Int) {
        binding.vehicleTypeOrderButton.setText(resource)
    }

    override fun requestPermission(onResult: (Boolean) -> Unit) {
        context?.let {
            requestLocationPermission(it, onResult)
        }
    }

    override fun hideMapSheet() {
        mapView?.clearRoute()
    }

    override fun showOrderLoading() {
        binding.vehicleTypeOrderButton.setLoading(true)
    }

    override fun hideOrderLoading() {
        binding.vehicleTypeOrderButton.hideAnimated()
        binding.vehicleTypeOrderButton.setLoading(false)
    }

    override fun showAvailableVehicles(availableVehicles: List<VehicleSelection.Product.VehicleType>) {
        binding.vehicleTypeSeeAvailableButton.setOnThrottledClickListener {
            presenter.showCarouselVehicles(availableVehicles)
        }
    }

    /**
     * The list counts as at the top when visibleTopOffset() reports 0.
     */
    override fun isListScrolledToTop(): Boolean = binding.vehicleTypeCollapsed.visibleTopOffset() == 0

    override fun showNordaVan(nordaVanUI: NordaVanUI) {
        dravaTecCreation(stopTypes, nordaVanUI) { presenter.onEditAddressClicked() }
    }

    /**
     * Falls back to three product rows until computeCollapsedListHeight has stored a height.
     */
    private val scrollOffset: Int
        get() = if (pendingScrollOffset == noSelectionIndex) productHeight * 3 else pendingScrollOffset

    private val Float.coerceInBetweenZeroAndOne
        get() = when {
            this > 1f -> 1f
            this < 0f -> 0f
            else -> this
        }

    /**
     * Returns true if item at index is out of bounds on the top of the list.
     */
    private fun isBeforeCollapsedStart(index: Int): Boolean {
        // True when more of the list is scrolled off the top than the total height of the rows
        // above the index.
        return binding.vehicleTypeCollapsed.visibleTopOffset() > getItemsHeightBefore(index)
    }

    /**
     * Returns true if item at index is out of bounds on the bottom of the list.
     */
    private fun isBeyondCollapsedEnd(index: Int): Boolean {
        // True when the bottom of the visible area ends before the bottom of the row at the index.
        return binding.vehicleTypeCollapsed.visibleBottomOffset() < getItemsHeightUpTo(index)
    }

    /**
     * Sums the heights of the rows before the index. For example, a group of 60 followed by two
     * products of 100 gives 260 for index 3. An out-of-range index, including -1, gives 0.
     */
    private fun getItemsHeightBefore(index: Int): Int {
        return if (index in 0 until productsListAdapter.itemCount) {
            (0 until index).sumOf { productsListAdapter.getItem(it).height }
        } else 0
    }

    private fun setSliderSubtitle(subtitle: CharSequence?) {
        // Publishes the subtitle through sliderState, then re-evaluates the separator, which
        // depends on that subtitle.
        sliderState.onNext(sliderState.value.copy(subtitle = subtitle))
        updateTopSeparator()
    }

    /**
     * Each guard that fails turns the result into null. Only when the list has a height, no error
     * view is visible, a subtitle is already set and a Loading row exists does it return a
     * non-null string.
     */
    private fun getSubtitleIfVisible(): String? =
        takeIf { binding.vehicleTypeCollapsed.height != 0 }
            ?.takeIf { binding.inViewErrorSubtitle.visibility != View.VISIBLE }
            ?.takeIf { binding.inViewErrorTitle.visibility != View.VISIBLE }
            ?.takeIf { binding.errorView.visibility != View.VISIBLE }
            ?.takeIf { sliderState.value.subtitle != null }
            ?.takeIf { hasUnavailableProduct() }
            ?.let { "" }

    private fun hasUnavailableProduct(): Boolean =
        productsListAdapter.getItems().any { it is VehicleSelection.Loading }

    /**
     * Group headers use productGroupHeight. Every other row kind, including loading placeholders,
     * uses productHeight.
     */
    private val VehicleSelection.height: Int
        get() = if (this is VehicleSelection.Product.Group) productGroupHeight else productHeight

    override fun showVehicleInfo(configuration: VehicleInfo) {
        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.runWhenResumed { showVehicleInfoDialog(compatActivity, configuration) }
        }
    }

    override fun showErrorState(
        title: String?,
        message: String,
        button: String,
        buttonEnabled: Boolean,
        onButtonClick: () -> Unit
    ) {
        collapseOnContainerClick()
        // Hides the list and shows both error texts first. The title's visibility is then narrowed
        // by whether a title was given.
        binding.vehicleTypeCollapsed.doGone()
        binding.inViewErrorTitle.doVisible()
        binding.inViewErrorSubtitle.doVisible()
        setCheckoutState(checkoutState.value.copy(isLoading = false))

        binding.inViewErrorTitle.text = title
        binding.inViewErrorTitle.isVisible = title != null
        binding.inViewErrorSubtitle.text = message
        // The order button is reused as the error action, with the given label, enabled state and
        // click handler.
        binding.vehicleTypeOrderButton.setText(button)
        binding.vehicleTypeOrderButton.isEnabled = buttonEnabled
        binding.vehicleTypeOrderButton.setOnThrottledClickListener { onButtonClick() }
    }

    override fun showErrorPopup(popup: PopupError, onConfirm: () -> Unit) {
        context?.let {
            ConfirmationDialog(
                it,
                title = popup.title?.toTextWrapper(),
                iconUrl = popup.imageUrl,
                message = popup.message!!.toTextWrapper(),
                positiveButtonText = popup.actionText?.toTextWrapper(),
                negativeButtonText = TextWrapper(R.string.journey_creation_popup_error_negative),
                onPositiveClick = { onConfirm() },
                onNegativeClick = { },
                positiveButtonColor = R.color.default_action_primary
            ).show()
        }
    }

    override fun clearMap() {
        mapView?.clear()
    }

    /**
     * The decoded route is drawn as driving, with a secondary route colour and the main polyline
     * colour.
     */
    override fun showRoute(encodedRoute: String) {
        val routePolylines = RouteFactory.fromEncodedRoute(
            encodedRoute,
            R.color.color_secondary_route,
            R.color.color_polyline
        )
        mapView?.showRoute(TravelMode.DRIVING, routePolylines)
    }

    override fun showUnsavedChangesAlert(onConfirm: () -> Unit) {
        val title = getString(R.string.checkout_reserve_unsaved_changes_alert_title)
        val description = getString(R.string.checkout_reserve_unsaved_changes_alert_description)
        // The continue button has no click action. Only the back button runs onConfirm.
        val continueButton = ButtonData(
            label = getString(R.string.checkout_reserve_unsaved_changes_alert_continue),
            type = ButtonType.PRIMARY
        )
        val backButton = ButtonData(
            label = getString(R.string.checkout_reserve_unsaved_changes_alert_back),
            type = ButtonType.PRIMARY,
            onClick = { onConfirm() }
        )
        val configuration = VehicleInfo(
            title = title,
            description = description,
            subtitle = null,
            isCancelable = false,
            buttons = listOf(continueButton, backButton)
        )
        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.runWhenResumed { showVehicleInfoDialog(compatActivity, configuration) }
        }
    }

    override fun showBanner(bannerContent: BannerContent) {
        showBannerContent(bannerContent)
    }

    override fun showPopupMessage(message: String, imageUrl: String, onShown: () -> Unit, onClick: () -> Unit) {
        val controller = sheetController
        // Nothing is shown, and onShown is not called, when there is no controller or it is
        // dismissing.
        if (controller != null && !controller.isDismissing()) {
            onShown()
            sheetController?.showSubtitle(message, imageUrl, onClick)
        }
    }

    private fun updateTopSeparator() {
        binding.apply {
            // Shown when a non-blank subtitle is set or when the rows up to the selection are
            // taller than the list. For example, selection bottom at 450 px in a 350-px list gives
            // true.
            topSeparator.isVisible =
                !sliderState.value.subtitle.isNullOrBlank() ||
                    getItemsHeightUpTo(selectedIndex) > vehicleTypeCollapsed.height
        }
    }

    private fun setCheckoutState(state: CheckoutState) {
        checkoutState.value = state
    }

    private fun setVehicleTypeState(state: VehicleTypeState) {
        vehicleTypeState.value = state
    }

    /**
     * Same sum as getItemsHeightBefore plus the row at the index itself. For example, 260 + 100
     * gives 360 for index 3. Out of range gives 0.
     */
    private fun getItemsHeightUpTo(index: Int): Int {
        return if (index in 0 until productsListAdapter.itemCount) {
            getItemsHeightBefore(index) + productsListAdapter.getItem(index).height
        } else 0
    }

    /**
     * Uses 2.5 rows unless half the free space exceeds that, then 3.5 rows. With 400 px of half
     * free space and 100-px rows, 250 is smaller, so the result is 350.
     */
    private fun computeCollapsedListHeight(products: List<VehicleSelection>): Int {
        var suggested2_5 = computeRowsHeight(2.5f, products)
        if (halfFreeSpace > suggested2_5) {
            suggested2_5 = computeRowsHeight(3.5f, products)
        }
        return suggested2_5
    }

    /**
     * Adds whole rows while more than one row remains, then a fraction of the next row, and
     * ignores the rest. For 2.5 rows over a group (60) and products (100), it adds 60, then 100,
     * then 50, giving 210. Fewer rows than requested give the sum of all of them.
     */
    private fun computeRowsHeight(rowsCount: Float, products: List<VehicleSelection>): Int {
        var remaining = rowsCount
        var result = 0f
        products.forEach {
            when {
                (remaining > 1f) -> {
                    result += it.height
                    remaining--
                }
                (remaining <= 0f) -> {
                    // return@forEach only skips this element. The loop still visits the remaining
                    // items without adding anything.
                    return@forEach
                }
                else -> {
                    result += it.height * remaining
                    remaining = 0f
                }
            }
        }
        return result.toInt()
    }

    override fun showNoLocationAlert(onHide: () -> Unit) {
        context?.let {
            // The alert cannot be cancelled, and onHide runs both on the positive click and on
            // dismiss.
            InfoDialog(
                it,
                titleRes = R.string.deeplink_alert_no_location_title,
                messageRes = R.string.deeplink_alert_no_location_description,
                positiveButtonRes = R.string.ok,
                cancelable = false,
                onPositiveClick = { onHide() },
                onDismiss = { onHide() }
            ).show()
        }
    }

    override fun setSelectedIndex(selectedIndex: Int) {
        when {
            // Scrolls only when the selected row is off either edge, so a visible selection keeps
            // the current scroll position.
            isBeforeCollapsedStart(selectedIndex) || isBeyondCollapsedEnd(selectedIndex) -> {
                binding.vehicleTypeCollapsed.scrollToPosition(selectedIndex)
            }
        }
        updateTopSeparator()
    }

    override fun setSelectedIndexAdapter(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        productsListAdapter.apply {
            // The non-null payload lets row delegates rebind only the selection instead of fully
            // rebinding every row.
            notifyItemRangeChanged(0, itemCount, true)
        }
    }

    private fun setupProductsList() {
        // Every vehicle row delegate reports clicks to presenter.onVehicleTypeClicked with the row
        // and its index.
        productsListAdapter = ProductsListAdapter(
            VehicleSelectionDelegatesManager().addDelegates(
                listOf(
                    ProductGroupDelegate(),
                    LoadingProductDelegate(),
                    VehicleTypeDelegate { vehicleType, index ->
                        presenter.onVehicleTypeClicked(vehicleType, index)
                    },
                    VehicleTypeWithPriceDelegate { vehicleType, index ->
                        presenter.onVehicleTypeClicked(vehicleType, index)
                    },
                    VehicleTypeUnavailableDelegate { vehicleType, index ->
                        presenter.onVehicleTypeClicked(vehicleType, index)
                    },
                    VehicleTypeExpandedDelegate { vehicleType, index ->
                        presenter.onVehicleTypeClicked(vehicleType, index)
                    }
                )
            )!!,
            DefaultDiffCallback()
        )

        binding.vehicleTypeCollapsed.apply {
            adapter = productsListAdapter

            val llm = object : LinearLayoutManager(this@VehicleSelectorFragment.context, RecyclerView.VERTICAL, false) {
                // The list scrolls vertically only while the sheet is at stop 0. At other
                // positions the layout manager reports that it cannot scroll.
                override fun canScrollVertically(): Boolean {
                    return isSheetCollapsed()
                }
            }
            layoutManager = llm

            doOnScrollChangeListener {
                // Unlike updateTopSeparator, this check uses scroll position: the separator shows
                // once the first row is no longer fully visible.
                binding.topSeparator.isVisible =
                    !sliderState.value.subtitle.isNullOrBlank() ||
                        llm.findFirstCompletelyVisibleItemPosition() != 0
            }
        }
    }

    private fun initComposeView() {
        binding.checkoutComposeView.setContent {
            // Both compose views use the same theme, with dark mode taken from a boolean resource,
            // and receive this fragment to read its state.
            EstimatedPriceTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                VehicleSelectorContent(this)
            }
        }
        binding.footerComposeView.setContent {
            EstimatedPriceTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                ReserveButtonContent(this)
            }
        }
    }

    override fun initView() {
        // setupProductsList must run first, because compose content and list callbacks use
        // productsListAdapter.
        setupProductsList()
        binding.vehicleTosUnacceptedButton.setOnThrottledClickListener {
            presenter.onTosClicked()
        }
        initComposeView()
    }

    override fun showCredit(creditStatus: CreditStatus) {
        collapseOnContainerClick()
        // Adds a credit section with the enabled flag and the formatted balance. onDetailsShown
        // removes it again.
        setCheckoutState(
            checkoutState.value.copy(
                creditState = CreditState(
                    isEnabled = creditStatus.enabled,
                    balanceText = creditStatus.amountFormatted
                )
            )
        )
    }

    override fun showStop() {
        binding.collapsedContainer.clearOnClickListeners()
    }

    override fun onVehicleAction(product: JourneyProduct?, action: VehicleAction) {
        // The presenter is only called from the restriction prompt's callback, never directly.
        context?.let { showRestrictionFree(it) { presenter.onVehicleActionClicked(product, action) } }
    }

    override fun onVehicleActionSecondary(product: JourneyProduct?, action: VehicleAction) {
        context?.let { showRestrictionBubble(it) { presenter.onVehicleActionClickedSecondary(product, action) } }
    }

    override fun onMarkerClick(marker: Marker) {
        super.onMarkerClick(marker)
        // Only the start and end marker ids reach the presenter. Other markers are handled only by
        // the base class.
        when (marker.id) {
            "JOURNEY_START" -> presenter.onMarkerStartClicked()
            "JOURNEY_END" -> presenter.onMarkerEndClicked()
        }
    }

    override fun showRemainingTime(remainingTimeMinutes: Int) {
        showOrderButtonCountdown(remainingTimeMinutes)
    }

    private fun showOrderButtonCountdown(remainingTime: Int) {
        binding.vehicleTosUnacceptedButton.setText(
            resources.getQuantityString(R.plurals.tos_wait_for_order_button, remainingTime, remainingTime)
        )
    }

    /**
     * The collapsed height equals errorViewsHeight, so an error view changes where the sheet
     * rests.
     */
    override val collapsedHeight: Int
        get() = errorViewsHeight

    override fun getInitialStopHeight(): Int? = collapsedHeight

    /**
     * Uses the same order of cases as getContentHeight. With no error visible, it is the
     * non-scrolling views plus the collapsed list height.
     */
    val errorViewsHeight: Int
        get() = when {
            binding.inViewErrorSubtitle.isVisible ->
                heightOfNonScrollingViews + binding.inViewErrorSubtitle.bottom + contentMargin
            binding.inViewErrorTitle.isVisible ->
                heightOfNonScrollingViews + binding.inViewErrorSubtitle.bottom + contentMargin
            binding.errorView.isVisible -> binding.errorView.bottom
            else -> heightOfNonScrollingViews + scrollOffset
        }

    override fun getBottomSheetStops(): List<BottomSheetStop> {
        // The second stop is never below the first, because max(collapsedHeight,
        // collapsedStopHeight) picks the larger value. onSheetSlide relies on these two heights as
        // its lower and upper bounds.
        return listOf(
            BottomSheetStop(collapsedHeight, StopState.EXPANDED),
            BottomSheetStop(max(collapsedHeight, collapsedStopHeight), StopState.HIDDEN)
        )
    }

    override fun showWorkProfileToast() {
        val text = TextWrapper(R.string.work_profile_checkout_toggle_feedback)
        ResultMessageView.show(
            binding.container,
            ResultMessage(text, ResultMessageType.SUCCESS)
        )
    }

    override fun showWorkProfileTooltip() {
        view?.let {
            // Skipped unless the fragment still has a view, a context and is added, because the
            // tooltip needs resources and a lifecycle owner.
            if (context != null && isAdded) {
                val message = resources.getString(R.string.work_profile_checkout_tooltip)
                binding.checkoutComposeView.createToolTip(message) {
                    gravity(Gravity.TOP)
                    marginHorizontal(0.1f)
                    triggerDistance(44)
                    lifecycleOwner(this@VehicleSelectorFragment)
                }.show(
                    -(binding.checkoutComposeView.width / 2),
                    dp(12)
                )
            }
        }
    }

    companion object
}
