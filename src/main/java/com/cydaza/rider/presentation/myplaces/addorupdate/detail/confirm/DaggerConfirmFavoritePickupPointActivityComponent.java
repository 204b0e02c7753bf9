package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm;

import app.di8.UserComponent;
import app.journey3.JourneyStops;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.states.injector.StopModule;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import nd0.e_2;

/**
 * Component for ConfirmFavoritePickupPointActivity, on the signed-in rider's UserComponent: the
 * navigator and presenter from ConfirmFavoritePickupPointModule, the stops' lookup from StopModule
 * (over the user graph's StopResource), all new on every request.
 */
public final class DaggerConfirmFavoritePickupPointActivityComponent {
  private DaggerConfirmFavoritePickupPointActivityComponent() {}

  public static ConfirmFavoritePickupPointActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ConfirmFavoritePickupPointActivityComponent.Builder {
    public UserComponent userComponent;

    public ConfirmFavoritePickupPointActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(ConfirmFavoritePickupPointActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public ConfirmFavoritePickupPointActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, ConfirmFavoritePickupPointActivity.class);
      return new ConfirmFavoritePickupPointActivityComponentImpl(new ConfirmFavoritePickupPointModule(), new StopModule(),
          userComponent, activity);
    }

    private Builder() {}
  }

  public static final class ConfirmFavoritePickupPointActivityComponentImpl implements ConfirmFavoritePickupPointActivityComponent {
    public final ConfirmFavoritePickupPointModule module;

    public final StopModule stopModule;

    public final UserComponent userComponent;

    public final ConfirmFavoritePickupPointActivity activity;

    public ConfirmFavoritePickupPointActivityComponentImpl(ConfirmFavoritePickupPointModule module, StopModule stopModule,
        UserComponent userComponent, ConfirmFavoritePickupPointActivity activity) {
      this.module = module;
      this.stopModule = stopModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    public Navigator2 navigator2() {
      return e_2.e(module.provideActivityNavigator(e_2.d(userComponent.getAppLinkSaver()),
          e_2.d(userComponent.getViewStateStore()), activity));
    }

    public ConfirmFavoritePickupNavigator confirmFavoritePickupNavigator() {
      return e_2.e(module.provideConfirmFavoritePickupNavigator(e_2.d(userComponent.viewStateWriter()), navigator2(),
          e_2.d(userComponent.resultStateWriter())));
    }

    public JourneyStops journeyStops() {
      return e_2.e(stopModule.provideStopUseCase(e_2.d(userComponent.stopResource()),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    public ConfirmFavoritePickupPointPresenter confirmFavoritePickupPointPresenter() {
      return e_2.e(module.provideConfirmFavoritePickupPresenter(journeyStops(), confirmFavoritePickupNavigator(),
          e_2.d(userComponent.viewStateReader()), e_2.d(userComponent.getResourceProvider()),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    @CanIgnoreReturnValue
    public ConfirmFavoritePickupPointActivity injectConfirmFavoritePickupPointActivity(ConfirmFavoritePickupPointActivity instance) {
      instance.setPresenter(confirmFavoritePickupPointPresenter());
      return instance;
    }

    @Override
    public void inject(ConfirmFavoritePickupPointActivity instance) {
      injectConfirmFavoritePickupPointActivity(instance);
    }
  }
}
