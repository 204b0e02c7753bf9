package app.di;

import apiclient.ApiClientBuilder;
import network.api.ApiClient;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Builds the ApiClient that the route, refinements and secondary menu definition providers take
 * in, using an ApiClientBuilder.
 */
public final class ApiServiceProvider implements c_2<ApiClient> {
  public final NetworkModule component;

  /**
   * Supplies the builder, not a built client.
   */
  public final f<ApiClientBuilder> retrofitProvider;

  public ApiServiceProvider(
      NetworkModule component, f<ApiClientBuilder> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    return provideNordaVanApiClient(component, retrofitProvider.get());
  }

  public static ApiServiceProvider create(
      NetworkModule component, f<ApiClientBuilder> retrofitProvider) {
    return new ApiServiceProvider(component, retrofitProvider);
  }

  public static ApiClient provideNordaVanApiClient(
      NetworkModule instance, ApiClientBuilder retrofit) {
    return e_2.e(instance.provideNordaVanApiClient(retrofit));
  }
}
