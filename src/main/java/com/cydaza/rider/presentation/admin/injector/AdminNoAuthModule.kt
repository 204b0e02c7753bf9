/*
 * Builds the same Navigator-to-FlowNavigator chain as AdminAuthModule, but for
 * AdminNoAuthActivity, and ends in a StandardAuthRoutePresenter rather than an
 * AdminAuthRoutePresenter. The providers are unscoped, so every request constructs new objects.
 */
package com.cydaza.rider.presentation.admin.injector

import app.navigation.FlowNavigator
import app.navigation.StandardAuthRoutePresenter
import navigation.DefaultActivityNavigator as ActivityNavigator
import app.navigation2.Navigator2 as Navigator
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import dagger.Module
import dagger.Provides

@Module
class AdminNoAuthModule {

    @Provides
    fun provideActivityNavigator(
        publicViewStateSaver: ViewStateStore,
        activity: AdminNoAuthActivity
    ): Navigator =
        ActivityNavigator(
            activity = activity,
            publicViewStateSaver = publicViewStateSaver
        )

    /**
     * Unlike the authenticated variant, no ViewStateWriter is passed, so the FlowNavigator is
     * built from the activity and the Navigator alone.
     */
    @Provides
    fun provideAdminNavigator(
        activityNavigator: Navigator,
        activity: AdminNoAuthActivity,
        ): FlowNavigator =
        FlowNavigator(
            activity = activity,
            activityNavigator = activityNavigator
        )

    @Provides
    fun provideAdminRouter(
        adminNavigator: FlowNavigator,
    ): StandardAuthRoutePresenter =
        StandardAuthRoutePresenter(
            navigator = adminNavigator
        )
}
