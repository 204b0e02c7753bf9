/*
 * Supplies the credit history screen's Navigator2 by passing the activity to the module's
 * provideActivityNavigator. The static method serves callers that already hold the activity, and
 * get() serves a provider-backed graph.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.navigation2.Navigator2;

public final class CreditHistoryPresenterFactory2 implements Factory<Navigator2> {
    public final Provider<CreditHistoryNativeActivity> activityProvider;
    public final CreditHistoryNativeModule module;

    public CreditHistoryPresenterFactory2(CreditHistoryNativeModule creditHistoryNativeModule, Provider<CreditHistoryNativeActivity> lazyProvider) {
        this.module = creditHistoryNativeModule;
        this.activityProvider = lazyProvider;
    }

    public static CreditHistoryPresenterFactory2 create(CreditHistoryNativeModule creditHistoryNativeModule, Provider<CreditHistoryNativeActivity> lazyProvider) {
        return new CreditHistoryPresenterFactory2(creditHistoryNativeModule, lazyProvider);
    }

    public static Navigator2 provideCreditHistoryPresenter(CreditHistoryNativeModule creditHistoryNativeModule, CreditHistoryNativeActivity creditHistoryNativeActivity) {
        // A null navigator returned by the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(creditHistoryNativeModule.provideActivityNavigator(creditHistoryNativeActivity));
    }

    @Override
    public Navigator2 get() {
        // The activity is read from its provider at call time, and each call asks the module
        // again.
        return provideCreditHistoryPresenter(this.module, this.activityProvider.get());
    }
}
