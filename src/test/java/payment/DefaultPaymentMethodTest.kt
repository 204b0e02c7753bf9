package payment

import app.loyalty2.AlliesNavigationSource
import app.user.CurrentUserInteractor
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.domain.profile.ProfileResource
import destinations.DiscountType
import gpay.GPayApiDefinition
import gpay.GPayResourceImpl
import api.ProfileApiImpl
import io.reactivex.Single
import java.lang.reflect.Proxy
import memorycache.InMemoryCacheDataSource
import navigation.di.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.flow.PaymentNavigator
import payment.list.PaymentMethodModule
import payment.list.PaymentMethodUiItem
import payment.list.PaymentMethodUiState
import payment.list.PaymentMethodsPresenter
import payment.list.PaymentMethodsView
import payment.list.PaymentMethodsViewMode
import payment.list.SavingMoneyDialogState
import presentation.base.StatefulScreen
import screens.SignedInScreen
import start.StandInRiderApplication
import testing.RecordingAnalytics

/**
 * The payment methods list (PaymentMethodsPresenter, built as PaymentPresenterModule builds it, over
 * PaymentMethodModule's use cases) for the signed-in rider: the rider's methods are listed, the one
 * tapped becomes the default, and a removed one leaves the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DefaultPaymentMethodTest {

    private val screen = SignedInScreen()
    private val rider = RiderApi(screen.standIn)
    private val graph = screen.app.getOrCreateCurrentUserComponent()!!
    private val users = graph.userRepository()
    private val payments = rider.paymentRepository(users)
    private val clock = ClockModule().provideClock()
    private val profiles = ProfileResource(
        ProfileApiImpl(rider.service(ProfileApiDefinition::class)),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
    )

    private class ListView : PaymentMethodsView, StatefulScreen by unused() {
        var items = emptyList<PaymentMethodUiItem>()
        override var viewMode = PaymentMethodsViewMode.GETTING
        override fun showPaymentMethods(paymentMethods: List<PaymentMethodUiItem>) { items = paymentMethods }
        override fun updatePaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod?) = Unit
        override fun showDebtAlert() = Unit
        override fun goBack() = Unit
        override fun showErrorMessage(message: String?) = Unit
        override fun setDialogState(state: SavingMoneyDialogState?) = Unit
        override fun setLoadingVisible(isVisible: Boolean) = Unit
        override fun showError(message: String?) = Unit
        override fun showDetails(paymentMethod: PaymentMethodUiItem.PaymentMethod) = Unit
        override fun showSelectingPaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod) = Unit
        override fun hideDeleteProgress() = Unit
        override fun clearPaymentMethods() = Unit
        override fun showExitDialog(onPositiveButtonTapped: () -> Unit, onNegativeButtonTapped: () -> Unit, onDialogCancelled: () -> Unit) = Unit
        fun cards() = items.filterIsInstance<PaymentMethodUiItem.PaymentMethod>()
        fun card(title: String) = cards().single { it.title.toString().contains(title) }
    }

    @Test
    fun theRidersMethodsAreListedTheOneTappedBecomesTheDefaultAndARemovedOneLeaves() {
        val card = rider.addMethod("spreedly", "visa •••• 4242")
        val paypal = rider.addMethod("paypal", "Paypal")
        val module = PaymentMethodModule()
        val presenter = PaymentMethodsPresenter(
            module.googlePayUseCase(GPayResourceImpl(rider.service(GPayApiDefinition::class)), payments, rider.schedulers),
            CurrentUserInteractor(rider.schedulers, screen.app.appComponent.getAppUserResource(), users),
            module.providePaymentMethodsUseCase(payments, users, rider.schedulers),
            module.paymentMethodsListUseCase(rider.schedulers, users, profiles, payments),
            unused<PaymentNavigator>(),
            RecordingAnalytics(),
            graph.viewStateReader(),
            graph.resultStateWriter(),
            graph.resultStateReader(),
            module.provideUserConfigurationUseCase(rider.schedulers, graph.selectedPaymentMethodStore()),
            object : AlliesNavigationSource { override fun execute() = Single.just<DiscountType>(DiscountType.None) },
            unused<Navigator>(),
            rider.schedulers,
        )
        val view = ListView()
        presenter.setView(view)
        presenter.onAttachedHook()
        presenter.onResume2()

        assertEquals(PaymentMethodsViewMode.SELECTABLE, view.viewMode)
        assertEquals(2, view.cards().size)
        assertEquals(PaymentMethodUiState.Selected(false, false), view.card("visa").uiState)
        assertEquals(PaymentMethodUiState.Default(false), view.card("Paypal").uiState)

        presenter.onPaymentMethodClicked(view.card("Paypal"))

        assertEquals(paypal.id, rider.wallet.defaultId)
        assertEquals(PaymentMethodUiState.Selected(false, false), view.card("Paypal").uiState)

        presenter.onSelectionToggled()
        presenter.onRemovePaymentMethod(view.card("visa"))

        assertEquals(listOf(paypal.id), rider.wallet.methods.map { it.id })
        assertEquals(listOf(paypal.id), view.cards().map { it.id })
        assertEquals(false, card.id in view.cards().map { it.id })
    }
}

/** A collaborator the path under test never calls. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
