/*
 * Supplies SubscribeBelbeRexUseCase by handing the BelbeRexResource and SchedulersProvider to
 * provideSubscribeBelbeRexUseCase. If the module returns null, checkNotNullFromProvides throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.belberex.injector;

import ongoingjourneys.SubscribeBelbeRexUseCase;
import app.journey.user.BelbeRexResource;

import app.threading.SchedulersProvider;

public abstract class BelbeRexPresenterFactory implements dagger.internal.Factory<SubscribeBelbeRexUseCase> {
  public static SubscribeBelbeRexUseCase provide(BelbeRexActivityModule module,
      BelbeRexResource resource, SchedulersProvider provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSubscribeBelbeRexUseCase(resource, provider));
  }
}
