/*
 * Supplies a FilteredStateSource that SplashModule builds from a MelvoVelCreationStore. get()
 * resolves the store from nordaVanStateUiResourceProvider on each call and passes it to the static
 * provideNordaVanStateUi. The checkNotNullFromProvides check there turns a null from the module
 * into an exception.
 */
package app.navigation4;

import app.melvovel.creation.FilteredStateSource;
import app.melvovel.creation.MelvoVelCreationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FilteredStateSource from SplashModule.provideNordaVanStateUi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class NordaVanStateUiFactory implements Factory<FilteredStateSource> {
  public final SplashModule module;

  public final Provider<MelvoVelCreationStore> nordaVanStateUiResourceProvider;

  public NordaVanStateUiFactory(SplashModule module, Provider<MelvoVelCreationStore> nordaVanStateUiResourceProvider) {
    this.module = module;
    this.nordaVanStateUiResourceProvider = nordaVanStateUiResourceProvider;
  }

  @Override
  public FilteredStateSource get() {
    return provideNordaVanStateUi(module, nordaVanStateUiResourceProvider.get());
  }

  public static NordaVanStateUiFactory create(SplashModule module, Provider<MelvoVelCreationStore> nordaVanStateUiResourceProvider) {
    return new NordaVanStateUiFactory(module, nordaVanStateUiResourceProvider);
  }

  /**
   * Usable directly with a store the caller already has, without building a factory.
   */
  public static FilteredStateSource provideNordaVanStateUi(SplashModule instance, MelvoVelCreationStore nordaVanStateUiResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideNordaVanStateUi(nordaVanStateUiResource));
  }
}
