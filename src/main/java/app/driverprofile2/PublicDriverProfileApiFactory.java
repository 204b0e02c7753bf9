package app.driverprofile2;

import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition;

import environment.Environment2;
import network.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces the PublicDriverProfileApiDefinition that PublicDriverProfileServiceFactory wraps. It
 * needs an Environment2 and an ApiClient.
 */
public final class PublicDriverProfileApiFactory implements Factory<PublicDriverProfileApiDefinition> {
  public final DriverProfileModule module;

  public final Provider<Environment2> client;

  public final Provider<ApiClient> converter;

  public PublicDriverProfileApiFactory(DriverProfileModule module, Provider<Environment2> client,
      Provider<ApiClient> converter) {
    this.module = module;
    this.client = client;
    this.converter = converter;
  }

  public static PublicDriverProfileApiFactory create(DriverProfileModule module,
      Provider<Environment2> client, Provider<ApiClient> converter) {
    return new PublicDriverProfileApiFactory(module, client, converter);
  }

  /**
   * Arguments pass in providePublicDriverProfileApiDefinition order, Environment2 first and
   * ApiClient second. A null result throws NullPointerException.
   */
  public static PublicDriverProfileApiDefinition providePublicDriverProfileApi(
      DriverProfileModule instance, Environment2 client, ApiClient converter) {
    return Preconditions.checkNotNullFromProvides(instance.providePublicDriverProfileApiDefinition(client, converter));
  }

  @Override
  public PublicDriverProfileApiDefinition get() {
    // client is resolved before converter, because Java evaluates arguments left to right.
    return providePublicDriverProfileApi(module, client.get(), converter.get());
  }
}
