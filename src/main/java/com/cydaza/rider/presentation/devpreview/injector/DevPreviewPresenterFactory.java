package com.cydaza.rider.presentation.devpreview.injector;

import dagger.internal.Preconditions;
import devpreview.DevPreviewInteractor;
import devpreview.DevPreviewMapper;

import devtools.features.DevFeaturesPresenter;


/**
 * The interactor goes in as getAllFeatures and the mapper as setFeatures, in that order. The
 * module's result passes through Preconditions.checkNotNullFromProvides.
 */
public final class DevPreviewPresenterFactory {
  public static DevFeaturesPresenter providePresenter(DevPreviewModule instance,
      DevPreviewInteractor getAllFeatures, DevPreviewMapper setFeatures) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(getAllFeatures, setFeatures));
  }
}
