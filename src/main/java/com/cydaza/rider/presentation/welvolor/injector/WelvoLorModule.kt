/*
 * Dagger module that supplies the WelvoLor screen's navigator, view-model factory and view model,
 * and pulls in ProfileModule. The navigator is built from the bound activity and passed into the
 * view model along with scheduler, profile, user, resource and analytics dependencies. The factory
 * wraps a map of ViewModel providers that the component graph must bind.
 */
package com.cydaza.rider.presentation.welvolor.injector

import androidx.lifecycle.ViewModel
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.user.UpdateUserUseCase
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import com.cydaza.rider.presentation.welvolor.WelvoLorViewModel
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider
import resources.ResourceProvider

/**
 * Every component that installs this module also gets ProfileModule's bindings.
 */
@Module(
    includes = [ProfileModule::class],
)
class WelvoLorModule {

    /**
     * This binding has no scope annotation, so each injection point gets a new ActivityNavigator2
     * around the same activity.
     */
    @Provides
    fun provideNavigator(
        activity: WelvoLorActivity,
    ): Navigator2 = ActivityNavigator2(activity)

    /**
     * Dagger fails at compile time unless some module in the graph binds this map of ViewModel
     * providers.
     */
    @Provides
    fun provideViewModelFactory(
        creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>,
    ): ViewModelFactory = ViewModelFactory(
        creators = creators,
    )

    /**
     * Returned as the base ViewModel type, so callers needing WelvoLorViewModel must cast.
     */
    @Provides
    fun provideWelvoLorViewModel(
        navigator: Navigator2,
        threadScheduler: SchedulersProvider,
        getProfileUseCase: UserProfileSource,
        updateUserUseCase: UpdateUserUseCase,
        getCurrentUserUseCase: CurrentUserUseCase,
        resourcesProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
    ): ViewModel = WelvoLorViewModel(
        navigator = navigator,
        threadScheduler = threadScheduler,
        getProfileUseCase = getProfileUseCase,
        updateUserUseCase = updateUserUseCase,
        getUserUseCase = getCurrentUserUseCase,
        resourcesProvider = resourcesProvider,
        analyticsService = analyticsService,
    )
}
