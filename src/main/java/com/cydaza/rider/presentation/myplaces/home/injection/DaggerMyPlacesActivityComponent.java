/*
 * Builds the graph for the my-places home screen and injects a ViewModelFactory into the activity.
 * The factory receives a one-entry map from MyPlacesViewModel's class to a provider that calls
 * viewModel(), so the view model, with its use case, mapper and flow coordinator, is not built
 * until that provider is asked. Each such call builds a new coordinator over a new Navigator2 for
 * this activity; the component caches no binding.
 */
package com.cydaza.rider.presentation.myplaces.home.injection;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.myplaces.MyPlacesActivityMembersInjector;
import app.myplaces.MyPlacesViewModel;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;

import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import domain.GetMyPlacesUseCase;

import java.util.Map;

import javax.inject.Provider;

import mapper.MyPlacesMapper;
import viewmodel.ViewModelFactory;

/**
 * Component for MyPlacesActivity. The signed-in rider's bindings come from UserComponent; the
 * screen's navigator, flow coordinator and view model from MyPlacesModule and the view-model
 * module it includes, new on every request.
 */
public final class DaggerMyPlacesActivityComponent {
  private DaggerMyPlacesActivityComponent() {}

  /**
   * Both userComponent and activity must be set before build, or build throws.
   */
  public static MyPlacesActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements MyPlacesActivityComponent.Builder {
    public UserComponent userComponent;

    public MyPlacesActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(MyPlacesActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyPlacesActivityComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, MyPlacesActivity.class);
      // Two module instances are created per component, one for the navigation bindings and one
      // for the view-model bindings.
      return new MyPlacesActivityComponentImpl(new MyPlacesModule(), new MyPlacesViewModelModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class MyPlacesActivityComponentImpl implements MyPlacesActivityComponent {
    public final MyPlacesModule myPlacesModule;

    public final MyPlacesViewModelModule myPlacesViewModelModule;

    public final UserComponent userComponent;

    public final MyPlacesActivity activity;

    public MyPlacesActivityComponentImpl(MyPlacesModule myPlacesModule,
        MyPlacesViewModelModule myPlacesViewModelModule, UserComponent userComponent,
        MyPlacesActivity activity) {
      this.myPlacesModule = myPlacesModule;
      this.myPlacesViewModelModule = myPlacesViewModelModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(MyPlacesActivity myPlacesActivity) {
      injectMyPlacesActivity(myPlacesActivity);
    }

    @CanIgnoreReturnValue
    public final MyPlacesActivity injectMyPlacesActivity(MyPlacesActivity instance) {
      // Only the factory is built here; no view model exists until the factory's provider is
      // called.
      MyPlacesActivityMembersInjector.injectNavigation(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      return MyPlacesViewModelModuleFactories.provideViewModelFactory(myPlacesViewModelModule, viewModelMap());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The method reference serves as the Provider, so each get() on it runs viewModel() again;
      // with a single entry, any other ViewModel class is absent from the map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MyPlacesViewModel.class, this::viewModel);
    }

    public ViewModel viewModel() {
      // The same viewStateReader binding fills both the result-state loader and the view-state
      // loader parameters, which are told apart only by position.
      return MyPlacesViewModelModuleFactories.provideViewModel(myPlacesViewModelModule, getMyPlacesUseCase(),
          myPlacesFlowCoordinator(), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), myPlacesMapper());
    }

    public GetMyPlacesUseCase getMyPlacesUseCase() {
      // Builds a new use case from the user component's locations resource on every call.
      return MyPlacesViewModelModuleFactories.provideLocationsUseCase(myPlacesViewModelModule,
          Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()));
    }

    public MyPlacesMapper myPlacesMapper() {
      // Builds a new mapper over the user's ResourceProvider each time a view model is created.
      return MyPlacesViewModelModuleFactories.provideMyPlacesMapper(myPlacesViewModelModule,
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()));
    }

    public Navigator2 navigator2() {
      return MyPlacesModuleFactories.provideActivityNavigator(myPlacesModule, Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      // Calls navigator2() first; the coordinator then receives that navigator together with
      // viewStateWriter.
      return MyPlacesModuleFactories.provideNavigator(myPlacesModule, navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()));
    }
  }
}
