/*
 * Produces the Navigator2 for an AddCreditCodeActivity. get() takes the activity from its provider
 * and passes it to AddCreditCodeModule.provideActivityNavigator, asking the module again on every
 * call.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;

public final class AddCreditCodeFactory implements Factory<Navigator2> {
  public final AddCreditCodeModule module;

  public final Provider<AddCreditCodeActivity> activityProvider;

  public AddCreditCodeFactory(AddCreditCodeModule module,
      Provider<AddCreditCodeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static AddCreditCodeFactory create(AddCreditCodeModule module,
      Provider<AddCreditCodeActivity> activityProvider) {
    return new AddCreditCodeFactory(module, activityProvider);
  }

  public static Navigator2 provideActivityNavigator(AddCreditCodeModule module,
      AddCreditCodeActivity activity) {
    // Throws NullPointerException if the module returns null. This static form serves callers that
    // already hold the activity.
    return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(activity));
  }

  @Override
  public Navigator2 get() {
    return provideActivityNavigator(module, activityProvider.get());
  }
}
