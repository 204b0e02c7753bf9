/*
 * Wraps the module's provideViewModelFactory so that a null ViewModelFactory fails fast with
 * NullPointerException. The map of ViewModel classes to providers is passed through unchanged.
 */
package com.cydaza.rider.presentation.loyalty.benefits.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class BenefitsViewModelFactoryModule {
    public static ViewModelFactory provideViewModelFactory(LoyaltyBenefitsModule loyaltyBenefitsModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return Preconditions.checkNotNullFromProvides(loyaltyBenefitsModule.provideViewModelFactory(map));
    }
}
