/*
 * Supplies the popup vehicle presenter together with the navigator it drives. The navigator wraps
 * the injected activity and the two state savers from the parent graph, and the presenter receives
 * it next to the view-state reader and analytics tracker.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector

import analytics3.AnalyticsTrackerBase
import app.link.AppLinkSaver
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import dagger.Module
import dagger.Provides
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import popupvehicle.PopupVehiclePresenter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore

@Module
class PopupVehicleModule {

    /**
     * This binding is unscoped, so each injection builds a new presenter and also asks
     * provideActivityNavigator for a new navigator.
     */
    @Provides
    fun providePopupVehiclePresenter(
        viewStateLoader: ViewStateReader,
        activityNavigator: Navigator2,
        analyticsService: AnalyticsTrackerBase
    ): PopupVehiclePresenter {
        return PopupVehiclePresenter(
            viewStateLoader,
            activityNavigator,
            analyticsService
        )
    }

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: PopupVehicleActivity
    ): Navigator2 {
        // The navigator holds the activity itself, so it lives no longer than the component built
        // for that activity.
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }
}
