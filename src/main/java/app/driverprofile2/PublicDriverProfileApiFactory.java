/*
 * Creates the PublicDriverProfileApiDefinition from an Environment2 and a network ApiClient
 * through DriverProfileModule.providePublicDriverProfileApiDefinition. Its output type is the
 * input that PublicDriverProfileServiceFactory turns into a PublicDriverProfileApi. get resolves
 * both Providers and forwards them to the static method, which applies the null check.
 */
package app.driverprofile2;

import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition;

import environment.Environment2;
import network.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PublicDriverProfileApiFactory implements Factory<PublicDriverProfileApiDefinition> {
  public final DriverProfileModule module;

  public final Provider<Environment2> environment;

  public final Provider<ApiClient> apiClient;

  public PublicDriverProfileApiFactory(DriverProfileModule module, Provider<Environment2> environment,
      Provider<ApiClient> apiClient) {
    this.module = module;
    this.environment = environment;
    this.apiClient = apiClient;
  }

  public static PublicDriverProfileApiFactory create(DriverProfileModule module,
      Provider<Environment2> environment, Provider<ApiClient> apiClient) {
    return new PublicDriverProfileApiFactory(module, environment, apiClient);
  }

  public static PublicDriverProfileApiDefinition providePublicDriverProfileApi(
      DriverProfileModule instance, Environment2 environment, ApiClient apiClient) {
    // A null definition from the module ends in NullPointerException and is never returned.
    return Preconditions.checkNotNullFromProvides(instance.providePublicDriverProfileApiDefinition(environment, apiClient));
  }

  @Override
  public PublicDriverProfileApiDefinition get() {
    // environment is resolved before apiClient, because Java evaluates arguments left to right.
    return providePublicDriverProfileApi(module, environment.get(), apiClient.get());
  }
}
