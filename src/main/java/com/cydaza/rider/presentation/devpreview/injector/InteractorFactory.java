package com.cydaza.rider.presentation.devpreview.injector;

import devpreview.DevPreviewInteractor;
import devpreview.DevPreviewRepository;

import nd0.e_2;

import app.threading.SchedulersProvider;

/**
 * Static form only. The repository and schedulers go to provideGetAllFeaturesUseCase unchanged,
 * and the result passes through e_2.e.
 */
public final class InteractorFactory {
  public static DevPreviewInteractor provideInteractor(DevPreviewStorageModule instance,
      DevPreviewRepository repository, SchedulersProvider schedulersProvider) {
    return e_2.e(instance.provideGetAllFeaturesUseCase(repository, schedulersProvider));
  }
}
