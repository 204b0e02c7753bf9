/*
 * Drives screen navigation for the payment flow inside a PaymentActivity. Most navigation methods
 * first write the target screen's view state, keyed by that screen's view class, and only then
 * start the fragment transaction or activity, so the state is already in place when the new screen
 * loads. Fragment changes replace the content of R.id.container in one of two ways:
 * loadRootFragment adds no back-stack entry, while loadFragment animates and adds an entry named
 * after the fragment class. The caller's root flag decides which one is used. Exit paths go
 * through handleEntryResult, which chooses by entry point between finishing the activity, routing
 * to a stored authenticator link, and handing control back through the notFinished callback.
 */
package payment.flow

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.PaymentMethodOptionsFragment
import app.ixdenia.IxdeNiaViewState
import app.ixdenia.IxdeNiaViewStateKey
import app.ixdenia.WalletDestination
import app.ixdenia.WalletSource
import app.link.AppLinkLoader
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.payment.debt.PaymentDebtFragment
import app.payment.debt.PaymentDebtView
import app.payment.debt.PaymentDebtViewState
import app.payment.options.PaymentMethodOptionBaseViewState as PaymentOptionsViewState
import app.payment.options.PaymentOptionsView
import app.ui.FragmentTransactions
import app.ui.clearBackStack
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.refinements.PopupDisplay
import domain.payment.PaymentMethodOption
import paymentoptions.GatewayType
import payment.creditcard.AddCreditCardViewState
import payment.creditcard.CreditCardPaymentMethodFragment
import payment.creditcard.CreditCardView
import payment.gateway.AddGatewayView
import payment.gateway.AddGatewayViewState
import payment.gateway.GatewayPaymentMethodFragment
import payment.list.AddPaymentMethodResult
import payment.list.MyPaymentMethodsFragment
import payment.list.MyPaymentMethodsViewState
import payment.list.PaymentMethodsView
import payment.list.SavingMoneyDialogState
import paymentmethod.add.AddMethodViewState
import paymentmethod.add.AddPaymentMethodFragment
import paymentmethod.add.AddPaymentMethodView
import popupdisplay.PopupData
import popupdisplay.PopupDisplayDialogFragment
import popupdisplay.PopupDisplayView
import popupdisplay.toPopupDisplay
import viewstate.StateWriter

/**
 * Keeps no navigation state of its own: every method asks the activity for its current
 * supportFragmentManager, and view state goes through the two injected writers.
 */
