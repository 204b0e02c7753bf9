package com.cydaza.rider.presentation.ralrolor.injector;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.navigation2.Navigator2;

import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import injection.ralrolor.RalroLorActivityMembersInjector;
import injection.ralrolor.RalroLorViewModel;

import java.util.Map;

import javax.inject.Provider;

import nd0.e_2;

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
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(RalroLorActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public RalroLorActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, RalroLorActivity.class);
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
      RalroLorActivityMembersInjector.injectPresenter(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      return RalroLorViewModelFactoryFactory.provideViewModelFactory(module, viewModelMap());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          RalroLorViewModel.class, this::viewModel);
    }

    // The provisions are unscoped: the seen and accepted use cases each get their own store.
    public ViewModel viewModel() {
      return RalroLorViewModelFactory.provideRalroLorViewModel(module,
          GetRalroLorUseCaseFactory.provideGetRalroLorUseCase(module, e_2.d(userComponent.ralroLorResource())),
          RalroLorActionFactory.provideRalroLorAction(module,
              AcceptTermsActionFactory.provideAcceptTermsAction(module,
                  RalroLorTermsOfServiceApiFactory.provideTermsOfServiceApi(module,
                      RalroLorTermsApiDefinitionFactory.provideMibeNixTermsApi(module,
                          e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))),
          MarkSeenUseCaseFactory.provideMarkSeenUseCase(module, onboardingStore(),
              e_2.d(userComponent.getSchedulersProvider())),
          e_2.d(userComponent.getAnalyticsTracker()),
          MarkAcceptedUseCaseFactory.provideMarkAcceptedUseCase(module, onboardingStore()),
          RalroLorNavigatorFactory.provideNavigator(module, navigator2()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    public OnboardingStore onboardingStore() {
      return OnboardingStoreFactory.provideRalroLorFlag(module,
          e_2.d(userComponent.eventCounterResource()));
    }

    public Navigator2 navigator2() {
      return RalroLorActivityNavigatorFactory.provideActivityNavigator(module,
          e_2.d(userComponent.getAppLinkSaver()), e_2.d(userComponent.getViewStateStore()), activity);
    }
  }
}
