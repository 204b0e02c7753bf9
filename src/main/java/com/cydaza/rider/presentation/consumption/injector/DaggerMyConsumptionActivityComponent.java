/*
 * Wires the consumption screen's view model by hand from the rider's UserComponent. The builder
 * needs both the UserComponent and the activity, then pairs the parent with new ConsumptionModule
 * and ConsumptionDataModule instances. inject() hands the activity a view model factory whose
 * single entry builds ConsumptionViewModel on demand, threading the labels resource and the
 * schedulers through the consumption module's provider methods.
 */
package com.cydaza.rider.presentation.consumption.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.consumption.MyConsumptionActivity;
import com.google.common.collect.ImmutableMap;

import app.di8.UserComponent;
import consumption.ConsumptionViewModel;
import zensaro.LabelsExpensesResource;

/**
 * Entry point for the consumption screen's object graph, in the shape Dagger generates for
 * MyConsumptionActivityComponent.
 */
public final class DaggerMyConsumptionActivityComponent {

    private DaggerMyConsumptionActivityComponent() {
    }

    /**
     * Returns the builder through the component's own builder interface; this is the only way to
     * create one, since its constructor is private.
     */
    public static MyConsumptionActivityComponent.ComponentBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements MyConsumptionActivityComponent.ComponentBuilder {
        public UserComponent userComponent;
        public MyConsumptionActivity activity;

        private Builder() {
        }

        /**
         * A null parent fails here with NullPointerException. build() fails with
         * IllegalStateException if either setter was skipped.
         */
        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(MyConsumptionActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public MyConsumptionActivityComponent build() {
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, MyConsumptionActivity.class);
            return new MyConsumptionActivityComponentImpl(new ConsumptionModule(), new ConsumptionDataModule(), userComponent);
        }
    }

    /**
     * Each get of the view model builds new use cases over a new labels resource.
     */
    public static final class MyConsumptionActivityComponentImpl implements MyConsumptionActivityComponent {
        public final ConsumptionModule consumptionModule;
        public final ConsumptionDataModule consumptionDataModule;
        public final UserComponent userComponent;

        public MyConsumptionActivityComponentImpl(ConsumptionModule consumptionModuleParam,
                                                  ConsumptionDataModule consumptionDataModuleParam,
                                                  UserComponent userComponentParam) {
            this.consumptionModule = consumptionModuleParam;
            this.consumptionDataModule = consumptionDataModuleParam;
            this.userComponent = userComponentParam;
        }

        @Override
        public void inject(MyConsumptionActivity activity) {
            // The factory resolves ConsumptionViewModel by class; the map holds no entry for any
            // other ViewModel class.
            activity.viewModelFactory = consumptionModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            ConsumptionViewModel.class, this::provideZensaRoViewModel));
        }

        /**
         * Builds the data chain inside out: the API from the environment and the API client, a
         * repository over the API, then the resource over the repository. Nothing is cached, so
         * every call yields a new chain.
         */
        public LabelsExpensesResource labelsExpensesResource() {
            return consumptionDataModule.provideLabelsExpensesResource(
                    consumptionDataModule.provideLabelsExpensesRepository(
                            consumptionDataModule.provideLabelsExpensesApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient()))));
        }

        /**
         * Calls labelsExpensesResource() twice, so the provideGetZensaRoWithLimit and
         * provideGetJourneyLabelExpenses results each sit on their own resource. The schedulers
         * provider is read from UserComponent separately for each use case and for the view model.
         */
        public ViewModel provideZensaRoViewModel() {
            return consumptionModule.provideZensaRoViewModel(
                    consumptionModule.provideGetZensaRoWithLimit(labelsExpensesResource(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    consumptionModule.provideGetJourneyLabelExpenses(labelsExpensesResource(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }
    }
}
