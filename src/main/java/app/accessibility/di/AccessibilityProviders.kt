/*
 * Dagger module that also includes AccessibilityModule and provides a ResourceWrapper and a
 * ViewModel. Each provider is unscoped, so every injection builds a new instance. The ViewModel
 * binding assembles a NotFoundViewModel from state, journey, analytics, accessibility, threading
 * and resource dependencies, and exposes it only as the plain ViewModel type.
 */
package app.accessibility.di

import app.accessibility.Announcer
import accessibilityoptions.GetAccessibilityOptionsUseCase
import app.navigation5.StateReader as ActionLoader
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import dagger.Module
import dagger.Provides
import app.journey4.JourneyEndHandler
import journey3.JourneyWaiter
import notfound.NotFoundViewModel
import resources.ResourceProvider
import resourcewrapper.Resource
import resourcewrapper.ResourceWrapper
import resourcewrapper.ResourceWrapperImpl
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider

@Module(includes = [AccessibilityModule::class])
class AccessibilityProviders {

    /**
     * Wraps the injected Resource in ResourceWrapperImpl.
     */
    @Provides
    fun provideResourceWrapper(
        resource: Resource
    ): ResourceWrapper {
        return ResourceWrapperImpl(resource)
    }

    /**
     * Because the binding's type is plain ViewModel with no qualifier or map key, any request for
     * ViewModel in this graph receives a NotFoundViewModel.
     */
    @Provides
    fun provideAccessibilityViewModel(
        stateWrapper: FallbackStateHolder,
        keepSearchingForJourneyUseCase: JourneyWaiter,
        endJourneySelectedUseCase: JourneyEndHandler,
        analyticsService: AnalyticsTrackerBase,
        actionLoader: ActionLoader,
        getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
        accessibilityManager: Announcer,
        threadScheduler: SchedulersProvider,
        resourcesProvider: ResourceProvider
    ): ViewModel {
        // Arguments are positional and ordered differently from this method's parameters. They
        // follow NotFoundViewModel's constructor order, so changing that constructor means
        // reordering them here.
        return NotFoundViewModel(
            stateWrapper,
            getAccessibilityOptionsUseCase,
            accessibilityManager,
            resourcesProvider,
            endJourneySelectedUseCase,
            keepSearchingForJourneyUseCase,
            analyticsService,
            threadScheduler,
            actionLoader,
        )
    }
}
