/*
 * Wires the screen that confirms a favourite pickup point. The builder takes the user graph and
 * the activity, and inject() gives the activity one presenter. Building that presenter goes
 * through a chain: navigator2() from the app link saver, view state store and activity; then the
 * confirm navigator, built on that with the view and result state writers; then the stops use
 * case; and finally the presenter, which also takes the view state reader, resource provider and
 * schedulers.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm;

import app.di8.UserComponent;
import app.journey3.JourneyStops;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.states.injector.StopModule;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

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
      // Rejects null immediately, so a missing user graph is reported at this call rather than
      // later in build().
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(ConfirmFavoritePickupPointActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      // Generic entry point for builder code that knows only the dependency type. It forwards to
      // userComponent, so both setters fill the same field.
      return userComponent(component);
    }

    @Override
    public ConfirmFavoritePickupPointActivityComponent build() {
      // Throws if either setter was skipped. Both modules are created fresh here because they take
      // no constructor arguments.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, ConfirmFavoritePickupPointActivity.class);
      return new ConfirmFavoritePickupPointActivityComponentImpl(new ConfirmFavoritePickupPointModule(), new StopModule(),
          userComponent, activity);
    }

    private Builder() {}
  }

  public static final class ConfirmFavoritePickupPointActivityComponentImpl implements ConfirmFavoritePickupPointActivityComponent {
    public final ConfirmFavoritePickupPointModule module;

    public final StopModule stopModule;

    public final UserComponent userComponent;

    /**
     * Kept because navigator2() passes the activity itself to the module.
     */
    public final ConfirmFavoritePickupPointActivity activity;

    public ConfirmFavoritePickupPointActivityComponentImpl(ConfirmFavoritePickupPointModule module, StopModule stopModule,
        UserComponent userComponent, ConfirmFavoritePickupPointActivity activity) {
      this.module = module;
      this.stopModule = stopModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    public Navigator2 navigator2() {
      return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    public ConfirmFavoritePickupNavigator confirmFavoritePickupNavigator() {
      // Calls navigator2() again, so this navigator gets its own Navigator2 instead of sharing
      // one.
      return Preconditions.checkNotNullFromProvides(module.provideConfirmFavoritePickupNavigator(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2(),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter())));
    }

    public JourneyStops journeyStops() {
      // The schedulers are fetched from the user graph here and again for the presenter, so
      // whether both are the same object depends on UserComponent.
      return Preconditions.checkNotNullFromProvides(stopModule.provideStopUseCase(Preconditions.checkNotNullFromComponent(userComponent.stopResource()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    public ConfirmFavoritePickupPointPresenter confirmFavoritePickupPointPresenter() {
      // Java evaluates the arguments left to right, so the stops use case is built before the
      // navigator chain.
      return Preconditions.checkNotNullFromProvides(module.provideConfirmFavoritePickupPresenter(journeyStops(), confirmFavoritePickupNavigator(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    @CanIgnoreReturnValue
    public ConfirmFavoritePickupPointActivity injectConfirmFavoritePickupPointActivity(ConfirmFavoritePickupPointActivity instance) {
      // The presenter is set through a setter during injection, so the activity has no presenter
      // until inject() has run.
      instance.setPresenter(confirmFavoritePickupPointPresenter());
      return instance;
    }

    @Override
    public void inject(ConfirmFavoritePickupPointActivity instance) {
      injectConfirmFavoritePickupPointActivity(instance);
    }
  }
}
