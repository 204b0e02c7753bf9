/*
 * Wraps the storage module's provideSetFeaturesUseCase: the repository goes in unchanged, and a
 * null DevPreviewMapper fails with NullPointerException.
 */
package com.cydaza.rider.presentation.devpreview.injector;

import dagger.internal.Preconditions;
import devpreview.DevPreviewMapper;
import devpreview.DevPreviewRepository;


public final class DataSourceProviderFactory {
  public static DevPreviewMapper provideSource(DevPreviewStorageModule instance,
      DevPreviewRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSetFeaturesUseCase(repository));
  }
}
