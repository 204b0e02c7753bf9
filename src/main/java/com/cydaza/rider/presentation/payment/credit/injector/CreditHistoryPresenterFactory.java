/*
 * Produces the Navigator2 for a CreditHistoryActivity by passing the activity from its provider to
 * CreditHistoryModule.provideActivityNavigator. Nothing is cached, so each get() asks the module
 * again.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;

public final class CreditHistoryPresenterFactory implements Factory<Navigator2> {
  public final CreditHistoryModule module;

  public final Provider<CreditHistoryActivity> activityProvider;

  public CreditHistoryPresenterFactory(CreditHistoryModule module,
      Provider<CreditHistoryActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static CreditHistoryPresenterFactory create(CreditHistoryModule module,
      Provider<CreditHistoryActivity> activityProvider) {
    return new CreditHistoryPresenterFactory(module, activityProvider);
  }

  public static Navigator2 provideActivityNavigator(CreditHistoryModule module,
      CreditHistoryActivity activity) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(activity));
  }

  @Override
  public Navigator2 get() {
    return provideActivityNavigator(module, activityProvider.get());
  }
}
