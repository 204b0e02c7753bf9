/*
 * Has no scope, so each injection gets a new DeprecationPresenter built from the build resource
 * and analytics tracker taken from the parent component.
 */
package com.cydaza.rider.presentation.deprecation.injector

import analytics3.AnalyticsTrackerBase
import appbuild.AppBuildResource
import dagger.Module
import dagger.Provides
import deprecation.DeprecationPresenter

@Module
class DeprecationModule {

    @Provides
    fun providePresenter(appBuildResource: AppBuildResource, analyticsService: AnalyticsTrackerBase) =
        DeprecationPresenter(appBuildResource, analyticsService)

}
