/*
 * Static factory that asks a PopupVehicleModule's provideActivityNavigator for a Navigator2 built
 * from the app link saver, the view state store and the activity, then passes the result through
 * nd0.e_2.e.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector;

import app.link.AppLinkSaver;
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

public final class PopupVehiclePresenterFactory implements nd0.c_2<Navigator2> {
    public static Navigator2 provideInstance(PopupVehicleModule popupVehicleModule, AppLinkSaver appLinkSaver, ViewStateStore viewStateStore, PopupVehicleActivity popupVehicleActivity) {
        return nd0.e_2.e(popupVehicleModule.provideActivityNavigator(appLinkSaver, viewStateStore, popupVehicleActivity));
    }
}
