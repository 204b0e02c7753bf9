package com.cydaza.rider.presentation.deprecation.injector;

import analytics3.AnalyticsTrackerBase;

import deprecation.DeprecationPresenter;

import nd0.e_2;

import appbuild.AppBuildResource;

/**
 * Static entry point for the presenter. The module's result passes through e_2.e before it is
 * returned.
 */
public final class DeprecationPresenterFactory {
  public static DeprecationPresenter providePresenter(DeprecationModule instance,
      AppBuildResource appBuildResource, AnalyticsTrackerBase analyticsTracker) {
    return e_2.e(instance.providePresenter(appBuildResource, analyticsTracker));
  }
}
