package mibenix.booked

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import productdetail.ProductDetailEvent
import productdetail.ProductDetailKey
import productdetail.VehicleDetail
import com.cydaza.rider.presentation.product.ProductDetailActivity

/**
 * The booked sheet's way to the booked vehicle's detail: the product detail's opening state is saved
 * under its key and the screen started, as FlowNavigator.goToProductDetail does.
 */
class ContactInfoListPresenter(
    private val viewStateSaver: ViewStateWriter,
    private val activityNavigator: Navigator2,
) : PickSuggestionState {

    override fun goToCheckout(vehicleDetail: VehicleDetail, paymentMethodInfo: PaymentMethodInfo?) {
        viewStateSaver.saveState(ProductDetailKey::class, ProductDetailEvent(vehicleDetail, null, paymentMethodInfo, null, null, null))
        activityNavigator.navigateTo(ProductDetailActivity::class.java)
    }
}
