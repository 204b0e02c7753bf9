/*
 * Produces the credit screen's WebNavigator from a ViewStateWriter and a Navigator2 via the
 * module's provideWebNavigator. CreditInteractorProvider takes such a WebNavigator as an input, so
 * a Navigator2 can reach the credit navigator both directly and through it.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.viewstate.ViewStateWriter;

public final class CreditRepositoryProvider implements Factory<WebNavigator> {
    public final Provider<ViewStateWriter> clientProvider;
    public final Provider<Navigator2> mapperProvider;
    public final CreditHistoryNativeModule module;

    public CreditRepositoryProvider(CreditHistoryNativeModule creditHistoryNativeModule, Provider<ViewStateWriter> lazyProvider, Provider<Navigator2> lazyProvider2) {
        this.module = creditHistoryNativeModule;
        this.clientProvider = lazyProvider;
        this.mapperProvider = lazyProvider2;
    }

    public static CreditRepositoryProvider create(CreditHistoryNativeModule creditHistoryNativeModule, Provider<ViewStateWriter> lazyProvider, Provider<Navigator2> lazyProvider2) {
        return new CreditRepositoryProvider(creditHistoryNativeModule, lazyProvider, lazyProvider2);
    }

    public static WebNavigator provideRepository(CreditHistoryNativeModule creditHistoryNativeModule, ViewStateWriter viewStateWriter, Navigator2 navigator2) {
        // A null returned by the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(creditHistoryNativeModule.provideWebNavigator(viewStateWriter, navigator2));
    }

    @Override
    public WebNavigator get() {
        // Fetches the writer, then the navigator, on each call. clientProvider supplies the writer
        // and mapperProvider supplies the navigator.
        return provideRepository(this.module, this.clientProvider.get(), this.mapperProvider.get());
    }
}
