/*
 * Builds what a CreditHistoryNativeActivity needs by calling module and UserComponent methods
 * directly, without provider objects. The Builder takes the UserComponent and the activity,
 * build() creates five modules, and the Impl stores them all. inject() hands the activity a
 * ViewModelFactory whose map sends CreditPresenter to viewModel(), which assembles the navigator,
 * credit status, onboarding and loyalty pieces on each call. Three values are built on first use
 * and then kept: the credit cache, the OnboardingStore and the TalmeLixSource. Everything else is
 * asked of the modules again each time.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import app.di.LoyaltyModule;
import app.di.ServiceStatusFactory;
import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.UserComponent;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.navigation5.DeeplinkRouter;
import app.payment.credit.CreditHistoryNativeActivityInjector;
import app.payment.credit.CreditNavigator;
import app.payment.credit.CreditPresenter;

import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;
import com.cydaza.rider.presentation.states.injector.RalroLorModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import credit.CreditResource;
import credit.CreditStatusSource;

import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

import memorycache.InMemoryCacheDataSource;


import onboarding.OnboardingStore;

import viewmodel.ViewModelFactory;

/**
 * Component for CreditHistoryNativeActivity. The constructor is private, so builder() is the only
 * way to get one.
 */
public final class DaggerCreditHistoryNativeActivityComponent {
  private DaggerCreditHistoryNativeActivityComponent() {}

  public static CreditHistoryNativeActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements CreditHistoryNativeActivityComponent.Builder {
    public UserComponent userComponent;

    public CreditHistoryNativeActivity activity;

    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      // Rejects null at once with NullPointerException.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(CreditHistoryNativeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CreditHistoryNativeActivityComponent build() {
      // Throws IllegalStateException if dependencyComponent or activity was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, CreditHistoryNativeActivity.class);
      // Makes new modules on each build(), so the cached values below belong to one component
      // only.
      return new CreditHistoryNativeActivityComponentImpl(new CreditHistoryNativeModule(),
          new CreditModule(), new RalroLorModule(), new LoyaltyModule(), new AppLinkModule(),
          userComponent, activity);
    }

