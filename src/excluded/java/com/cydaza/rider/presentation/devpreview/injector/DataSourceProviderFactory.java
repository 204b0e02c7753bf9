package com.cydaza.rider.presentation.devpreview.injector;

import devfeatures.DevPreviewMapper;
import devfeatures.DevPreviewRepository;

import nd0.c_2;
import nd0.e_2;

/**
 * Static form only. The DevPreviewMapper comes from the module's provideSetFeaturesUseCase.
 */
public final class DataSourceProviderFactory implements c_2<DevPreviewMapper> {
  public static DevPreviewMapper provideSource(DevPreviewStorageModule instance,
      DevPreviewRepository repository) {
    return e_2.e(instance.provideSetFeaturesUseCase(repository));
  }
}
