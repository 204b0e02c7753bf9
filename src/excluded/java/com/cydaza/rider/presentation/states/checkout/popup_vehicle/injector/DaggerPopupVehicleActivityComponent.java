/*
 * Builds the vehicle popup's dependency graph and fills PopupVehicleActivity's presenter.
 * builder() returns a PopupVehicleActivityBuilder, which collects the UserComponent and the
 * activity, checks both with nd0.e_2.a in build(), and then creates
 * PopupVehicleActivityComponentImpl with a new PopupVehicleModule. inject() hands the activity to
 * injectActivity(), which asks interactor() for a PopupVehiclePresenter. To build it, interactor()
 * calls presenter() for the Navigator2 it needs, and both methods draw their other inputs from
 * UserComponent getters.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector;

import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import app.navigation2.Navigator2;

import popupvehicle.PopupVehicleActivityMembersInjector;
import popupvehicle.PopupVehiclePresenter;

public final class DaggerPopupVehicleActivityComponent {
    private DaggerPopupVehicleActivityComponent() {
    }

    public static PopupVehicleActivityComponent.Builder builder() {
        return new PopupVehicleActivityBuilder();
    }

    public static final class PopupVehicleActivityComponentImpl implements PopupVehicleActivityComponent {
        public final PopupVehicleModule module;
        public final PopupVehicleActivityComponentImpl component;
        public final PopupVehicleActivity activity;
        public final UserComponent parentComponent;

        public PopupVehicleActivityComponentImpl(PopupVehicleModule popupVehicleModule, UserComponent userComponent, PopupVehicleActivity popupVehicleActivity) {
            this.component = this;
            this.module = popupVehicleModule;
            this.parentComponent = userComponent;
            this.activity = popupVehicleActivity;
        }

        @Override
        public void inject(PopupVehicleActivity injectActivity) {
            injectActivity(injectActivity);
        }

        /**
         * Each call builds a new Navigator2 through presenter() and passes it, together with the
         * parent's view state reader and analytics tracker, to PopupVehicleInteractorFactory.
         * Nothing here keeps the result, so every injection gets its own chain.
         */
        public PopupVehiclePresenter interactor() {
            return PopupVehicleInteractorFactory.provideInstance(this.module, nd0.e_2.d(this.parentComponent.getViewStateReader()), presenter(), nd0.e_2.d(this.parentComponent.getAnalyticsTracker()));
        }

        public Navigator2 presenter() {
            return PopupVehiclePresenterFactory.provideInstance(this.module, nd0.e_2.d(this.parentComponent.getAppLinkSaver()), nd0.e_2.d(this.parentComponent.getViewStateStore()), this.activity);
        }

        /**
         * Returns the same activity it was given so calls can be chained, and the annotation lets
         * callers drop that return value, as inject() does.
         */
        @CanIgnoreReturnValue
        public final PopupVehicleActivity injectActivity(PopupVehicleActivity popupVehicleActivity) {
            PopupVehicleActivityMembersInjector.injectPresenter(popupVehicleActivity, interactor());
            return popupVehicleActivity;
        }
    }

    public static final class PopupVehicleActivityBuilder implements PopupVehicleActivityComponent.Builder {
        public UserComponent parentComponent;
        public PopupVehicleActivity activity;

        private PopupVehicleActivityBuilder() {
        }

        @Override
        public PopupVehicleActivityBuilder parentComponent(UserComponent userComponent) {
            this.parentComponent = nd0.e_2.b(userComponent);
            return this;
        }

        @Override
        public PopupVehicleActivityBuilder bindActivity(PopupVehicleActivity popupVehicleActivity) {
            this.activity = nd0.e_2.b(popupVehicleActivity);
            return this;
        }

        @Override
        public PopupVehicleActivityComponent build() {
            nd0.e_2.a(this.parentComponent, UserComponent.class);
            nd0.e_2.a(this.activity, PopupVehicleActivity.class);
            // A new module is made for each built component, so two components never share a
            // module instance.
            return new PopupVehicleActivityComponentImpl(new PopupVehicleModule(), this.parentComponent, this.activity);
        }
    }
}
