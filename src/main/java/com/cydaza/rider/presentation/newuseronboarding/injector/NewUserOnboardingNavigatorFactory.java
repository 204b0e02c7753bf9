/*
 * Turns NewUserOnboardingModule's navigator provision into a Dagger Factory for
 * OnboardingNavigator. get() asks the activity and ViewStateWriter providers for values at call
 * time and passes them, with the module, to the static provideNavigator, which calls the module
 * and rejects a null result. No value is cached here, so each get() reaches the module again.
 */
package com.cydaza.rider.presentation.newuseronboarding.injector;

import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity;

import onboarding2.OnboardingNavigator;
import app.viewstate.ViewStateWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewUserOnboardingNavigatorFactory implements Factory<OnboardingNavigator> {
  public final NewUserOnboardingModule module;

  public final Provider<NewUserOnboardingActivity> activityProvider;

  public final Provider<ViewStateWriter> contextProvider;

  public NewUserOnboardingNavigatorFactory(NewUserOnboardingModule module,
      Provider<NewUserOnboardingActivity> activityProvider,
      Provider<ViewStateWriter> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingNavigator get() {
    return provideNavigator(module, activityProvider.get(), contextProvider.get());
  }

  public static NewUserOnboardingNavigatorFactory create(NewUserOnboardingModule module,
      Provider<NewUserOnboardingActivity> activityProvider,
      Provider<ViewStateWriter> contextProvider) {
    return new NewUserOnboardingNavigatorFactory(module, activityProvider, contextProvider);
  }

  public static OnboardingNavigator provideNavigator(NewUserOnboardingModule instance,
      NewUserOnboardingActivity activity, ViewStateWriter context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity, context));
  }
}
