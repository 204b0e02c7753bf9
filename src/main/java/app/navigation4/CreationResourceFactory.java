/*
 * Supplies a MelvoVelStateUseCase that SplashModule builds from the MelvoVelCreationStore its
 * provider yields. get() resolves the store and hands it to the static provideCreationResource,
 * which throws when the module returns null. The fields are public final, so other code can read
 * them but can't reassign them.
 */
package app.navigation4;

import app.melvovel.creation.MelvoVelCreationStore;
import app.melvovel.creation.MelvoVelStateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MelvoVelStateUseCase from SplashModule.provideCreationResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class CreationResourceFactory implements Factory<MelvoVelStateUseCase> {
  public final SplashModule module;

  public final Provider<MelvoVelCreationStore> resourceProvider;

  public CreationResourceFactory(SplashModule module, Provider<MelvoVelCreationStore> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MelvoVelStateUseCase get() {
    return provideCreationResource(module, resourceProvider.get());
  }

  /**
   * create() and the constructor take the same arguments and do the same work.
   */
  public static CreationResourceFactory create(SplashModule module, Provider<MelvoVelCreationStore> resourceProvider) {
    return new CreationResourceFactory(module, resourceProvider);
  }

  public static MelvoVelStateUseCase provideCreationResource(SplashModule instance, MelvoVelCreationStore resource) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreationResource(resource));
  }
}
