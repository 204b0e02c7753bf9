package com.cydaza.rider.presentation.devpreview.injector;

import devpreview.DevPreviewInteractor;
import devpreview.DevPreviewRepository;

import dagger.internal.Preconditions;

import app.threading.SchedulersProvider;

/**
 * Static form only. The repository and schedulers go to provideGetAllFeaturesUseCase unchanged,
 * and the result passes through Preconditions.checkNotNullFromProvides.
 */
public final class InteractorFactory {
  public static DevPreviewInteractor provideInteractor(DevPreviewStorageModule instance,
      DevPreviewRepository repository, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllFeaturesUseCase(repository, schedulersProvider));
  }
}
