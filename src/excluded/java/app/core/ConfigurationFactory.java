/*
 * Yields an IsExternalGatewayAvailable by giving PaymentModule.provideIsExternalGatewayAvailable
 * the LocalStorage that its Provider currently returns. get resolves the storage and calls the
 * module on every call. The static provideConfiguration does the same step for a caller that
 * already holds a LocalStorage.
 */
package app.core;

import paymentmethods.IsExternalGatewayAvailable;

import storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationFactory implements Factory<IsExternalGatewayAvailable> {
  public final PaymentModule module;

  public final Provider<LocalStorage> storage;

  public ConfigurationFactory(PaymentModule module, Provider<LocalStorage> storage) {
    this.module = module;
    this.storage = storage;
  }

  public static ConfigurationFactory create(PaymentModule module, Provider<LocalStorage> storage) {
    return new ConfigurationFactory(module, storage);
  }

  public static IsExternalGatewayAvailable provideConfiguration(PaymentModule instance,
      LocalStorage storage) {
    // A null from the module ends in NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIsExternalGatewayAvailable(storage));
  }

  @Override
  public IsExternalGatewayAvailable get() {
    return provideConfiguration(module, storage.get());
  }
}
