/*
 * Supplies navigation for the My Places home screen: an ActivityNavigator2 tied to
 * MyPlacesActivity, wrapped by MyPlacesFlowCoordinator. The included MyPlacesViewModelModule adds
 * the presenter and its collaborators.
 */
package com.cydaza.rider.presentation.myplaces.home.injection

import app.link.AppLinkSaver
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import dagger.Module
import dagger.Provides

@Module(
    includes = [MyPlacesViewModelModule::class]
)
class MyPlacesModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: MyPlacesActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideNavigator(activityNavigator: Navigator2, viewStateSaver: ViewStateWriter) =
        MyPlacesFlowCoordinator(activityNavigator, viewStateSaver)
}
