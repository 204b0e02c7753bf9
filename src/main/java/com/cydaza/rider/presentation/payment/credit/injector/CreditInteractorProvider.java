/*
 * Produces the credit history CreditNavigator by handing a Navigator2, a DeeplinkRouter and a
 * WebNavigator to the module's provideCreditHistoryNavigator. The fields gatewayProvider,
 * resolverProvider and dataSourceProvider hold providers of those three types, in that order.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import app.payment.credit.CreditNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.navigation5.DeeplinkRouter;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

public final class CreditInteractorProvider implements Factory<CreditNavigator> {
    public final Provider<Navigator2> gatewayProvider;
    public final CreditHistoryNativeModule module;
    public final Provider<WebNavigator> dataSourceProvider;
    public final Provider<DeeplinkRouter> resolverProvider;

    /**
     * Arguments are taken by position: the second is the Navigator2 provider, the third the
     * DeeplinkRouter provider and the fourth the WebNavigator provider. create forwards them
     * unchanged.
     */
    public CreditInteractorProvider(CreditHistoryNativeModule creditHistoryNativeModule, Provider<Navigator2> lazyProvider, Provider<DeeplinkRouter> lazyProvider2, Provider<WebNavigator> lazyProvider3) {
        this.module = creditHistoryNativeModule;
        this.gatewayProvider = lazyProvider;
        this.resolverProvider = lazyProvider2;
        this.dataSourceProvider = lazyProvider3;
    }

    public static CreditInteractorProvider create(CreditHistoryNativeModule creditHistoryNativeModule, Provider<Navigator2> lazyProvider, Provider<DeeplinkRouter> lazyProvider2, Provider<WebNavigator> lazyProvider3) {
        return new CreditInteractorProvider(creditHistoryNativeModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static CreditNavigator provideInteractor(CreditHistoryNativeModule creditHistoryNativeModule, Navigator2 navigator2, DeeplinkRouter deeplinkRouter, WebNavigator webNavigator) {
        return Preconditions.checkNotNullFromProvides(creditHistoryNativeModule.provideCreditHistoryNavigator(navigator2, deeplinkRouter, webNavigator));
    }

    @Override
    public CreditNavigator get() {
        // Resolves all three providers on each call. A null result from the module is rejected
        // with a NullPointerException.
        return provideInteractor(this.module, this.gatewayProvider.get(), this.resolverProvider.get(), this.dataSourceProvider.get());
    }
}
