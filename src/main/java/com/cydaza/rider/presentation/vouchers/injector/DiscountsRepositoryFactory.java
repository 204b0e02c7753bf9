/*
 * A Dagger factory for DiscountsApi. It resolves a DiscountsApiDefinition and passes it to
 * DiscountsApiModule.provideDiscountsApi, and checkNotNullFromProvides turns a null module result
 * into a NullPointerException.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discounts.DiscountsApi;
import com.cydaza.rider.data.discounts.DiscountsApiDefinition;

public final class DiscountsRepositoryFactory implements dagger.internal.Factory<DiscountsApi> {
  public final DiscountsApiModule module;

  public final dagger.internal.Provider<DiscountsApiDefinition> definitionSource;

  public DiscountsRepositoryFactory(DiscountsApiModule module,
      dagger.internal.Provider<DiscountsApiDefinition> definitionSource) {
    this.module = module;
    this.definitionSource = definitionSource;
  }

  @Override
  public DiscountsApi get() {
    // The definition provider is consulted on every call; this factory keeps no value between
    // calls.
    return proxyProvide(module, definitionSource.get());
  }

  public static DiscountsRepositoryFactory create(DiscountsApiModule module,
      dagger.internal.Provider<DiscountsApiDefinition> definitionSource) {
    return new DiscountsRepositoryFactory(module, definitionSource);
  }

  public static DiscountsApi proxyProvide(DiscountsApiModule module,
      DiscountsApiDefinition definitionSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDiscountsApi(definitionSource));
  }
}
