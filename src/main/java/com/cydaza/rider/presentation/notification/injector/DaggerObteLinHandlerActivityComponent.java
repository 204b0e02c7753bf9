/*
 * Builds the Dagger component that injects ObteLinHandlerActivity. The builder collects an
 * AppComponent2 and the activity; build() insists both are set and creates the implementation with
 * a new ObteLinHandlerModule. inject() writes an ObteLinPresenter into the activity. That
 * presenter comes from getHandler, which pulls an AuthorizationUseCase and a
 * UserSessionConfigurator from the app component and a Navigator2 from getPresenter. Nothing is
 * scoped, so each call builds new objects.
 */
package com.cydaza.rider.presentation.notification.injector;

import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.AppComponent2;
import obtelin.ObteLinHandlerActivityInjector;
import obtelin.ObteLinPresenter;
import app.navigation2.Navigator2;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerObteLinHandlerActivityComponent {
  private DaggerObteLinHandlerActivityComponent() {
  }

  public static ObteLinHandlerActivityComponent.ComponentBuilder builder() {
    return new ObteLinHandlerActivityComponentBuilder();
  }

  public static final class ObteLinHandlerActivityComponentImpl implements ObteLinHandlerActivityComponent {
    public final ObteLinHandlerModule module;

    public final AppComponent2 appComponent;

    public final ObteLinHandlerActivity activity;

    public final ObteLinHandlerActivityComponentImpl component = this;

    public ObteLinHandlerActivityComponentImpl(ObteLinHandlerModule module, AppComponent2 appComponent, ObteLinHandlerActivity activity) {
      this.module = module;
      this.appComponent = appComponent;
      this.activity = activity;
    }

    @CanIgnoreReturnValue
    public final ObteLinHandlerActivity injectMembers(ObteLinHandlerActivity instance) {
      // getHandler runs once per inject call, so each injected activity gets its own presenter and
      // Navigator2.
      ObteLinHandlerActivityInjector.injectField(instance, getHandler());
      return instance;
    }

    @Override
    public void inject(ObteLinHandlerActivity instance) {
      injectMembers(instance);
    }

    public Navigator2 getPresenter() {
      // The Navigator2 is built from the app component's AppLinkSaver and ViewStateStore plus the
      // activity this component was built for. A null from either accessor throws a
      // NullPointerException.
      return ObteLinPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
    }

    public ObteLinPresenter getHandler() {
      return ObteLinHandlerFactory.provideHandler(module, Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase()), getPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getUserSessionConfigurator()));
    }
  }

  public static final class ObteLinHandlerActivityComponentBuilder implements ObteLinHandlerActivityComponent.ComponentBuilder {
    public AppComponent2 appComponent;

    public ObteLinHandlerActivity activity;

    private ObteLinHandlerActivityComponentBuilder() {
    }

    @Override
    public ObteLinHandlerActivityComponentBuilder setAppComponent(
        AppComponent2 appComponent) {
      // Null is rejected at once with a NullPointerException, so build() only has to catch setters
      // that were skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ObteLinHandlerActivityComponentBuilder setActivity(
        ObteLinHandlerActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ObteLinHandlerActivityComponent build() {
      // If a setter was never called, the field is still null and checkBuilderRequirement throws
      // an IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, ObteLinHandlerActivity.class);
      return new ObteLinHandlerActivityComponentImpl(new ObteLinHandlerModule(), appComponent, activity);
    }
  }
}
