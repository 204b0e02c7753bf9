/*
 * Holds RalroLorModule2 and a definition provider; get reads one RalroLorApiDefinition and passes
 * it to provideRalroLorApi, whose RalroLorApi is the type RalroLorStateFactory's
 * repositoryProvider supplies.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition;
import serviceonboardingdomain.RalroLorApi;

/**
 * Turns a RalroLorApiDefinition, the type RalroLorApiFactory produces, into a
 * RalroLorApi through RalroLorModule2.
 */
public final class RalroLorRepositoryFactory implements dagger.internal.Factory<RalroLorApi> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<RalroLorApiDefinition> definitionProvider;

  public RalroLorRepositoryFactory(RalroLorModule2 module,
      dagger.internal.Provider<RalroLorApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  public static RalroLorRepositoryFactory create(RalroLorModule2 module,
      dagger.internal.Provider<RalroLorApiDefinition> definitionProvider) {
    return new RalroLorRepositoryFactory(module, definitionProvider);
  }

  public static RalroLorApi provide(RalroLorModule2 module,
      RalroLorApiDefinition definition) {
    // checkNotNullFromProvides throws a NullPointerException if provideRalroLorApi returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRalroLorApi(definition));
  }

  @Override public RalroLorApi get() {
    // The definition is fetched and provideRalroLorApi is called on each call; any single shared
    // RalroLorApi must come from outside this factory.
    return provide(module, definitionProvider.get());
  }
}
