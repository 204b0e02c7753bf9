/*
 * Turns the map from ViewModel class to provider into a ViewModelFactory through the activity
 * module, throwing NullPointerException on a null result.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import androidx.lifecycle.ViewModel;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider {

    public static ViewModelFactory create(LoyaltyActivityModule module, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(viewModels));
    }
}
