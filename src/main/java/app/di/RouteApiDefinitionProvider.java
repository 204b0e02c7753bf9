/*
 * Supplies the RouteApiDefinition that RouteRepositoryProvider turns into an app.route.RouteApi.
 * RouteModule.provideRouteApiDefinition builds it from an Environment2 and the ApiClient type that
 * ApiServiceProvider builds.
 */
package app.di;

import com.cydaza.rider.data.route.RouteApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteApiDefinitionProvider implements Factory<RouteApiDefinition> {
  public final RouteModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public RouteApiDefinitionProvider(
      RouteModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Resolves environmentProvider, then apiClientProvider, on every call. No definition is kept, so
   * sharing one instance depends on the binding, not on this class.
   */
  @Override
  public RouteApiDefinition get() {
    return provideRouteApiDefinition(module, environmentProvider.get(), apiClientProvider.get());
  }

  public static RouteApiDefinitionProvider create(
      RouteModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    return new RouteApiDefinitionProvider(module, environmentProvider, apiClientProvider);
  }

  /**
   * Throws NullPointerException when the module returns a null definition.
   */
  public static RouteApiDefinition provideRouteApiDefinition(
      RouteModule instance, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteApiDefinition(environment, apiClient));
  }
}
