/*
 * Assembles the object graph for the loyalty partner-details screen and injects a ViewModelFactory
 * into its activity. The sequence builder(), userComponent(...), activity(...) and build() yields
 * a component whose constructor runs initialize and then initialize2, wiring every provider field
 * in dependency order. inject(activity) builds a factory from a two-entry map: one provider for
 * the partner-detail view model and one for the alliance-details view model. Both view models
 * reuse the same navigator, analytics, scheduler, discount, partner-check, data-source and
 * resource providers. Providers wrapped in SingleCheck build their value once and reuse it for the
 * component's lifetime, while the rest are asked again on each request.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import loyalty.LoyaltyPartnerDetailPresenter;
import analytics3.AnalyticsTrackerBase;
import app.di.factories.AppLinkModule;
import app.di.factories.DatabaseFactory;
import app.di.factories.DataSourceFactory;
import app.di.factories.SessionRepositoryFactory;
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import db.Database2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import devpreview.GetDevFeatureUseCase;
import app.di.LoyaltyModule;
import app.di.ProvideVehicleRepositoryImplFactory;
import app.di.ProvideVehicleServiceFactory;
import app.di.ServiceAvailabilityFactory;
import app.di.ServiceStatusFactory;
import app.discounts.DiscountByCodeProvider;
import app.user.AuthorizationUseCase;
import java.util.Map;
import javax.inject.Provider;
import app.link.AppLinkSaver;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import app.loyalty2.LoyaltyPartnerDetailGateway;
import app.loyalty2.PartnerLinkAction;
import app.loyalty2.PartnerDetailSource;
import app.loyalty2.PartnerEnabledCheck;
import loyalty4.LoyaltyService;

import app.loyalty.analytics.LoyaltyNavigationModule;
import app.loyalty.analytics.LoyaltyNavigator;
import loyaltynavigation.LoyaltyNavigatorFactory;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.loyalty.partner.LoyaltyPartnerDetailViewModel;
import partnerdetails.LoyaltyPartnerDetailsActivityInjector;
import settings.GetRemoteSettingsUseCase;
import resources.ResourceProvider;
import app.session2.UserSessionConfigurator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.di8.UserComponent;
import viewmodel.ViewModelFactory;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

public final class DaggerLoyaltyPartnerDetailsActivityComponent {
  /**
   * The private constructor keeps this holder of static entry points from being instantiated.
   */
  private DaggerLoyaltyPartnerDetailsActivityComponent() {
  }

  /**
   * Starts with an empty builder; build() throws unless both setters have been called.
   */
  public static LoyaltyPartnerDetailsActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter throws NullPointerException on null and returns this for chaining, and a repeated
   * call overwrites the stored value.
   */
  public static final class Builder implements LoyaltyPartnerDetailsActivityComponent.Builder {
    public UserComponent userComponent;

    public LoyaltyPartnerDetailsActivity activity;

    @Override
    public Builder activity(LoyaltyPartnerDetailsActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = dagger.internal.Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public LoyaltyPartnerDetailsActivityComponent build() {
      // IllegalStateException names whichever requirement is still null, and no component is
      // created.
      dagger.internal.Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activity, LoyaltyPartnerDetailsActivity.class);
      // Creates four fresh modules per build(); initialize later wraps the activity in
      // instanceProvider so that navigators can be built against it.
      return new LoyaltyPartnerDetailsActivityComponentImpl(new LoyaltyPartnerDetailsModule(), new LoyaltyNavigationModule(), new AppLinkModule(), new LoyaltyModule(), userComponent, activity);
    }

    private Builder() {
    }
  }

  /**
   * Holds every provider as a field. The two initialize methods fill these fields in the
   * constructor, and viewModelProviders and viewModelFactoryProvider read them when inject runs.
   */
  public static final class LoyaltyPartnerDetailsActivityComponentImpl implements LoyaltyPartnerDetailsActivityComponent {
    public final LoyaltyPartnerDetailsModule loyaltyPartnerDetailsModule;

    /**
     * Refers back to this same instance.
     */
    public final LoyaltyPartnerDetailsActivityComponentImpl loyaltyPartnerDetailsActivityComponentImpl = this;

    /**
     * Feeds the details source, the alliance gateway, the availability check, the partner check
     * and the loyalty data source.
     */
    public dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

    public dagger.internal.Provider<AuthorizationUseCase> getAuthorizationUseCaseProvider;

    /**
     * Cached, so the partner-enabled check is built once from the loyalty service and both view
     * models then receive that same instance.
     */
    public dagger.internal.Provider<PartnerEnabledCheck> getAllianceDetailCanBeAccessedUseCaseProvider;

    public dagger.internal.Provider<AppLinkSaver> getLastSavedAppLinkUseCaseProvider;

    public dagger.internal.Provider<AnalyticsTrackerBase> analyticsRepositoryProvider;

    public dagger.internal.Provider<SupportUrlBuilder> provideSupportUrlBuilderProvider;

    public dagger.internal.Provider<ViewStateWriter> patchViewStateUseCaseProvider;

    public dagger.internal.Provider<ResourceProvider> getResourceBasedSettingUseCaseProvider;

    public dagger.internal.Provider<UserSessionConfigurator> userSessionConfiguratorProvider;

    /**
     * Cached journey trackers, which both the deep-link router and the loyalty navigator receive.
     */
    public dagger.internal.Provider<JourneyTrackers> provideJourneyTrackersProvider;

    /**
     * Cached: its first get() builds the router from ten providers, and later calls reuse that
     * instance.
     */
    public dagger.internal.Provider<DeeplinkRouter> providerProvider;

    /**
     * Not cached: each get() asks the module for a Navigator2 built from the activity.
     */
    public dagger.internal.Provider<Navigator2> navigatorProvider;

    public dagger.internal.Provider<PartnerDetailSource> getLoyaltyPartnerDetailsProvider;

    /**
     * Always returns the activity passed to build().
     */
    public dagger.internal.Provider<LoyaltyPartnerDetailsActivity> instanceProvider;

    public dagger.internal.Provider<ViewStateStore> getViewStateStoreUseCaseProvider;

    public dagger.internal.Provider<GetDevFeatureUseCase> getDevFeatureUseCaseProvider;

    /**
     * Cached database, built once from the user component's Context.
     */
    public dagger.internal.Provider<Database2> provideDatabaseProvider;

    public dagger.internal.Provider<Context> getContextProvider;

    /**
     * Not wrapped in SingleCheck here, so each get() goes back to its factory.
     */
    public dagger.internal.Provider<LoyaltyNavigator> provideLoyaltyNavigatorProvider;

    public dagger.internal.Provider<WebNavigator> provideWebNavigatorProvider;

    public dagger.internal.Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public dagger.internal.Provider<LoyaltyAvailability> getLoyaltyAvailabilityUseCaseProvider;

    /**
     * The cached talmelix chain: availability and service feed this provider, which in turn feeds
     * providerProvider3.
     */
    public dagger.internal.Provider<TalmeLixSource> providerProvider2;

    public dagger.internal.Provider<talmelix.TalmeLixSource> providerProvider3;

    public dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    public dagger.internal.Provider<DiscountByCodeProvider> getDiscountByCodeUseCase2Provider;

    /**
     * Cached data source built by the lambda in initialize2; both view-model factories receive
     * this same provider.
     */
    public dagger.internal.Provider<PartnerLinkAction> loyaltyRepositoryProvider;

    /**
     * Registered in the map under LoyaltyPartnerDetailViewModel.
     */
    public dagger.internal.Provider<ViewModel> loyaltyPartnerDetailViewModelImplProvider;

    public dagger.internal.Provider<LoyaltyPartnerDetailGateway> getLoyaltyAllianceDetailsUseCaseProvider;

    /**
     * Registered in the map under LoyaltyPartnerDetailPresenter.
     */
    public dagger.internal.Provider<ViewModel> loyaltyAllianceDetailsViewModelImplProvider;

    public LoyaltyPartnerDetailsActivityComponentImpl(
        LoyaltyPartnerDetailsModule loyaltyPartnerDetailsModuleParam,
        LoyaltyNavigationModule loyaltyNavigationModuleParam, AppLinkModule appLinkModuleParam,
        LoyaltyModule loyaltyModuleParam, UserComponent userComponentParam,
        LoyaltyPartnerDetailsActivity activityParam) {
      this.loyaltyPartnerDetailsModule = loyaltyPartnerDetailsModuleParam;
      initialize(loyaltyPartnerDetailsModuleParam, loyaltyNavigationModuleParam, appLinkModuleParam, loyaltyModuleParam, userComponentParam, activityParam);
      // initialize2 must run after initialize, because it passes on the service, navigator,
      // analytics, scheduler, discount and partner-check providers that initialize assigns; in
      // reverse order the view-model factories would capture null.
      initialize2(loyaltyPartnerDetailsModuleParam, loyaltyNavigationModuleParam, appLinkModuleParam, loyaltyModuleParam, userComponentParam, activityParam);

    }

    /**
     * Builds a new ViewModelFactory on each call from the two-entry map; nothing is stored.
     */
    public ViewModelFactory viewModelFactoryProvider(
        ) {
      return ViewModelFactoryProvider.provideViewModelFactory(loyaltyPartnerDetailsModule, viewModelProviders());
    }

    public final void initialize(final LoyaltyPartnerDetailsModule loyaltyPartnerDetailsModuleParam,
        final LoyaltyNavigationModule loyaltyNavigationModuleParam,
        final AppLinkModule appLinkModuleParam, final LoyaltyModule loyaltyModuleParam,
        final UserComponent userComponentParam,
        final LoyaltyPartnerDetailsActivity activityParam) {
      // Each factory captures the current field values, so every provider has to be assigned
      // before the first line that passes it to another factory.
      this.loyaltyServiceProvider = new ProviderFactory(userComponentParam);
      this.getLoyaltyPartnerDetailsProvider = SingleFactory3.create(loyaltyPartnerDetailsModuleParam, loyaltyServiceProvider);
      // Wrapping the activity as a provider lets SingleFactory treat it like any other dependency.
      this.instanceProvider = dagger.internal.InstanceFactory.create(activityParam);
      // The navigator depends only on the activity, so it is wired early; the router, the loyalty
      // navigator and the web navigator all take it.
      this.navigatorProvider = SingleFactory.create(loyaltyPartnerDetailsModuleParam, instanceProvider);
      this.getContextProvider = new ProviderFactory12(userComponentParam);
      this.getAuthorizationUseCaseProvider = new ProviderFactory2(userComponentParam);
      this.userSessionConfiguratorProvider = new ProviderFactory8(userComponentParam);
      this.getViewStateStoreUseCaseProvider = new ProviderFactory10(userComponentParam);
      this.getLastSavedAppLinkUseCaseProvider = new ProviderFactory3(userComponentParam);
      this.provideSupportUrlBuilderProvider = new ProviderFactory5(userComponentParam);
      this.analyticsRepositoryProvider = new ProviderFactory4(userComponentParam);
      // Trackers depend on analytics and authorization, which is why both are assigned above this
      // line.
      this.provideJourneyTrackersProvider = dagger.internal.SingleCheck.provider(SessionRepositoryFactory.create(appLinkModuleParam, analyticsRepositoryProvider, getAuthorizationUseCaseProvider));
      // The database needs only the Context provider assigned a few lines earlier.
      this.provideDatabaseProvider = dagger.internal.SingleCheck.provider(DatabaseFactory.create(appLinkModuleParam, getContextProvider));
      // All ten of the router's inputs are assigned above, including the cached trackers and
      // database, so it captures no null provider.
      this.providerProvider = dagger.internal.SingleCheck.provider(DataSourceFactory.create(appLinkModuleParam, navigatorProvider, getContextProvider, getAuthorizationUseCaseProvider, userSessionConfiguratorProvider, getViewStateStoreUseCaseProvider, getLastSavedAppLinkUseCaseProvider, provideSupportUrlBuilderProvider, provideJourneyTrackersProvider, provideDatabaseProvider));
      this.getDevFeatureUseCaseProvider = new ProviderFactory11(userComponentParam);
      this.patchViewStateUseCaseProvider = new ProviderFactory6(userComponentParam);
      // The loyalty navigator combines the activity navigator, the cached router, dev features,
      // the cached trackers and the view-state writer, so the writer is assigned just before it.
      this.provideLoyaltyNavigatorProvider = LoyaltyNavigatorFactory.create(loyaltyNavigationModuleParam, navigatorProvider, providerProvider, getDevFeatureUseCaseProvider, provideJourneyTrackersProvider, patchViewStateUseCaseProvider);
      // The web navigator shares the view-state writer and activity navigator with the loyalty
      // navigator.
      this.provideWebNavigatorProvider = WebNavigatorFactory.create(loyaltyPartnerDetailsModuleParam, patchViewStateUseCaseProvider, navigatorProvider);
      this.getRemoteSettingsUseCaseProvider = new ProviderFactory13(userComponentParam);
      this.getLoyaltyAvailabilityUseCaseProvider = ServiceStatusFactory.create(loyaltyModuleParam, loyaltyServiceProvider, getRemoteSettingsUseCaseProvider);
      // Availability and service feed this cached source, which in turn feeds providerProvider3.
      this.providerProvider2 = dagger.internal.SingleCheck.provider(ProvideVehicleRepositoryImplFactory.create(loyaltyModuleParam, getLoyaltyAvailabilityUseCaseProvider, loyaltyServiceProvider));
      this.providerProvider3 = dagger.internal.SingleCheck.provider(ProvideVehicleServiceFactory.create(loyaltyModuleParam, providerProvider2));
      this.schedulersProvider = new ProviderFactory14(userComponentParam);
      this.getDiscountByCodeUseCase2Provider = new ProviderFactory15(userComponentParam);
      // Unlike availability, the partner check is cached, so every get() after the first returns
      // the same object.
      this.getAllianceDetailCanBeAccessedUseCaseProvider = dagger.internal.SingleCheck.provider(ServiceAvailabilityFactory.create(loyaltyModuleParam, loyaltyServiceProvider));
    }

    public final void initialize2(final LoyaltyPartnerDetailsModule loyaltyPartnerDetailsModuleParam,
        final LoyaltyNavigationModule loyaltyNavigationModuleParam,
        final AppLinkModule appLinkModuleParam, final LoyaltyModule loyaltyModuleParam,
        final UserComponent userComponentParam,
        final LoyaltyPartnerDetailsActivity activityParam) {
      // The lambda reads the loyaltyServiceProvider field at its first get(), not now, and
      // SingleCheck then keeps the first data source the module returns for this component.
      this.loyaltyRepositoryProvider = dagger.internal.SingleCheck.provider(() -> loyaltyModuleParam.provideLoyaltyDataSource(loyaltyServiceProvider.get()));
      // Assigned here, before the two view-model factories below capture it.
      this.getResourceBasedSettingUseCaseProvider = new ProviderFactory7(userComponentParam);
      // Takes eleven inputs; unlike the alliance view model, it gets the partner-details source
      // and the cached talmelix source.
      this.loyaltyPartnerDetailViewModelImplProvider = LoyaltyPartnerDetailsViewModelFactory.create(loyaltyPartnerDetailsModuleParam, getLoyaltyPartnerDetailsProvider, provideLoyaltyNavigatorProvider, provideWebNavigatorProvider, analyticsRepositoryProvider, providerProvider3, schedulersProvider, getDiscountByCodeUseCase2Provider, getAllianceDetailCanBeAccessedUseCaseProvider, loyaltyRepositoryProvider, getResourceBasedSettingUseCaseProvider);
      // The alliance gateway is built from the same service provider and is not cached.
      this.getLoyaltyAllianceDetailsUseCaseProvider = SingleFactory2.create(loyaltyPartnerDetailsModuleParam, loyaltyServiceProvider);
      // Shares the navigator, analytics, scheduler, discount, partner-check, data-source and
      // resource providers with the other view model, but uses the alliance gateway and no
      // talmelix source.
      this.loyaltyAllianceDetailsViewModelImplProvider = LoyaltyAllianceDetailsViewModelFactory.create(loyaltyPartnerDetailsModuleParam, getLoyaltyAllianceDetailsUseCaseProvider, provideLoyaltyNavigatorProvider, provideWebNavigatorProvider, analyticsRepositoryProvider, schedulersProvider, getDiscountByCodeUseCase2Provider, getAllianceDetailCanBeAccessedUseCaseProvider, loyaltyRepositoryProvider, getResourceBasedSettingUseCaseProvider);
    }

    @CanIgnoreReturnValue
    public final LoyaltyPartnerDetailsActivity injectLoyaltyPartnerDetailsActivity(
        LoyaltyPartnerDetailsActivity instance) {
      // Stores a freshly built factory on the activity through the injector helper.
      LoyaltyPartnerDetailsActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider());
      return instance;
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // ImmutableMap.of keeps both entries in this order and would throw IllegalArgumentException
      // if the two class keys were equal. A lookup by LoyaltyPartnerDetailPresenter returns the
      // alliance-details view model.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LoyaltyPartnerDetailViewModel.class, loyaltyPartnerDetailViewModelImplProvider, LoyaltyPartnerDetailPresenter.class, loyaltyAllianceDetailsViewModelImplProvider);
    }

    @Override
    public void inject(LoyaltyPartnerDetailsActivity activity) {
      // The interface entry point; it delegates and drops the returned instance.
      injectLoyaltyPartnerDetailsActivity(activity);
    }

    /**
     * This and each ProviderFactoryN below forward get() to one UserComponent accessor on every
     * call and turn a null result into NullPointerException. None of them caches, so reuse depends
     * entirely on the user component.
     */
    public static final class ProviderFactory implements dagger.internal.Provider<LoyaltyService> {
      public final UserComponent userComponent;

      public ProviderFactory(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoyaltyService get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.loyaltyService());
      }
    }

    /**
     * View-state store passed to the deep-link router.
     */
    public static final class ProviderFactory10 implements dagger.internal.Provider<ViewStateStore> {
      public final UserComponent userComponent;

      public ProviderFactory10(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateStore get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore());
      }
    }

    /**
     * Dev-feature lookup passed only to the loyalty navigator.
     */
    public static final class ProviderFactory11 implements dagger.internal.Provider<GetDevFeatureUseCase> {
      public final UserComponent userComponent;

      public ProviderFactory11(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetDevFeatureUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getDevFeatureUseCase());
      }
    }

    /**
     * Context shared by the database and the router.
     */
    public static final class ProviderFactory12 implements dagger.internal.Provider<Context> {
      public final UserComponent userComponent;

      public ProviderFactory12(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Context get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getContext());
      }
    }

    /**
     * Remote settings used only by the availability check.
     */
    public static final class ProviderFactory13 implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent userComponent;

      public ProviderFactory13(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase());
      }
    }

    /**
     * Schedulers handed to both view models.
     */
    public static final class ProviderFactory14 implements dagger.internal.Provider<SchedulersProvider> {
      public final UserComponent userComponent;

      public ProviderFactory14(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider());
      }
    }

    /**
     * Discount-by-code lookup handed to both view models.
     */
    public static final class ProviderFactory15 implements dagger.internal.Provider<DiscountByCodeProvider> {
      public final UserComponent userComponent;

      public ProviderFactory15(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DiscountByCodeProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.discountByCodeProvider());
      }
    }

    /**
     * Authorization, needed by both the trackers and the router.
     */
    public static final class ProviderFactory2 implements dagger.internal.Provider<AuthorizationUseCase> {
      public final UserComponent userComponent;

      public ProviderFactory2(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase());
      }
    }

    /**
     * Last saved app link, read only by the router.
     */
    public static final class ProviderFactory3 implements dagger.internal.Provider<AppLinkSaver> {
      public final UserComponent userComponent;

      public ProviderFactory3(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppLinkSaver get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver());
      }
    }

    /**
     * Analytics tracker used by the trackers and by both view models.
     */
    public static final class ProviderFactory4 implements dagger.internal.Provider<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public ProviderFactory4(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker());
      }
    }

    /**
     * Support URL builder passed to the router.
     */
    public static final class ProviderFactory5 implements dagger.internal.Provider<SupportUrlBuilder> {
      public final UserComponent userComponent;

      public ProviderFactory5(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder());
      }
    }

    /**
     * View-state writer shared by the loyalty and web navigators.
     */
    public static final class ProviderFactory6 implements dagger.internal.Provider<ViewStateWriter> {
      public final UserComponent userComponent;

      public ProviderFactory6(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateWriter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter());
      }
    }

    /**
     * Resources, set in initialize2 and given to both view models.
     */
    public static final class ProviderFactory7 implements dagger.internal.Provider<ResourceProvider> {
      public final UserComponent userComponent;

      public ProviderFactory7(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ResourceProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider());
      }
    }

    /**
     * Session configurator passed to the router.
     */
    public static final class ProviderFactory8 implements dagger.internal.Provider<UserSessionConfigurator> {
      public final UserComponent userComponent;

      public ProviderFactory8(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSessionConfigurator get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator());
      }
    }
  }
}
