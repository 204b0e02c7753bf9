/*
 * Turns NewUserOnboardingModule's view-state ViewModel provision into a Dagger Factory<ViewModel>.
 * get() reads a ViewStateReader and an OnboardingNavigator from the two providers, in that order,
 * and passes them with the module to the static provideViewModel, which calls
 * provideViewStateViewModel. No result is cached, so each get() builds through the module again.
 */
package com.cydaza.rider.presentation.newuseronboarding.injector;

import androidx.lifecycle.ViewModel;

import onboarding2.OnboardingNavigator;
import app.viewstate.ViewStateReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewUserOnboardingStateViewModelFactory implements Factory<ViewModel> {
  public final NewUserOnboardingModule module;

  public final Provider<ViewStateReader> stateProvider;

  public final Provider<OnboardingNavigator> navigatorProvider;

  public NewUserOnboardingStateViewModelFactory(NewUserOnboardingModule module,
      Provider<ViewStateReader> stateProvider,
      Provider<OnboardingNavigator> navigatorProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ViewModel get() {
    return provideViewModel(module, stateProvider.get(), navigatorProvider.get());
  }

  public static NewUserOnboardingStateViewModelFactory create(NewUserOnboardingModule module,
      Provider<ViewStateReader> stateProvider,
      Provider<OnboardingNavigator> navigatorProvider) {
    return new NewUserOnboardingStateViewModelFactory(module, stateProvider, navigatorProvider);
  }

  public static ViewModel provideViewModel(NewUserOnboardingModule instance, ViewStateReader state,
      OnboardingNavigator navigator) {
    // A null from the module becomes a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideViewStateViewModel(state, navigator));
  }
}
