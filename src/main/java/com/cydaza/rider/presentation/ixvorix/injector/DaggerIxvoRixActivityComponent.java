/*
 * Wires the dependency graph that gives an IxvoRixActivity its ViewModelFactory. The Builder
 * collects a UserComponent and the activity, and build creates a component whose constructor links
 * provider objects. Five adapters read values from the UserComponent. An IxvoRixPresenterFactory
 * turns two of those into an UpdateBetaUseCase source, and an IxvoRixViewModelFactory combines
 * that source with three more into a ViewModel source. On inject, that last source goes into a
 * one-entry map, IxvoRixModule builds a ViewModelFactory from it, and
 * IxvoRixActivityMembersInjector stores the factory on the activity. Building the component only
 * links these objects and reads nothing from the UserComponent.
 */
package com.cydaza.rider.presentation.ixvorix.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import betaui.IxvoRixActivityMembersInjector;
import ixvorix.IxvoRixViewModel;

import app.di8.UserComponent;

import appstatus.GetBetaStatusUseCase;
import beta.UpdateBetaUseCase;

import viewmodel.ViewModelFactory;

public final class DaggerIxvoRixActivityComponent {
    /**
     * The private constructor means the class is never instantiated outside itself. Callers start
     * from builder().
     */
    private DaggerIxvoRixActivityComponent() {
        return;
    }

    /**
     * Each call returns a fresh Builder with both fields unset.
     */
    public static IxvoRixActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the provider graph for one IxvoRixActivity. It is built once in the constructor
     * through initialize().
     */
    public static final class IxvoRixActivityComponentImpl implements IxvoRixActivityComponent {
        public final IxvoRixModule injectorModule;
        /**
         * Provider field names do not follow their types. configProvider yields AppDistribution,
         * sessionProvider AppResource, viewModelProvider UpdateBetaUseCase, riderProvider
         * GetBetaStatusUseCase, paymentProvider SchedulersProvider and trackingProvider
         * AnalyticsTrackerBase.
         */
        public dagger.internal.Provider<appstatus.AppDistribution> configProvider;
        public dagger.internal.Provider<appstatus.AppResource> sessionProvider;
        public dagger.internal.Provider<UpdateBetaUseCase> viewModelProvider;
        public dagger.internal.Provider<GetBetaStatusUseCase> riderProvider;
        public dagger.internal.Provider<app.threading.SchedulersProvider> paymentProvider;
        public dagger.internal.Provider<analytics3.AnalyticsTrackerBase> trackingProvider;
        /**
         * Source of the IxvoRixViewModel, and the only value placed in the ViewModel map.
         */
        public dagger.internal.Provider<ViewModel> viewModelInstanceProvider;
        public final IxvoRixActivityComponentImpl self = this;

        public IxvoRixActivityComponentImpl(IxvoRixModule addUsersInjectorModule, UserComponent appComponent, IxvoRixActivity activity) {
            super();
            // The module is kept in a field because viewModelFactory needs it on every injection,
            // long after initialize returns.
            this.injectorModule = addUsersInjectorModule;
            initialize(addUsersInjectorModule, appComponent, activity);
        }

        /**
         * Order matters. The config and session providers must exist before
         * IxvoRixPresenterFactory.create, and viewModelProvider must be set before
         * IxvoRixViewModelFactory.create. Reordering would hand null providers to those
         * factories.
         */
        public final void initialize(IxvoRixModule addUsersInjectorModule, UserComponent appComponent, IxvoRixActivity activity) {
            this.configProvider = new IxvoRixActivityComponentImpl.ConfigProvider(appComponent);
            // The local keeps the concrete SessionProvider type for the create call below. The
            // field holds the same object.
            SessionProvider sessionProviderCast = new IxvoRixActivityComponentImpl.SessionProvider(appComponent);
            this.sessionProvider = sessionProviderCast;
            // Only links the two providers. AppDistribution and AppResource are not read until the
            // resulting factory's get runs.
            this.viewModelProvider = IxvoRixPresenterFactory.create(addUsersInjectorModule, this.configProvider, sessionProviderCast);
            this.riderProvider = new IxvoRixActivityComponentImpl.RiderProvider(appComponent);
            this.paymentProvider = new IxvoRixActivityComponentImpl.PaymentProvider(appComponent);
            TrackingProvider trackingProviderCast = new IxvoRixActivityComponentImpl.TrackingProvider(appComponent);
            this.trackingProvider = trackingProviderCast;
            // Receives viewModelProvider, so every ViewModel produced here gets its
            // UpdateBetaUseCase through IxvoRixPresenterFactory.
            this.viewModelInstanceProvider = IxvoRixViewModelFactory.create(addUsersInjectorModule, this.viewModelProvider, this.riderProvider, this.paymentProvider, trackingProviderCast);
        }


