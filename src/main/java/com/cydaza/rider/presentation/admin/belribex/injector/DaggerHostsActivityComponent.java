/*
 * Builds the HostsActivity injector directly from AppComponent2 accessors, with no provider
 * fields, so every object is created at the moment a method is called. The builder requires the
 * app component and the activity, and build pairs them with fresh HostsPresenterModule and
 * BelriBexModule instances. Injection gives the activity a map whose values are method references
 * to the two presenter builders, and a HostsViewModel holding its own AdminNavigator.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import adminhosts.AdminNavigator;
import adminhosts.HostsViewModel;
import app.belribex.BelriBexFragment;
import app.belribex.BelriBexModule;
import app.di8.AppComponent2;
import app.navigation2.ActivityNavigator2;
import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity;
import com.google.common.collect.ImmutableMap;
import hosts.detail.HostDetailFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.Map;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;

/**
 * The hosts screen's component, written in the generated style over the app component (the first
 * commit's DaggerHostsActivityComponent, of another generation, stays in src/excluded). The hosts
 * list's use cases share the app's hosts setting; both presenters come from HostsPresenterModule.
 */
public final class DaggerHostsActivityComponent {
  private DaggerHostsActivityComponent() {
  }

  public static HostsActivityComponent.HostsActivityComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements HostsActivityComponent.HostsActivityComponentBuilder {
    public AppComponent2 appComponent;

    public HostsActivity activity;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(HostsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HostsActivityComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, HostsActivity.class);
      return new HostsActivityComponentImpl(new HostsPresenterModule(), new BelriBexModule(), appComponent, activity);
    }
  }

  public static final class HostsActivityComponentImpl implements HostsActivityComponent {
    public final HostsPresenterModule presenterModule;

    public final BelriBexModule module;

    public final AppComponent2 appComponent;

    public final HostsActivity activity;

    public HostsActivityComponentImpl(HostsPresenterModule presenterModule, BelriBexModule module,
        AppComponent2 appComponent, HostsActivity activity) {
      this.presenterModule = presenterModule;
      this.module = module;
      this.appComponent = appComponent;
      this.activity = activity;
    }

    public AdminNavigator adminNavigator() {
      // Reads the view state store twice: once for ActivityNavigator2 and once as the receiver of
      // the bound saveState reference, which is fixed when the reference is created. Each call
      // makes a new navigator.
      return new AdminNavigator(activity, new ActivityNavigator2(activity, null, Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore())), Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore())::saveState);
    }

    public BasePresenter<?> belriBexPresenter() {
      // All three use cases read the host resource and the schedulers afresh, and the presenter
      // gets a new navigator from adminNavigator(). A null from any accessor throws
      // NullPointerException before provideHostsListPresenter runs.
      return presenterModule.provideHostsListPresenter(
          module.provideGetAllHostsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getHostResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())),
          module.provideSetHostAsSelectedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getHostResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())),
          module.provideDeleteHostUseCase(Preconditions.checkNotNullFromComponent(appComponent.getHostResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())),
          adminNavigator());
    }

    public BasePresenter<?> hostDetailPresenter() {
      // Uses provideHostUseCase with the same two accessors, a new navigator and the
      // ViewStateSource.
      return presenterModule.provideSaveHostPresenter(
          module.provideHostUseCase(Preconditions.checkNotNullFromComponent(appComponent.getHostResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())),
          adminNavigator(),
          Preconditions.checkNotNullFromComponent(appComponent.getViewStateSource()));
    }

    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providersMap() {
      // The values are method references, so nothing is built until a fragment's provider is
      // asked, and each get() builds a whole new presenter.
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(BelriBexFragment.class, this::belriBexPresenter, HostDetailFragment.class, this::hostDetailPresenter);
    }

    @CanIgnoreReturnValue
    public HostsActivity injectMembers(HostsActivity instance) {
      instance.setPresenters(providersMap());
      // For example, one injection followed by one request for each presenter calls
      // adminNavigator() three times, so the view model and the two presenters each hold a
      // different navigator.
      instance.setHostsViewModel(new HostsViewModel(adminNavigator()));
      return instance;
    }

    @Override
    public void inject(HostsActivity activity) {
      injectMembers(activity);
    }
  }
}
