/*
 * Supplies a DisclaimerSeenStatusMapper by handing a DisclaimerSeenStatusRepository to
 * providesDisclaimerSeenStatusMapper. It shares its module and repository types with
 * DisclaimerPolicyFactory, which builds the presenter instead. No result is stored, so each get()
 * reaches the module again, and a null return throws a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disclaimer.DisclaimerSeenStatusMapper;
import disclaimer.DisclaimerSeenStatusRepository;

public final class DisclaimerStatusFactory implements Factory<DisclaimerSeenStatusMapper> {
  public final DisclaimerTypeContentSeenStatusModule module;

  public final Provider<DisclaimerSeenStatusRepository> providerProvider;

  public DisclaimerStatusFactory(DisclaimerTypeContentSeenStatusModule module,
      Provider<DisclaimerSeenStatusRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DisclaimerSeenStatusMapper get() {
    // The repository is fetched first; if its provider throws, the module method is never called.
    return proxyProvide(module, providerProvider.get());
  }

  public static DisclaimerStatusFactory create(
      DisclaimerTypeContentSeenStatusModule module, Provider<DisclaimerSeenStatusRepository> providerProvider) {
    return new DisclaimerStatusFactory(module, providerProvider);
  }

  /**
   * Proxies {@link DisclaimerTypeContentSeenStatusModule#providesDisclaimerSeenStatusMapper(DisclaimerSeenStatusRepository)}.
   */
  public static DisclaimerSeenStatusMapper proxyProvide(DisclaimerTypeContentSeenStatusModule instance,
      DisclaimerSeenStatusRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisclaimerSeenStatusMapper(repository));
  }
}
