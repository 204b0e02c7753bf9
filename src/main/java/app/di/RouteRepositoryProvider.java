/*
 * Supplies an app.route.RouteApi by passing the RouteApiDefinition to RouteModule.provideRouteApi.
 * RouteUseCaseProvider imports its RouteApi from the route package, which by its import is a
 * different type from this one.
 */
package app.di;

import com.cydaza.rider.data.route.RouteApiDefinition;
import app.route.RouteApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouteRepositoryProvider implements Factory<RouteApi> {
  public final RouteModule module;

  public final Provider<RouteApiDefinition> definitionProvider;

  public RouteRepositoryProvider(
      RouteModule module, Provider<RouteApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public RouteApi get() {
    return provideRouteApi(module, definitionProvider.get());
  }

  public static RouteRepositoryProvider create(
      RouteModule module, Provider<RouteApiDefinition> definitionProvider) {
    return new RouteRepositoryProvider(module, definitionProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static RouteApi provideRouteApi(RouteModule instance, RouteApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteApi(definition));
  }
}
