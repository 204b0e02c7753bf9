/*
 * Dagger factory that builds an ASStateApiClient. get pulls an Environment2 and an ApiClient from
 * their providers and hands them to ProviderModule.provideASStateApiClient through the static
 * helper.
 */
package provider;

import com.cydaza.mibenix.data.state.ASStateApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies ASStateApiClient from ProviderModule.provideASStateApiClient. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ASStateApiClientFactory implements Factory<ASStateApiClient> {
  public final ProviderModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> clientProvider;

  public ASStateApiClientFactory(ProviderModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ASStateApiClient get() {
    // Both providers are read again on every get, before the module is called.
    return provideASStateApiClient(module, environmentProvider.get(), clientProvider.get());
  }

  /**
   * create only wraps the constructor; it stores the providers without calling them.
   */
  public static ASStateApiClientFactory create(ProviderModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new ASStateApiClientFactory(module, environmentProvider, clientProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, because a provides method that is
   * not marked nullable must give a value.
   */
  public static ASStateApiClient provideASStateApiClient(ProviderModule instance, Environment2 environment, ApiClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideASStateApiClient(environment, client));
  }
}
