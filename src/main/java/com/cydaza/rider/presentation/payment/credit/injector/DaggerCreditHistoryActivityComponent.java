/*
 * Builds the object graph for the credit history activity from a UserComponent and the activity,
 * then injects the activity with a ViewModelFactory. The factory's map holds one entry: a provider
 * that builds a CreditHistoryViewModel. Callers get a Builder, set both dependencies, and call
 * build, which creates fresh module instances. Three bindings are created on first use and then
 * held by the component: the credit cache, the onboarding store and the TalmeLix source. No field
 * keeps the results of the other provision methods, so they call their factories again on every
 * call. Values from UserComponent pass through checkNotNullFromComponent, and values from module
 * methods pass through checkNotNullFromProvides, so a null from either throws when it is provided.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import app.di.LoyaltyModule;
import app.di.ServiceStatusFactory;
import app.di.factories.ApiKeyFactory;
import app.di.factories.AppLinkModule;
import app.di.factories.AuthModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.FeatureFlagFactory;
import app.di.factories.HttpClientModule;
import app.di.factories.PublicHeadersFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.StringResourceFactory;
import app.di8.UserComponent;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.navigation5.DeeplinkRouter;
import app.payment.credit.CreditHistoryActivityInjector;
import app.payment.credit.CreditHistoryViewModel;
import app.payment.credit.CreditNavigator;

import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity;
import com.cydaza.rider.presentation.states.injector.RalroLorModule;
import com.cydaza.rider.web.injector.ApiClientFactory;
import com.cydaza.rider.web.injector.IamGrantCodeApiFactory;
import com.cydaza.rider.web.injector.InteractorFactory;
import com.cydaza.rider.web.injector.PresenterFactory;
import com.cydaza.rider.web.injector.RepositoryFactory;
import com.cydaza.rider.web.injector.WebAuthorizationModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import credit.CreditHistorySource;
import credit.CreditResource;
import credit.CreditStatusSource;

import dagger.internal.Preconditions;
import headers.PublicHeaders;

import java.util.Map;

import javax.inject.Provider;

import memorycache.InMemoryCacheDataSource;


import onboarding.OnboardingStore;

import paymentsdomain.GetUrlTypeForNewPaymentsUseCase;

import ralrolor.LoadServiceOnboardingsUseCase;

import viewmodel.ViewModelFactory;

import webauth.GetWebAuthorizationCookies;

/**
 * Component for CreditHistoryActivity. The constructor is private, so builder() is the only way to
 * get one.
 */
public final class DaggerCreditHistoryActivityComponent {
  /**
   * The outer class is never instantiated; it only hosts builder() and the nested types.
   */
  private DaggerCreditHistoryActivityComponent() {}

