/*
 * Opens checkout destinations from an Android activity. Most routes first write a view state under
 * a key class through the ViewStateWriter, then ask Navigator2 to start the target activity, so
 * the save must come before navigateTo. Payment selection either starts PaymentActivity or shows a
 * picker fragment on the activity's fragment manager. RalroLor gets its arguments as intent extras
 * with an optional code instead of a saved state. Closing goes through Navigator2, and the
 * settings screen is opened on the activity itself.
 */
package mibenix.checkout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ixdenia.IxdeNiaViewState
import app.ixdenia.IxdeNiaViewStateKey
import app.ixdenia.WalletDestination
import app.ixdenia.WalletSource
import app.documents.DriveType
import app.tordatro.DocumentValidationSource
import app.tordatro.DocumentValidationViewState
import app.tordatro.TordaTroView
import app.navigation2.Navigator2
import app.payment.mapping.PaymentMethodEvents
import app.payment.mapping.SelectPaymentMethodFragment
import app.payment.mapping.SelectPaymentMethodViewState
import app.state.ServiceType as ServiceVertical
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.product.ProductDetailActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.utils.openAppSettings
import com.solvovo.passenger.android.R
import paymentmethods.PaymentMethodType
import app.state.ServiceType
import injection.ralrolor.OnboardingSource
import payment.flow.PaymentFlow
import payment.flow.PaymentStateHolder
import payment.flow.PaymentViewState
import productdetail.ProductDetailKey as ProductDetailContract
import productdetail.ProductDetailEvent as ProductDetailViewState
import productdetail.VehicleDetail

/**
 * Keeps no state of its own beyond its three collaborators, so each call is a single navigation
 * step.
 */
internal class ActivityCheckoutNavigator(
    private val activity: AppCompatActivity,
    private val viewStateSaver: ViewStateWriter,
    private val activityNavigator: Navigator2
) : CheckoutNavigator {

    /**
     * Read again on each access instead of being cached, so it always gives the activity's current
     * supportFragmentManager.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun close() {
        activityNavigator.finish()
    }

    override fun openProductDetail(
        vehicleDetail: VehicleDetail,
        paymentMethodInfo: PaymentMethodInfo?
    ) {
        // Stops, distance, tag and onboarding key are left null, so the detail screen gets only
        // the vehicle and the payment method, which may be null.
        viewStateSaver.saveState(
            ProductDetailContract::class,
            ProductDetailViewState(vehicleDetail = vehicleDetail, stops = null,
                paymentMethodInfo = paymentMethodInfo, distanceFormatted = null, tag = null, productOnboardingKey = null)
        )
        // The detail screen slides in vertically, and no_animation is used for the screen being
        // left.
        activityNavigator.navigateTo(
            clazz = ProductDetailActivity::class.java,
            animationIn = R.anim.push_slide_in_vertical,
            animationOut = R.anim.no_animation
        )
    }

    override fun openTordaTro(profile: DriveType) {
        // The source is always BANNER here, and the profile is passed as its rawValue rather than
        // as the DriveType itself.
        viewStateSaver.saveState(
            TordaTroView::class,
            DocumentValidationViewState(
                profile = profile.rawValue,
                source = DocumentValidationSource.BANNER
            )
        )
        activityNavigator.navigateTo(TordaTroActivity::class.java)
    }

    override fun openPaymentMethod(
        productId: String?,
        source: PaymentFlow.EntryPoint,
        onPMChanged: () -> Unit,
        shouldJumpToAddPaymentMethod: Boolean
    ) {
        // When true, PaymentActivity opens set to jump straight to adding a method, and
        // onPMChanged is not used because PaymentViewState has no field for it. When false, the
        // picker fragment is shown in place and gets onPMChanged.
        if (shouldJumpToAddPaymentMethod) {
            val state = PaymentViewState(
                source = source,
                productId = productId,
                shouldJumpToAddPaymentMethodDirectly = true
            )
            viewStateSaver.saveState(PaymentStateHolder::class, state)
            activityNavigator.navigateTo(PaymentActivity::class.java)
        } else {
            showAddPaymentMethod(productId, onPMChanged)
        }
    }

    override fun openRalroLor(
        associatedService: ServiceType,
        source: OnboardingSource,
        code: Int?
    ) {
        // Arguments travel as a bundle built by RalroLorActivity.buildArguments rather than
        // through viewStateSaver, and a null code is handed to the navigator unchanged.
        val bundle = RalroLorActivity.buildArguments(associatedService, source)
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java,
            bundle, code)
    }

    override fun openIxdeNia() {
        // Opens the wallet on its recharge destination and marks the visit as coming from the
        // checkout banner.
        viewStateSaver.saveState(
            IxdeNiaViewStateKey::class,
            IxdeNiaViewState(
                initialWallet = WalletDestination.RECHARGE,
                walletSource = WalletSource.CHECKOUT_BANNER
            )
        )
        activityNavigator.navigateTo(IxdeNiaActivity::class.java)
    }

    /** The rider turns the app's notifications on in its settings, as the document flow does. */
    override fun openDocumentsHelp() {
        activity.openAppSettings()
    }

    /**
     * Whatever the caller's entry point, the saved state always has the MibeNix service type, the
     * AS_CHECKOUT filter, the MOVO source and productHasCredit set to false.
     */
    fun showAddPaymentMethod(productId: String?, onPMChanged: () -> Unit) {
        viewStateSaver.saveState(
            PaymentMethodEvents::class,
            SelectPaymentMethodViewState(
                productId = productId,
                productHasCredit = false,
                serviceType = ServiceVertical.MibeNix,
                filter = PaymentMethodType.AS_CHECKOUT,
                source = PaymentFlow.EntryPoint.MOVO
            )
        )
        // Credit changes are dropped by the empty lambda, and the class name serves as the
        // fragment tag.
        SelectPaymentMethodFragment.create(paymentChangedAction = onPMChanged,
            creditChangedAction = {})
            .show(fragmentManager, SelectPaymentMethodFragment::class.java.name)
    }
}
