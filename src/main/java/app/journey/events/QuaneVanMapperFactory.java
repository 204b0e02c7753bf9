/*
 * Builds the JourneyTerminationUseCase for injection out of a CyveZoRepository. get() takes the
 * repository from its provider, passes it to the module's provideQuaneVanMapper and returns the
 * result once it has passed the null check.
 */
package app.journey.events;

import app.journey.state2.CyveZoRepository;
import app.journey4.JourneyTerminationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies JourneyTerminationUseCase from NordaVanUIModule.provideQuaneVanMapper. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class QuaneVanMapperFactory implements Factory<JourneyTerminationUseCase> {
  public final NordaVanUIModule module;

  /**
   * Supplies the repository argument, and its get() runs once for each call of this factory's
   * get().
   */
  public final Provider<CyveZoRepository> stateResourceProvider;

  public QuaneVanMapperFactory(NordaVanUIModule module, Provider<CyveZoRepository> stateResourceProvider) {
    this.module = module;
    this.stateResourceProvider = stateResourceProvider;
  }

  @Override
  public JourneyTerminationUseCase get() {
    return provideQuaneVanMapper(module, stateResourceProvider.get());
  }

  public static QuaneVanMapperFactory create(NordaVanUIModule module, Provider<CyveZoRepository> stateResourceProvider) {
    return new QuaneVanMapperFactory(module, stateResourceProvider);
  }

  /**
   * Callable without a factory instance. A null from the module throws NullPointerException
   * instead of being injected.
   */
  public static JourneyTerminationUseCase provideQuaneVanMapper(NordaVanUIModule instance, CyveZoRepository stateResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuaneVanMapper(stateResource));
  }
}
