package com.cydaza.rider.presentation.suggestions.map.injector;

import app.di8.UserComponent;
import app.locationonmap.ChooseLocationFromMapPresenter;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import geolocation.GetLocationUseCase;
import nd0.e_2;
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
  private DaggerChooseLocationFromMapActivityComponent() {}

  public static ChooseLocationFromMapActivityComponent.ChooseLocationFromMapComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements ChooseLocationFromMapActivityComponent.ChooseLocationFromMapComponentBuilder {
    public UserComponent userComponent;

    public ChooseLocationFromMapActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(ChooseLocationFromMapActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public ChooseLocationFromMapActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, ChooseLocationFromMapActivity.class);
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

    public Navigator2 navigator2() {
      return e_2.e(module.provideActivityNavigator(e_2.d(userComponent.getAppLinkSaver()),
          e_2.d(userComponent.getViewStateStore()), activity));
    }

    public PickSuggestionNavigator chooseLocationNavigator() {
      return e_2.e(module.provideMyPlacesNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()),
          e_2.d(userComponent.resultStateWriter())));
    }

    public CheckForDuplicateFavouritesUseCase checkForDuplicateFavouritesUseCase() {
      return e_2.e(module.provideCheckForDuplicateFavouritesUseCase(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getLocationsResource()), module.provideDistanceCalculator()));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return e_2.e(module.provideDevicePositionUseCase(e_2.d(userComponent.getDevicePositionResource()),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    public GetLocationUseCase getLocationUseCase() {
      return e_2.e(module.provideGetLocationUseCase(e_2.d(userComponent.getLocationsResource()),
          e_2.d(userComponent.hereResource()), e_2.d(userComponent.getSchedulersProvider())));
    }

    public ChooseLocationFromMapPresenter chooseLocationFromMapPresenter() {
      return e_2.e(module.provideChooseLocationPresenter(checkForDuplicateFavouritesUseCase(),
          e_2.d(userComponent.getResourceProvider()), getDevicePositionUseCase(), getLocationUseCase(),
          chooseLocationNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.viewStateReader()), e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    @CanIgnoreReturnValue
    public ChooseLocationFromMapActivity injectChooseLocationFromMapActivity(ChooseLocationFromMapActivity instance) {
      instance.setPresenter(chooseLocationFromMapPresenter());
      return instance;
    }

    @Override
    public void inject(ChooseLocationFromMapActivity instance) {
      injectChooseLocationFromMapActivity(instance);
    }
  }
}
