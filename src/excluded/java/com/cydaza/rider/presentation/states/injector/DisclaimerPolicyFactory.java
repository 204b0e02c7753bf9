/*
 * Supplies a DisclaimerSeenStatusPresenter by handing a DisclaimerSeenStatusRepository to
 * providesDisclaimerSeenStatusPresenter. DisclaimerStatusFactory takes the same module and
 * repository types but calls a different module method and yields a different type. Each get()
 * resolves the repository provider and calls the module anew, and a null return is turned into a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disclaimer.DisclaimerSeenStatusPresenter;
import disclaimer.DisclaimerSeenStatusRepository;

public final class DisclaimerPolicyFactory implements Factory<DisclaimerSeenStatusPresenter> {
  public final DisclaimerTypeContentSeenStatusModule module;

  /**
   * Resolved on every get(); the repository it yields is the module method's only argument.
   */
  public final Provider<DisclaimerSeenStatusRepository> providerProvider;

  public DisclaimerPolicyFactory(DisclaimerTypeContentSeenStatusModule module,
      Provider<DisclaimerSeenStatusRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DisclaimerSeenStatusPresenter get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static DisclaimerPolicyFactory create(DisclaimerTypeContentSeenStatusModule module,
      Provider<DisclaimerSeenStatusRepository> providerProvider) {
    return new DisclaimerPolicyFactory(module, providerProvider);
  }

  /**
   * Proxies {@link DisclaimerTypeContentSeenStatusModule#providesDisclaimerSeenStatusPresenter(DisclaimerSeenStatusRepository)}.
   */
  public static DisclaimerSeenStatusPresenter proxyProvide(DisclaimerTypeContentSeenStatusModule instance,
      DisclaimerSeenStatusRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisclaimerSeenStatusPresenter(repository));
  }
}
