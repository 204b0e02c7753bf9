package app.di;

import com.cydaza.rider.data.route.RouteApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the RouteApiDefinition that RouteRepositoryProvider takes in. No instance is kept here,
 * so each get() asks the module again.
 */
public final class RouteApiDefinitionProvider implements Factory<RouteApiDefinition> {
  public final RouteModule module;

  /**
   * The ApiClient comes from retrofitProvider.
   */
  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> retrofitProvider;

  public RouteApiDefinitionProvider(
      RouteModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> retrofitProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RouteApiDefinition get() {
    return provideRouteApiDefinition(module, environmentProvider.get(), retrofitProvider.get());
  }

  public static RouteApiDefinitionProvider create(
      RouteModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> retrofitProvider) {
    return new RouteApiDefinitionProvider(module, environmentProvider, retrofitProvider);
  }

  public static RouteApiDefinition provideRouteApiDefinition(
      RouteModule instance, Environment2 environment, ApiClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteApiDefinition(environment, retrofit));
  }
}