  /**
   * Each call returns a new Builder, and builders share no state.
   */
  public static CreditHistoryActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements CreditHistoryActivityComponent.Builder {
    /**
     * Stays null until dependencyComponent is called, and build rejects it if it is still null
     * then.
     */
    public UserComponent userComponent;

    public CreditHistoryActivity activity;

    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      // checkNotNull throws here at the setter, so a null is reported where it is passed rather
      // than later in build.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(CreditHistoryActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CreditHistoryActivityComponent build() {
      // Both requirements are checked before anything is built; a field that is still null makes
      // checkBuilderRequirement throw IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, CreditHistoryActivity.class);
      // Each build call creates new module instances, so two components built from one builder
      // share the user component and activity but not their modules or held bindings.
      return new CreditHistoryActivityComponentImpl(new CreditHistoryModule(), new CreditModule(),
          new RalroLorModule(), new LoyaltyModule(), new AppLinkModule(), new WebAuthorizationModule(),
          new HttpClientModule(), new AuthModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class CreditHistoryActivityComponentImpl implements CreditHistoryActivityComponent {
    /**
     * The builder creates these modules in build(), and the component keeps them for its whole
     * life.
     */
    public final CreditHistoryModule module;

    public final CreditModule creditModule;

    public final RalroLorModule ralroLorModule;

    public final LoyaltyModule loyaltyModule;

    public final AppLinkModule appLinkModule;

    public final WebAuthorizationModule webAuthorizationModule;

    public final HttpClientModule httpClientModule;

    public final AuthModule authModule;

    public final UserComponent userComponent;

    public final CreditHistoryActivity activity;

    // @Reusable bindings: one instance for the component's life.
    private InMemoryCacheDataSource<String, CreditStatus> creditCache;

    /**
     * Created on the first call to onboardingStore() and reused after that, so every onboarding
     * use case from this component wraps the same store.
     */
    private OnboardingStore onboardingStore;

    /**
     * Created on the first call to talmeLixSource(); later calls return it even though
     * loyaltyAvailability() would build a new object.
     */
    private TalmeLixSource talmeLixSource;

    public CreditHistoryActivityComponentImpl(CreditHistoryModule module, CreditModule creditModule,
        RalroLorModule ralroLorModule, LoyaltyModule loyaltyModule, AppLinkModule appLinkModule,
        WebAuthorizationModule webAuthorizationModule, HttpClientModule httpClientModule,
        AuthModule authModule, UserComponent userComponent, CreditHistoryActivity activity) {
      this.module = module;
      this.creditModule = creditModule;
      this.ralroLorModule = ralroLorModule;
      this.loyaltyModule = loyaltyModule;
      this.appLinkModule = appLinkModule;
      this.webAuthorizationModule = webAuthorizationModule;
      this.httpClientModule = httpClientModule;
      this.authModule = authModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    /**
     * Delegates to the public method that also returns the instance, so injection can be reached
     * either way.
     */
    @Override
    public void inject(CreditHistoryActivity creditHistoryActivity) {
      injectCreditHistoryActivity(creditHistoryActivity);
    }

    @CanIgnoreReturnValue
    public final CreditHistoryActivity injectCreditHistoryActivity(CreditHistoryActivity instance) {
      // A new ViewModelFactory is built for each injection and written into the activity through
      // CreditHistoryActivityInjector.
      CreditHistoryActivityInjector.injectField(instance, viewModelFactory());
      return instance;
    }

    public ViewModelFactory viewModelFactory() {
      // The factory is built from the module and the map below, whose only key is
      // CreditHistoryViewModel.
      return ViewModelFactoryProvider.provideViewModelFactory(module, viewModelMap());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The method reference acts as the Provider, so each get() runs viewModel() and builds a
      // whole new view model graph instead of returning a stored one.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          CreditHistoryViewModel.class, this::viewModel);
    }

    public ViewModel viewModel() {
      // Resolves its ten arguments in order. creditStatusSource() is called here and again inside
      // creditHistorySource(), which gives two sources that share only the held credit cache. A
      // null from the module's view model method throws.
      return Preconditions.checkNotNullFromProvides(module.provideCreditHistoryViewModel(creditNavigator(), creditHistorySource(),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), new GetUrlTypeForNewPaymentsUseCase(),
          creditStatusSource(), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), creditOnboardingUseCase(),
          loadServiceOnboardingsUseCase(), getWebAuthorizationCookies()));
    }

    public Navigator2 navigator2() {
      // No field keeps the result, so webNavigator(), deeplinkRouter() and creditNavigator() each
      // call this, and one CreditNavigator ends up holding separate Navigator2 instances over the
      // same activity.
      return CreditHistoryPresenterFactory.provideActivityNavigator(module, activity);
    }

    public WebNavigator webNavigator() {
      // Wraps a fresh Navigator2 together with the user component's view state writer.
      return CreditRouterProvider2.provideWebNavigator(module, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          navigator2());
    }

    public DeeplinkRouter deeplinkRouter() {
      // Along with the navigator, builds a session repository and a database from appLinkModule,
      // both new for each router.
      return DataSourceFactory.provideDataSource(appLinkModule, navigator2(),
          Preconditions.checkNotNullFromComponent(userComponent.getContext()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()),
          Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          SessionRepositoryFactory.provideSessionRepository(appLinkModule,
              Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
          DatabaseFactory.provideDatabase(appLinkModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())));
    }

    public CreditNavigator creditNavigator() {
      return CreditRepositoryFactory.provideCreditHistoryNavigator(module, navigator2(),
          deeplinkRouter(), webNavigator());
    }

    public CreditResource creditResource() {
      // The cache is made once from the clock and then kept. The API definition, data source and
      // resource around it are new on every call, so every CreditResource from this component
      // reads and writes the same cached statuses.
      if (creditCache == null) {
        creditCache = Preconditions.checkNotNullFromProvides(creditModule.provideCreditCache(Preconditions.checkNotNullFromComponent(userComponent.getClock())));
      }
      return Preconditions.checkNotNullFromProvides(creditModule.provideCreditResource(
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDataSource(Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))),
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditCacheRepository(creditCache))));
    }

    public CreditStatusSource creditStatusSource() {
      // Wraps a new CreditResource on each call; the only state shared between sources is the
      // cache held by creditResource().
      return Preconditions.checkNotNullFromProvides(creditModule.provideGetCreditStatusUseCase(creditResource()));
    }

    public LoyaltyAvailability loyaltyAvailability() {
      // New on each call; it feeds talmeLixSource() only on that method's first call, but feeds
      // creditOnboardingUseCase() every time.
      return ServiceStatusFactory.provideServiceStatus(loyaltyModule,
          Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()));
    }

    public TalmeLixSource talmeLixSource() {
      // The null check means only the first call builds the source; later calls skip both the
      // module method and loyaltyAvailability().
      if (talmeLixSource == null) {
        talmeLixSource = Preconditions.checkNotNullFromProvides(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(),
            Preconditions.checkNotNullFromComponent(userComponent.loyaltyService())));
      }
      return talmeLixSource;
    }

    public PublicHeaders publicHeaders() {
      // Header parts come from authModule and the user component, and are rebuilt on every call.
      return PublicHeadersFactory.providePublicHeaders(httpClientModule,
          Preconditions.checkNotNullFromComponent(userComponent.getUuidProvider()), StringConstantFactory.provideString(authModule),
          StringResourceFactory.provideStringResource(authModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())),
          ApiKeyFactory.provideApiKey(authModule),
          FeatureFlagFactory.provideFeatureFlag(authModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())),
          Preconditions.checkNotNullFromComponent(userComponent.getClock()));
    }

    public GetWebAuthorizationCookies getWebAuthorizationCookies() {
      // Chains the IAM grant code API, an API client and a repository over the user's environment
      // and client, plus an interactor built from the app build resource and the public headers.
      // viewModel() and creditHistorySource() each get their own instance.
      return PresenterFactory.providePresenter(webAuthorizationModule,
          Preconditions.checkNotNullFromComponent(userComponent.authorizationResource()),
          RepositoryFactory.provideRepository(webAuthorizationModule,
              ApiClientFactory.provideApiClient(webAuthorizationModule,
                  IamGrantCodeApiFactory.provideIamGrantCodeApi(webAuthorizationModule,
                      Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))),
          InteractorFactory.provideInteractor(webAuthorizationModule,
              Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource())),
          publicHeaders());
    }

    public CreditHistorySource creditHistorySource() {
      // Combines a new credit status source, the held TalmeLix source, the environment and a new
      // web authorization cookies instance.
      return CreditInteractorFactory.provideGetRequestForCreditHistoryUseCase(module,
          creditStatusSource(), talmeLixSource(), Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
          getWebAuthorizationCookies());
    }

    public OnboardingStore onboardingStore() {
      // Built lazily from the event counter resource, then shared by every result of
      // creditOnboardingUseCase().
      if (onboardingStore == null) {
        onboardingStore = Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorFlag(
            Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource())));
      }
      return onboardingStore;
    }

    public CreditOnboardingUseCase creditOnboardingUseCase() {
      // The store passed in is new on each call but wraps the held onboardingStore(); the loyalty
      // gate gets its own fresh loyaltyAvailability().
      return Preconditions.checkNotNullFromProvides(creditModule.provideCreditOnboardingUseCase(
          Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorStore(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
              onboardingStore(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(),
              Preconditions.checkNotNullFromComponent(userComponent.loyaltyService())))));
    }

    public LoadServiceOnboardingsUseCase loadServiceOnboardingsUseCase() {
      // Uses the same ralroLorResource and schedulers as the store inside
      // creditOnboardingUseCase(), but without the onboarding store.
      return Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorUseCase(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }
  }
}
