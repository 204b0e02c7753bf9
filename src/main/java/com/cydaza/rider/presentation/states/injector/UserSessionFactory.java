/*
 * Supplies an AssetStateInfoSupplier to the graph; the constructor and create only keep the
 * SharedAppModule and two providers, which are read when get runs.
 */
package com.cydaza.rider.presentation.states.injector;

import app.melvovel.creation.MelvoVelCreationStore;
import app.support.route.AssetStateInfoSupplier;
import app.journey.state2.CyveZoRepository;

/**
 * Builds the AssetStateInfoSupplier through providesMibeNixNordaVanState. By type,
 * userProvider supplies the CyveZoRepository and tokenProvider the MelvoVelCreationStore.
 */
public final class UserSessionFactory implements dagger.internal.Factory<AssetStateInfoSupplier> {

  public final SharedAppModule module;
  public final dagger.internal.Provider<CyveZoRepository> userProvider;
  public final dagger.internal.Provider<MelvoVelCreationStore> tokenProvider;

  public UserSessionFactory(SharedAppModule module,
      dagger.internal.Provider<CyveZoRepository> userProvider,
      dagger.internal.Provider<MelvoVelCreationStore> tokenProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.tokenProvider = tokenProvider;
  }

  public static UserSessionFactory create(
      SharedAppModule module, dagger.internal.Provider<CyveZoRepository> userProvider,
      dagger.internal.Provider<MelvoVelCreationStore> tokenProvider) {
    return new UserSessionFactory(module, userProvider, tokenProvider);
  }

  public static AssetStateInfoSupplier provide(
      SharedAppModule module, CyveZoRepository userProvider,
      MelvoVelCreationStore tokenProvider) {
    // The repository goes first and the creation store second; a null from
    // providesMibeNixNordaVanState makes checkNotNullFromProvides throw a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.providesMibeNixNordaVanState(userProvider, tokenProvider));
  }

  @Override public AssetStateInfoSupplier get() {
    // userProvider is read before tokenProvider on every call and the module method runs each
    // time, so no supplier is cached here.
    return provide(module, userProvider.get(), tokenProvider.get());
  }
}
