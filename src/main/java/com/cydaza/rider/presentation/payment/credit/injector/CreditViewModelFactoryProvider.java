/*
 * Wraps the module's view model factory provision in a null check. The map passed in decides which
 * view model classes the factory has providers for.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class CreditViewModelFactoryProvider {
    public static ViewModelFactory provideViewModelFactory(CreditHistoryNativeModule creditHistoryNativeModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return Preconditions.checkNotNullFromProvides(creditHistoryNativeModule.provideViewModelFactory(map));
    }
}
