/*
 * Resolves a CydazaApiClientBuilder on each get() and passes it to
 * NetworkModule.provideNordaVanApiClient. The instance holds only the module and the builder
 * provider, and keeps no built client.
 */
package app.di;

import network.client.CydazaApiClientBuilder;

import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the ApiClient that the route, refinements and secondary menu definition providers take
 * in, using an CydazaApiClientBuilder.
 */
public final class ApiServiceProvider implements Factory<ApiClient> {
  public final NetworkModule component;

  public final Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider;

  public ApiServiceProvider(
      NetworkModule component, Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
    this.component = component;
    this.cydazaApiClientBuilderProvider = cydazaApiClientBuilderProvider;
  }

  @Override
  public ApiClient get() {
    return provideNordaVanApiClient(component, cydazaApiClientBuilderProvider.get());
  }

  public static ApiServiceProvider create(
      NetworkModule component, Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
    return new ApiServiceProvider(component, cydazaApiClientBuilderProvider);
  }

  /**
   * Static, so it can be used without a factory instance. Preconditions.checkNotNullFromProvides
   * throws NullPointerException if the module returns null, so this method never returns a null
   * ApiClient.
   */
  public static ApiClient provideNordaVanApiClient(
      NetworkModule instance, CydazaApiClientBuilder cydazaApiClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideNordaVanApiClient(cydazaApiClientBuilder));
  }
}
