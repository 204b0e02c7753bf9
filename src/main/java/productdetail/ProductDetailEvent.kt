package productdetail

import app.viewstate.ViewState
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo

/** The product detail screen's opening state, as FlowNavigator.goToProductDetail saves it. */
data class ProductDetailEvent(
    val vehicleDetail: VehicleDetail,
    val stops: List<Stop>?,
    val paymentMethodInfo: PaymentMethodInfo?,
    val distanceFormatted: String?,
    val tag: String?,
    val productOnboardingKey: String?,
) : ViewState
