/*
 * Wires the map location picker. The Builder collects the rider's UserComponent and the
 * ChooseLocationFromMapActivity, and build() hands both, with a fresh ChooseLocationFromMapModule,
 * to the component implementation. Each accessor there calls a module provide method with values
 * read from UserComponent, and higher accessors call lower ones. As a result,
 * chooseLocationFromMapPresenter() assembles the whole chain of navigators and use cases anew on
 * each call. inject() is the entry point: it puts that presenter on the activity through its
 * setter, so it has to run before the activity uses its presenter.
 */
package com.cydaza.rider.presentation.suggestions.map.injector;

import app.di8.UserComponent;
import app.locationonmap.ChooseLocationFromMapPresenter;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import geolocation.GetLocationUseCase;
import position.GetDevicePositionUseCase;
import suggestions.navigation.PickSuggestionNavigator;
import userlocation.CheckForDuplicateFavouritesUseCase;

/**
 * Component for ChooseLocationFromMapActivity (the map picker), on the signed-in rider's
 * UserComponent: the navigator and presenter from ChooseLocationFromMapModule and the use cases it
 * builds (device position, the place at a point, the saved-place duplicate check), all new on every
 * request.
 */
public final class DaggerChooseLocationFromMapActivityComponent {
  /**
   * The private constructor means the class cannot be instantiated from outside; it only holds the
   * builder and the implementation.
   */
  private DaggerChooseLocationFromMapActivityComponent() {}

  /**
   * Each call returns a new, empty Builder, so no builder state is shared between activities.
   */
  public static ChooseLocationFromMapActivityComponent.ChooseLocationFromMapComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements ChooseLocationFromMapActivityComponent.ChooseLocationFromMapComponentBuilder {
    /**
     * Both Builder fields stay null until their setters run, and build() checks both.
     */
    public UserComponent userComponent;

    public ChooseLocationFromMapActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // A null argument fails here with NullPointerException, at the setter rather than later in
      // build().
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(ChooseLocationFromMapActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * This is an alias for userComponent(), so code that knows only the builder interface can
     * still set the parent component.
     */
    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public ChooseLocationFromMapActivityComponent build() {
      // A Builder missing either value fails here with IllegalStateException naming the missing
      // type, before any module is created.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, ChooseLocationFromMapActivity.class);
      // The module is new for each build(), so two picker components never share module state.
      return new ChooseLocationFromMapActivityComponentImpl(new ChooseLocationFromMapModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class ChooseLocationFromMapActivityComponentImpl implements ChooseLocationFromMapActivityComponent {
    public final ChooseLocationFromMapModule module;

    public final UserComponent userComponent;

    public final ChooseLocationFromMapActivity activity;

    public ChooseLocationFromMapActivityComponentImpl(ChooseLocationFromMapModule module, UserComponent userComponent,
        ChooseLocationFromMapActivity activity) {
      this.module = module;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    /**
     * chooseLocationNavigator() calls this, so each navigator chain asks the module for its own
     * Navigator2 built on this activity.
     */
    public Navigator2 navigator2() {
      // A null from UserComponent or from the module method throws NullPointerException here,
      // instead of reaching the navigator.
      return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    public PickSuggestionNavigator chooseLocationNavigator() {
      return Preconditions.checkNotNullFromProvides(module.provideMyPlacesNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter())));
    }

    /**
     * The distance calculator also comes from the module on every call, not from UserComponent.
     */
    public CheckForDuplicateFavouritesUseCase checkForDuplicateFavouritesUseCase() {
      return Preconditions.checkNotNullFromProvides(module.provideCheckForDuplicateFavouritesUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()), module.provideDistanceCalculator()));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return Preconditions.checkNotNullFromProvides(module.provideDevicePositionUseCase(Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    public GetLocationUseCase getLocationUseCase() {
      return Preconditions.checkNotNullFromProvides(module.provideGetLocationUseCase(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()),
          Preconditions.checkNotNullFromComponent(userComponent.hereResource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * This builds its nine arguments in order. Counting the use cases it calls,
     * getSchedulersProvider() is read four times per presenter: once each for the duplicate check,
     * the device position, the place lookup and the presenter itself.
     */
    public ChooseLocationFromMapPresenter chooseLocationFromMapPresenter() {
      return Preconditions.checkNotNullFromProvides(module.provideChooseLocationPresenter(checkForDuplicateFavouritesUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), getDevicePositionUseCase(), getLocationUseCase(),
          chooseLocationNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * Returns the same instance it was given; callers may ignore the result, as inject() does.
     */
    @CanIgnoreReturnValue
    public ChooseLocationFromMapActivity injectChooseLocationFromMapActivity(ChooseLocationFromMapActivity instance) {
      // This is setter injection, so the activity holds a presenter only after this line.
      instance.setPresenter(chooseLocationFromMapPresenter());
      return instance;
    }

    @Override
    public void inject(ChooseLocationFromMapActivity instance) {
      injectChooseLocationFromMapActivity(instance);
    }
  }
}
