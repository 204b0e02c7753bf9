/*
 * Builds the ViewModelFactory by passing a map from ViewModel classes to javax.inject providers of
 * ViewModel to ProfileActivityModule.provideViewModelFactory, returning the module result through
 * e_2.e.
 */
package com.cydaza.rider.presentation.profile.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import nd0.c_2;
import nd0.e_2;

import viewmodel.ViewModelFactory;

public final class ProfileViewModelFactoryProvider implements c_2<ViewModelFactory> {

    public static ViewModelFactory provideProfileViewModelFactory(final ProfileActivityModule profileActivityModule, final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
        return e_2.e(profileActivityModule.provideViewModelFactory(viewModelMap));
    }
}
