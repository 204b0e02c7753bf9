/*
 * Wires navigation for AddOrUpdatePlaceFlowActivity. An ActivityNavigator2 bound as Navigator2
 * feeds MyPlacesFlowCoordinator, and a FragmentPlaceFlowView over the activity's fragment manager
 * serves as PlaceFlowView, which MyPlacesStateHandler and the presenters depend on. Nothing is
 * scoped, so each injection creates fresh instances.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import androidx.fragment.app.FragmentManager
import app.link.AppLinkSaver
import app.myplaces.flow.FragmentPlaceFlowView
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import dagger.Module
import dagger.Provides
import myplacesstate.MyPlacesStateHandler
import viewstate.StateWriter

@Module
class AddOrUpdatePlaceNavigationModule {

    @Provides
    fun provideActivityNavigator(appLinkStateSaver: AppLinkSaver, publicViewStateSaver: ViewStateStore, activity: AddOrUpdatePlaceFlowActivity): Navigator2 = ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    @Provides
    fun provideMyPlacesActivityNavigator(activityNavigator: Navigator2, viewStateSaver: ViewStateWriter): MyPlacesFlowCoordinator {
        // Navigator2 here is the ActivityNavigator2 provided above.
        return MyPlacesFlowCoordinator(activityNavigator, viewStateSaver)
    }

    /**
     * Reads supportFragmentManager, the same manager that FragmentPlaceFlowView receives below.
     */
    @Provides fun provideFragmentManager(activity: AddOrUpdatePlaceFlowActivity): FragmentManager {
        return activity.supportFragmentManager
    }

    @Provides
    fun provideMyPlacesNavigator(viewStateSaver: ViewStateWriter, resultStateSaver: StateWriter, activity: AddOrUpdatePlaceFlowActivity): PlaceFlowView {
        // Both state writers are passed in, viewStateSaver for view state and resultStateSaver for
        // results.
        return FragmentPlaceFlowView(activity.supportFragmentManager, viewStateSaver, resultStateSaver)
    }

    @Provides
    fun provideMyPlacesStateHandler(myPlacesNavigator: PlaceFlowView, viewStateLoader: ViewStateReader): MyPlacesStateHandler {
        return MyPlacesStateHandler(myPlacesNavigator, viewStateLoader)
    }
}
