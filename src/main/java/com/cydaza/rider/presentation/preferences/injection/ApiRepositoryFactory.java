/*
 * Wraps a PreferencesApiDefinition into an ApiRepository through
 * PreferencesDataModule.providePreferencesApi; RepositoryFactory consumes the result.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.data.preferences.PreferencesApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferencedomain.ApiRepository;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
  public final PreferencesDataModule module;

  public final Provider<PreferencesApiDefinition> definitionProvider;

  public ApiRepositoryFactory(PreferencesDataModule module,
      Provider<PreferencesApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  public static ApiRepositoryFactory create(PreferencesDataModule module,
      Provider<PreferencesApiDefinition> definitionProvider) {
    return new ApiRepositoryFactory(module, definitionProvider);
  }

  public static ApiRepository provideInstance(PreferencesDataModule module,
      PreferencesApiDefinition definition) {
    // A null return from providePreferencesApi fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesApi(definition));
  }

  @java.lang.Override
  public ApiRepository get() {
    // Each call pulls the definition provider, which in the activity component reaches
    // ApiDefinitionFactory and then the UserComponent, so one get walks two layers of the chain.
    return provideInstance(module, definitionProvider.get());
  }
}
