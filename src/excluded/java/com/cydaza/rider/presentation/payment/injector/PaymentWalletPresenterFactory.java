/*
 * Builds the wallet presenter from a single ViewStateReader. get() resolves the provider on each
 * call and passes the value, with the module, through providePresenter to provideWalletPresenter,
 * with no caching between calls.
 */
package com.cydaza.rider.presentation.payment.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.base2.BasePresenter;
import app.viewstate.ViewStateReader;

public final class PaymentWalletPresenterFactory implements Factory<BasePresenter<?>> {
    public final PaymentPresenterModule module;
    public final Provider<ViewStateReader> viewStateReaderProvider;

    public PaymentWalletPresenterFactory(PaymentPresenterModule module, Provider<ViewStateReader> viewStateReaderProvider) {
        this.module = module;
        this.viewStateReaderProvider = viewStateReaderProvider;
    }

    @Override
    public BasePresenter<?> get() {
        return providePresenter(this.module, this.viewStateReaderProvider.get());
    }

    public static PaymentWalletPresenterFactory create(PaymentPresenterModule module, Provider<ViewStateReader> viewStateReaderProvider) {
        return new PaymentWalletPresenterFactory(module, viewStateReaderProvider);
    }

    public static BasePresenter<?> providePresenter(PaymentPresenterModule paymentPresenterModule, ViewStateReader viewStateReader) {
        // checkNotNullFromProvides turns a null returned by provideWalletPresenter into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(paymentPresenterModule.provideWalletPresenter(viewStateReader));
    }
}
