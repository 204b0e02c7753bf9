/*
 * Adapts the module's navigator method into a Navigator2 factory. get() takes the activity from
 * its provider, which in the component always returns the same activity, and asks the module for a
 * navigator, repeating this on every call with no caching.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity;
import app.navigation2.Navigator2;

public final class SingleFactory implements dagger.internal.Factory<Navigator2> {
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<LoyaltyPartnerDetailsActivity> activityProvider;

  public SingleFactory(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyPartnerDetailsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator2 get() {
    return provideNavigator(module, activityProvider.get());
  }

  public static SingleFactory create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyPartnerDetailsActivity> activityProvider) {
    return new SingleFactory(module, activityProvider);
  }

  public static Navigator2 provideNavigator(LoyaltyPartnerDetailsModule instance,
      LoyaltyPartnerDetailsActivity activity) {
    // A null navigator from the module throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
  }
}
