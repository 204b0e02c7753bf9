/*
 * Builds the injector for RalnoRioDetailsActivity from a UserComponent, constructing every
 * dependency directly instead of through modules or provider fields. inject() writes three
 * activity fields: a ViewModelFactory over a one-entry view model map, the presenter map and the
 * navigator. The view model map stores a method reference, so ralnoRioDetailsViewModel() runs, and
 * reads the UserComponent, only when that provider's get() is called. The navigator, by contrast,
 * is built during inject().
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activitycomponent.ActivityComponent;
import activitycomponent.ActivityComponentBuilder;

import androidx.lifecycle.ViewModel;

import app.authentication.AppUrlsProvider;
import app.authentication.ConfigurationMobileDataProvider;
import app.di8.UserComponent;
import app.navigation2.ActivityNavigator2;
import app.phoneprefix.PhonePrefixSelectorDialog;
import app.phoneprefix.PhonePrefixSelectorPresenter;
import app.ralnorio.RalnoRioDetailsNavigator;
import app.ralnorio.RalnoRioDetailsViewModel;
import app.ralnorio.RalnoRioNavigator;

import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import presentation.guestdetails.RalnoRioDetailsState;
import validators.PhoneValidator;
import viewmodel.ViewModelFactory;

/**
 * Graph of the guest rider's details (RalnoRioDetailsActivity), in the shape Dagger generates,
 * written by hand over the bindings of the first commit's RalnoRioDetailsModule (src/excluded):
 * the view model over the configured phone prefixes, the phone check, the result state, the guest
 * rider store and the terms' address; the navigator; the prefix sheet's presenter.
 */
public final class DaggerRalnoRioDetailsActivityComponent {
  private DaggerRalnoRioDetailsActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder
      implements ActivityComponentBuilder<RalnoRioDetailsActivity, ActivityComponent<RalnoRioDetailsActivity>, UserComponent> {
    public UserComponent userComponent;

    public RalnoRioDetailsActivity activity;

    private Builder() {}

    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      // Null is rejected at once with NullPointerException; build() separately throws
      // IllegalStateException if a setter was never called.
      this.userComponent = checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(RalnoRioDetailsActivity activity) {
      this.activity = checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent<RalnoRioDetailsActivity> build() {
      checkBuilderRequirement(userComponent, UserComponent.class);
      checkBuilderRequirement(activity, RalnoRioDetailsActivity.class);
      // No module is created; the Impl needs only the parent and the activity.
      return new RalnoRioDetailsActivityComponentImpl(userComponent, activity);
    }
  }

  public static final class RalnoRioDetailsActivityComponentImpl implements ActivityComponent<RalnoRioDetailsActivity> {
    public final UserComponent userComponent;

    public final RalnoRioDetailsActivity activity;

    public RalnoRioDetailsActivityComponentImpl(UserComponent userComponent, RalnoRioDetailsActivity activity) {
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(RalnoRioDetailsActivity instance) {
      // These lines assign the activity's fields directly, so the fields must be public, because
      // the activity lives in another package. Each inject call replaces all three with new
      // objects.
      instance.viewModelFactory = new ViewModelFactory(viewModelMap());
      instance.presenters = presenterMap();
      instance.navigator = navigator();
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Holds the single key RalnoRioDetailsViewModel.class, so a request for any other class
      // finds no provider here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          RalnoRioDetailsViewModel.class, this::ralnoRioDetailsViewModel);
    }

    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenterMap() {
      // PhonePrefixSelectorPresenter::new is a constructor reference, so each get() makes a new
      // presenter with no arguments.
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(
          PhonePrefixSelectorDialog.class, PhonePrefixSelectorPresenter::new);
    }

    public RalnoRioNavigator navigator() {
      // The RalnoRioDetailsNavigator wraps an ActivityNavigator2 built over the same activity and
      // the parent's ViewStateStore. A null store throws NullPointerException here, during
      // inject().
      return new RalnoRioDetailsNavigator(activity,
          new ActivityNavigator2(activity, null, checkNotNullFromComponent(userComponent.getViewStateStore())));
    }

    public ViewModel ralnoRioDetailsViewModel() {
      // Arguments are evaluated left to right: a new RalnoRioDetailsState first, then the data
      // provider, the validator and the parent's values. The first null from the UserComponent
      // throws NullPointerException and stops construction. Each call makes a new state, data
      // provider, validator and URLs provider.
      return new RalnoRioDetailsViewModel(new RalnoRioDetailsState(),
          new ConfigurationMobileDataProvider(checkNotNullFromComponent(userComponent.getConfiguration()),
              checkNotNullFromComponent(userComponent.getAppBuildResource())),
          new PhoneValidator(),
          checkNotNullFromComponent(userComponent.resultStateWriter()),
          checkNotNullFromComponent(userComponent.ralnoRioLoaderSource()),
          new AppUrlsProvider(checkNotNullFromComponent(userComponent.getEnvironment())),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }
  }
}
