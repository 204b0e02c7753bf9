/*
 * Supplies the PredefinedHostRepository from HostResourceModule.provideHostPredefinedRepository.
 * The module is its only dependency, so get() simply forwards to provide.
 */
package app.di.factories;

import com.cydaza.rider.injector.application.HostResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hosts.PredefinedHostRepository;

public final class HostServiceFactory implements Factory<PredefinedHostRepository> {
  public final HostResourceModule module;

  public HostServiceFactory(HostResourceModule module) {
    this.module = module;
  }

  @Override
  public PredefinedHostRepository get() {
    return provide(module);
  }

  public static HostServiceFactory create(HostResourceModule module) {
    return new HostServiceFactory(module);
  }

  public static PredefinedHostRepository provide(HostResourceModule instance) {
    // This runs on each get(); a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHostPredefinedRepository());
  }
}
