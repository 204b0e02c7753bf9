/*
 * Supplies an AssetStateProvider to the graph by passing one CyveZoRepository, fetched when get
 * runs, to the SharedAppModule; the factory stores only the module and the provider.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey2.AssetStateProvider;
import app.journey.state2.CyveZoRepository;

/**
 * Builds the AssetStateProvider from a CyveZoRepository via providesCyveZoAdapter.
 * contextProvider holds that repository.
 */
public final class LocalizationFactory implements dagger.internal.Factory<AssetStateProvider> {

  public final SharedAppModule module;
  public final dagger.internal.Provider<CyveZoRepository> contextProvider;

  public LocalizationFactory(SharedAppModule module,
      dagger.internal.Provider<CyveZoRepository> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocalizationFactory create(SharedAppModule module,
      dagger.internal.Provider<CyveZoRepository> contextProvider) {
    return new LocalizationFactory(module, contextProvider);
  }

  public static AssetStateProvider provide(SharedAppModule module,
      CyveZoRepository contextProvider) {
    // checkNotNullFromProvides throws a NullPointerException if providesCyveZoAdapter returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesCyveZoAdapter(contextProvider));
  }

  @Override public AssetStateProvider get() {
    // Each call fetches the repository again and calls providesCyveZoAdapter again, so no
    // AssetStateProvider is kept here.
    return provide(module, contextProvider.get());
  }
}
