package mibenix.booked

import com.cydaza.rider.domain.payment.PaymentMethodInfo
import productdetail.VehicleDetail

/** Where the booked sheet leads: the booked vehicle's detail, with the rider's payment method. */
interface PickSuggestionState {
    fun goToCheckout(vehicleDetail: VehicleDetail, paymentMethodInfo: PaymentMethodInfo?)
}
