/*
 * Runs the checkout sheet for a shared asset as a Compose screen laid over the map. The presenter
 * pushes a MibeNixCheckoutState through render, which updates the map markers, route, loader,
 * banners and finally the Compose state. Taps from the Compose screen, map markers, dialogs and
 * error flows go back to the presenter. The host activity is reached through casts to
 * FloatingBannerView, RegionSelectionView, MenuStateListener and AssetsMarkerView, and each call
 * is skipped when the activity is absent or lacks that interface. onAttach must assign the
 * presenter before setupViews binds its method references.
 */
package mibenix.checkout

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import app.banner.content.BannerViewContent
import app.binding.ViewComposeBinding
import app.journey.navigation.FloatingBannerView
import app.journey.navigation.MenuStateListener
import app.journey.navigation.RegionSelectionView
import app.lifecycle2.InjectPresenter
import app.googlepay.GPayResult
import app.googlepay.showPaymentMethodError
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.ui.TextResource
import app.ui.dpToPxInt
import app.view.GeoUtils
import views.onLayoutChange
import dralaria.DralaRiaUI as DralaRiaUi
import dralaria.toDralaRiaUi
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import viewbinding.ViewBindingProperty
import mibenix.asset.Asset as Asset2
import assets.AssetType as AssetCategory
import assets.AssetsMarkerView
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.presentation.customviews.map.MapMarker
import booking.BookingError
import base.BaseFragment
import app.welvedex.WelveDexDialog
import theme.AppTheme2
import mibenix.checkout.MibeNixScreenState as ScreenState
import loyalty2.LoyaltyBanner as FloatingBannerSource
import bookingerror.ErrorReporter
import kotlin.properties.Delegates

internal class MibeNixCheckoutFragment : BaseFragment(), MibeNixCheckoutView {

    /**
     * Assigned in onAttach from createPresenter, which runs before setupViews reads presenter
     * method references for the Compose callbacks.
     */
    @InjectPresenter
    override lateinit var presenter: MibeNixCheckoutPresenter

    /**
     * A single config instance with a 12f corner radius, returned on every getSliderConfig call.
     */
    private val sliderState: SliderContainer.SliderConfig = SliderContainer.SliderConfig(radius = 12f)

