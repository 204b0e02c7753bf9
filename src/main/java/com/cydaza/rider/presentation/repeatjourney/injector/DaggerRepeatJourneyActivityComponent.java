/*
 * Assembles the repeat-journey screen's dependencies by hand, in the shape of Dagger's generated
 * code. The builder stores the user component and an AppCompatActivity; build() checks both and
 * creates the module, and inject() gives the activity a view model factory whose provider builds
 * the repeat-journey view model from four user component services.
 */
package com.cydaza.rider.presentation.repeatjourney.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activityinjection.InjectableActivityComponentBuilder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import app.di8.UserComponent;
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity;
import viewmodel.ViewModelFactory;

/**
 * Entry point for the repeat-journey screen's object graph, in the shape Dagger generates for
 * RepeatJourneyActivityComponent. Each injection gets a new view model factory.
 */
public final class DaggerRepeatJourneyActivityComponent {

    private DaggerRepeatJourneyActivityComponent() {
    }

    public static RepeatJourneyActivityComponent.ActivityComponentBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements RepeatJourneyActivityComponent.ActivityComponentBuilder {
        public UserComponent applicationComponent;
        public AppCompatActivity activity;

        private Builder() {
        }

        @Override
        public Builder dependencyComponent(UserComponent component) {
            this.applicationComponent = checkNotNull(component);
            return this;
        }

        @Override
        public Builder bindActivity(AppCompatActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        /**
         * activity() only forwards to bindActivity(), so both names set the same field and reject
         * null the same way; it returns this builder typed as the shared builder interface.
         */
        @Override
        public InjectableActivityComponentBuilder activity(AppCompatActivity activity) {
            return bindActivity(activity);
        }

        @Override
        public RepeatJourneyActivityComponent build() {
            checkBuilderRequirement(applicationComponent, UserComponent.class);
            checkBuilderRequirement(activity, AppCompatActivity.class);
            return new RepeatJourneyActivityComponentImpl(new RepeatJourneyActivityModule(), applicationComponent, activity);
        }
    }

    public static final class RepeatJourneyActivityComponentImpl implements RepeatJourneyActivityComponent {
        public final RepeatJourneyActivityModule repeatJourneyActivityModule;
        public final UserComponent applicationComponent;
        public final AppCompatActivity activity;

        public RepeatJourneyActivityComponentImpl(RepeatJourneyActivityModule repeatJourneyActivityModuleParam,
                                                  UserComponent applicationComponentParam,
                                                  AppCompatActivity activityParam) {
            this.repeatJourneyActivityModule = repeatJourneyActivityModuleParam;
            this.applicationComponent = applicationComponentParam;
            this.activity = activityParam;
        }

        /**
         * inject() accepts any AppCompatActivity but casts it to RepeatJourneyActivity; the cast
         * runs before the right-hand side, so any other activity type throws a ClassCastException
         * before a factory is built.
         */
        @Override
        public void inject(AppCompatActivity instance) {
            ((RepeatJourneyActivity) instance).viewModelFactory = viewModelFactory();
        }

        public ViewModelFactory viewModelFactory() {
            // The method reference becomes the Provider, so the factory gets a way to build view
            // models rather than a built one, and each get() runs repeatJourneyViewModel() again.
            return repeatJourneyActivityModule.provideViewModelFactory(this::repeatJourneyViewModel);
        }

        /**
         * A null from any of the four user component getters makes checkNotNullFromComponent throw
         * a NullPointerException when the view model is requested, not at injection.
         */
        public ViewModel repeatJourneyViewModel() {
            return repeatJourneyActivityModule.provideRepeatJourneyViewModel(
                    checkNotNullFromComponent(applicationComponent.miveRioRepository()),
                    checkNotNullFromComponent(applicationComponent.currentUser()),
                    checkNotNullFromComponent(applicationComponent.nordaVanActions()),
                    checkNotNullFromComponent(applicationComponent.getSchedulersProvider()));
        }
    }
}
