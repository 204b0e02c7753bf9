/*
 * Passes the class-to-provider map to ChallengesActivityModule.provideViewModelFactory and throws
 * NullPointerException if no factory comes back. The component calls it once per injection with a
 * one-entry map.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ChallengesViewModelFactoryModule {
    public static ViewModelFactory provideViewModelFactory(ChallengesActivityModule challengesActivityModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideViewModelFactory(map));
    }
}
