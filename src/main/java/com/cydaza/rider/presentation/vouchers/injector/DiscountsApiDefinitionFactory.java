/*
 * A Dagger factory for DiscountsApiDefinition. It keeps the DiscountsApiModule and providers for
 * the Environment2 and ApiClient, and on each get() it resolves both and delegates to the static
 * proxyProvide. proxyProvide calls provideDiscountsApiDefinition and rejects a null result.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.data.discounts.DiscountsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

public final class DiscountsApiDefinitionFactory implements dagger.internal.Factory<DiscountsApiDefinition> {
  public final DiscountsApiModule module;

  public final dagger.internal.Provider<Environment2> environmentSource;

  public final dagger.internal.Provider<ApiClient> apiClientSource;

  public DiscountsApiDefinitionFactory(DiscountsApiModule module,
      dagger.internal.Provider<Environment2> environmentSource, dagger.internal.Provider<ApiClient> apiClientSource) {
    this.module = module;
    this.environmentSource = environmentSource;
    this.apiClientSource = apiClientSource;
  }

  @Override
  public DiscountsApiDefinition get() {
    // The environment is resolved before the client on every call; nothing is cached, so each
    // get() asks the module again.
    return proxyProvide(module, environmentSource.get(), apiClientSource.get());
  }

  public static DiscountsApiDefinitionFactory create(DiscountsApiModule module,
      dagger.internal.Provider<Environment2> environmentSource, dagger.internal.Provider<ApiClient> apiClientSource) {
    return new DiscountsApiDefinitionFactory(module, environmentSource, apiClientSource);
  }

  public static DiscountsApiDefinition proxyProvide(DiscountsApiModule module,
      Environment2 environment, ApiClient apiClient) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null definition.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDiscountsApiDefinition(environment, apiClient));
  }
}