    /**
     * Redraws only when the encoded route string changes, so repeated renders with the same route
     * draw once; a change to null is also passed to drawEncodedRoute.
     */
    private var route: String? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) drawEncodedRoute(newValue)
    }

    /**
     * Calls updateBanner only on a change of content, so an unchanged banner is not re-set on each
     * render.
     */
    private var bannerViewContent: BannerViewContent? by Delegates.observable(null) { _, old, new ->
        if (old != new) updateBanner(new)
    }

    /**
     * Evaluated on every access, so it is null while detached or when the activity does not
     * implement FloatingBannerView.
     */
    private val hostActivity: FloatingBannerView? get() = activity as? FloatingBannerView

    /**
     * Keeps the open asset dialog so showAssetSheet can dismiss it before opening another.
     */
    private var assetSheet: WelveDexDialog? = null

    private val toolbarConfig: ToolbarConfiguration = ToolbarConfiguration(
            leftConfig = ToolbarConfiguration.LeftIcon.FLOATING
    )

    override fun getToolbarConfig() = toolbarConfig

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    private val sheetHost: RegionSelectionView? get() = activity as? RegionSelectionView
    private val paymentHost: MenuStateListener? get() = activity as? MenuStateListener
    override fun getLayoutId(): Int = R.layout.view_compose
    /**
     * CheckoutScreen reads this value, so assigning it at the end of render recomposes the screen.
     */
    private val checkoutState: MutableState<ScreenState> = mutableStateOf(ScreenState())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as cast throws ClassCastException if createPresenter returns any other presenter
        // type.
        presenter = createPresenter() as MibeNixCheckoutPresenter
    }

    override fun setupViews() {
        super.setupViews()

        binding.composeView.setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                CheckoutScreen(
                    screenState = checkoutState.value,
                    handleButtonState = presenter::handleActionButtonState,
                    onMoreInfoTapped = presenter::openAssetDetail,
                    onPaymentRequested = presenter::openPaymentMethodSelection,
                )
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Every layout change of the compose view runs dismissSlider, which detaches the map and
        // scrolls the slider back to START.
        binding.composeView.onLayoutChange { dismissSlider() }
    }

    /**
     * Markers go first (the selected asset, then the others without it), route and banner pass
     * through their change-filtered delegates, and the Compose state is set last; onMenuOpened
     * fires on every render.
     */
    override fun render(state: MibeNixCheckoutState) {
        updateSelectedAsset(state.assetUI)
        updateAvailableAssets(state.assetUI, state.availableAssets)
        bannerViewContent = state.banner
        route = state.route
        paymentHost?.onMenuOpened()
        setLoadingAssets(state.areAssetsBeingRequested)
        showFloatingBanner(state.floatingBannerConfig)
        checkoutState.value = state.screenState
    }

    override fun onPause() {
        super.onPause()
        // Hides the floating banner whenever the fragment leaves the foreground; render shows it
        // again if a config still exists.
        hostActivity?.hide()
    }

    private fun updateBanner(banner: BannerViewContent?) {
        if (banner == null) {
            clearBannerContent()
            return
        }
        setSliderContent(banner)
    }

    /** The sheet shows again: the map takes up its route to the vehicle again. */
    override fun resumeMap() {
        drawEncodedRoute(route)
    }

    override fun getSliderConfig(): SliderContainer.SliderConfig = sliderState

    /**
     * Only DralaRia markers reach the presenter; any other marker click is ignored.
     */
    override fun onRawMarkerClick(marker: MapMarker) {
        (marker as? MapMarker.DralaRia)?.let { onDralaRiaSelected(it.dralaRiaUi) }
    }

    fun onDralaRiaSelected(dralaRiaUI: DralaRiaUi) {
        presenter.onDralaRiaClicked(dralaRiaUI)
    }

    override fun showRegions(regions: List<ASRegion>) {
        sheetHost?.setRegions(regions)
    }

    /**
     * Always consumes back and leaves closing the asset to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseAssetClicked()
        return true
    }

    override fun showLoader() {
        // With a slider present, it moves to 100 dp and hands transitionToY a lambda that moves it
        // on to -100 dp through showSlider.
        slideUp?.apply { transitionToY(100.dpToPxInt()) { showSlider(this) } }
    }

    override fun onPaymentResult(result: GPayResult) {
        presenter.onGPayResult(result)
    }

    override fun moveMapTo(mapPoint: MapPoint, animated: Boolean) {
        withMapController { map -> moveMapTo(mapPoint, animated, map) }
    }

    override fun showAssetInfo() {
        sheetHost?.clear()
    }

    override fun showBookingError(bookingError: BookingError.BookingErrorAction) {
        // The chosen action id of the error goes back to the presenter through reportBookingError.
        ErrorReporter.handle(this, bookingError) { error, actionId -> reportBookingError(error, actionId) }
    }

    override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) {
        // Like showBookingError, but the fallback also routes URLs to the presenter through
        // openUrl.
        ErrorReporter.handleWithFallback(this, bookingError, { error, actionId -> reportFloatingError(error, actionId) }, { url -> openUrl(url) })
    }

    override fun showRoute(origin: Point, assetLocation: Point) {
        // Fits the camera to both points, using the bearing-based zoom from computeZoom.
        getMap()?.fitBounds(
                MapPointBounds(listOf(origin, assetLocation).map { MapPoint(it) }),
                computeZoom(origin, assetLocation)
        )
    }

    override fun showError() {
        context?.showPaymentMethodError()
    }

    override fun dismissLoading() {
        // Shows a "not supported" dialog with the gpay_name text filled into title and
        // description; accepting dismisses it and calls openAddPaymentMethod(false), cancelling
        // only dismisses.
        context?.let { ctx ->
            val name = ctx.getString(R.string.gpay_name)
            VerticalAlertDialog(
                    context = ctx,
                    titleText = TextResource(R.string.native_payment_method_not_supported_title to arrayOf(name)),
                    descriptionText = TextResource(R.string.native_payment_method_not_supported_description to arrayOf(name)),
                    acceptButtonText = TextResource(R.string.native_payment_method_not_supported_payments_action),
                    cancelButtonText = TextResource(R.string.cancel),
                    acceptListener = { onDismissNotSupported(it) },
                    cancelListener = { dismissDialog(it) },
                    acceptButtonColor = R.color.default_action_primary
            ).show()
        }
    }

    override fun close() {
        hostActivity?.hide()
    }

    /**
     * toInt truncates toward zero before scaling: a factor of 1.7 gives 1 * 70 + 42 = 112, 0.4
     * gives 42, and -1.2 gives -28.
     */
    private fun computeZoom(point1: Point, point2: Point): Int =
            GeoUtils.bearingFactor(point1, point2).toInt() * 70 + 42

    private fun dismissSlider() {
        onMapDetached()
        slideUp?.scrollToStop(START)
    }

    private fun showSlider(slider: SlideUp) {
        slider.transitionToY((-100).dpToPxInt())
    }

    private fun notifyAssetSelected(function: (Asset2) -> Unit, asset: Asset2) {
        function.invoke(asset)
    }

    private fun invokeCallback(function: () -> Unit) {
        function.invoke()
    }

    private fun reportBookingError(error: BookingError.BookingErrorAction, actionId: String) {
        presenter.onErrorActionSelected(error, actionId)
    }

    private fun reportFloatingError(error: BookingError.BookingErrorAction, actionId: String) {
        presenter.onErrorActionSelected(error, actionId)
    }

    private fun onDismissNotSupported(dialog: VerticalAlertDialog) {
        dialog.dismiss()
        presenter.openAddPaymentMethod(false)
    }

    private fun dismissDialog(dialog: VerticalAlertDialog) {
        dialog.dismiss()
    }

    private fun openUrl(url: String) {
        presenter.onUrlClicked(url)
    }

    /**
     * When selectedAssetUI or its asset is null the right side is null, so no asset with a
     * non-null id matches and none is filtered out.
     */
    private fun isSameAsset(selectedAssetUI: Asset2?, assetUI: Asset) = assetUI.id == selectedAssetUI?.asset?.id

    private fun moveMapTo(mapPoint: MapPoint, animated: Boolean, map: MapController) {
        map.centerMapCameraAtPoint(
                mapPoint,
                MapZoomLevel.NEIGHBOURHOOD,
                animated)
    }

    /**
     * The asset chosen in the dialog is wrapped in Asset2 for onAssetFound, and a close request
     * runs onAssetNotFound; the class name serves as the fragment tag.
     */
    private fun showAssetSheet(reference: String, onAssetFound: (Asset2) -> Unit, onAssetNotFound: () -> Unit, activity: FragmentActivity) {
        assetSheet?.dismiss()
        assetSheet = WelveDexDialog.newInstance(reference)
                .setOnAssetSelectedListener {
                    notifyAssetSelected(
                            onAssetFound,
                            Asset2(it)
                    )
                }
                .setOnCloseRequestedListener { invokeCallback(onAssetNotFound) }
        assetSheet?.show(activity.supportFragmentManager, WelveDexDialog::class.java.name)
    }

    override fun findAsset(reference: String, onAssetFound: (Asset2) -> Unit, onAssetNotFound: () -> Unit) {
        // With no activity nothing happens; otherwise runWhenResumed defers showing the sheet and
        // supplies the FragmentActivity passed on as it.
        activity?.run {
            runWhenResumed { showAssetSheet(reference, onAssetFound, onAssetNotFound, it) }
        }
    }

    /**
     * When no FloatingBannerView host exists, isShown() == false evaluates to null == false, so no
     * banner is shown and the hide call is skipped as well.
     */
    private fun showFloatingBanner(floatingBannerConfig: FloatingBannerConfig?) {
        // A banner is shown only when the host is not already showing one and a config exists.
        // It is hidden only when no config exists; a banner already shown is left as it is.
        if (hostActivity?.isShown() == false && floatingBannerConfig != null) {
            hostActivity?.showBanner(
                    FloatingBannerSource.ASSET_SHARING,
                    floatingBannerConfig.text,
                    floatingBannerConfig.resImage,
                    floatingBannerConfig.action
            )
        } else if (floatingBannerConfig == null) hostActivity?.hide()
    }

    private fun updateSelectedAsset(assetUI: Asset2?) {
        // A null asset or a null DralaRia conversion leaves the selected marker untouched.
        assetUI?.asset?.toDralaRiaUi()?.let { (activity as? AssetsMarkerView)?.updateDralaRia(it) }
    }

    private fun updateAvailableAssets(selectedAssetUI: Asset2?, availableAssets: Map<AssetCategory, List<Asset>>) {
        // Category keys are dropped and the lists flattened: {A: [1, 2], B: [3]} with 2 selected
        // updates markers 1 and 3 one at a time.
        availableAssets.mapValues { (_, value) ->
            value.filterNot { isSameAsset(selectedAssetUI, it) }.map { it.toDralaRiaUi() }
        }.values.flatten().forEach { (activity as? AssetsMarkerView)?.updateDralaRia(it) }
    }

    private fun setLoadingAssets(areAssetsBeingRequested: Boolean) {
        // Skipped when getMap returns null.
        getMap()?.setLoadingAssets(areAssetsBeingRequested)
    }

    companion object {
        /**
         * The slider stop passed to scrollToStop when the slider is dismissed.
         */
        private const val START = 0
    }
}
