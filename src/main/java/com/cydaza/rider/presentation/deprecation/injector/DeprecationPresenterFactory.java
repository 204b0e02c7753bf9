package com.cydaza.rider.presentation.deprecation.injector;

import analytics3.AnalyticsTrackerBase;

import deprecation.DeprecationPresenter;

import dagger.internal.Preconditions;

import appbuild.AppBuildResource;

/**
 * Static entry point for the presenter. The module's result passes through Preconditions.checkNotNullFromProvides before it is
 * returned.
 */
public final class DeprecationPresenterFactory {
  public static DeprecationPresenter providePresenter(DeprecationModule instance,
      AppBuildResource appBuildResource, AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(appBuildResource, analyticsTracker));
  }
}
