/*
 * Supplies a DataSerializer between String keys and DisclaimerTypeContentSeenStatus values by
 * calling providesDisclaimerSeenStatusDataSerializer on the stored module. It needs no other
 * dependency. Every get() calls the module method again, and a null result becomes a
 * NullPointerException from the Preconditions check. proxyProvide gives the same call for code
 * that already holds the module.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisclaimerContentSeenStatusRepositoryFactory implements Factory<DataSerializer<String, DisclaimerTypeContentSeenStatus>> {
  public final DisclaimerTypeContentSeenStatusModule module;

  public DisclaimerContentSeenStatusRepositoryFactory(
      DisclaimerTypeContentSeenStatusModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, DisclaimerTypeContentSeenStatus> get() {
    return proxyProvide(module);
  }

  public static DisclaimerContentSeenStatusRepositoryFactory create(
      DisclaimerTypeContentSeenStatusModule module) {
    return new DisclaimerContentSeenStatusRepositoryFactory(module);
  }

  /**
   * Proxies {@link DisclaimerTypeContentSeenStatusModule#providesDisclaimerSeenStatusDataSerializer()}.
   */
  public static DataSerializer<String, DisclaimerTypeContentSeenStatus> proxyProvide(
      DisclaimerTypeContentSeenStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisclaimerSeenStatusDataSerializer());
  }
}
