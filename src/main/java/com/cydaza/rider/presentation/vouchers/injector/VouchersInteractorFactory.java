/*
 * A Dagger factory for GetDiscountsUseCase. It resolves a DiscountsResource and passes it to
 * DiscountsModule.provideGetDiscountsUseCase, rejecting a null module result with
 * NullPointerException.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discounts.DiscountsResource;
import app.discounts.GetDiscountsUseCase;

public final class VouchersInteractorFactory implements dagger.internal.Factory<GetDiscountsUseCase> {
  public final DiscountsModule module;

  public final dagger.internal.Provider<DiscountsResource> repositorySource;

  public VouchersInteractorFactory(DiscountsModule module,
      dagger.internal.Provider<DiscountsResource> repositorySource) {
    this.module = module;
    this.repositorySource = repositorySource;
  }

  @Override
  public GetDiscountsUseCase get() {
    // The resource provider is read on every call, and the factory stores only the module and the
    // provider.
    return proxyProvide(module, repositorySource.get());
  }

  public static VouchersInteractorFactory create(DiscountsModule module,
      dagger.internal.Provider<DiscountsResource> repositorySource) {
    return new VouchersInteractorFactory(module, repositorySource);
  }

  public static GetDiscountsUseCase proxyProvide(DiscountsModule module,
      DiscountsResource repositorySource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetDiscountsUseCase(repositorySource));
  }
}
