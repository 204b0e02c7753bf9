/*
 * Pairs a fixed AuthenticatorCommonModule with a Context provider. The static
 * provideContextService does the module call and the null check, so it also works with a Context
 * that is already resolved, while get() only feeds it the stored module.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datasource.DataSource;

/**
 * Builds an DataSource from a Context through provideAuthenticatorDataSource. The
 * Context is fetched from its provider on every get().
 */
public final class ContextServiceFactory implements Factory<DataSource> {
  /**
   * Stored directly, so each get() uses the same module object.
   */
  public final AuthenticatorCommonModule module;

  public final Provider<Context> context;

  public ContextServiceFactory(AuthenticatorCommonModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static ContextServiceFactory create(AuthenticatorCommonModule module,
      Provider<Context> context) {
    return new ContextServiceFactory(module, context);
  }

  public static DataSource provideContextService(AuthenticatorCommonModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when provideAuthenticatorDataSource
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorDataSource(context));
  }

  @Override
  public DataSource get() {
    return provideContextService(module, context.get());
  }
}
