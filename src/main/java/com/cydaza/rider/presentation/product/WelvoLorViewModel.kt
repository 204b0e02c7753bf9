package com.cydaza.rider.presentation.product

import analytics3.AnalyticsTrackerBase
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import components.price.PriceBreakdownItem
import injection.ralrolor.OnboardingSource
import kotlinx.collections.immutable.toImmutableList
import payment.BalanceDetails
import product.PermissionApi
import productdetail.ProductDetailKey
import route.RouteStop
import viewmodel.BaseViewModel
import productdetail.ProductDetailEvent as ProductDetailOpening

/**
 * The product detail screen's view model: it shows the vehicle that FlowNavigator.goToProductDetail
 * saved under [ProductDetailKey], tracks the detail view once, opens a price concept's explanation
 * and the service's onboarding. Without a saved vehicle the screen closes.
 */
class WelvoLorViewModel(
    private val viewStateLoader: ViewStateReader,
    private val navigator: Navigator2,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<PermissionApi, ProductDetailEvent>(PermissionApi()) {

    private var opening: ProductDetailOpening? = null
    private var entered = false

    /** Reads the saved vehicle once; a recreated screen keeps the one already read. */
    fun load() {
        val detail = opening ?: viewStateLoader.consumeState<ProductDetailOpening>(ProductDetailKey::class)
        if (detail == null) {
            sendEvent(ProductDetailEvent.CloseDetail)
            return
        }
        opening = detail
        setState(detail.toState())
    }

    /** The screen finished entering; tracked once, though it may be called twice. */
    fun enter() {
        val detail = opening ?: return
        if (entered) return
        entered = true
        analyticsService.trackEvent(ProductAnalyticsEvent.CheckoutDetailViewEvent(detail.vehicleDetail.name))
    }

    fun onPriceIconClick(item: PriceBreakdownItem) {
        opening?.let { analyticsService.trackEvent(ProductAnalyticsEvent.DetailInfoTapEvent(it.vehicleDetail.name)) }
        sendEvent(ProductDetailEvent.OpenPriceDetailDialog(item))
    }

    /** Opens the onboarding of the product's service. */
    fun onOnboardingButtonClick() {
        val detail = opening?.vehicleDetail ?: return
        navigator.navigateWithExtrasTo(
            RalroLorActivity::class.java,
            RalroLorActivity.buildArguments(detail.serviceType, OnboardingSource.CATEGORY_BAR_TAP)
        )
    }

    private fun ProductDetailOpening.toState() = PermissionApi(
        imageUrl = vehicleDetail.imageUrl,
        title = vehicleDetail.name,
        banner = vehicleDetail.banner,
        tag = tag,
        infoTitle = vehicleDetail.description,
        onboarding = productOnboardingKey,
        priceBreakdown = vehicleDetail.priceBreakdown.toImmutableList(),
        priceDisclaimer = vehicleDetail.priceDisclaimer,
        balanceDetails = paymentMethodInfo?.let { BalanceDetails(it.formattedText, it.icon) },
        paymentMethodText = distanceFormatted.orEmpty(),
        journeyStops = stops.orEmpty().map { RouteStop(it.name ?: it.address.orEmpty(), it.address) }.toImmutableList(),
        carbonNeutralText = vehicleDetail.carbonNeutralText.orEmpty(),
    )
}
