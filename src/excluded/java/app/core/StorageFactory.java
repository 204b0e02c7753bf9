/*
 * Yields the LocalStorage that PaymentModule.provideWebEngineManager builds from an Android
 * Context. The Context is resolved from its Provider on each get.
 */
package app.core;

import android.content.Context;

import storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<LocalStorage> {
  public final PaymentModule module;

  public final Provider<Context> context;

  public StorageFactory(PaymentModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static StorageFactory create(PaymentModule module, Provider<Context> context) {
    return new StorageFactory(module, context);
  }

  public static LocalStorage provideStorage(PaymentModule instance, Context context) {
    // A null LocalStorage from the module throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideWebEngineManager(context));
  }

  @Override
  public LocalStorage get() {
    return provideStorage(module, context.get());
  }
}
