/*
 * Assembles the dependencies of RalroLorActivity by hand, in the shape of Dagger's generated code,
 * through this package's static factory classes rather than by calling the module directly. The
 * builder needs the user component and the activity. inject() sets the activity's presenter to a
 * view model factory whose single map entry builds a RalroLorViewModel on demand, and every
 * provision method runs its whole chain again each time it is called.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.navigation2.Navigator2;

import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import injection.ralrolor.RalroLorActivityMembersInjector;
import injection.ralrolor.RalroLorViewModel;

import java.util.Map;

import javax.inject.Provider;


import onboarding.OnboardingStore;

import viewmodel.ViewModelFactory;

/**
 * Component for RalroLorActivity. The constructor is private, so builder() is the only way to get
 * one.
 */
public final class DaggerRalroLorActivityComponent {
  private DaggerRalroLorActivityComponent() {}

  public static RalroLorActivityComponent.RalroLorComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements RalroLorActivityComponent.RalroLorComponentBuilder {
    public UserComponent userComponent;

    public RalroLorActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(RalroLorActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RalroLorActivityComponent build() {
      // The user component is checked before the activity, and the first unset one throws an
      // IllegalStateException; the module is then created new for each build().
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, RalroLorActivity.class);
      return new RalroLorActivityComponentImpl(new RalroLorModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class RalroLorActivityComponentImpl implements RalroLorActivityComponent {
    public final RalroLorActivityComponentImpl self = this;

    public final RalroLorModule module;

    public final UserComponent userComponent;

    public final RalroLorActivity activity;

    public RalroLorActivityComponentImpl(RalroLorModule module, UserComponent userComponent,
        RalroLorActivity activity) {
      this.module = module;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(RalroLorActivity ralroLorActivity) {
      injectRalroLorActivity(ralroLorActivity);
    }

    @CanIgnoreReturnValue
    public final RalroLorActivity injectRalroLorActivity(RalroLorActivity instance) {
      // The presenter field is set through the generated members injector, with a new factory
      // built by this call.
      RalroLorActivityMembersInjector.injectPresenter(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      return RalroLorViewModelFactoryFactory.provideViewModelFactory(module, viewModelMap());
    }

    /**
     * A one-entry map, so only RalroLorViewModel can be created through it, and its provider calls
     * viewModel() again every time it is asked.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          RalroLorViewModel.class, this::viewModel);
    }

    // The provisions are unscoped: the seen and accepted use cases each get their own store.
    public ViewModel viewModel() {
      // Arguments are built left to right; the terms chain runs from the environment and API
      // client to the API definition, the terms API, the accept action and then the
      // RalroLorAction. The schedulers getter is read twice, for the mark-seen use case and for
      // the view model itself.
      return RalroLorViewModelFactory.provideRalroLorViewModel(module,
          GetRalroLorUseCaseFactory.provideGetRalroLorUseCase(module, Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource())),
          RalroLorActionFactory.provideRalroLorAction(module,
              AcceptTermsActionFactory.provideAcceptTermsAction(module,
                  RalroLorTermsOfServiceApiFactory.provideTermsOfServiceApi(module,
                      RalroLorTermsApiDefinitionFactory.provideMibeNixTermsApi(module,
                          Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))),
          MarkSeenUseCaseFactory.provideMarkSeenUseCase(module, onboardingStore(),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          MarkAcceptedUseCaseFactory.provideMarkAcceptedUseCase(module, onboardingStore()),
          RalroLorNavigatorFactory.provideNavigator(module, navigator2()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Goes through OnboardingStoreFactory, so a null event counter resource throws from
     * checkNotNullFromComponent before the module runs, and a null store from the module throws
     * from checkNotNullFromProvides.
     */
    public OnboardingStore onboardingStore() {
      return OnboardingStoreFactory.provideRalroLorFlag(module,
          Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource()));
    }

    /**
     * The activity here is the one given to the builder, not the argument of inject; the navigator
     * is built over the user component's app link saver and view state store.
     */
    public Navigator2 navigator2() {
      return RalroLorActivityNavigatorFactory.provideActivityNavigator(module,
          Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
    }
  }
}
