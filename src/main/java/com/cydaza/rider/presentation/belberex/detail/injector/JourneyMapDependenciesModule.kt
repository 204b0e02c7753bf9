/*
 * Supplies the GetRouteUseCase and FlowNavigator bindings for the journey map graph. Each binding
 * is built by passing its injected dependencies straight into a constructor, and RouteModule's
 * bindings join the same graph through includes.
 */
package com.cydaza.rider.presentation.belberex.detail.injector

import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides
import app.di.routes.RouteModule
import navigation.FlowNavigator
import app.navigation2.Navigator2 as ActivityNavigator
import app.route.RouteApi as RouteRepository
import route.GetRouteUseCase
import route.GetRouteUseCaseImpl
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter

@Module(includes = [RouteModule::class])
class JourneyMapDependenciesModule {

    /**
     * This binding has no scope annotation, so Dagger creates a new GetRouteUseCaseImpl for every
     * injection site that asks for one.
     */
    @Provides
    fun provideRouteUseCase(
        routeResource: RouteRepository,
        threadScheduler: SchedulersProvider
    ): GetRouteUseCase {
        return GetRouteUseCaseImpl(routeResource, threadScheduler)
    }

    @Provides
    fun provideJourneyNavigation(
        activityNavigator: ActivityNavigator,
        viewStateSaver: ViewStateWriter,
        fragmentManager: FragmentManager
    ): FlowNavigator {
        return FlowNavigator(activityNavigator, viewStateSaver, fragmentManager)
    }
}
