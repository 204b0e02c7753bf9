/*
 * Builds the screen's dependencies from a UserComponent and the activity. The builder requires
 * both, and inject fills the activity's viewModelFactory, navigator and permissionRequester
 * fields. The view model is built anew whenever the factory asks for it. It is given a
 * send-picture use case over an API made from an image compressor and an API definition on the
 * user's environment and API client.
 */
package com.cydaza.mibenix.presentation.jalnoria.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.navigation2.Navigator2;

import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity;
import com.google.common.collect.ImmutableMap;

import mibenix.jalnoria.MibeNixJalnoRiaViewModel;

/**
 * Entry point for the parking photo screen's object graph, in the shape Dagger generates for
 * MibeNixJalnoRiaActivityComponent: the view model sends the photo over the user's API client.
 */
public final class DaggerMibeNixJalnoRiaActivityComponent {

    /**
     * Cannot be instantiated; builder() is the only way in.
     */
    private DaggerMibeNixJalnoRiaActivityComponent() {
    }

    public static MibeNixJalnoRiaActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements MibeNixJalnoRiaActivityComponent.Builder {
        public UserComponent userComponent;
        public MibeNixJalnoRiaActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull rejects a null argument at once instead of at build time.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(MibeNixJalnoRiaActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public MibeNixJalnoRiaActivityComponent build() {
            // build throws IllegalStateException if either setter was never called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, MibeNixJalnoRiaActivity.class);
            // Each build gets a new MibeNixJalnoRiaModule; built components share only the
            // UserComponent they were given.
            return new MibeNixJalnoRiaActivityComponentImpl(new MibeNixJalnoRiaModule(), userComponent, activity);
        }
    }

    public static final class MibeNixJalnoRiaActivityComponentImpl implements MibeNixJalnoRiaActivityComponent {
        public final MibeNixJalnoRiaModule module;
        public final UserComponent userComponent;
        public final MibeNixJalnoRiaActivity activity;

        public MibeNixJalnoRiaActivityComponentImpl(MibeNixJalnoRiaModule moduleParam, UserComponent userComponentParam,
                MibeNixJalnoRiaActivity activityParam) {
            this.module = moduleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(MibeNixJalnoRiaActivity instance) {
            // Registers MibeNixJalnoRiaViewModel alone in the map, through a method reference, so
            // nothing is built until the factory requests it.
            instance.viewModelFactory = module.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            MibeNixJalnoRiaViewModel.class, this::viewModel));
            // Each inject call builds a new Navigator2 through navigator2() and passes it, with
            // the activity, to provideCoordinator.
            instance.navigator = module.provideCoordinator(activity, navigator2());
            instance.permissionRequester = module.providePermissionChecker(
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getPermissionManager()), activity);
        }

        /**
         * Built bottom-up: the compressor and the API definition make the API, which with the
         * schedulers makes the send-picture use case. The view model then takes that use case with
         * the permission manager and the analytics tracker. checkNotNullFromComponent throws if
         * the UserComponent returns null for any of these.
         */
        public ViewModel viewModel() {
            return module.provideViewModel(
                    checkNotNullFromComponent(userComponent.getPermissionManager()),
                    module.provideSendPictureUseCase(
                            module.provideJalnoRiaApi(module.provideImageCompressor(),
                                    module.provideApiDefinition(checkNotNullFromComponent(userComponent.getEnvironment()),
                                            checkNotNullFromComponent(userComponent.apiClient()))),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        public Navigator2 navigator2() {
            // The activity navigator combines the user's app-link saver and view-state store with
            // this activity.
            return module.provideActivityNavigator(checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
        }
    }
}
