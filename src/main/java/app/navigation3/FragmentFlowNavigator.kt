/*
 * Implements the journey flow navigation for a single FragmentActivity, turning each request into
 * either an activity launch or a dialog or sheet shown on that activity's fragment manager. Most
 * methods first write a view state object to the shared ViewStateWriter under a key class and only
 * then navigate, so the data is stored before the destination starts. The LanneVik, RalroLor and
 * meeting point routes instead pack their arguments into a bundle passed as extras. Activity
 * launches go through the injected Navigator2, except the popup vehicle screen, which is started
 * directly with an Intent.
 */
package app.navigation3

import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import domain.payment.PaymentMethodOption
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.presentation.zensaro.ZensaRoActivity
import com.cydaza.rider.presentation.zensaro.ZensaRoView
import com.cydaza.rider.presentation.zensaro.ZensaRoViewState
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.product.ProductDetailActivity
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionViewState
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.solvovo.passenger.android.R
import app.viewstate.ViewStateWriter
import verification.IdVerificationKey
import verification.IdVerificationRequest
import reservationmodel.ReservationConfirmationData as ReservationConfirmationEvent
import app.payment.mapping.PaymentMethodEvents
import app.payment.mapping.SelectPaymentMethodFragment
import app.payment.mapping.SelectPaymentMethodViewState
import servicetype.ServiceType
import servicetype.ServiceType as VehicleServiceType
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.flow.PaymentViewState
import injection.ralrolor.OnboardingSource
import galmetra.CheckoutStep
import app.navigation2.Navigator2 as Navigator
import app.reservation.confirmation.ReservationConfirmationDestination
import app.reservation.confirmation.ReservationConfirmationFragment
import screenconfig.ScreenConfig
import popupvehicle.PopupVehicleEvent
import popupvehicle.PopupVehicleView
import inputsheet.InputBottomSheetConfigurator
import inputsheet.InputBottomSheetFragment
import productdetail.ProductDetailEvent
import productdetail.ProductDetailKey
import productdetail.VehicleDetail
import java.util.Date

