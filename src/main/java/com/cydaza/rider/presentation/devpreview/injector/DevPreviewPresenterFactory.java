package com.cydaza.rider.presentation.devpreview.injector;

import devpreview.DevPreviewInteractor;
import devpreview.DevPreviewMapper;

import devtools.features.DevFeaturesPresenter;

import nd0.e_2;

/**
 * The interactor goes in as getAllFeatures and the mapper as setFeatures, in that order. The
 * module's result passes through e_2.e.
 */
public final class DevPreviewPresenterFactory {
  public static DevFeaturesPresenter providePresenter(DevPreviewModule instance,
      DevPreviewInteractor getAllFeatures, DevPreviewMapper setFeatures) {
    return e_2.e(instance.providePresenter(getAllFeatures, setFeatures));
  }
}
