/*
 * Turns a map from ViewModel classes to their providers into a ViewModelFactory via
 * AuthenticatorModule2.provideViewModelFactory. It throws NullPointerException if the module
 * returns null.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class AuthenticatorViewModelMapFactory implements dagger.internal.Factory<ViewModelFactory> {
    public static ViewModelFactory provideViewModelMap(AuthenticatorModule2 instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModels));
    }
}
