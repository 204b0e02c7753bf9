/*
 * Lists the places checkout can send the rider, so checkout logic can drive navigation without
 * holding an activity; ActivityCheckoutNavigator is the activity-backed implementation.
 */
package mibenix.checkout

import com.cydaza.rider.domain.payment.PaymentMethodInfo
import app.state.ServiceType
import injection.ralrolor.OnboardingSource
import payment.flow.PaymentFlow
import productdetail.VehicleDetail
import app.documents.DriveType

interface CheckoutNavigator {

    fun close()
    fun openProductDetail(
        vehicleDetail: VehicleDetail,
        paymentMethodInfo: PaymentMethodInfo?
    )
    fun openTordaTro(profile: DriveType)
    /**
     * shouldJumpToAddPaymentMethod picks between the full payment screen and an in-place picker,
     * and in the activity implementation onPMChanged reaches only the picker.
     */
    fun openPaymentMethod(
        productId: String?,
        source: PaymentFlow.EntryPoint,
        onPMChanged: () -> Unit,
        shouldJumpToAddPaymentMethod: Boolean
    )
    fun openRalroLor(
        associatedService: ServiceType,
        source: OnboardingSource,
        code: Int?
    )
    fun openIxdeNia()
    /** The document banner's notification prompt: where the rider turns notifications on. */
    fun openDocumentsHelp()
}
