/*
 * Builds the chain behind the select-place-type screen. First an ActivityNavigator2 is bound to
 * the activity, then a MyPlacesFlowCoordinator wraps it, and finally SelectPlacePresenter receives
 * the coordinator plus view-state access. Each provider has no scope annotation, so Dagger creates
 * a new instance whenever one is requested.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import app.link.AppLinkSaver
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.places.SelectPlacePresenter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import dagger.Module
import dagger.Provides
import app.viewstate.ViewStateReader as StateReader
import app.viewstate.ViewStateWriter as StateWriter

@Module
class SelectPlaceTypeModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: SelectPlaceTypeActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideNavigator(activityNavigator: Navigator2, viewStateSaver: ViewStateWriter) =
        MyPlacesFlowCoordinator(activityNavigator, viewStateSaver)

    /**
     * StateReader and StateWriter are import aliases of ViewStateReader and ViewStateWriter. As a
     * result, viewStateLoader and resultLoader resolve to the same binding, and the presenter's
     * view-state reading and result writing share the same view-state types.
     */
    @Provides
    fun providePresenter(
        navigator: MyPlacesFlowCoordinator,
        viewStateLoader: ViewStateReader,
        resultLoader: StateReader,
        resultStateSaver: StateWriter
    ): SelectPlacePresenter {
        return SelectPlacePresenter(navigator, viewStateLoader, resultLoader, resultStateSaver)
    }
}
