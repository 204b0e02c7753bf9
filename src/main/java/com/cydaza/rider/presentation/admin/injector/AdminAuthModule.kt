/*
 * Supplies the navigation chain for AdminAuthActivity: the activity and a ViewStateStore become a
 * Navigator, that Navigator plus the activity and a ViewStateWriter become a FlowNavigator, and
 * the FlowNavigator backs an AdminAuthRoutePresenter. None of the providers is scoped, so each
 * injection point gets fresh instances all the way down the chain.
 */
package com.cydaza.rider.presentation.admin.injector

import app.navigation.AdminAuthRoutePresenter
import app.navigation.FlowNavigator
import navigation.DefaultActivityNavigator as ActivityNavigator
import app.navigation2.Navigator2 as Navigator
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import dagger.Module
import dagger.Provides

@Module
class AdminAuthModule {

    /**
     * The binding key is Navigator2, imported here as Navigator, while the object actually built
     * is a DefaultActivityNavigator.
     */
    @Provides
    fun provideActivityNavigator(
        publicViewStateSaver: ViewStateStore,
        activity: AdminAuthActivity
    ): Navigator =
        ActivityNavigator(
            activity = activity,
            publicViewStateSaver = publicViewStateSaver
        )

    @Provides
    fun provideAdminRouter(
        adminNavigator: FlowNavigator,
    ): AdminAuthRoutePresenter =
        AdminAuthRoutePresenter(
            navigator = adminNavigator
        )

    @Provides
    fun provideAdminNavigator(
        activityNavigator: Navigator,
        activity: AdminAuthActivity,
        viewStateSaver: ViewStateWriter,
    ): FlowNavigator =
        FlowNavigator(
            activity = activity,
            viewStateSaver = viewStateSaver,
            activityNavigator = activityNavigator,
        )
}
