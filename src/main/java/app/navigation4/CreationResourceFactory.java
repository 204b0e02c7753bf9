package app.navigation4;

import app.melvovel.creation.MelvoVelCreationStore;
import app.melvovel.creation.MelvoVelStateUseCase;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies MelvoVelStateUseCase from SplashModule.provideCreationResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class CreationResourceFactory implements c_2<MelvoVelStateUseCase> {
  public final SplashModule module;

  public final f<MelvoVelCreationStore> resourceProvider;

  public CreationResourceFactory(SplashModule module, f<MelvoVelCreationStore> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MelvoVelStateUseCase get() {
    return provideCreationResource(module, resourceProvider.get());
  }

  public static CreationResourceFactory create(SplashModule module, f<MelvoVelCreationStore> resourceProvider) {
    return new CreationResourceFactory(module, resourceProvider);
  }

  public static MelvoVelStateUseCase provideCreationResource(SplashModule instance, MelvoVelCreationStore resource) {
    return e_2.e(instance.provideCreationResource(resource));
  }
}
