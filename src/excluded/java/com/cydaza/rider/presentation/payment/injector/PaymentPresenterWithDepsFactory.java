/*
 * Builds the presenter for the payment methods list and returns it as a BasePresenter<?>. The
 * factory holds the PaymentPresenterModule and thirteen providers. Each get() resolves every
 * provider once and passes the values, in parameter order, through the static providePresenter to
 * providePaymentMethodsPresenter. Nothing is cached, so every get() asks each provider again and
 * calls the module again. Besides the use cases, the presenter receives a ViewStateReader, a
 * separate StateReader and StateWriter pair, and two distinct navigators: PaymentNavigator and
 * Navigator2.
 */
package com.cydaza.rider.presentation.payment.injector;

import app.loyalty2.AlliesNavigationSource;
import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.user.CurrentUserUseCase;
import navigation.Navigator2;
import payment.flow.PaymentNavigator;
import paymentmethods.GetPaymentMethodsUseCase;
import paymentmethods.PaymentMethodsUseCase;
import paymentmethods.UserConfigurationUseCase;
import app.user2.PaymentMethodUpdater;
import presentation.base2.BasePresenter;
import viewstate.StateReader;
import viewstate.StateWriter;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;

/**
 * Typed by the base presenter, so the graph can hold this factory alongside other presenter
 * factories without knowing the concrete presenter type.
 */
public final class PaymentPresenterWithDepsFactory implements Factory<BasePresenter<?>> {
    public final PaymentPresenterModule module;
    public final Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;
    public final Provider<CurrentUserUseCase> currentUserUseCaseProvider;
    public final Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider;
    public final Provider<PaymentMethodUpdater> paymentMethodUpdaterProvider;
    public final Provider<PaymentNavigator> paymentNavigatorProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    /**
     * ViewStateReader, StateWriter and StateReader are three distinct types. Each has its own
     * provider and its own parameter slot in providePresenter.
     */
    public final Provider<ViewStateReader> viewStateReaderProvider;
    public final Provider<StateWriter> stateWriterProvider;
    public final Provider<StateReader> stateReaderProvider;
    public final Provider<UserConfigurationUseCase> userConfigurationUseCaseProvider;
    public final Provider<AlliesNavigationSource> alliesNavigationSourceProvider;
    /**
     * Navigator2 is kept apart from the PaymentNavigator held above, and the module receives both.
     */
    public final Provider<Navigator2> navigatorProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public PaymentPresenterWithDepsFactory(PaymentPresenterModule module, Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider, Provider<PaymentMethodUpdater> paymentMethodUpdaterProvider, Provider<PaymentNavigator> paymentNavigatorProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<ViewStateReader> viewStateReaderProvider, Provider<StateWriter> stateWriterProvider, Provider<StateReader> stateReaderProvider, Provider<UserConfigurationUseCase> userConfigurationUseCaseProvider, Provider<AlliesNavigationSource> alliesNavigationSourceProvider, Provider<Navigator2> navigatorProvider, Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
        this.currentUserUseCaseProvider = currentUserUseCaseProvider;
        this.paymentMethodsUseCaseProvider = paymentMethodsUseCaseProvider;
        this.paymentMethodUpdaterProvider = paymentMethodUpdaterProvider;
        this.paymentNavigatorProvider = paymentNavigatorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.viewStateReaderProvider = viewStateReaderProvider;
        this.stateWriterProvider = stateWriterProvider;
        this.stateReaderProvider = stateReaderProvider;
        this.userConfigurationUseCaseProvider = userConfigurationUseCaseProvider;
        this.alliesNavigationSourceProvider = alliesNavigationSourceProvider;
        this.navigatorProvider = navigatorProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public BasePresenter<?> get() {
        // Every parameter has a distinct type, so an argument in the wrong position fails to
        // compile instead of silently wiring the wrong dependency.
        return providePresenter(this.module, this.getPaymentMethodsUseCaseProvider.get(), this.currentUserUseCaseProvider.get(), this.paymentMethodsUseCaseProvider.get(), this.paymentMethodUpdaterProvider.get(), this.paymentNavigatorProvider.get(), this.analyticsTrackerProvider.get(), this.viewStateReaderProvider.get(), this.stateWriterProvider.get(), this.stateReaderProvider.get(), this.userConfigurationUseCaseProvider.get(), this.alliesNavigationSourceProvider.get(), this.navigatorProvider.get(), this.schedulersProvider.get());
    }

    /**
     * Copies the provider references without resolving or null-checking them, so a null provider
     * only fails when get() runs.
     */
    public static PaymentPresenterWithDepsFactory create(PaymentPresenterModule module, Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider, Provider<PaymentMethodUpdater> paymentMethodUpdaterProvider, Provider<PaymentNavigator> paymentNavigatorProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<ViewStateReader> viewStateReaderProvider, Provider<StateWriter> stateWriterProvider, Provider<StateReader> stateReaderProvider, Provider<UserConfigurationUseCase> userConfigurationUseCaseProvider, Provider<AlliesNavigationSource> alliesNavigationSourceProvider, Provider<Navigator2> navigatorProvider, Provider<SchedulersProvider> schedulersProvider) {
        return new PaymentPresenterWithDepsFactory(module, getPaymentMethodsUseCaseProvider, currentUserUseCaseProvider, paymentMethodsUseCaseProvider, paymentMethodUpdaterProvider, paymentNavigatorProvider, analyticsTrackerProvider, viewStateReaderProvider, stateWriterProvider, stateReaderProvider, userConfigurationUseCaseProvider, alliesNavigationSourceProvider, navigatorProvider, schedulersProvider);
    }

    /**
     * Does the same work as get() but takes values already resolved, so other wiring can build the
     * presenter without a factory instance.
     */
    public static BasePresenter<?> providePresenter(PaymentPresenterModule paymentPresenterModule, GetPaymentMethodsUseCase getPaymentMethodsUseCase, CurrentUserUseCase currentUserUseCase, PaymentMethodsUseCase paymentMethodsUseCase, PaymentMethodUpdater paymentMethodUpdater, PaymentNavigator paymentNavigator, AnalyticsTrackerBase analyticsTrackerBase, ViewStateReader viewStateReader, StateWriter stateWriter, StateReader stateReader, UserConfigurationUseCase userConfigurationUseCase, AlliesNavigationSource alliesNavigationSource, Navigator2 navigator2, SchedulersProvider schedulersProvider) {
        // checkNotNullFromProvides throws NullPointerException when providePaymentMethodsPresenter
        // returns null.
        return Preconditions.checkNotNullFromProvides(paymentPresenterModule.providePaymentMethodsPresenter(getPaymentMethodsUseCase, currentUserUseCase, paymentMethodsUseCase, paymentMethodUpdater, paymentNavigator, analyticsTrackerBase, viewStateReader, stateWriter, stateReader, userConfigurationUseCase, alliesNavigationSource, navigator2, schedulersProvider));
    }
}
