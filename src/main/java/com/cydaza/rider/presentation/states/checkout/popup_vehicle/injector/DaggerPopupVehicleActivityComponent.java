/*
 * Wires PopupVehicleActivity's presenter from the UserComponent. Builder collects the
 * UserComponent and the activity, rejecting null at each setter and an unset value in build(), and
 * build() pairs them with a new PopupVehicleModule. inject() builds the presenter on the spot: it
 * gets a Navigator2 from navigator2() and the reader and tracker from the parent, then assigns the
 * result straight to the activity's presenter field.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity;

import app.di8.UserComponent;
import app.navigation2.Navigator2;

/**
 * Entry point for the vehicle popup's object graph, in the shape Dagger generates for
 * PopupVehicleActivityComponent (PopupVehicleModule over UserComponent).
 */
public final class DaggerPopupVehicleActivityComponent {

    private DaggerPopupVehicleActivityComponent() {
    }

    public static PopupVehicleActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements PopupVehicleActivityComponent.Builder {
        public UserComponent userComponent;
        public PopupVehicleActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull throws a NullPointerException here, so a null never reaches build().
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(PopupVehicleActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public PopupVehicleActivityComponent build() {
            // Throws an IllegalStateException naming the missing type if userComponent() or
            // activity() was never called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, PopupVehicleActivity.class);
            return new PopupVehicleActivityComponentImpl(new PopupVehicleModule(), userComponent, activity);
        }
    }

    public static final class PopupVehicleActivityComponentImpl implements PopupVehicleActivityComponent {
        public final PopupVehicleModule popupVehicleModule;
        public final UserComponent userComponent;
        public final PopupVehicleActivity activity;

        public PopupVehicleActivityComponentImpl(PopupVehicleModule popupVehicleModuleParam,
                                                 UserComponent userComponentParam, PopupVehicleActivity activityParam) {
            this.popupVehicleModule = popupVehicleModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(PopupVehicleActivity instance) {
            // Arguments are evaluated left to right: the view state reader first, then the
            // navigator, then the tracker. A null from any parent getter throws a
            // NullPointerException before providePopupVehiclePresenter runs.
            instance.presenter = popupVehicleModule.providePopupVehiclePresenter(
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    navigator2(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * Calls the module again on every call, using the parent's link saver and store plus the
         * bound activity. inject() calls this once per injection.
         */
        public Navigator2 navigator2() {
            return popupVehicleModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }
    }
}