class FragmentFlowNavigator(private val activity: FragmentActivity,
                            private val viewStateSaver: ViewStateWriter,
                            private val activityNavigator: Navigator): FlowNavigator {

    /**
     * Read from the activity on every access rather than cached, so each dialog or sheet uses the
     * manager the activity holds at the time of the call.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun onMeetingPointChanged(
        meetingPointId: String,
        source: CheckoutStep
    ) {
        // The step is passed as its value string, so changing a CheckoutStep value changes what the
        // meeting point screen receives.
        val bundle = MeetingPointActivity.createBundle(meetingPointId, source.value)
        // A custom animation slides the new screen in vertically while the current one stays
        // still. This options bundle is handed over separately from the extras bundle.
        val options =
            ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.push_slide_in_vertical,
                R.anim.no_animation
            )
        activityNavigator.navigateWithOptionsTo(
            MeetingPointActivity::class.java,
            bundle,
            options.toBundle()
        )
    }

    override fun showJourneyDialog(forJourney: Journey) {
        // The reservation is wrapped in a confirmation data object and saved before the fragment
        // is created, so the state exists by the time the dialog is shown.
        viewStateSaver.saveState(
            view = ReservationConfirmationDestination::class,
            viewState = ReservationConfirmationEvent(
                reservation = forJourney
            )
        )
        // The fragment class name doubles as the transaction tag, so the same dialog can be found
        // through the fragment manager by that name.
        ReservationConfirmationFragment()
            .show(fragmentManager, ReservationConfirmationFragment::class.java.name)
    }

    override fun goToPickSuggestion(initialText: String) {
        // The search screen config is fixed to Pickup here; only the initial search text comes
        // from the caller.
        viewStateSaver.saveState(
            view = PickSuggestionView::class,
            viewState = PickSuggestionViewState(
                locationScreenConfig = ScreenConfig.Pickup,
                initialSearch = initialText
            )
        )
        activityNavigator.navigateTo(PickSuggestionActivity::class.java)
    }

    override fun goToPaymentOption(
        source: PaymentFlow.EntryPoint,
        option: PaymentMethodOption?
    ) {
        // Differs from goToPayments in two fixed values: no product id is sent, and
        // shouldJumpToAddPaymentMethodDirectly is always true. The optional payment option is
        // passed through, null included.
        viewStateSaver.saveState(
            view = PaymentStateHolder::class,
            viewState = PaymentViewState(
                source = source,
                productId = null,
                paymentOption = option,
                shouldJumpToAddPaymentMethodDirectly = true,
            )
        )
        activityNavigator.navigateTo(PaymentActivity::class.java)
    }


    override fun goToProductDetail(vehicleDetail: VehicleDetail,
                                   stops: List<Stop>?,
                                   createdAt: Date?,
                                   paymentMethodInfo: PaymentMethodInfo?,
                                   distanceFormatted: String?,
                                   tag: String?,
                                   productOnboardingKey: String?) {
        // ProductDetailEvent is built positionally, so its argument order must match its
        // constructor. Reordering the three nullable String parameters (distanceFormatted, tag,
        // productOnboardingKey) would still compile but would silently swap their values.
        viewStateSaver.saveState(
            view = ProductDetailKey::class,
            viewState = ProductDetailEvent(
                vehicleDetail,
                stops,
                paymentMethodInfo,
                distanceFormatted,
                tag,
                productOnboardingKey
            )
        )
        // Opens with the same vertical slide-in and motionless exit animations as the meeting
        // point screen.
        activityNavigator.navigateTo(
            ProductDetailActivity::class.java,
            animationIn = R.anim.push_slide_in_vertical,
            animationOut = R.anim.no_animation
        )
    }

    override fun goToLanneVik(action: JourneyRefinement.PromptForLanneVik,
                                        productId: String?) {
        // The check id, region id and electronic payment flag all come from the refinement action;
        // only the product id comes from the caller and may be null.
        val bundle = LanneVikActivity.createBundle(LanneVikArguments(
            checkId = action.checkId,
            productId = productId,
            regionId = action.regionId,
            electronicPaymentMethodDisabled = action.electronicPaymentMethodDisabled
        ))
        activityNavigator.navigateWithExtrasTo(LanneVikActivity::class.java, bundle)
    }

    override fun goToNationalId() {
        activityNavigator.navigateTo(NationalIdActivity::class.java)
    }

    override fun goToRalroLor(
        serviceType: ServiceType,
        code: Int,
        source: OnboardingSource
    ) {
        // Only the service type and source go into the argument bundle; the code is not stored
        // there but passed to the navigator alongside it.
        val bundle = RalroLorActivity.buildArguments(
            serviceType = serviceType,
            source = source
        )
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java, bundle, code)
    }

    override fun goToIdVerification(url: String, userAgent: String?) {
        // The URL is stored under the urlAction field next to an optional user agent, keyed by
        // IdVerificationKey rather than by the activity class.
        viewStateSaver.saveState(
            view = IdVerificationKey::class,
            viewState = IdVerificationRequest(
                urlAction = url,
                userAgent = userAgent
            )
        )
        activityNavigator.navigateTo(IdVerificationActivity::class.java)
    }

    override fun goToZensaRo(labels: List<JourneyLabel>) {
        // Saved positionally under ZensaRoView, with the label list passed as given, empty lists
        // included.
        viewStateSaver.saveState(
            ZensaRoView::class,
            ZensaRoViewState(labels)
        )
        activityNavigator.navigateTo(ZensaRoActivity::class.java)

    }

    override fun showPaymentMethodSheet(productId: String?,
                                        selectedVehicleHasCredit: Boolean,
                                        selectedServiceType: VehicleServiceType?,
                                        onPMChanged: () -> Unit,
                                        onCreditChanged: () -> Unit) {
        // A destroyed fragment manager cannot commit the sheet's transaction, and showing it would
        // throw. The method therefore returns before saving any state, and neither callback runs
        // for that request.
        if (fragmentManager.isDestroyed)
            return
        // The state is saved under PaymentMethodEvents while the callbacks go straight into the
        // fragment factory, so the data and the change listeners reach the sheet by different
        // paths.
        viewStateSaver.saveState(
            PaymentMethodEvents::class,
            SelectPaymentMethodViewState(
                productId = productId,
                productHasCredit = selectedVehicleHasCredit,
                serviceType = selectedServiceType))
        SelectPaymentMethodFragment
            .create(onPMChanged, onCreditChanged)
            .show(fragmentManager, SelectPaymentMethodFragment::class.java.name)
    }

    override fun goToPopupVehicle(
        popupDisplay: PopupDisplay,
        from: Stop?,
        to: Stop?,
    ) {
        viewStateSaver.saveState(
            view = PopupVehicleView::class,
            viewState = PopupVehicleEvent(
                popupDisplay,
                from,
                to
            )
        )
        // Launched with a plain Intent on the activity instead of through the navigator, so no
        // navigator animations or extras apply here.
        activity.startActivity(
            Intent(
                activity,
                PopupVehicleActivity::class.java
            )
        )
    }

    override fun goToContactInfo() {
        activityNavigator.navigateTo(ContactInfoActivity::class.java)
    }

    override fun showChargeCodeDialog(
        format: String,
        title: String?,
        onChargeCodeAdded: (String) -> Unit,
        onDialogClosed: () -> Unit
    ) {
        // Both callbacks are wrapped so the keyboard is hidden on the activity before the caller's
        // code runs. The title argument is sent as the configurator's chargeCode and format as
        // chargeCodeFormat.
        InputBottomSheetFragment.Factory.showInputSheet(
            fragmentManager = fragmentManager,
            configurator = InputBottomSheetConfigurator.ChargeCodeConfigurator(
                chargeCode = title,
                chargeCodeFormat = format,
                onChargeCodeAdded = { code ->
                    dismissThenInvoke(onChargeCodeAdded, code)
                },
                onDialogClosed = {
                    dismissThenRun(onDialogClosed)
                }
            )
        )
    }

    override fun goToPayments(
        productId: String?,
        shouldJumpToPaymentMethodDirectly: Boolean,
        source: PaymentFlow.EntryPoint,
        isModalFlow: Boolean,
    ) {
        // Unlike goToPaymentOption, no payment option is set here, and the jump flag follows the
        // caller, defaulting to false through the interface.
        viewStateSaver.saveState(
            view = PaymentStateHolder::class,
            viewState = PaymentViewState(
                source = source,
                productId = productId,
                shouldJumpToAddPaymentMethodDirectly = shouldJumpToPaymentMethodDirectly
            )
        )
        // The modal flag only changes the transition: true gives the vertical slide-in with a
        // still exit, and false uses the navigator's default transition. The saved state is the
        // same in both cases.
        if (isModalFlow) {
            activityNavigator.navigateTo(
                PaymentActivity::class.java,
                animationIn = R.anim.push_slide_in_vertical,
                animationOut = R.anim.no_animation
            )
        } else {
            activityNavigator.navigateTo(PaymentActivity::class.java)
        }
    }

    /**
     * We want something to happen *after* the keyboard is hidden
     */
    private fun dismissThenInvoke(function: (String) -> Unit, text: String) {
        // Both steps run in order on the caller's thread, so the keyboard hide request is issued
        // before the callback starts.
        activity.hideKeyboardFromActivity()
        function.invoke(text)
    }

    /**
     * Same as dismissThenInvoke, for callbacks that take no value, as used for the sheet's close
     * event.
     */
    private fun dismissThenRun(function: () -> Unit) {
        activity.hideKeyboardFromActivity()
        function.invoke()
    }
}
