/*
 * Wires a per-activity Dagger graph for LoyaltyBenefitsPerLevelActivity. A caller sets the
 * UserComponent and the activity on the builder, then calls build(), which checks both and creates
 * the component with a fresh LoyaltyBenefitsModule. The component adapts two UserComponent
 * accessors into providers and feeds them to BenefitsViewModelFactory. On inject() it stores in
 * the activity a ViewModelFactory built from a one-entry class-to-provider map. Nothing is cached:
 * each inject builds a new map and factory, and each ViewModel request reaches the module again.
 */
package com.cydaza.rider.presentation.loyalty.benefits.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import benefits.BenefitsActivityInjector;

import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity;
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import app.di8.UserComponent;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateReader;

public final class DaggerLoyaltyBenefitsPerLevelActivityComponent {
    private DaggerLoyaltyBenefitsPerLevelActivityComponent() {
    }

    /**
     * Each call returns a new builder with nothing set, and both setters must be called before
     * build().
     */
    public static LoyaltyBenefitsPerLevelActivityComponent.Builder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder implements LoyaltyBenefitsPerLevelActivityComponent.Builder {
        public UserComponent appComponent;
        public LoyaltyBenefitsPerLevelActivity activity;

        private ComponentBuilder() {
        }

        @Override // com.cydaza.rider.presentation.loyalty.benefits.injector.LoyaltyBenefitsPerLevelActivityComponent.Builder
        public ComponentBuilder appComponent(UserComponent userComponent) {
            // Null is rejected here with NullPointerException, so the check in build() only fails
            // when this setter was never called.
            this.appComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        @Override // com.cydaza.rider.presentation.loyalty.benefits.injector.LoyaltyBenefitsPerLevelActivityComponent.Builder
        public ComponentBuilder activity(LoyaltyBenefitsPerLevelActivity loyaltyBenefitsPerLevelActivity) {
            this.activity = Preconditions.checkNotNull(loyaltyBenefitsPerLevelActivity);
            return this;
        }

        @Override // com.cydaza.rider.presentation.loyalty.benefits.injector.LoyaltyBenefitsPerLevelActivityComponent.Builder
        public LoyaltyBenefitsPerLevelActivityComponent build() {
            // Both requirements are checked before anything is constructed. A missing
            // UserComponent or activity throws IllegalStateException naming the class, instead of
            // failing later inside a provider.
            Preconditions.checkBuilderRequirement(this.appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, LoyaltyBenefitsPerLevelActivity.class);
            // A new LoyaltyBenefitsModule is created for each component, so module state is never
            // shared between builds.
            return new LoyaltyBenefitsPerLevelActivityComponentImpl(new LoyaltyBenefitsModule(), this.appComponent, this.activity);
        }
    }

    /**
     * Holds the provider graph for one build. Within this class the provider fields are assigned
     * only in initialize, and viewModelFactory reads them on each inject.
     */
    public static final class LoyaltyBenefitsPerLevelActivityComponentImpl implements LoyaltyBenefitsPerLevelActivityComponent {
        public dagger.internal.Provider<ViewStateReader> apiServiceProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> configProvider;
        public final LoyaltyBenefitsModule module;
        public final LoyaltyBenefitsPerLevelActivityComponentImpl selfComponent;
        public dagger.internal.Provider<ViewModel> viewModelProvider;

        public LoyaltyBenefitsPerLevelActivityComponentImpl(LoyaltyBenefitsModule loyaltyBenefitsModule, UserComponent userComponent, LoyaltyBenefitsPerLevelActivity loyaltyBenefitsPerLevelActivity) {
            this.selfComponent = this;
            this.module = loyaltyBenefitsModule;
            initialize(loyaltyBenefitsModule, userComponent, loyaltyBenefitsPerLevelActivity);
        }

        /**
         * Order matters here. The two UserComponent-backed providers must exist before
         * BenefitsViewModelFactory.create captures them; otherwise the factory would hold null
         * providers and fail on its first get().
         */
        public final void initialize(LoyaltyBenefitsModule loyaltyBenefitsModule, UserComponent userComponent, LoyaltyBenefitsPerLevelActivity loyaltyBenefitsPerLevelActivity) {
            this.apiServiceProvider = new ApiServiceProvider(userComponent);
            this.configProvider = new ConfigProvider(userComponent);
            this.viewModelProvider = BenefitsViewModelFactory.create(loyaltyBenefitsModule, this.apiServiceProvider, this.configProvider);
        }

        @Override // com.cydaza.rider.presentation.loyalty.benefits.injector.LoyaltyBenefitsPerLevelActivityComponent
        public void inject(LoyaltyBenefitsPerLevelActivity loyaltyBenefitsPerLevelActivity) {
            injectActivity(loyaltyBenefitsPerLevelActivity);
        }

        @CanIgnoreReturnValue
        public final LoyaltyBenefitsPerLevelActivity injectActivity(LoyaltyBenefitsPerLevelActivity loyaltyBenefitsPerLevelActivity) {
            // A fresh ViewModelFactory is built on every injection and stored in the activity
            // through BenefitsActivityInjector.
            BenefitsActivityInjector.injectViewModelFactory(loyaltyBenefitsPerLevelActivity, viewModelFactory());
            return loyaltyBenefitsPerLevelActivity;
        }

        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // The map has exactly one entry, keyed by LoyaltyBenefitsViewModel.class.
            // ImmutableMap.of throws NullPointerException on a null value, so viewModelProvider
            // must already be initialized.
            return ImmutableMap.of(LoyaltyBenefitsViewModel.class, viewModelProvider);
        }

        public ViewModelFactory viewModelFactory() {
            // Builds a new map on each call and passes it with the same module instance that backs
            // viewModelProvider.
            return BenefitsViewModelFactoryModule.provideViewModelFactory(this.module, viewModelMap());
        }

        /**
         * Adapts UserComponent.viewStateReader() into a provider. It calls the accessor anew on
         * each get() and throws NullPointerException if the accessor returns null.
         */
        public static final class ApiServiceProvider implements dagger.internal.Provider<ViewStateReader> {
            public final UserComponent appComponent;

            public ApiServiceProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public ViewStateReader get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.viewStateReader());
            }
        }

        /**
         * Same pattern for getAnalyticsTracker(), which is read only when
         * BenefitsViewModelFactory.get() runs.
         */
        public static final class ConfigProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
            public final UserComponent appComponent;

            public ConfigProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public AnalyticsTrackerBase get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker());
            }
        }
    }
}
