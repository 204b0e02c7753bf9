package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.data.discounts.DiscountsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies DiscountsApiDefinition from DiscountsApiModule. Both sources are read on every get(),
 * so nothing is kept between calls.
 */
public final class DiscountsApiDefinitionFactory implements dagger.internal.Factory<DiscountsApiDefinition> {
  public final DiscountsApiModule module;

  public final dagger.internal.Provider<Environment2> clientSource;

  public final dagger.internal.Provider<ApiClient> sessionSource;

  public DiscountsApiDefinitionFactory(DiscountsApiModule module,
      dagger.internal.Provider<Environment2> clientSource, dagger.internal.Provider<ApiClient> sessionSource) {
    this.module = module;
    this.clientSource = clientSource;
    this.sessionSource = sessionSource;
  }

  @Override
  public DiscountsApiDefinition get() {
    return proxyProvide(module, clientSource.get(), sessionSource.get());
  }

  public static DiscountsApiDefinitionFactory create(DiscountsApiModule module,
      dagger.internal.Provider<Environment2> clientSource, dagger.internal.Provider<ApiClient> sessionSource) {
    return new DiscountsApiDefinitionFactory(module, clientSource, sessionSource);
  }

  /**
   * clientSource carries the Environment2 and sessionSource the ApiClient. The module receives
   * them in that order.
   */
  public static DiscountsApiDefinition proxyProvide(DiscountsApiModule module,
      Environment2 clientSource, ApiClient sessionSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDiscountsApiDefinition(clientSource, sessionSource));
  }
}
