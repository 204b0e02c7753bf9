/*
 * Builds the object graph that fills a CreditHistoryNativeActivity with a ViewModelFactory. The
 * Builder collects a UserComponent and the activity. build() then creates five module instances
 * and a CreditHistoryNativeActivityComponentImpl, whose constructor wires a chain of providers in
 * two passes. Each provider does one of three things: it forwards to a UserComponent getter
 * through a small nested class, it wraps the activity instance, or it combines earlier providers
 * through a module factory. Seven are wrapped in DoubleCheck so they hold one instance for the
 * component's life. inject() ends the chain by handing the activity a ViewModelFactory built over
 * a one-entry map from CreditPresenter to the ViewModel provider.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import analytics3.AnalyticsTrackerBase;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;

import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;

import cache.RxTieredCache;

import clock.Clock;

import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;
import com.cydaza.rider.presentation.states.injector.DomainUseCaseFactory;
import com.cydaza.rider.presentation.states.injector.MapperFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import counter.EventCounter;

import credit.CreditApi;
import credit.CreditResource;
import credit.CreditStatusSource;

import creditinjection.CreditApiDefinitionFactory;
import creditinjection.CreditApiFactory;
import creditinjection.CreditCacheFactory;
import creditinjection.CreditInMemoryCacheFactory;
import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import creditinjection.CreditOnboardingUseCaseFactory;
import creditinjection.CreditResourceFactory;
import creditinjection.CreditStatusSourceFactory;

import app.payment.credit.CreditHistoryNativeActivityInjector;
import app.payment.credit.CreditNavigator;
import app.payment.credit.CreditPresenter;

import db.Database2;

import app.navigation5.DeeplinkRouter;
import deeplink.SessionRepository;

import environment.Environment2;

import events.EventCounterResource;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.user.AuthorizationUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.link.AppLinkSaver;

import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import loyalty.LoyaltyRepository;

import loyalty4.LoyaltyService;

import loyaltymodule.LoyaltyAvailabilityFactory;
import loyaltymodule.TalmeLixSourceFactory;
import app.di.LoyaltyModule;
import app.di.ProvideVehicleRepositoryImplFactory;

import memorycache.InMemoryCacheDataSource;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import network.api.ApiClient;

import onboarding.RalroLorResource;
import onboarding.ShouldShowRalroLorUseCase;

import resources.ResourceProvider;

import app.session2.UserSessionConfigurator;

import settings.GetRemoteSettingsUseCase;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

/**
 * Holds the static builder() entry point and the two nested classes. The private constructor below
 * keeps the outer class from being instantiated.
 */
public final class DaggerCreditHistoryNativeActivityComponent {
  private DaggerCreditHistoryNativeActivityComponent() {
  }

  /**
   * Returns a new Builder on each call. Both setAppComponent and setActivity must be called on it
   * before build().
   */
  public static CreditHistoryNativeActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds every provider for one activity's graph. Each field is assigned exactly once during
   * construction, in dependency order. The DoubleCheck-wrapped ones then keep a single instance
   * for as long as this object lives.
   */
  public static final class CreditHistoryNativeActivityComponentImpl implements CreditHistoryNativeActivityComponent {
    /**
     * The only module kept as a field, because viewModelFactory() needs it on every injection. The
     * other modules are used only while wiring.
     */
    public final CreditHistoryNativeModule module;

    public final CreditHistoryNativeActivityComponentImpl component = this;

    /**
     * Wraps the activity passed to the builder. The navigator provider is built on it, so the
     * navigation part of the graph is tied to this one activity.
     */
    public dagger.internal.Provider<CreditHistoryNativeActivity> activityProvider;

    public dagger.internal.Provider<Navigator2> navigatorProvider;

    public dagger.internal.Provider<Context> contextProvider;

    public dagger.internal.Provider<AuthorizationUseCase> authorizationUseCaseProvider;

    public dagger.internal.Provider<UserSessionConfigurator> userSessionConfiguratorProvider;

    public dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;

    public dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;

    public dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;

    public dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    /**
     * Set to a DoubleCheck provider, so a single SessionRepository serves this whole component.
     */
    public dagger.internal.Provider<SessionRepository> bindSessionRepositoryProvider;

    public dagger.internal.Provider<Database2> bindDatabaseProvider;

    /**
     * Holds the DeeplinkRouter, which DataSourceFactory builds once per component from ten inputs.
     */
    public dagger.internal.Provider<DeeplinkRouter> bindDataSourceProvider;

    public dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;

