package com.cydaza.rider.presentation.devpreview.injector;

import devfeatures.DevPreviewInteractor;
import devfeatures.DevPreviewRepository;

import nd0.c_2;
import nd0.e_2;

import app.threading.SchedulersProvider;

/**
 * Static form only. The repository and schedulers go to provideGetAllFeaturesUseCase unchanged,
 * and the result passes through e_2.e.
 */
public final class InteractorFactory implements c_2<DevPreviewInteractor> {
  public static DevPreviewInteractor provideInteractor(DevPreviewStorageModule instance,
      DevPreviewRepository repository, SchedulersProvider schedulersProvider) {
    return e_2.e(instance.provideGetAllFeaturesUseCase(repository, schedulersProvider));
  }
}
