package com.cydaza.rider.presentation.admin.injector;

import adminitems.AdminItemsBinding;
import app.di8.AppComponent2;
import app.hosts.AdminItemsLoader;
import app.navigation.FlowNavigator;
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import home.StandardHomeFragment;
import nd0.e_2;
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
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent2 component) {
      this.appComponent = e_2.b(component);
      return this;
    }

    @Override
    public AdminNoAuthActivityComponent build() {
      e_2.a(appComponent, AppComponent2.class);
      e_2.a(activity, AdminNoAuthActivity.class);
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
      return e_2.e(module.provideAdminNavigator(e_2.e(module.provideActivityNavigator(e_2.d(appComponent.getViewStateStore()), activity)), activity));
    }

    public BasePresenter<?> homePresenter() {
      return new AdminItemsBinding(provideFlowNavigator(), new AdminItemsLoader(e_2.d(appComponent.getAdminResource()), e_2.d(appComponent.getAppBuildResource()), e_2.d(appComponent.getSchedulersProvider())), false);
    }

    @CanIgnoreReturnValue
    public AdminNoAuthActivity injectMembers(AdminNoAuthActivity instance) {
      instance.setRiderViewModelFactory(new ViewModelFactory(ImmutableMap.of()));
      instance.setPresenters(ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(StandardHomeFragment.class, this::homePresenter));
      instance.setNoAuthViewModel(e_2.e(module.provideAdminRouter(provideFlowNavigator())));
      return instance;
    }

    @Override
    public void inject(AdminNoAuthActivity activity) {
      injectMembers(activity);
    }
  }
}
