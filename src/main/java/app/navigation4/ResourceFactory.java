/*
 * Supplies the MelvoVelCreationStore that SplashModule.provideResource creates, with no inputs
 * besides the module itself. The other factories in this package take this type as their store
 * input.
 */
package app.navigation4;

import app.melvovel.creation.MelvoVelCreationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MelvoVelCreationStore from SplashModule.provideResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResourceFactory implements Factory<MelvoVelCreationStore> {
  public final SplashModule module;

  public ResourceFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public MelvoVelCreationStore get() {
    return provideResource(module);
  }

  public static ResourceFactory create(SplashModule module) {
    return new ResourceFactory(module);
  }

  /**
   * A null from the module throws here.
   */
  public static MelvoVelCreationStore provideResource(SplashModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResource());
  }
}
