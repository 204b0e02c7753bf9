/*
 * Adds the payment method sheet's view model to a map of view models keyed by class. A view model
 * factory can then build it by class. The module's only provider takes its ten dependencies from
 * the graph. It passes each one unchanged, by name, to the SelectPaymentMethodViewModel
 * constructor.
 */
package app.payment.mapping

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.credit2.CreditAvailabilityUseCase
import app.navigation3.FlowNavigator
import app.paymentmethods.GetPaymentMethodsUseCase
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.user2.PaymentMethodUpdater
import app.viewstate.ViewStateReader
import credit.CreditStatusSource
import credit.CreditToggle
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/** The payment method sheet's view model, for the view model factory of the screen that opens the sheet. */
@Module
class SelectPaymentMethodModule {

    @Provides
    @IntoMap
    @ClassKey(SelectPaymentMethodViewModel::class)
    fun provideSelectPaymentMethodViewModel(
        viewStateLoader: ViewStateReader,
        navigator: FlowNavigator,
        analyticsService: AnalyticsTrackerBase,
        getUserUseCase: CurrentUserUseCase,
        updatePaymentMethodUseCase: PaymentMethodUpdater,
        getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
        getCreditStatusUseCase: CreditStatusSource,
        threadScheduler: SchedulersProvider,
        setCreditEnabledUseCase: CreditToggle,
        isCreditUIAvailableForJourneyUseCase: CreditAvailabilityUseCase,
    ): ViewModel = SelectPaymentMethodViewModel(
        viewStateLoader = viewStateLoader,
        navigator = navigator,
        analyticsService = analyticsService,
        getUserUseCase = getUserUseCase,
        updatePaymentMethodUseCase = updatePaymentMethodUseCase,
        getPaymentMethodsUseCase = getPaymentMethodsUseCase,
        getCreditStatusUseCase = getCreditStatusUseCase,
        threadScheduler = threadScheduler,
        setCreditEnabledUseCase = setCreditEnabledUseCase,
        isCreditUIAvailableForJourneyUseCase = isCreditUIAvailableForJourneyUseCase,
    )
}
