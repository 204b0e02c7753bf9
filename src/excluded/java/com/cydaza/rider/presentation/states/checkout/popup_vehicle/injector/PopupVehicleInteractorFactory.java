/*
 * Static factory that turns a PopupVehicleModule, a ViewStateReader, a Navigator2 and an analytics
 * tracker into a PopupVehiclePresenter. It calls providePopupVehiclePresenter and passes the
 * result through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector;

import analytics3.AnalyticsTrackerBase;
import app.navigation2.Navigator2;
import popupvehicle.PopupVehiclePresenter;
import app.viewstate.ViewStateReader;

public final class PopupVehicleInteractorFactory implements nd0.c_2<PopupVehiclePresenter> {
    public static PopupVehiclePresenter provideInstance(PopupVehicleModule popupVehicleModule, ViewStateReader viewStateReader, Navigator2 navigator2, AnalyticsTrackerBase analyticsTrackerBase) {
        return nd0.e_2.e(popupVehicleModule.providePopupVehiclePresenter(viewStateReader, navigator2, analyticsTrackerBase));
    }
}