        @CanIgnoreReturnValue
        public final IxvoRixActivity injectActivity(IxvoRixActivity activity) {
            // A new map and ViewModelFactory are made on each injection rather than stored in the
            // component.
            IxvoRixActivityMembersInjector.injectViewModelFactory(activity, this.viewModelFactory());
            return activity;
        }

        /**
         * Maps only IxvoRixViewModel. Asking the resulting factory for any other ViewModel
         * class finds no entry. Guava's ImmutableMap rejects a null provider, so this must run
         * after initialize().
         */
        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.of(IxvoRixViewModel.class, this.viewModelInstanceProvider);
        }

        public ViewModelFactory viewModelFactory() {
            // Passes the stored module rather than a new one, so the module created in
            // Builder.build serves every factory this component makes.
            return IxvoRixViewModelMapFactory.provideViewModelMap(this.injectorModule, this.viewModelProviders());
        }

        @Override
        public void inject(IxvoRixActivity ixvoRixActivity) {
            // Discards the returned activity, since the interface method returns nothing.
            this.injectActivity(ixvoRixActivity);
        }

        /**
         * Each of the five nested providers holds the UserComponent and, on get, asks it for one
         * value. checkNotNullFromComponent throws NullPointerException if that value is null.
         * Nothing is cached, so every get calls the UserComponent again.
         */
        public static final class ConfigProvider implements dagger.internal.Provider<appstatus.AppDistribution> {
            public final UserComponent module;

            public ConfigProvider(UserComponent module) {
                super();
                this.module = module;
            }

            @Override
            public appstatus.AppDistribution get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.module.getAppDistribution());
            }
        }

        public static final class SessionProvider implements dagger.internal.Provider<appstatus.AppResource> {
            public final UserComponent module;

            public SessionProvider(UserComponent module) {
                super();
                this.module = module;
            }

            @Override
            public appstatus.AppResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.module.getAppResource());
            }
        }

        public static final class RiderProvider implements dagger.internal.Provider<GetBetaStatusUseCase> {
            public final UserComponent module;

            public RiderProvider(UserComponent module) {
                super();
                this.module = module;
            }

            @Override
            public GetBetaStatusUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.module.getBetaStatusUseCase());
            }
        }

        public static final class PaymentProvider implements dagger.internal.Provider<app.threading.SchedulersProvider> {
            public final UserComponent module;

            public PaymentProvider(UserComponent module) {
                super();
                this.module = module;
            }

            @Override
            public app.threading.SchedulersProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.module.getSchedulersProvider());
            }
        }

        public static final class TrackingProvider implements dagger.internal.Provider<analytics3.AnalyticsTrackerBase> {
            public final UserComponent module;

            public TrackingProvider(UserComponent module) {
                super();
                this.module = module;
            }

            @Override
            public analytics3.AnalyticsTrackerBase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.module.getAnalyticsTracker());
            }
        }
    }

    public static final class Builder implements IxvoRixActivityComponent.Builder {
        /**
         * Both fields start null, and build refuses to proceed until each setter has run.
         */
        public UserComponent module;
        public IxvoRixActivity activity;

        private Builder() {
            super();
        }

        @Override
        public Builder setModule(UserComponent appComponent) {
            // A null component fails here with NullPointerException, before build is reached.
            this.module = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder setActivity(IxvoRixActivity activity) {
            // Rejects null in the same way as setModule. Calling either setter twice keeps the
            // last value.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * A new IxvoRixModule is created on every build, so separate components never share a
         * module.
         */
        @Override
        public IxvoRixActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type when a
            // setter was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, UserComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, IxvoRixActivity.class);
            // The builder keeps its UserComponent and activity after this call, so building again
            // makes a second component that shares both.
            return new IxvoRixActivityComponentImpl(new IxvoRixModule(), this.module, this.activity);
        }
    }
}
