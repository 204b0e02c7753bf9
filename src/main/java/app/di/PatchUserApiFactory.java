/*
 * Dagger factory whose get() resolves an environment and then an API client builder, and passes
 * both to the module's providePatchUserApi. The static proxy adds a null check on the result, and
 * create() is a plain constructor wrapper.
 */
package app.di;

import network.client.CydazaApiClientBuilder;

import com.cydaza.rider.data.user.PatchUserApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;

/**
 * Produces PatchUserApiDefinition from UserApiModule, an Environment2 and an CydazaApiClientBuilder.
 */
public final class PatchUserApiFactory implements Factory<PatchUserApiDefinition> {
  public final UserApiModule module;

  /**
   * Supplies the Environment2 that becomes the first argument of providePatchUserApi.
   */
  public final Provider<Environment2> firstProvider;

  public final Provider<CydazaApiClientBuilder> apiClientProvider;

  public PatchUserApiFactory(UserApiModule module, Provider<Environment2> firstProvider,
      Provider<CydazaApiClientBuilder> apiClientProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PatchUserApiDefinition get() {
    return proxyProvidePatchUserApi(module, firstProvider.get(), apiClientProvider.get());
  }

  public static PatchUserApiFactory create(UserApiModule module,
      Provider<Environment2> firstProvider,
      Provider<CydazaApiClientBuilder> apiClientProvider) {
    return new PatchUserApiFactory(module, firstProvider, apiClientProvider);
  }

  public static PatchUserApiDefinition proxyProvidePatchUserApi(UserApiModule instance,
      Environment2 environment, CydazaApiClientBuilder apiClientBuilder) {
    // A null return from providePatchUserApi raises NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providePatchUserApi(environment, apiClientBuilder));
  }
}
