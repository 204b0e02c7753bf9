/*
 * Supplies the CydazaAnalyticsApi binding: each get call reads the environment and client
 * providers, then hands both to the module's provider method. The static helpers either build a
 * factory around providers or call the module directly without one.
 */
package adsdependencies;

import app.analytics5.CydazaAnalyticsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Produces CydazaAnalyticsApi from AdsDependenciesModule.provideCydazaAnalyticsApi.
 */
public final class AdsDependenciesModule_ProvideCydazaAnalyticsApiFactory implements Factory<CydazaAnalyticsApi> {
  private final AdsDependenciesModule module;

  private final Provider<Environment2> environmentProvider;

  private final Provider<ApiClient> clientProvider;

  public AdsDependenciesModule_ProvideCydazaAnalyticsApiFactory(AdsDependenciesModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CydazaAnalyticsApi get() {
    // Providers are read on every call and nothing is cached here, so each get builds a new API
    // unless the providers themselves cache.
    return provideCydazaAnalyticsApi(module, environmentProvider.get(), clientProvider.get());
  }

  public static AdsDependenciesModule_ProvideCydazaAnalyticsApiFactory create(AdsDependenciesModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new AdsDependenciesModule_ProvideCydazaAnalyticsApiFactory(module, environmentProvider, clientProvider);
  }

  public static CydazaAnalyticsApi provideCydazaAnalyticsApi(AdsDependenciesModule instance, Environment2 environment, ApiClient client) {
    // A null from the module becomes a NullPointerException here rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideCydazaAnalyticsApi(environment, client));
  }
}