open class PaymentNavigator2(
  private val activity: PaymentActivity,
  private val viewStateSaver: ViewStateWriter,
  private val resultStateSaver: StateWriter,
  private val activityNavigator: Navigator2,
  private val webNavigator: WebNavigator,
  private val appLinkStateLoader: AppLinkLoader,
  private val appRouter: DeeplinkRouter,
) : PaymentNavigator {

  /**
   * Replaces the container's content without calling addToBackStack, so this transaction cannot be
   * undone with back. The tag stays null unless the caller passes one, as openPaymentProduct does
   * with "MyPaymentMethodsFragment".
   */
  private fun loadRootFragment(fragment: Fragment, tag: String? = null) {
    getFragmentManager()
      .beginTransaction()
      .replace(R.id.container, fragment, tag)
      .commit()
  }

  /**
   * Called right after activity.finish(), so it sets the closing animation: the screen underneath
   * appears with no animation while this one slides out vertically.
   */
  private fun applyCloseTransition() {
    activity.overridePendingTransition(
      R.anim.no_animation,
      R.anim.pop_slide_out_vertical
    )
  }

  /**
   * Dismissing variant of the exit path: for the entry points that finish the activity,
   * PaymentResult.Dismissed is stored under PaymentStateHolder before finishing.
   */
  override fun finishWithChangedBasedInEntryPoint(
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    notFinished: () -> Unit,
  ) {
    handleEntryResult(entryPoint, isModalFlow, PaymentResult.Dismissed, notFinished = notFinished)
  }

  override fun dismiss() {
    activityNavigator.navigateClearingTopBackStackTo(PaymentActivity::class.java)
  }


  /**
   * Opens a fixed web page through webNavigator; it neither finishes the activity nor changes any
   * fragment.
   */
  override fun finishFlow() {
    webNavigator.openUrl(url = "https://help.example/hc/articles/115005514129")
  }

  /**
   * Clears the back stack before anything else, whatever the result. Only
   * AddPaymentMethodResult.Success stores a SavingMoneyDialogState through resultStateSaver and
   * shows the methods list; any other value, including null, goes to showError.
   */
  override fun clearNavigationAndBackRootView(addPaymentMethodResult: AddPaymentMethodResult?, shouldShowSavingMoneyPopup: Boolean) {
    clearBackStack(getFragmentManager())

    if (addPaymentMethodResult == AddPaymentMethodResult.Success) {
      resultStateSaver.saveState(
        PaymentMethodsView::class,
        SavingMoneyDialogState(shouldShowSavingMoneyPopup)
      )
      // Reuses a fragment that is still attached under the same tag that openPaymentProduct uses,
      // so only one methods list exists, and creates a new one only when the lookup returns null.
      val fragment =
        getFragmentManager().findFragmentByTag("MyPaymentMethodsFragment")
          ?: MyPaymentMethodsFragment()
      getFragmentManager()
        .beginTransaction()
        .replace(R.id.container, fragment, "MyPaymentMethodsFragment")
        .commit()
    } else {
      showError()
    }
  }

  /**
   * Same dispatch as finishWithChangedBasedInEntryPoint but with a null result, so the finishing
   * paths store no PaymentResult at all.
   */
  override fun finishWithEntryPointCallback(
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    notFinished: () -> Unit,
  ) {
    handleEntryResult(entryPoint, isModalFlow, null, notFinished = notFinished)
  }

  /**
   * Does not pop any fragment: it opens IxdeNiaActivity on the balance-history destination, and
   * this activity is not finished here.
   */
  override fun goBack() {
    val assWalletViewState = IxdeNiaViewState(WalletDestination.BALANCE_HISTORY, WalletSource.MENU_BALANCE)
    // The wallet state has to be saved before navigating so IxdeNiaActivity can read its
    // destination and source on start.
    viewStateSaver.saveState(IxdeNiaViewStateKey::class, assWalletViewState)
    activityNavigator.navigateTo(IxdeNiaActivity::class.java)
  }

  /**
   * Same sequence as goBack, but the state points the wallet at the recharge destination with the
   * recharge source.
   */
  override fun finishSuccessfully() {
    val assWalletViewState = IxdeNiaViewState(WalletDestination.RECHARGE, WalletSource.MENU_RECHARGE)
    viewStateSaver.saveState(IxdeNiaViewStateKey::class, assWalletViewState)
    activityNavigator.navigateTo(IxdeNiaActivity::class.java)
  }

  /**
   * activity.finish() is only the fallback lambda handed to popBackStackOrElse for the container.
   */
  override fun showError() {
    FragmentTransactions.popBackStackOrElse(getFragmentManager(), R.id.container) { activity.finish() }
  }

  /**
   * Stores the entry point and product under PaymentMethodsView. It then makes the list the root
   * fragment, tagged so that clearNavigationAndBackRootView can find it later.
   */
  override fun openPaymentProduct(entryPoint: PaymentFlow.EntryPoint, selectedProductId: String?) {
    viewStateSaver.saveState(
      PaymentMethodsView::class,
      MyPaymentMethodsViewState(entryPoint, selectedProductId)
    )
    loadRootFragment(MyPaymentMethodsFragment(), "MyPaymentMethodsFragment")
  }

  // Listed entry points close the activity; sign-up first tries the stored authenticator app link.
  private fun handleEntryResult(
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    result: PaymentResult?,
    notFinished: () -> Unit
  ) = when (entryPoint) {
    // Example: JOURNEY_CHECKOUT, reached through finishWithChangedBasedInEntryPoint with
    // isModalFlow true, saves Dismissed, finishes the activity and plays the vertical close
    // animation. An entry point not listed here, such as MENU (the presenter's default), reaches
    // the else branch and only runs notFinished.
    PaymentFlow.EntryPoint.JOURNEY_CHECKOUT,
    PaymentFlow.EntryPoint.JOURNEY_ORDER,
    PaymentFlow.EntryPoint.JOURNEY_PRECHECK,
    PaymentFlow.EntryPoint.MOVO,
    PaymentFlow.EntryPoint.AS_WALLET,
    PaymentFlow.EntryPoint.DEEPLINK,
    PaymentFlow.EntryPoint.HOME,
    PaymentFlow.EntryPoint.ONBOARDING_NEW_USERS -> finishActivityWithResult(result, isModalFlow)

    // Sign-up is the only entry point that may leave the activity open, by routing to the
    // authenticator link instead of finishing.
    PaymentFlow.EntryPoint.SIGNUP -> navigateToAuthenticatorOrFinish(result, isModalFlow)

    else -> notFinished()
  }

  /**
   * If the loader returns no state or the state's uri is null, this falls back to the normal
   * finish. When a uri is found, it is routed internally, and no result is saved and the activity
   * is not finished.
   */
  private fun navigateToAuthenticatorOrFinish(result: PaymentResult?, isModalFlow: Boolean) {
    val uri = appLinkStateLoader.load(AuthenticatorActivity::class)?.uri
    uri?.let {
      appRouter.routeInternally(it)
    } ?: finishActivityWithResult(result, isModalFlow)
  }

  /**
   * The result is saved before finish, and only when it is non-null. The close transition runs
   * after finish and only for modal flows.
   */
  private fun finishActivityWithResult(result: PaymentResult?, isModalFlow: Boolean) {
    result?.let {
      resultStateSaver.saveState(PaymentStateHolder::class, result)
    }
    activity.finish()

    if (isModalFlow) {
      applyCloseTransition()
    }
  }

  private fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

  /**
   * Passes every argument unchanged into AddCreditCardViewState, with the tracking flag outside
   * the Data block. shouldBeRootFragment then chooses a root replace with no tag, or an animated
   * replace added to the back stack.
   */
  override fun goToCreditCardPaymentMethod(
    spreedlyKey: String,
    paymentMethodOption: PaymentMethodOption,
    source: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    shouldTrackProfileVerificationEvent: Boolean,
    shouldBeRootFragment: Boolean,
  ) {
    viewStateSaver.saveState(
      CreditCardView::class, AddCreditCardViewState(
        AddCreditCardViewState.Data(
          spreedlyKey = spreedlyKey,
          paymentMethodOption = paymentMethodOption,
          source = source,
          isModalFlow = isModalFlow
        ),
        shouldTrackProfileVerificationEvent
      )
    )

    if (shouldBeRootFragment) {
      loadRootFragment(CreditCardPaymentMethodFragment())
    } else {
      loadFragment(CreditCardPaymentMethodFragment())
    }
  }

  /**
   * Clears the stack first. The options fragment is then committed without addToBackStack, so it
   * becomes the only screen in the container.
   */
  override fun selectProduct(
    source: PaymentFlow.EntryPoint,
    productId: String?,
  ) {
    clearBackStack(getFragmentManager())
    // PaymentOptionsViewState is the import alias of PaymentMethodOptionBaseViewState. Here it is
    // built from source and product only, while goToPaymentMethodOptions passes four arguments.
    viewStateSaver.saveState(
      PaymentOptionsView::class,
      PaymentOptionsViewState(source, productId)
    )
    getFragmentManager()
      .beginTransaction()
      .setCustomAnimations(
        R.anim.push_slide_in,
        R.anim.push_slide_out,
        R.anim.pop_slide_in,
        R.anim.pop_slide_out
      )
      .replace(R.id.container, PaymentMethodOptionsFragment())
      .commit()
  }

  /**
   * Converts the domain PopupDisplay into PopupData before saving it. The dialog is shown with the
   * PopupDisplayView class name as its tag and does not touch the container or its back stack.
   */
  override fun showPopup(popupDisplay: PopupDisplay) {
    viewStateSaver.saveState(PopupDisplayView::class, PopupData(popupDisplay.toPopupDisplay()))
    PopupDisplayDialogFragment().show(getFragmentManager(), PopupDisplayView::class.java.name)
  }

  /**
   * PaymentPresenter calls this with isRootView true and a selected option that it has already
   * cleared on its side, so the option travels only in this saved state.
   */
  override fun goToPaymentMethodOptions(
    entryPoint: PaymentFlow.EntryPoint,
    selectedProductId: String?,
    shouldTrackProfileVerificationEvent: Boolean,
    isRootView: Boolean,
    selectedOptionToNavigate: PaymentMethodOption?,
  ) {
    viewStateSaver.saveState(
      PaymentOptionsView::class,
      PaymentOptionsViewState(
        entryPoint,
        selectedProductId,
        shouldTrackProfileVerificationEvent,
        selectedOptionToNavigate
      )
    )
    val fragment = PaymentMethodOptionsFragment()

    if (isRootView) {
      loadRootFragment(fragment)
    } else {
      loadFragment(fragment)
    }
  }

  /**
   * Same clear-then-replace pattern as selectProduct, with the debt screen. productId is not
   * placed in PaymentDebtViewState.
   */
  override fun showProductDetails(source: PaymentFlow.EntryPoint, productId: String?) {
    clearBackStack(getFragmentManager())
    viewStateSaver.saveState(
      PaymentDebtView::class,
      PaymentDebtViewState(source)
    )
    getFragmentManager()
      .beginTransaction()
      .setCustomAnimations(
        R.anim.push_slide_in,
        R.anim.push_slide_out,
        R.anim.pop_slide_in,
        R.anim.pop_slide_out
      )
      .replace(R.id.container, PaymentDebtFragment())
      .commit()
  }

  /**
   * Starts a separate activity whose extras are built from gatewayType.value and the tracking
   * flag. No view state is written and the fragment container is left as it is.
   */
  override fun openGatewayFlow(gatewayType: GatewayType, shouldTrackProfileVerificationEvent: Boolean) {
    val param = AddExternalPaymentMethodGatewayActivity
            .createArguments(gatewayType.value, shouldTrackProfileVerificationEvent)

    activityNavigator.navigateWithExtrasTo(
      AddExternalPaymentMethodGatewayActivity::class.java,
      param,
      24
    )
  }

  /**
   * Stores the gateway type and entry point as AddMethodViewState, then chooses a root or
   * back-stack load with the same flag rule as the other gateway methods.
   */
  override fun openGatewayWithTitle(
    gatewayType: GatewayType,
    title: String,
    entryPoint: PaymentFlow.EntryPoint,
    shouldBeRootFragment: Boolean
  ) {
    val viewState = AddMethodViewState(gatewayType, entryPoint)
    viewStateSaver.saveState(
      AddPaymentMethodView::class,
      viewState
    )

    if (shouldBeRootFragment) {
      loadRootFragment(AddPaymentMethodFragment())
    } else {
      loadFragment(AddPaymentMethodFragment())
    }
  }

  override fun goToGatewayPaymentMethod(
    gatewayType: GatewayType,
    title: String,
    entryPoint: PaymentFlow.EntryPoint,
    isModalFlow: Boolean,
    shouldTrackProfileVerificationEvent: Boolean,
    shouldBeRootFragment: Boolean,
  ) {
    // isModalFlow is stored under the name isPaymentDebt in the gateway state.
    val viewState = AddGatewayViewState(
      gatewayType = gatewayType,
      entryPoint = entryPoint,
      title = title,
      isPaymentDebt = isModalFlow,
      shouldTrackProfileVerificationEvent = shouldTrackProfileVerificationEvent
    )
    viewStateSaver.saveState(
      AddGatewayView::class,
      viewState)

    if (shouldBeRootFragment) {
      loadRootFragment(GatewayPaymentMethodFragment())
    } else {
      loadFragment(GatewayPaymentMethodFragment())
    }
  }

  /**
   * selectedProductId is not stored in the debt state. A non-root load uses vertical slide
   * animations in place of loadFragment's default horizontal ones.
   */
  override fun goToPaymentDebt(
    entryPoint: PaymentFlow.EntryPoint,
    selectedProductId: String?,
    shouldTrackProfileVerificationEvent: Boolean,
    isRootView: Boolean
  ) {
    viewStateSaver.saveState(
      PaymentDebtView::class, PaymentDebtViewState(
        entryPoint,
        shouldTrackProfileVerificationEvent
      )
    )

    val fragment = PaymentDebtFragment()
    if (isRootView) {
      loadRootFragment(fragment)
    } else {
      loadFragment(
        fragment,
        R.anim.push_slide_in_vertical,
        R.anim.push_slide_out_vertical,
        R.anim.pop_slide_in_vertical,
        R.anim.pop_slide_out_vertical
      )
    }
  }

  /**
   * Tag and back-stack entry name are both the fragment's fully qualified class name; for example,
   * a CreditCardPaymentMethodFragment gets "payment.creditcard.CreditCardPaymentMethodFragment".
   * The default animations slide horizontally.
   */
  private fun loadFragment(
    fragment: Fragment,
    @AnimRes animIn: Int = R.anim.push_slide_in,
    @AnimRes animOut: Int = R.anim.push_slide_out,
    @AnimRes popAnimIn: Int = R.anim.pop_slide_in,
    @AnimRes popAnimOut: Int = R.anim.pop_slide_out,
  ) {
    getFragmentManager()
      .beginTransaction()
      .setCustomAnimations(
        animIn,
        animOut,
        popAnimIn,
        popAnimOut
      )
      .replace(R.id.container, fragment, fragment.javaClass.name)
      .addToBackStack(fragment.javaClass.name)
      .commit()
  }

  companion object
}
