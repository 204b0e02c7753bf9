/*
 * Declares the screen and dialog transitions the checkout journey can request. Each destination's
 * inputs are taken as plain arguments, so callers never handle activities, fragments or bundles
 * themselves. Because it extends MeetingPointListener, any implementation must also handle meeting
 * point changes, so one object serves as both listener and navigator.
 */
package app.navigation3

import domain.payment.PaymentMethodOption
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.refinements.PopupDisplay
import servicetype.ServiceType
import servicetype.ServiceType as VehicleServiceType
import injection.ralrolor.OnboardingSource
import app.ui.banner.MeetingPointListener
import payment.flow.PaymentFlow
import java.util.Date
import productdetail.VehicleDetail

interface FlowNavigator : MeetingPointListener {

    fun goToPickSuggestion(initialText: String)

    /**
     * Defaults declared here are the only ones, since a Kotlin override cannot redeclare them.
     * Calls through an implementation therefore still fall back to checkout as the entry point and
     * to no preselected option.
     */
    fun goToPaymentOption(source: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.JOURNEY_CHECKOUT,
                          option: PaymentMethodOption? = null)

    fun goToProductDetail(vehicleDetail: VehicleDetail,
                          stops: List<Stop>?,
                          createdAt: Date?,
                          paymentMethodInfo: PaymentMethodInfo?,
                          distanceFormatted: String?,
                          tag: String?,
                          productOnboardingKey: String?)

    fun goToLanneVik(action: JourneyRefinement.PromptForLanneVik, productId: String?)

    fun goToNationalId()
    fun goToRalroLor(serviceType: ServiceType, code: Int, source: OnboardingSource)
    fun goToIdVerification(url: String, userAgent: String?)

    fun goToZensaRo(labels: List<JourneyLabel>)
    fun showJourneyDialog(forJourney: Journey)

    fun showPaymentMethodSheet(productId: String?,
                               selectedVehicleHasCredit: Boolean,
                               selectedServiceType: VehicleServiceType?,
                               onPMChanged: () -> Unit,
                               onCreditChanged: () -> Unit)

    fun goToPopupVehicle(
        popupDisplay: PopupDisplay,
        from: Stop?,
        to: Stop?,
    )

    fun goToContactInfo()
    fun showChargeCodeDialog(format: String,
                             title: String?,
                             onChargeCodeAdded: (String) -> Unit,
                             onDialogClosed: () -> Unit)

    /**
     * Source has no default but follows a defaulted parameter. A caller that wants to skip
     * shouldJumpToPaymentMethodDirectly must pass source by name, as in goToPayments(id, source =
     * entry).
     */
    fun goToPayments(productId: String?,
                     shouldJumpToPaymentMethodDirectly: Boolean = false,
                     source: PaymentFlow.EntryPoint,
                     isModalFlow: Boolean = false)
}
