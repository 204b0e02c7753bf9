/*
 * Dagger module that builds what the permission request screen needs, all around the one
 * PermissionRequesterActivity it is given. The requester, the navigator and the general Navigator2
 * each take that activity. The view model is built from the requester and navigator provided here,
 * so a result flows from the requester through the view model to the navigator.
 */
package com.cydaza.rider.permission

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.link.AppLinkLoader
import app.link.AppLinkSaver
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import app.di.factories.AppLinkModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import com.cydaza.rider.permission.DexterPermissionRequester as PermissionRequester3
import resources.ResourceProvider
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.user.CurrentUserUseCase
import app.di.UserResourceModule
import viewmodel.ViewModelFactory
import viewstate.StateWriter

@Module(
    includes = [
        AppLinkModule::class,
        UserResourceModule::class,
    ],
)
class PermissionModule {
    /**
     * Despite the name, this yields the general Navigator2, built around the activity with the app
     * link saver and the view state store.
     */
    @Provides
    fun provideStateSaver(
        publicViewStateSaver: ViewStateStore,
        appLinkStateSaver: AppLinkSaver,
        activity: PermissionRequesterActivity,
    ): Navigator2 = ActivityNavigator2(
        activity,
        appLinkStateSaver,
        publicViewStateSaver,
    )

    /**
     * The concrete class is DexterPermissionRequester, imported under the alias
     * PermissionRequester3; it takes the activity, analytics and the injected PermissionRequester.
     */
    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTrackerBase,
        permissionCheckerUseCase: PermissionRequester,
        activity: PermissionRequesterActivity,
    ): PermissionRequester2 =
        PermissionRequester3(
            activity,
            analyticsService,
            permissionCheckerUseCase,
        )

    /**
     * No return type is declared, so the binding is the concrete PermissionsNavigator that the
     * view model provider below asks for.
     */
    @Provides
    fun providePermissionsNavigator(
        resultStateSaver: StateWriter,
        appLinkStateLoader: AppLinkLoader,
        appRouter: DeeplinkRouter,
        activity: PermissionRequesterActivity,
    ) =
        PermissionsNavigator(activity, resultStateSaver, appLinkStateLoader, appRouter)

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ): ViewModelFactory = ViewModelFactory(creators)

    /**
     * Returned as plain ViewModel, so it is bound under that supertype; initialState falls back to
     * its default empty state.
     */
    @Provides
    fun provideViewModel(
        permissionRequester: PermissionRequester2,
        viewStateLoader: ViewStateReader,
        permissionsNavigator: PermissionsNavigator,
        getCurrentUserUseCase: CurrentUserUseCase,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
    ): ViewModel =
        PermissionRequesterViewModel(
            permissionRequester = permissionRequester,
            viewStateLoader = viewStateLoader,
            navigator = permissionsNavigator,
            getCurrentUser = getCurrentUserUseCase,
            analyticsService = analyticsService,
            resourcesProvider = resourcesProvider,
        )
}
