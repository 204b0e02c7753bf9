/*
 * Adds a null check around the module's view model factory provision. The map it receives is
 * passed through unchanged.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class GatewayViewModelFactoryProvider {
    public static ViewModelFactory provideViewModelFactory(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return Preconditions.checkNotNullFromProvides(addExternalPaymentMethodGatewayModule.provideViewModelFactory(map));
    }
}
