/*
 * Builds the injector for DeprecationActivity from an AppComponent2. The Builder takes the parent
 * component and the activity and rejects null at once through Preconditions.checkNotNull; build()
 * then makes the Impl with a new DeprecationModule. inject() sets a single value on the activity,
 * its presenter, which presenter() builds on each call from the parent's build resource and
 * analytics tracker.
 */
package com.cydaza.rider.presentation.deprecation.injector;

import com.cydaza.rider.presentation.deprecation.DeprecationActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import deprecation.DeprecationInjector;
import deprecation.DeprecationPresenter;

import app.di8.AppComponent2;

import dagger.internal.Preconditions;

public final class DaggerDeprecationActivityComponent {
  private DaggerDeprecationActivityComponent() {}

  /**
   * Returns a new Builder each time; both setters must be called before build().
   */
  public static DeprecationActivityComponent.DeprecationActivityComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements DeprecationActivityComponent.DeprecationActivityComponentBuilder {
    public AppComponent2 appComponent;

    public DeprecationActivity activity;

    @Override
    public Builder appComponent(AppComponent2 appComponent) {
      // A null argument throws NullPointerException here, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(DeprecationActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Both inputs go through Preconditions.checkBuilderRequirement before the component is made. Each build() creates its own
     * DeprecationModule, so two components never share a module instance.
     */
    @Override
    public DeprecationActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, DeprecationActivity.class);
      return new DeprecationActivityComponentImpl(new DeprecationModule(), appComponent, activity);
    }

    private Builder() {}
  }

  /**
   * Holds no provider fields; every binding is resolved by a direct call when injection runs.
   */
  public static final class DeprecationActivityComponentImpl implements DeprecationActivityComponent {
    public final DeprecationActivityComponentImpl self = this;

    public final DeprecationModule module;

    public final AppComponent2 appComponent;

    public DeprecationActivityComponentImpl(DeprecationModule module, AppComponent2 appComponent,
        DeprecationActivity activity) {
      this.module = module;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(DeprecationActivity deprecationActivity) {
      injectDeprecationActivity(deprecationActivity);
    }

    @CanIgnoreReturnValue
    public final DeprecationActivity injectDeprecationActivity(DeprecationActivity instance) {
      // Each inject call asks for the presenter again instead of reusing an earlier one.
      DeprecationInjector.injectPresenter(instance, presenter());
      return instance;
    }

    // Builds the presenter from the module and the parent component's dependencies.
    public DeprecationPresenter presenter() {
      // If either getter returns null, checkNotNullFromComponent throws NullPointerException
      // before the module is asked.
      return DeprecationPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getAppBuildResource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }
}
