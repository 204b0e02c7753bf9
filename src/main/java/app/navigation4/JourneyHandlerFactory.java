/*
 * Supplies MelvoVelCreationCommands that SplashModule builds from a MelvoVelCreationStore. get()
 * resolves the store through resourceProvider and passes it to the static provideJourneyHandler,
 * which rejects a null result with checkNotNullFromProvides. The fields are public final, so they
 * are readable from outside but fixed after construction.
 */
package app.navigation4;

import app.melvovel.creation.MelvoVelCreationCommands;
import app.melvovel.creation.MelvoVelCreationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MelvoVelCreationCommands from SplashModule.provideJourneyHandler. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class JourneyHandlerFactory implements Factory<MelvoVelCreationCommands> {
  public final SplashModule module;

  public final Provider<MelvoVelCreationStore> resourceProvider;

  public JourneyHandlerFactory(SplashModule module, Provider<MelvoVelCreationStore> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MelvoVelCreationCommands get() {
    return provideJourneyHandler(module, resourceProvider.get());
  }

  public static JourneyHandlerFactory create(SplashModule module, Provider<MelvoVelCreationStore> resourceProvider) {
    return new JourneyHandlerFactory(module, resourceProvider);
  }

  /**
   * Also callable without a factory instance, when the store is already at hand.
   */
  public static MelvoVelCreationCommands provideJourneyHandler(SplashModule instance, MelvoVelCreationStore resource) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyHandler(resource));
  }
}