    private Builder() {}
  }

  public static final class CreditHistoryNativeActivityComponentImpl implements CreditHistoryNativeActivityComponent {
    public final CreditHistoryNativeModule module;

    public final CreditModule creditModule;

    public final RalroLorModule ralroLorModule;

    public final LoyaltyModule loyaltyModule;

    public final AppLinkModule appLinkModule;

    public final UserComponent userComponent;

    public final CreditHistoryNativeActivity activity;

    // @Reusable bindings: one instance for the component's life.
    private InMemoryCacheDataSource<String, CreditStatus> creditCache;

    private OnboardingStore onboardingStore;

    private TalmeLixSource talmeLixSource;

    /**
     * Only stores its arguments. Nothing is built until inject() or one of the methods below runs,
     * so no UserComponent getter is called during construction.
     */
    public CreditHistoryNativeActivityComponentImpl(CreditHistoryNativeModule module,
        CreditModule creditModule, RalroLorModule ralroLorModule, LoyaltyModule loyaltyModule,
        AppLinkModule appLinkModule, UserComponent userComponent,
        CreditHistoryNativeActivity activity) {
      this.module = module;
      this.creditModule = creditModule;
      this.ralroLorModule = ralroLorModule;
      this.loyaltyModule = loyaltyModule;
      this.appLinkModule = appLinkModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(CreditHistoryNativeActivity creditHistoryNativeActivity) {
      injectCreditHistoryNativeActivity(creditHistoryNativeActivity);
    }

    @CanIgnoreReturnValue
    public final CreditHistoryNativeActivity injectCreditHistoryNativeActivity(
        CreditHistoryNativeActivity instance) {
      // Each injection builds a new ViewModelFactory and a new map.
      CreditHistoryNativeActivityInjector.injectField(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      return CreditViewModelFactoryProvider.provideViewModelFactory(module, viewModelMap());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The method reference makes the map entry a Provider whose get() calls viewModel(), so
      // every request for CreditPresenter runs the whole viewModel() assembly again.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          CreditPresenter.class, this::viewModel);
    }

    public ViewModel viewModel() {
      // Passes the module plus eight values, in the module method's parameter order. The loyalty
      // gate is built inline from loyaltyAvailability() and the loyalty service, just as
      // creditOnboardingUseCase() builds its own, so the module is called once for each.
      return CreditViewModelProvider.provideViewModel(module, creditNavigator(),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), creditStatusSource(),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), creditOnboardingUseCase(), talmeLixSource(),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(),
              Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()));
    }

    public Navigator2 navigator2() {
      // Ties the navigator to the stored activity. A single creditNavigator() call asks for it
      // three times: directly, through deeplinkRouter() and through webNavigator().
      return CreditHistoryPresenterFactory2.provideCreditHistoryPresenter(module, activity);
    }

    public WebNavigator webNavigator() {
      return CreditRepositoryProvider.provideRepository(module,
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2());
    }

    public DeeplinkRouter deeplinkRouter() {
      // Calls the session repository and database module methods on every call before building the
      // DeeplinkRouter. Nothing here is kept between calls.
      return DataSourceFactory.provideDataSource(appLinkModule, navigator2(),
          Preconditions.checkNotNullFromComponent(userComponent.getContext()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()),
          Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          SessionRepositoryFactory.provideSessionRepository(appLinkModule,
              Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
          DatabaseFactory.provideDatabase(appLinkModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())));
    }

    /**
     * Builds navigator2(), deeplinkRouter() and webNavigator() afresh on each call.
     */
    public CreditNavigator creditNavigator() {
      return CreditInteractorProvider.provideInteractor(module, navigator2(), deeplinkRouter(),
          webNavigator());
    }

    public CreditResource creditResource() {
      // The cache is created on the first call and reused afterwards, so every CreditResource
      // built later sits on the same cache. The clock is read only on that first call.
      if (creditCache == null) {
        creditCache = Preconditions.checkNotNullFromProvides(creditModule.provideCreditCache(Preconditions.checkNotNullFromComponent(userComponent.getClock())));
      }
      // The API definition, API data source and cache repository are asked of the module on every
      // call; only the cache under the repository is shared.
      return Preconditions.checkNotNullFromProvides(creditModule.provideCreditResource(
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDataSource(Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))),
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditCacheRepository(creditCache))));
    }

    public CreditStatusSource creditStatusSource() {
      // Each call builds a new CreditResource through creditResource().
      return Preconditions.checkNotNullFromProvides(creditModule.provideGetCreditStatusUseCase(creditResource()));
    }

    public LoyaltyAvailability loyaltyAvailability() {
      // Not cached. viewModel(), creditOnboardingUseCase() and the first talmeLixSource() call
      // each trigger their own call to the module.
      return ServiceStatusFactory.provideServiceStatus(loyaltyModule,
          Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()));
    }

    public TalmeLixSource talmeLixSource() {
      // Built on the first call, so loyaltyAvailability() is consulted only once for this value.
      if (talmeLixSource == null) {
        talmeLixSource = Preconditions.checkNotNullFromProvides(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(),
            Preconditions.checkNotNullFromComponent(userComponent.loyaltyService())));
      }
      return talmeLixSource;
    }

    public OnboardingStore onboardingStore() {
      if (onboardingStore == null) {
        // Built on the first call from the event counter resource, then reused by every later
        // creditOnboardingUseCase().
        onboardingStore = Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorFlag(
            Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource())));
      }
      return onboardingStore;
    }

    public CreditOnboardingUseCase creditOnboardingUseCase() {
      // The onboarding store is shared, but the RalroLor store and the loyalty gate around it are
      // asked of the modules on each call.
      return Preconditions.checkNotNullFromProvides(creditModule.provideCreditOnboardingUseCase(
          Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorStore(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
              onboardingStore(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(),
              Preconditions.checkNotNullFromComponent(userComponent.loyaltyService())))));
    }
  }
}
