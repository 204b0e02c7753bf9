package com.cydaza.rider.presentation.devpreview.injector;

import devpreview.DevPreviewMapper;
import devpreview.DevPreviewRepository;

import nd0.e_2;

/**
 * Static form only. The DevPreviewMapper comes from the module's provideSetFeaturesUseCase.
 */
public final class DataSourceProviderFactory {
  public static DevPreviewMapper provideSource(DevPreviewStorageModule instance,
      DevPreviewRepository repository) {
    return e_2.e(instance.provideSetFeaturesUseCase(repository));
  }
}
