/*
 * Builds the change-password screen's dependencies by hand, in the shape of Dagger's generated
 * code. The builder takes the user component and the activity, build() rejects an unset one and
 * creates fresh module instances, and inject() assembles a presenter from those modules and user
 * component getters and assigns it to the activity's presenter field. A null from any of those
 * getters makes checkNotNullFromComponent throw a NullPointerException while the presenter is
 * being built.
 */
package com.cydaza.rider.presentation.profile.changepassword.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity;

import app.di.UserResourceModule;
import app.di8.UserComponent;
import changepassword.ChangePasswordPresenter;

/**
 * Entry point for the change-password screen's object graph, in the shape Dagger generates for
 * ChangePasswordActivityComponent.
 */
public final class DaggerChangePasswordActivityComponent {

    private DaggerChangePasswordActivityComponent() {
    }

    public static ChangePasswordActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ChangePasswordActivityComponent.Builder {
        public UserComponent userComponent;
        public ChangePasswordActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            // checkNotNull throws a NullPointerException at once for a null argument, so a null is
            // caught at this call rather than at build().
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(ChangePasswordActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ChangePasswordActivityComponent build() {
            // Each unset requirement makes checkBuilderRequirement throw an IllegalStateException
            // naming the class, and the user component is checked before the activity.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ChangePasswordActivity.class);
            return new ChangePasswordActivityComponentImpl(new ChangePasswordModule(), new UserResourceModule(), new PassScoreModule(), userComponent, activity);
        }
    }

    /**
     * Unscoped: each injection builds a new presenter, navigator and use case.
     */
    public static final class ChangePasswordActivityComponentImpl implements ChangePasswordActivityComponent {
        public final ChangePasswordModule changePasswordModule;
        public final UserResourceModule userResourceModule;
        public final PassScoreModule passScoreModule;
        public final UserComponent userComponent;
        public final ChangePasswordActivity activity;

        public ChangePasswordActivityComponentImpl(ChangePasswordModule changePasswordModuleParam,
                                                   UserResourceModule userResourceModuleParam,
                                                   PassScoreModule passScoreModuleParam,
                                                   UserComponent userComponentParam,
                                                   ChangePasswordActivity activityParam) {
            this.changePasswordModule = changePasswordModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.passScoreModule = passScoreModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(ChangePasswordActivity changePasswordActivity) {
            // The presenter goes to the argument, while the navigator inside it is built over the
            // activity given to the builder; the two are the same object only when inject gets
            // that activity.
            changePasswordActivity.presenter = changePasswordPresenter();
        }

        /**
         * Arguments are evaluated left to right: the user sync over the user repository and
         * schedulers, then a password score calculator, then the navigator over the app link
         * saver, the view state store and the activity.
         */
        public ChangePasswordPresenter changePasswordPresenter() {
            return changePasswordModule.provideChangePasswordPresenter(
                    userResourceModule.provideUserSync(
                            checkNotNullFromComponent(userComponent.userRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    passScoreModule.providePassScoreCalculator(),
                    changePasswordModule.provideNavigator(
                            checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                            checkNotNullFromComponent(userComponent.getViewStateStore()),
                            activity));
        }
    }
}
