/*
 * Provides this screen's graph: the view model, built with a permission requester, analytics,
 * resources and the current-user use case. It also provides a factory over a map of view model
 * providers, the activity under the AppCompatActivity type, and a Dexter-based requester bound to
 * that activity.
 */
package com.cydaza.rider.permission.notification

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.di.UserResourceModule
import app.user.CurrentUserUseCase
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.DexterPermissionRequester as PermissionRequesterImpl
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider
import resources.ResourceProvider

@Module(includes = [UserResourceModule::class])
class NotificationPermissionModule {
    @Provides
    fun provideViewModel(
        permissionRequester: PermissionRequester2,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
        getCurrentUserUseCase: CurrentUserUseCase
    ): ViewModel {
        return NotificationPermissionViewModel(analyticsService, permissionRequester, resourcesProvider, getCurrentUserUseCase)
    }

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    @Provides
    fun provideAppCompatActivity(activity: NotificationPermissionActivity): AppCompatActivity {
        return activity
    }

    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTrackerBase,
        permissionCheckerUseCase: PermissionRequester,
        activity: NotificationPermissionActivity
    ): PermissionRequester2 {
        // PermissionRequesterImpl is the import alias for DexterPermissionRequester, which gets
        // this activity plus the plain PermissionRequester.
        return PermissionRequesterImpl(activity, analyticsService, permissionCheckerUseCase)
    }
}