    /**
     * Holds the WebNavigator. It is unscoped, so each get() asks the module again.
     */
    public dagger.internal.Provider<WebNavigator> bindRepositoryProvider;

    /**
     * Holds the CreditNavigator that the ViewModel provider receives as its first dependency.
     */
    public dagger.internal.Provider<CreditNavigator> bindInteractorProvider;

    public dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    public dagger.internal.Provider<Environment2> environmentProvider;

    public dagger.internal.Provider<ApiClient> apiClientProvider;

    public dagger.internal.Provider<CreditApiDefinition> bindCreditApiDefinitionProvider;

    public dagger.internal.Provider<CreditApi> bindCreditApiProvider;

    public dagger.internal.Provider<Clock> clockProvider;

    /**
     * Scoped to the component. Every get() on the RxTieredCache provider built over it therefore
     * receives the same in-memory CreditStatus source, keyed by String.
     */
    public dagger.internal.Provider<InMemoryCacheDataSource<String, CreditStatus>> bindInMemoryCacheDataSourceProvider;

    public dagger.internal.Provider<RxTieredCache<String, CreditStatus>> bindMemoryCacheDataSourceProvider;

    public dagger.internal.Provider<CreditResource> bindCreditResourceProvider;

    public dagger.internal.Provider<CreditStatusSource> bindCreditStatusSourceProvider;

    public dagger.internal.Provider<RalroLorResource> ralroLorResourceProvider;

    public dagger.internal.Provider<EventCounterResource> eventCounterResourceProvider;

    public dagger.internal.Provider<EventCounter> eventCounterProvider;

    public dagger.internal.Provider<ShouldShowRalroLorUseCase> bindDomainUseCaseProvider;

    public dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

    public dagger.internal.Provider<GetRemoteSettingsUseCase> remoteSettingsUseCaseProvider;

    public dagger.internal.Provider<LoyaltyRepository> bindVehicleRepositoryImplProvider;

    public dagger.internal.Provider<LoyaltyAvailability> loyaltyAvailabilityProvider;

    public dagger.internal.Provider<CreditOnboardingUseCase> bindCreditOnboardingUseCaseProvider;

    public dagger.internal.Provider<TalmeLixSource> talmeLixSourceProvider;

    public dagger.internal.Provider<ResourceProvider> resourceProviderProvider;

    /**
     * The last provider in the chain. viewModelMap() registers it under CreditPresenter.
     */
    public dagger.internal.Provider<ViewModel> creditHistoryNativeViewModelProvider;

    /**
     * Of the arguments, only the navigation module is kept as a field. The other modules and the
     * UserComponent are captured inside the providers created by the two initialize passes.
     */
    public CreditHistoryNativeActivityComponentImpl(CreditHistoryNativeModule creditHistoryNativeModuleParam,
        CreditModule creditModuleParam, RalroLorModule ralroLorModuleParam,
        LoyaltyModule loyaltyModuleParam, AppLinkModule appLinkModuleParam, UserComponent appComponentParam,
        CreditHistoryNativeActivity activityParam) {

      module = creditHistoryNativeModuleParam;
      // initializeFirst must run before initializeSecond. The second pass reads
      // schedulersProvider, bindInteractorProvider, bindCreditStatusSourceProvider and
      // analyticsTrackerProvider, which only the first pass assigns, so swapping the calls would
      // pass null providers into the factories.
      initializeFirst(creditHistoryNativeModuleParam, creditModuleParam, ralroLorModuleParam, loyaltyModuleParam, appLinkModuleParam, appComponentParam, activityParam);
      initializeSecond(creditHistoryNativeModuleParam, creditModuleParam, ralroLorModuleParam, loyaltyModuleParam, appLinkModuleParam, appComponentParam, activityParam);
    }

