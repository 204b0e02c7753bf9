/*
 * Decides which screen opens first when the payment flow's presenter attaches. It reads a
 * PaymentViewState stored under PaymentStateHolder, copies its fields into mutable properties, and
 * may report a profile-verification display step. It then calls exactly one of three navigator
 * methods: debt, payment options, or the methods list. If consumeState yields nothing, the
 * properties keep their current values, which start as MENU, null and false.
 */
package payment.flow

import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateReader
import domain.payment.PaymentMethodOption
import domain.profileverification.ProfileVerificationStep
import domain.profileverification.TrackProfileVerificationEventUseCase
import com.cydaza.rider.domain.user.DomainUser
import presentation.base2.BasePresenter

class PaymentPresenter(
  private val navigator: PaymentNavigator,
  private val getCurrentUserUseCase: CurrentUserUseCase,
  private val viewStateLoader: ViewStateReader,
  private val trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
  private val threadScheduler: SchedulersProvider,
) : BasePresenter<PaymentStateHolder>(),
  PaymentPresenterDependencies {

  /**
   * Re-read through the use case on every access, so each check below sees the user as it is at
   * that moment.
   */
  private val currentUser: DomainUser
    get() = getCurrentUserUseCase.getCurrentUser()

  /**
   * True when the caller asked to jump straight to adding a method, or when the current user has
   * no payment method at all.
   */
  private val shouldNavigateToAddPaymentMethod
    get() = shouldJumpToAddPaymentMethodDirectly || !currentUser.hasPaymentMethod

  private val shouldShowDebt get() = currentUser.shouldShowDebt

  private var productId: String? = null
  private var shouldJumpToAddPaymentMethodDirectly = false
  private var shouldJumpToDebt = false
  private var shouldTrackProfileVerificationEvent = false
  private var selectedGatewayToNavigate: PaymentMethodOption? = null

  private var entryPoint: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU

  override fun getTrackProfileVerificationEventUseCase(): TrackProfileVerificationEventUseCase =
    trackProfileVerificationEventUseCase

  override fun getThreadScheduler(): SchedulersProvider = threadScheduler

  /**
   * shouldJumpToDebt wins over everything. Otherwise, for a user with no method: shouldShowDebt
   * true opens debt and false opens the options screen. A user who has methods and no jump flags
   * gets the methods list. A forced add-method jump still lands on debt when the user has debt to
   * show.
   */
  private fun navigateToNextStep() {
    if (shouldJumpToDebt || (shouldNavigateToAddPaymentMethod && shouldShowDebt)) {
      navigator.goToPaymentDebt(entryPoint, productId, shouldTrackProfileVerificationEvent, true)
    } else if (shouldNavigateToAddPaymentMethod && !shouldShowDebt) {
      // The gateway is read and then cleared before navigating, so a later attach without new
      // state does not pass the same option again.
      val gatewayToNavigate = selectedGatewayToNavigate
      selectedGatewayToNavigate = null
      navigator.goToPaymentMethodOptions(
        entryPoint,
        productId,
        shouldTrackProfileVerificationEvent,
        true,
        gatewayToNavigate
      )
    } else {
      navigator.openPaymentProduct(entryPoint, productId)
    }
  }

  /**
   * The stored state must be a PaymentViewState or null, because the non-safe `as` cast throws for
   * any other type.
   */
  override fun onAttachedHook() {
    (viewStateLoader.consumeState(PaymentStateHolder::class) as PaymentViewState?)?.let {
      entryPoint = it.source
      productId = it.productId
      shouldJumpToAddPaymentMethodDirectly = it.shouldJumpToAddPaymentMethodDirectly
      shouldJumpToDebt = it.shouldJumpToDebtDirectly
      selectedGatewayToNavigate = it.paymentOption
      shouldTrackProfileVerificationEvent = it.shouldTrackProfileVerificationEvent
      // trackProfileStep repeats this flag check; the outer check only avoids building the step
      // object.
      if (shouldTrackProfileVerificationEvent) {
        trackProfileStep(
          ProfileVerificationStep(
            ProfileVerificationStep.ScreenType.ONBOARDING,
            ProfileVerificationStep.ScreenAction.DISPLAY
          ),
          shouldTrackProfileVerificationEvent
        )
      }
    }
    navigateToNextStep()
  }
}
