package app.ixdenia

import app.navigation2.ActivityNavigator2
import app.state.ServiceType
import app.analytics.authentication.RechargeConfirmationFragment
import app.analytics.authentication.RechargeConfirmationScreen
import app.analytics.authentication.RechargeConfirmationViewState
import app.ui.FragmentTransactions
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.solvovo.passenger.android.R
import injection.ralrolor.OnboardingSource
import pellabex.PaymentMethodUiModel
import pellabex.PellaBexFragment
import pellabex.PellaBexStateContract
import pellabex.PellaBexViewState
import recharge.RechargeOption

/**
 * The wallet's routes, as IxdeNiaModule builds it over the wallet activity. The balance history is
 * the activity's first screen (its layout's fragment); back pops a screen opened over it, else
 * closes the wallet.
 */
class IxdeNiaNavigatorImpl(
    private val activity: IxdeNiaActivity,
    private val viewStateSaver: ViewStateWriter,
) : IxdeNiaNavigator {

    private val activityNavigator = ActivityNavigator2(activity)

    override fun goBack() {
        FragmentTransactions.popBackStackOrElse(activity.supportFragmentManager, R.id.container) { activity.finish() }
    }

    override fun navigateToRalroLor() {
        activityNavigator.navigateWithExtrasTo(
            RalroLorActivity::class.java,
            RalroLorActivity.buildArguments(ServiceType.MibeNix, OnboardingSource.MENU_ITEM),
        )
    }

    /** The recharge options (pellabex) over the history, told where the rider came from. */
    override fun navigateToRecharge(source: WalletSource) {
        viewStateSaver.saveState(PellaBexStateContract::class, PellaBexViewState(source))
        FragmentTransactions.replaceFragment(activity.supportFragmentManager, PellaBexFragment::class.java.name, ::PellaBexFragment, R.id.container)
    }

    /** Methods are added on the payment screen. */
    override fun navigateToAddPaymentMethod() {
        activityNavigator.navigateTo(PaymentActivity::class.java, null, null, null)
    }

    /** The confirmation over the recharge options, handed its state under RechargeConfirmationScreen. */
    override fun navigateToRechargeConfirmation(
        rechargeOption: RechargeOption,
        balance: String,
        paymentMethodUiModel: PaymentMethodUiModel,
        tosUrl: String,
        gPayGatewayConfig: GPayGatewayConfig?,
    ) {
        viewStateSaver.saveState(
            RechargeConfirmationScreen::class,
            RechargeConfirmationViewState(rechargeOption, balance, paymentMethodUiModel, WalletSource.MENU_BALANCE, tosUrl, gPayGatewayConfig),
        )
        FragmentTransactions.replaceFragment(activity.supportFragmentManager, RechargeConfirmationFragment::class.java.name, ::RechargeConfirmationFragment, R.id.container)
    }

    /** Another way to pay: back to the recharge options. */
    override fun navigateToPayment() = goBack()

    /** After a recharge: back to the balance history, which loads the new balance. */
    override fun navigateToBalanceHistoryView(showSuccess: Boolean, paymentMethodId: String?, refresh: Boolean, source: WalletSource) {
        activity.supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun navigateToWebUrl(url: String) {
        activityNavigator.openExternalLink(url)
    }

    /** The receipt is a document the server keeps: it opens outside the app. */
    override fun navigateToReceipt(url: String) {
        activityNavigator.openExternalLink(url)
    }
}