    /**
     * Wires the navigation, app-link, session and credit-status part of the graph. Each line may
     * read only fields assigned above it, because a create call captures the field's current
     * value, and a field not yet assigned is still null.
     */
    public final void initializeFirst(final CreditHistoryNativeModule creditHistoryNativeModuleParam,
        final CreditModule creditModuleParam, final RalroLorModule ralroLorModuleParam,
        final LoyaltyModule loyaltyModuleParam, final AppLinkModule appLinkModuleParam,
        final UserComponent appComponentParam, final CreditHistoryNativeActivity activityParam) {
      // InstanceFactory returns this same activity on every get().
      this.activityProvider = InstanceFactory.create(activityParam);
      this.navigatorProvider = CreditHistoryNativeNavigatorFactory.create(creditHistoryNativeModuleParam, activityProvider);
      // Each of these nested providers forwards get() to one UserComponent getter. Go by the
      // generic type, not the class name: for example, CreditStatusProvider supplies a
      // UserSessionConfigurator.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(appComponentParam);
      this.userSessionConfiguratorProvider = new CreditStatusProvider(appComponentParam);
      this.viewStateStoreProvider = new ProfileProvider(appComponentParam);
      this.appLinkSaverProvider = new CountryProvider(appComponentParam);
      this.supportUrlBuilderProvider = new TokenProvider(appComponentParam);
      this.analyticsTrackerProvider = new ApiPropertiesProvider(appComponentParam);
      // DoubleCheck caches the first SessionRepository. It needs the analytics tracker and
      // authorization use case providers assigned just above.
      this.bindSessionRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory.create(appLinkModuleParam, analyticsTrackerProvider, authorizationUseCaseProvider));
      // The same single-instance wrapping, here for the Database2 built from the UserComponent
      // context.
      this.bindDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(appLinkModuleParam, contextProvider));
      // The DeeplinkRouter takes ten providers, including the two scoped ones just above, so this
      // line must come after all of them.
      this.bindDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(appLinkModuleParam, navigatorProvider, contextProvider, authorizationUseCaseProvider, userSessionConfiguratorProvider, viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, bindSessionRepositoryProvider, bindDatabaseProvider));
      this.viewStateWriterProvider = new ServiceProvider(appComponentParam);
      // The WebNavigator is built from the view-state writer and the activity navigator, with no
      // scoping.
      this.bindRepositoryProvider = CreditHistoryNativeWebNavigatorFactory.create(creditHistoryNativeModuleParam, viewStateWriterProvider, navigatorProvider);
      // Combines the activity navigator, the scoped DeeplinkRouter and the WebNavigator provider,
      // which is why it comes last among the navigation lines.
      this.bindInteractorProvider = CreditHistoryNativeCreditNavigatorFactory.create(creditHistoryNativeModuleParam, navigatorProvider, bindDataSourceProvider, bindRepositoryProvider);
      this.schedulersProvider = new WalletProvider(appComponentParam);
      this.environmentProvider = new PaymentProvider(appComponentParam);
      this.apiClientProvider = new CreditHistoryBuilderProvider(appComponentParam);
      // Start of the credit status chain: environment and ApiClient feed the API definition, which
      // feeds the CreditApi. Together with the cache providers below, these feed CreditResource
      // and then CreditStatusSource.
      this.bindCreditApiDefinitionProvider = CreditApiDefinitionFactory.create(creditModuleParam, environmentProvider, apiClientProvider);
      this.bindCreditApiProvider = CreditApiFactory.create(creditModuleParam, bindCreditApiDefinitionProvider);
      this.clockProvider = new CurrencyProvider(appComponentParam);
      // Only the in-memory cache is scoped in this chain. Each new CreditResource or
      // CreditStatusSource built from these providers still sits on the same cache instance.
      this.bindInMemoryCacheDataSourceProvider = DoubleCheck.provider(CreditInMemoryCacheFactory.create(creditModuleParam, clockProvider));
      this.bindMemoryCacheDataSourceProvider = CreditCacheFactory.create(creditModuleParam, bindInMemoryCacheDataSourceProvider);
      this.bindCreditResourceProvider = CreditResourceFactory.create(creditModuleParam, bindCreditApiProvider, bindMemoryCacheDataSourceProvider);
      this.bindCreditStatusSourceProvider = CreditStatusSourceFactory.create(creditModuleParam, bindCreditResourceProvider);
    }

    /**
     * Wires the onboarding and loyalty part of the graph and the final ViewModel provider. It
     * relies on fields assigned by initializeFirst, as noted in the constructor.
     */
    public final void initializeSecond(final CreditHistoryNativeModule creditHistoryNativeModuleParam,
        final CreditModule creditModuleParam, final RalroLorModule ralroLorModuleParam,
        final LoyaltyModule loyaltyModuleParam, final AppLinkModule appLinkModuleParam,
        final UserComponent appComponentParam, final CreditHistoryNativeActivity activityParam) {
      this.ralroLorResourceProvider = new CreditRouterProvider(appComponentParam);
      this.eventCounterResourceProvider = new CreditStoreProvider(appComponentParam);
      // One EventCounter per component, built by MapperFactory from the event counter resource.
      this.eventCounterProvider = DoubleCheck.provider(MapperFactory.create(ralroLorModuleParam, eventCounterResourceProvider));
      // A scoped ShouldShowRalroLorUseCase. It takes schedulersProvider, which the first pass
      // assigned.
      this.bindDomainUseCaseProvider = DoubleCheck.provider(DomainUseCaseFactory.create(ralroLorModuleParam, ralroLorResourceProvider, eventCounterProvider, schedulersProvider));
      this.loyaltyServiceProvider = new ReceiptProvider(appComponentParam);
      this.remoteSettingsUseCaseProvider = new UserProvider(appComponentParam);
      // An unscoped LoyaltyRepository built from the loyalty service and remote settings. The
      // availability and TalmeLix factories below ask the module again on each get().
      this.bindVehicleRepositoryImplProvider = ProvideVehicleRepositoryImplFactory.create(loyaltyModuleParam, loyaltyServiceProvider, remoteSettingsUseCaseProvider);
      this.loyaltyAvailabilityProvider = LoyaltyAvailabilityFactory.create(loyaltyModuleParam, bindVehicleRepositoryImplProvider, loyaltyServiceProvider);
      // The onboarding use case combines the scoped ShouldShowRalroLorUseCase with loyalty
      // availability.
      this.bindCreditOnboardingUseCaseProvider = CreditOnboardingUseCaseFactory.create(creditModuleParam, bindDomainUseCaseProvider, loyaltyAvailabilityProvider);
      // Scoped, so the ViewModel provider sees one TalmeLixSource per component even though the
      // repository feeding it is unscoped.
      this.talmeLixSourceProvider = DoubleCheck.provider(TalmeLixSourceFactory.create(loyaltyModuleParam, bindVehicleRepositoryImplProvider, loyaltyServiceProvider));
      this.resourceProviderProvider = new SessionProvider(appComponentParam);
      // Takes the module plus eight providers. The order must match
      // CreditViewModelProvider.create's parameters, and every provider must already be assigned
      // at this point.
      this.creditHistoryNativeViewModelProvider = CreditViewModelProvider.create(creditHistoryNativeModuleParam, bindInteractorProvider, schedulersProvider, bindCreditStatusSourceProvider, analyticsTrackerProvider, bindCreditOnboardingUseCaseProvider, talmeLixSourceProvider, loyaltyAvailabilityProvider, resourceProviderProvider);
    }

    @Override
    public void inject(CreditHistoryNativeActivity activity) {
      // Delegates to injectActivity and drops the activity it returns.
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final CreditHistoryNativeActivity injectActivity(CreditHistoryNativeActivity instance) {
      // A new ViewModelFactory and a new map are built on each injection. The providers inside the
      // map are this component's fields, so scoped values still carry over between injections.
      CreditHistoryNativeActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The map has a single entry: a request for CreditPresenter is answered by the credit
      // history ViewModel provider. Any other class key is absent from the map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CreditPresenter.class, creditHistoryNativeViewModelProvider);
    }

    public ViewModelFactory viewModelFactory() {
      // Uses the stored module. CreditViewModelFactoryProvider turns the map into the
      // ViewModelFactory.
      return CreditViewModelFactoryProvider.provideViewModelFactory(module, viewModelMap());
    }

    /**
     * The pattern for every nested provider below: it holds the UserComponent and calls the getter
     * again on each get(), so nothing is cached at this level. checkNotNullFromComponent throws
     * NullPointerException if the getter returns null.
     */
    public static final class ContextProvider implements dagger.internal.Provider<Context> {
      public final UserComponent appComponent;

      public ContextProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Feeds appLinkSaverProvider, which only the DeeplinkRouter factory uses.
     */
    public static final class CountryProvider implements dagger.internal.Provider<AppLinkSaver> {
      public final UserComponent appComponent;

      public CountryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppLinkSaver get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver());
      }
    }

    /**
     * Feeds viewStateStoreProvider, which only the DeeplinkRouter factory uses.
     */
    public static final class ProfileProvider implements dagger.internal.Provider<ViewStateStore> {
      public final UserComponent appComponent;

      public ProfileProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore());
      }
    }

    /**
     * Feeds analyticsTrackerProvider, which the SessionRepository factory and the ViewModel
     * provider use.
     */
    public static final class ApiPropertiesProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
      public final UserComponent appComponent;

      public ApiPropertiesProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Feeds schedulersProvider, which the ShouldShowRalroLorUseCase factory and the ViewModel
     * provider use.
     */
    public static final class WalletProvider implements dagger.internal.Provider<SchedulersProvider> {
      public final UserComponent appComponent;

      public WalletProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      }
    }

    /**
     * Feeds supportUrlBuilderProvider, which only the DeeplinkRouter factory uses.
     */
    public static final class TokenProvider implements dagger.internal.Provider<SupportUrlBuilder> {
      public final UserComponent appComponent;

      public TokenProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSupportUrlBuilder());
      }
    }

    /**
     * Feeds authorizationUseCaseProvider, which the SessionRepository and DeeplinkRouter factories
     * use.
     */
    public static final class AuthorizationUseCaseProvider implements dagger.internal.Provider<AuthorizationUseCase> {
      public final UserComponent appComponent;

      public AuthorizationUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase());
      }
    }

    /**
     * Feeds userSessionConfiguratorProvider, which only the DeeplinkRouter factory uses.
     */
    public static final class CreditStatusProvider implements dagger.internal.Provider<UserSessionConfigurator> {
      public final UserComponent appComponent;

      public CreditStatusProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSessionConfigurator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserSessionConfigurator());
      }
    }

    /**
     * Feeds viewStateWriterProvider, which only the WebNavigator factory uses.
     */
    public static final class ServiceProvider implements dagger.internal.Provider<ViewStateWriter> {
      public final UserComponent appComponent;

      public ServiceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateWriter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getViewStateWriter());
      }
    }

    /**
     * Feeds resourceProviderProvider, the last input of the ViewModel provider.
     */
    public static final class SessionProvider implements dagger.internal.Provider<ResourceProvider> {
      public final UserComponent appComponent;

      public SessionProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
      }
    }

    /**
     * Feeds apiClientProvider, which only the credit API definition factory uses.
     */
    public static final class CreditHistoryBuilderProvider implements dagger.internal.Provider<ApiClient> {
      public final UserComponent appComponent;

      public CreditHistoryBuilderProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiClient get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApiClient());
      }
    }

    /**
     * Feeds clockProvider, the input of the scoped in-memory credit cache.
     */
    public static final class CurrencyProvider implements dagger.internal.Provider<Clock> {
      public final UserComponent appComponent;

      public CurrencyProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClock());
      }
    }

    /**
     * Feeds environmentProvider, which only the credit API definition factory uses.
     */
    public static final class PaymentProvider implements dagger.internal.Provider<Environment2> {
      public final UserComponent appComponent;

      public PaymentProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Environment2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEnvironment());
      }
    }

    /**
     * Feeds eventCounterResourceProvider, which the scoped EventCounter is built from.
     */
    public static final class CreditStoreProvider implements dagger.internal.Provider<EventCounterResource> {
      public final UserComponent appComponent;

      public CreditStoreProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventCounterResource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEventCounterResource());
      }
    }

    /**
     * Feeds loyaltyServiceProvider, which the LoyaltyRepository, LoyaltyAvailability and
     * TalmeLixSource factories all use.
     */
    public static final class ReceiptProvider implements dagger.internal.Provider<LoyaltyService> {
      public final UserComponent appComponent;

      public ReceiptProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoyaltyService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLoyaltyService());
      }
    }

    /**
     * Feeds ralroLorResourceProvider, which only the ShouldShowRalroLorUseCase factory uses.
     */
    public static final class CreditRouterProvider implements dagger.internal.Provider<RalroLorResource> {
      public final UserComponent appComponent;

      public CreditRouterProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RalroLorResource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRalroLorResource());
      }
    }

    /**
     * Feeds remoteSettingsUseCaseProvider, which only the LoyaltyRepository factory uses.
     */
    public static final class UserProvider implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent appComponent;

      public UserProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase());
      }
    }
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build() rejects an
   * input that was never set.
   */
  public static final class Builder implements CreditHistoryNativeActivityComponent.Builder {
    public UserComponent appComponent;

    public CreditHistoryNativeActivity activity;

    private Builder() {
    }

    @Override
    public Builder setAppComponent(UserComponent appComponent) {
      // checkNotNull throws NullPointerException right away, so a null is caught here and never
      // held until build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setActivity(CreditHistoryNativeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CreditHistoryNativeActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type if its setter was
      // never called.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, CreditHistoryNativeActivity.class);
      // Each build() makes new module objects, so two components share neither modules nor any
      // scoped value.
      return new CreditHistoryNativeActivityComponentImpl(new CreditHistoryNativeModule(), new CreditModule(), new RalroLorModule(), new LoyaltyModule(), new AppLinkModule(), appComponent, activity);
    }
  }
}
