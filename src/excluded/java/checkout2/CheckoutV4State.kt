package checkout2

import banner.BannerData
import checkout.compose.CheckoutCreditViewState
import checkout.compose.PaymentMethodInfo2
import com.google.android.gms.maps.model.LatLng
import components.price.PriceBreakdown
import paymentoptions.OptionFlags
import presentation.ViewState
import ui.checkout.CheckoutProduct
import xh0.f
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults describe the first load: idle, products loading, primary actions disabled and the
 * action set to Order. primaryButtonText alone has no default, so every construction must supply
 * it. Among the collections only route is nullable; the others default to persistentListOf().
 */
data class CheckoutV4State(
    val isIdle: Boolean = true,
    val rider: CheckoutRider? = null,
    val isPaymentOptionLoading: Boolean = false,
    val areProductsLoading: Boolean = true,
    val primaryActionLoading: Boolean = false,
    val error: CheckoutError? = null,
    val paymentOptionUIState: OptionFlags? = null,
    val paymentState: PaymentMethodInfo2? = null,
    val creditState: CheckoutCreditViewState? = null,

    val products: f<CheckoutProduct> = persistentListOf(),
    val selectedProductId: String? = null,
    val productsAreSelectionable: Boolean = true,

    val banner: BannerData? = null,

    val shouldShowWorkProfileModule: Boolean = false,
    val isWorkProfileEnabled: Boolean = false,

    val productListTitle: String = "",
    val stopsName: f<CheckoutStopInformation> = persistentListOf(),
    val route: f<LatLng>? = null,

    val startAtHint: String? = null,
    val showRouteDialog: Boolean = false,

    val primaryButtonText: String,
    val primaryActionsEnabled: Boolean = false,
    val primaryAction: CheckoutDestination = CheckoutDestination.Order,

    val showPaymentsAndWorkProfileBar: Boolean = true,

    val showTotalBreakDownDialog: Boolean = false,
    val showWaitingTimeDialog: Boolean = false,
    val hasToAskForPermissionsOnWaitingTimeDialog: Boolean = false,
    val priceBreakDownSelected: f<PriceBreakdown> = persistentListOf(),
    val discountTag: String? = null,

    val timeRemainingInMinutes: Long = 0L,
): ViewState
