package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies the RalleLioBadPracticesApiDefinition from an Environment2 and an ApiClient.
 * apiProvider yields the Environment2 and retrofitProvider the ApiClient.
 */
public final class ModuleBadPracticesFactory implements Factory<RalleLioBadPracticesApiDefinition> {
  public final CancelBadPracticesModule module;

  public final Provider<Environment2> apiProvider;

  public final Provider<ApiClient> retrofitProvider;

  public ModuleBadPracticesFactory(CancelBadPracticesModule module,
      Provider<Environment2> apiProvider,
      Provider<ApiClient> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ModuleBadPracticesFactory create(CancelBadPracticesModule module,
      Provider<Environment2> apiProvider,
      Provider<ApiClient> retrofitProvider) {
    return new ModuleBadPracticesFactory(module, apiProvider, retrofitProvider);
  }

  public static RalleLioBadPracticesApiDefinition provideBadPracticesApi(
      CancelBadPracticesModule module, Environment2 api, ApiClient retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCancelBadPracticesApiDefinition(api, retrofit));
  }

  @Override
  public RalleLioBadPracticesApiDefinition get() {
    // Resolves the Environment2 before the ApiClient, the parameter order of
    // provideCancelBadPracticesApiDefinition. Nothing is cached.
    return provideBadPracticesApi(module, apiProvider.get(), retrofitProvider.get());
  }
}
