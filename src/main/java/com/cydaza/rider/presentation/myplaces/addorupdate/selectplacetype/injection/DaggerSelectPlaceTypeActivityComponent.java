/*
 * Builds the graph for the place-type screen: the builder collects the user component and the
 * activity, and the implementation injects a presenter into that activity. A presenter request
 * runs its chain bottom up: a Navigator2 for the activity, a MyPlacesFlowCoordinator wrapping it,
 * then the presenter wrapping the coordinator. No binding is cached, so two calls to
 * selectPlacePresenter yield two separate chains.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection;

import app.di8.UserComponent;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;
import app.places.SelectPlacePresenter;

import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity;
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;


/**
 * Component for SelectPlaceTypeActivity. The signed-in rider's view states come from
 * UserComponent; the navigator, coordinator and presenter from SelectPlaceTypeModule, new on every
 * request.
 */
public final class DaggerSelectPlaceTypeActivityComponent {
  private DaggerSelectPlaceTypeActivityComponent() {}

  /**
   * Returns an empty builder; userComponent and activity must both be set before build.
   */
  public static SelectPlaceTypeActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements SelectPlaceTypeActivityComponent.Builder {
    public UserComponent userComponent;

    public SelectPlaceTypeActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // checkNotNull throws NullPointerException here on a null argument, so the failure does not
      // wait until build.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(SelectPlaceTypeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SelectPlaceTypeActivityComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; the
      // setters may run in any order, and a repeated call keeps the last value.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, SelectPlaceTypeActivity.class);
      // One SelectPlaceTypeModule is created per built component and reused by every factory call
      // in it.
      return new SelectPlaceTypeActivityComponentImpl(new SelectPlaceTypeModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class SelectPlaceTypeActivityComponentImpl implements SelectPlaceTypeActivityComponent {
    public final SelectPlaceTypeModule module;

    public final UserComponent userComponent;

    public final SelectPlaceTypeActivity activity;

    public SelectPlaceTypeActivityComponentImpl(SelectPlaceTypeModule module, UserComponent userComponent,
        SelectPlaceTypeActivity activity) {
      this.module = module;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(SelectPlaceTypeActivity selectPlaceTypeActivity) {
      injectSelectPlaceTypeActivity(selectPlaceTypeActivity);
    }

    @CanIgnoreReturnValue
    public final SelectPlaceTypeActivity injectSelectPlaceTypeActivity(SelectPlaceTypeActivity instance) {
      // The presenter is built at injection time, so a second inject call gives the activity a
      // second, separate presenter chain.
      SelectPlaceTypeActivity_MembersInjector.injectPresenter(instance, selectPlacePresenter());
      return instance;
    }

    public SelectPlacePresenter selectPlacePresenter() {
      // The same viewStateReader binding fills both reader parameters; checkNotNullFromComponent
      // throws NullPointerException if the user component returns null for any of them.
      return SelectPlaceTypeModuleFactories.providePresenter(module, myPlacesFlowCoordinator(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()));
    }

    public Navigator2 navigator2() {
      return SelectPlaceTypeModuleFactories.provideActivityNavigator(module, Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      // Calls navigator2() first, so each coordinator wraps its own navigator bound to this
      // component's activity.
      return SelectPlaceTypeModuleFactories.provideNavigator(module, navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()));
    }
  }
}
