/*
 * Wires AdminNoAuthActivity from an AppComponent2 and the activity, with one AdminNoAuthModule and
 * no stored provider fields. A flow navigator is built on demand from the module's activity
 * navigator. It feeds the single home presenter, which is registered under StandardHomeFragment,
 * and the no-auth route presenter. injectMembers sets a view-model factory with an empty map, that
 * one-entry presenter map and the route presenter on the activity.
 */
package com.cydaza.rider.presentation.admin.injector;

import adminitems.AdminItemsBinding;
import app.di8.AppComponent2;
import app.hosts.AdminItemsLoader;
import app.navigation.FlowNavigator;
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import home.StandardHomeFragment;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import viewmodel.ViewModelFactory;

/**
 * The admin panel's component with no session (the welcome screen's entry), written in the
 * generated style over the app component (the first commit's DaggerAdminNoAuthActivityComponent,
 * of another generation, stays in src/excluded). Its home lists the tools that need no rider.
 */
public final class DaggerAdminNoAuthActivityComponent {
  private DaggerAdminNoAuthActivityComponent() {
  }

  public static AdminNoAuthActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements AdminNoAuthActivityComponent.Builder {
    public AppComponent2 appComponent;

    public AdminNoAuthActivity activity;

    private Builder() {
    }

    @Override
    public Builder setActivity(AdminNoAuthActivity activity) {
      // checkNotNull throws a NullPointerException immediately on a null argument.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent2 component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AdminNoAuthActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, AdminNoAuthActivity.class);
      return new AdminNoAuthActivityComponentImpl(new AdminNoAuthModule(), appComponent, activity);
    }
  }

  public static final class AdminNoAuthActivityComponentImpl implements AdminNoAuthActivityComponent {
    public final AdminNoAuthModule module;

    public final AppComponent2 appComponent;

    public final AdminNoAuthActivity activity;

    public AdminNoAuthActivityComponentImpl(AdminNoAuthModule module, AppComponent2 appComponent,
        AdminNoAuthActivity activity) {
      this.module = module;
      this.appComponent = appComponent;
      this.activity = activity;
    }

    public FlowNavigator provideFlowNavigator() {
      // Nested build: the ViewStateStore lookup, then provideActivityNavigator, then
      // provideAdminNavigator. Each step is checked for null and throws a NullPointerException on
      // a null result, and every call repeats the whole chain.
      return Preconditions.checkNotNullFromProvides(module.provideAdminNavigator(Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore()), activity)), activity));
    }

    public BasePresenter<?> homePresenter() {
      // Makes a new binding and loader on each call, passing false as the third argument where the
      // signed-in home passes true.
      return new AdminItemsBinding(provideFlowNavigator(), new AdminItemsLoader(Preconditions.checkNotNullFromComponent(appComponent.getAdminResource()), Preconditions.checkNotNullFromComponent(appComponent.getAppBuildResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())), false);
    }

    @CanIgnoreReturnValue
    public AdminNoAuthActivity injectMembers(AdminNoAuthActivity instance) {
      instance.setRiderViewModelFactory(new ViewModelFactory(ImmutableMap.of()));
      // The method reference calls homePresenter on every get(). StandardHomeFragment is the only
      // key, so a lookup for any other screen class finds no entry.
      instance.setPresenters(ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(StandardHomeFragment.class, this::homePresenter));
      // Calls provideFlowNavigator again, so the route presenter does not share the navigator call
      // made inside homePresenter.
      instance.setNoAuthViewModel(Preconditions.checkNotNullFromProvides(module.provideAdminRouter(provideFlowNavigator())));
      return instance;
    }

    @Override
    public void inject(AdminNoAuthActivity activity) {
      injectMembers(activity);
    }
  }
}
