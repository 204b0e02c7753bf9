/*
 * Supplies a PhoneValidator by passing a PhoneValidationApi and a SchedulersProvider to
 * DataModule.provideVerifySMSCodeUseCase. A caller can hold the factory and call get, which pulls
 * both inputs from their providers each time. A caller that already has both inputs can pass them
 * to the static provideInstance instead.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import phonevalidation.PhoneValidationApi;
import phonevalidation.PhoneValidator;

import app.threading.SchedulersProvider;

public final class PhoneValidatorFactory implements Factory<PhoneValidator> {
  public final DataModule module;

  public final Provider<PhoneValidationApi> dataSourceProvider;

  public final Provider<SchedulersProvider> clientProvider;

  public PhoneValidatorFactory(
      DataModule module,
      Provider<PhoneValidationApi> dataSourceProvider,
      Provider<SchedulersProvider> clientProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.clientProvider = clientProvider;
  }

  public static PhoneValidatorFactory create(
      DataModule module,
      Provider<PhoneValidationApi> dataSourceProvider,
      Provider<SchedulersProvider> clientProvider) {
    return new PhoneValidatorFactory(module, dataSourceProvider, clientProvider);
  }

  public static PhoneValidator provideInstance(
      DataModule module,
      PhoneValidationApi dataSource,
      SchedulersProvider client) {
    // Throws NullPointerException if the module method returns null, so a null never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideVerifySMSCodeUseCase(dataSource, client));
  }

  @java.lang.Override
  public PhoneValidator get() {
    // Nothing is cached: every call asks both providers again and runs the module method again.
    return provideInstance(module, dataSourceProvider.get(), clientProvider.get());
  }
}
