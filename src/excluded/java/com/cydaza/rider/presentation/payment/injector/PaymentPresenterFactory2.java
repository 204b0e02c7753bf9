/*
 * Builds the presenter for adding a payment method and returns it as a BasePresenter<?>.
 * Construction is deferred: the factory keeps the PaymentPresenterModule and eleven providers, and
 * only get() resolves them. Each get() resolves every provider once and passes the values through
 * the static providePresenter to provideAddPaymentMethodPresenter. No state is kept between calls,
 * so every get() asks each provider again and calls the module again. The static method also lets
 * other wiring build the presenter from values it has already resolved.
 */
package com.cydaza.rider.presentation.payment.injector;

import addpayment.AddPaymentMethodUseCase;
import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.user.CurrentUserUseCase;
import app.user.GetPaymentDebtInfoUseCase;
import payment.flow.PaymentNavigator;
import paymentmethods.GetPaymentMethodsUseCase;
import paymentoptions.GetPaymentMethodOptionsUseCase;
import paymentoptions.IsExternalGatewayAvailable;
import presentation.base2.BasePresenter;
import app.threading.SchedulersProvider;
import scheduling.TickerScheduler;
import app.viewstate.ViewStateReader;

/**
 * Bound as Factory<BasePresenter<?>>, so callers see only the base presenter type, not the
 * concrete type that provideAddPaymentMethodPresenter returns.
 */
public final class PaymentPresenterFactory2 implements Factory<BasePresenter<?>> {
    /**
     * The module is called directly rather than resolved through a provider, so it must be
     * non-null by the time get() runs. create() does not check it.
     */
    public final PaymentPresenterModule module;
    public final Provider<CurrentUserUseCase> currentUserUseCaseProvider;
    public final Provider<GetPaymentDebtInfoUseCase> getPaymentDebtInfoUseCaseProvider;
    public final Provider<GetPaymentMethodOptionsUseCase> getPaymentMethodOptionsUseCaseProvider;
    public final Provider<PaymentNavigator> paymentNavigatorProvider;
    public final Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    /**
     * TickerScheduler is a separate dependency from the SchedulersProvider held below, and the
     * presenter receives both as separate arguments.
     */
    public final Provider<TickerScheduler> tickerSchedulerProvider;
    public final Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;
    public final Provider<ViewStateReader> viewStateReaderProvider;
    public final Provider<IsExternalGatewayAvailable> isExternalGatewayAvailableProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public PaymentPresenterFactory2(PaymentPresenterModule module, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<GetPaymentDebtInfoUseCase> getPaymentDebtInfoUseCaseProvider, Provider<GetPaymentMethodOptionsUseCase> getPaymentMethodOptionsUseCaseProvider, Provider<PaymentNavigator> paymentNavigatorProvider, Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<TickerScheduler> tickerSchedulerProvider, Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<ViewStateReader> viewStateReaderProvider, Provider<IsExternalGatewayAvailable> isExternalGatewayAvailableProvider, Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.currentUserUseCaseProvider = currentUserUseCaseProvider;
        this.getPaymentDebtInfoUseCaseProvider = getPaymentDebtInfoUseCaseProvider;
        this.getPaymentMethodOptionsUseCaseProvider = getPaymentMethodOptionsUseCaseProvider;
        this.paymentNavigatorProvider = paymentNavigatorProvider;
        this.addPaymentMethodUseCaseProvider = addPaymentMethodUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.tickerSchedulerProvider = tickerSchedulerProvider;
        this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
        this.viewStateReaderProvider = viewStateReaderProvider;
        this.isExternalGatewayAvailableProvider = isExternalGatewayAvailableProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public BasePresenter<?> get() {
        // Every parameter of providePresenter has a distinct type, so an argument in the wrong
        // position fails to compile instead of wiring the wrong dependency.
        return providePresenter(this.module, this.currentUserUseCaseProvider.get(), this.getPaymentDebtInfoUseCaseProvider.get(), this.getPaymentMethodOptionsUseCaseProvider.get(), this.paymentNavigatorProvider.get(), this.addPaymentMethodUseCaseProvider.get(), this.analyticsTrackerProvider.get(), this.tickerSchedulerProvider.get(), this.getPaymentMethodsUseCaseProvider.get(), this.viewStateReaderProvider.get(), this.isExternalGatewayAvailableProvider.get(), this.schedulersProvider.get());
    }

    /**
     * Static constructor for the wiring code. It stores the provider references and resolves
     * nothing, so no dependency is built until get().
     */
    public static PaymentPresenterFactory2 create(PaymentPresenterModule module, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<GetPaymentDebtInfoUseCase> getPaymentDebtInfoUseCaseProvider, Provider<GetPaymentMethodOptionsUseCase> getPaymentMethodOptionsUseCaseProvider, Provider<PaymentNavigator> paymentNavigatorProvider, Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<TickerScheduler> tickerSchedulerProvider, Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<ViewStateReader> viewStateReaderProvider, Provider<IsExternalGatewayAvailable> isExternalGatewayAvailableProvider, Provider<SchedulersProvider> schedulersProvider) {
        return new PaymentPresenterFactory2(module, currentUserUseCaseProvider, getPaymentDebtInfoUseCaseProvider, getPaymentMethodOptionsUseCaseProvider, paymentNavigatorProvider, addPaymentMethodUseCaseProvider, analyticsTrackerProvider, tickerSchedulerProvider, getPaymentMethodsUseCaseProvider, viewStateReaderProvider, isExternalGatewayAvailableProvider, schedulersProvider);
    }

    /**
     * Takes already-resolved values in the same order as the provider fields, so a caller with
     * instances in hand can skip the factory.
     */
    public static BasePresenter<?> providePresenter(PaymentPresenterModule paymentPresenterModule, CurrentUserUseCase currentUserUseCase, GetPaymentDebtInfoUseCase getPaymentDebtInfoUseCase, GetPaymentMethodOptionsUseCase getPaymentMethodOptionsUseCase, PaymentNavigator paymentNavigator, AddPaymentMethodUseCase addPaymentMethodUseCase, AnalyticsTrackerBase analyticsTrackerBase, TickerScheduler tickerScheduler, GetPaymentMethodsUseCase getPaymentMethodsUseCase, ViewStateReader viewStateReader, IsExternalGatewayAvailable isExternalGatewayAvailable, SchedulersProvider schedulersProvider) {
        // checkNotNullFromProvides throws NullPointerException if provideAddPaymentMethodPresenter
        // returns null, so a null presenter never reaches the graph.
        return Preconditions.checkNotNullFromProvides(paymentPresenterModule.provideAddPaymentMethodPresenter(currentUserUseCase, getPaymentDebtInfoUseCase, getPaymentMethodOptionsUseCase, paymentNavigator, addPaymentMethodUseCase, analyticsTrackerBase, tickerScheduler, getPaymentMethodsUseCase, viewStateReader, isExternalGatewayAvailable, schedulersProvider));
    }
}
