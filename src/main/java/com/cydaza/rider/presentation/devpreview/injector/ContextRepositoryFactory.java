/*
 * Supplies a DevPreviewRepository from an Android Context. get() reads contextProvider and passes
 * the context, with the DevPreviewStorageModule, to the static provideRepository, which asks the
 * module's provideStorage for the repository. Preconditions.checkNotNullFromProvides turns a null
 * module result into a NullPointerException instead of passing it on to callers.
 */
package com.cydaza.rider.presentation.devpreview.injector;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import devpreview.DevPreviewRepository;


public final class ContextRepositoryFactory implements Factory<DevPreviewRepository> {
  public final DevPreviewStorageModule module;

  public final Provider<Context> contextProvider;

  public ContextRepositoryFactory(DevPreviewStorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevPreviewRepository get() {
    // The context is read on every call, and no repository is kept here.
    return provideRepository(module, contextProvider.get());
  }

  public static ContextRepositoryFactory create(DevPreviewStorageModule module,
      Provider<Context> contextProvider) {
    return new ContextRepositoryFactory(module, contextProvider);
  }

  public static DevPreviewRepository provideRepository(DevPreviewStorageModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(context));
  }
}
