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

  /**
   * Supplies the builder, not a built client.
   */
  public final Provider<CydazaApiClientBuilder> retrofitProvider;

  public ApiServiceProvider(
      NetworkModule component, Provider<CydazaApiClientBuilder> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    return provideNordaVanApiClient(component, retrofitProvider.get());
  }

  public static ApiServiceProvider create(
      NetworkModule component, Provider<CydazaApiClientBuilder> retrofitProvider) {
    return new ApiServiceProvider(component, retrofitProvider);
  }

  public static ApiClient provideNordaVanApiClient(
      NetworkModule instance, CydazaApiClientBuilder retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideNordaVanApiClient(retrofit));
  }
}
