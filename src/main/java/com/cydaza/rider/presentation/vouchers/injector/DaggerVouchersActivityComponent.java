/*
 * Builds the dependency graph for VouchersActivity and injects it. A Builder collects a
 * UserComponent and the activity, and build() pairs them with fresh module instances in
 * VouchersActivityComponentImpl. The constructor wires two kinds of dependency. Unscoped provider
 * chains, set up by initialize and then initialize2, build the list and add fragment presenters on
 * demand. Direct method calls build the activity's own VouchersPresenter at injection time. Every
 * value taken from the UserComponent goes through a small adapter class or an inline call that
 * rejects null.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.data.discounts.DiscountsApiDefinition;
import com.cydaza.rider.domain.discounts.Discount;
import com.cydaza.rider.presentation.vouchers.VouchersActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import analytics3.AnalyticsTrackerBase;
import app.di8.UserComponent;
import app.di.LoyaltyModule;
import app.di.ServiceStatusFactory;
import app.di.ServiceSummaryFactory;
import app.discount.VouchersNavigator;
import app.discount.VouchersPresenter;
import app.discounts.DiscountByCodeProvider;
import app.discounts.DiscountsApi;
import app.discounts.DiscountsResource;
import app.discounts.GetDiscountsUseCase;
import app.loyalty2.AlliesNavigationSource;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.LoyaltyBenefitAvailability;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;
import app.voucher.add.VouchersAddFragment;
import cache.RxTieredCache;
import app.reachability.Reachability;
import memorycache.InMemoryCacheDataSource;
import environment.Environment2;
import loyalty4.LoyaltyService;
import navigation.di.Navigator;
import navigation.di.AppNavigatorFactory;
import navigation.di.NavigationModule;
import network.api.ApiClient;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import settings.GetRemoteSettingsUseCase;
import resources.ResourceProvider;
import viewstate.StateReader;
import viewstate.StateWriter;
import vouchers.list.VouchersListFragment;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerVouchersActivityComponent {
  /**
   * Not instantiable; builder() is the only entry point.
   */
  private DaggerVouchersActivityComponent() {}

  /**
   * Each call returns a new, empty Builder, and both appComponent and activity must be set on it
   * before build().
   */
  public static VouchersActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Calling build() twice yields two independent components. They have separate module instances
   * but share the same UserComponent and activity.
   */
  public static final class Builder implements VouchersActivityComponent.Builder {
    public UserComponent appComponent;

    public VouchersActivity activity;

    @Override
    public Builder appComponent(UserComponent appComponent) {
      // Each setter stores its argument after passing it through dagger.internal.Preconditions.checkNotNull, then returns this for
      // chaining.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(VouchersActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public VouchersActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException while the value is still null, so
      // build() fails unless both setters have run. Passing null to a setter fails earlier, inside
      // checkNotNull.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activity, VouchersActivity.class);
      // The modules are created here rather than supplied, so every component gets its own six.
      // Their order must match VouchersActivityComponentImpl's constructor, since all eight
      // arguments are passed by position.
      return new VouchersActivityComponentImpl(new VouchersModule(), new LoyaltyModule(), new NavigationModule(), new VouchersPresentationModule(), new DiscountsModule(), new DiscountsApiModule(), appComponent, activity);
    }

    private Builder() {}
  }

  /**
   * Only the two modules and two objects used by the direct methods are kept as fields. The other
   * modules reach the factories built during initialize and initialize2 and are not stored here.
   */
  public static final class VouchersActivityComponentImpl implements VouchersActivityComponent {
    public final VouchersActivityComponentImpl self = this;

    public final VouchersModule vouchersModule;

    public final UserComponent userComponent;

    public final VouchersActivity activity;

    public final NavigationModule navigationModule;

    /**
     * Returns the one activity instance on every get(). It is the root of
     * vouchersNavigatorProvider and of the provider-based Navigator2 chain.
     */
    public dagger.internal.Provider<VouchersActivity> activityProvider;

    public dagger.internal.Provider<VouchersNavigator> vouchersNavigatorProvider;

    public dagger.internal.Provider<StateReader> stateReaderProvider;

    public dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;

    public dagger.internal.Provider<ViewStateReader> viewStateReaderProvider;

    public dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public dagger.internal.Provider<Reachability> reachabilityProvider;

    public dagger.internal.Provider<Environment2> environmentProvider;

    public dagger.internal.Provider<ApiClient> apiClientProvider;

    public dagger.internal.Provider<DiscountsApiDefinition> discountsApiDefinitionProvider;

    public dagger.internal.Provider<DiscountsApi> discountsApiProvider;

    public dagger.internal.Provider<InMemoryCacheDataSource<String, Discount>> inMemoryCacheProvider;

    /**
     * Assigned the SingleCheck wrapper, so reads of this field give the cached cache instance
     * rather than a new one per get().
     */
    public dagger.internal.Provider<RxTieredCache<String, Discount>> discountCacheProvider;

    public dagger.internal.Provider<DiscountsResource> discountsResourceProvider;

    public dagger.internal.Provider<GetDiscountsUseCase> getDiscountsUseCaseProvider;

    public dagger.internal.Provider<GetRemoteSettingsUseCase> remoteSettingsProvider;

    public dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

    /**
     * Reads the same UserComponent accessor as remoteSettingsProvider, but through ConfigProvider
     * rather than VoucherRepositoryProvider. This one feeds LoyaltyAvailability; the other feeds
     * AlliesNavigationSource.
     */
    public dagger.internal.Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public dagger.internal.Provider<LoyaltyAvailability> loyaltyAvailabilityProvider;

    public dagger.internal.Provider<LoyaltyBenefitAvailability> loyaltyBenefitAvailabilityProvider;

    public dagger.internal.Provider<AlliesNavigationSource> alliesNavigationSourceProvider;

    public dagger.internal.Provider<Navigator2> activityNavigatorProvider;

    public dagger.internal.Provider<WebNavigator> webNavigatorProvider;

    public dagger.internal.Provider<Navigator> navigatorProvider;

    public dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    public dagger.internal.Provider<BasePresenter<?>> vouchersListPresenterProvider;

    public dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider;

    public dagger.internal.Provider<StateWriter> stateWriterProvider;

    public dagger.internal.Provider<ResourceProvider> resourceProvider;

    public dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;

    public dagger.internal.Provider<BasePresenter<?>> vouchersAddPresenterProvider;

    public VouchersActivityComponentImpl(VouchersModule vouchersModuleParam, LoyaltyModule loyaltyModuleParam, NavigationModule navigationModuleParam, VouchersPresentationModule vouchersPresentationModuleParam, DiscountsModule discountsModuleParam, DiscountsApiModule discountsApiModuleParam, UserComponent userComponentParam, VouchersActivity activityParam) {
      this.vouchersModule = vouchersModuleParam;
      this.activity = activityParam;
      this.userComponent = userComponentParam;
      this.navigationModule = navigationModuleParam;
      // Fields are assigned before the initialize calls, and initialize must run before
      // initialize2. initialize2 reads provider fields that initialize assigns, such as the
      // navigators, state readers and schedulers, so swapping the two calls would pass null into
      // its factories.
      initialize(vouchersModuleParam, loyaltyModuleParam, navigationModuleParam, vouchersPresentationModuleParam, discountsModuleParam, discountsApiModuleParam, userComponentParam, activityParam);
      initialize2(vouchersModuleParam, loyaltyModuleParam, navigationModuleParam, vouchersPresentationModuleParam, discountsModuleParam, discountsApiModuleParam, userComponentParam, activityParam);
    }

    /**
     * Calls the static provide directly, so each call asks the module for a Navigator2 again.
     * Nothing is cached in the component.
     */
    public Navigator2 activityNavigator() {
      return VouchersActivityModelFactory.provide(vouchersModule, activity);
    }

    /**
     * Requests one Navigator2 itself and a second one through webNavigator(), so a single call
     * reaches module.provideActivityNavigator twice.
     */
    public Navigator navigationNavigator() {
      return AppNavigatorFactory.provide(navigationModule, activityNavigator(), webNavigator());
    }

    // Builds the providers the fragment presenters depend on.
    public final void initialize(final VouchersModule vouchersModuleParam, final LoyaltyModule loyaltyModuleParam, final NavigationModule navigationModuleParam, final VouchersPresentationModule vouchersPresentationModuleParam, final DiscountsModule discountsModuleParam, final DiscountsApiModule discountsApiModuleParam, final UserComponent userComponentParam, final VouchersActivity activityParam) {
      // InstanceFactory wraps the activity, already checked non-null by the Builder, so that
      // provider-based factories can take it.
      this.activityProvider = dagger.internal.InstanceFactory.create(activityParam);
      // vouchersNavigatorProvider is shared by both presenter providers built in initialize2.
      this.vouchersNavigatorProvider = VouchersPresenterFactory.create(vouchersModuleParam, activityProvider);
      // Each adapter holds only the UserComponent and calls one accessor on every get(). For
      // example, this one reads resultStateReader.
      this.stateReaderProvider = new FeedbackChannelProvider(userComponentParam);
      this.viewStateWriterProvider = new UserProvider(userComponentParam);
      this.viewStateReaderProvider = new SessionProvider(userComponentParam);
      this.analyticsTrackerProvider = new PaymentProvider(userComponentParam);
      this.reachabilityProvider = new CountryProvider(userComponentParam);
      this.environmentProvider = new EnvironmentProvider(userComponentParam);
      this.apiClientProvider = new AnalyticsProvider(userComponentParam);
      // Each provider must be assigned before it is passed to a factory, because the field is read
      // at the call. Moving this line below the next would hand DiscountsRepositoryFactory a null.
      this.discountsApiDefinitionProvider = DiscountsApiDefinitionFactory.create(discountsApiModuleParam, environmentProvider, apiClientProvider);
      this.discountsApiProvider = DiscountsRepositoryFactory.create(discountsApiModuleParam, discountsApiDefinitionProvider);
      this.inMemoryCacheProvider = new DiscountCacheProvider(userComponentParam);
      // discountCacheProvider is the only provider in this graph passed through SingleCheck.provider.
      // VoucherDiscountsFactory receives that result, not the bare factory.
      this.discountCacheProvider = dagger.internal.SingleCheck.provider(DiscountsMapFactory.create(discountsModuleParam, inMemoryCacheProvider));
      // SingleCheck keeps the first RxTieredCache it obtains and returns it on later get() calls.
      // Every DiscountsResource built here therefore shares one cache per component.
      this.discountsResourceProvider = VoucherDiscountsFactory.create(discountsModuleParam, discountsApiProvider, discountCacheProvider);
      // GetDiscountsUseCase feeds only vouchersListPresenterProvider.
      this.getDiscountsUseCaseProvider = VouchersInteractorFactory.create(discountsModuleParam, discountsResourceProvider);
      this.remoteSettingsProvider = new VoucherRepositoryProvider(userComponentParam);
      this.loyaltyServiceProvider = new TrackerProvider(userComponentParam);
      this.getRemoteSettingsUseCaseProvider = new ConfigProvider(userComponentParam);
      // The ::get method reference adapts each factory to dagger.internal.Provider. Every get()
      // still runs the factory anew, so no availability value is cached.
      this.loyaltyAvailabilityProvider = ServiceStatusFactory.create(loyaltyModuleParam, loyaltyServiceProvider, getRemoteSettingsUseCaseProvider)::get;
      // Takes loyaltyAvailabilityProvider, so that provider must already be assigned. It also
      // takes the same loyaltyServiceProvider as the line above.
      this.loyaltyBenefitAvailabilityProvider = ServiceSummaryFactory.create(loyaltyModuleParam, loyaltyAvailabilityProvider, loyaltyServiceProvider)::get;
      // Combines the remote settings read through VoucherRepositoryProvider with benefit
      // availability. The result goes only to the list presenter.
      this.alliesNavigationSourceProvider = VoucherRepositoryFactory.create(discountsModuleParam, remoteSettingsProvider, loyaltyBenefitAvailabilityProvider);
      // This is the provider form of activityNavigator(). Both reach
      // VouchersActivityModelFactory.provide with the same module and activity.
      this.activityNavigatorProvider = VouchersActivityModelFactory.create(vouchersModuleParam, activityProvider);
      this.webNavigatorProvider = VouchersNavigatorFactory.create(vouchersModuleParam, viewStateWriterProvider, activityNavigatorProvider);
      // Mirrors navigationNavigator() in provider form. The list presenter receives this provider,
      // while the activity presenter gets the direct result.
      this.navigatorProvider = AppNavigatorFactory.create(navigationModuleParam, activityNavigatorProvider, webNavigatorProvider);
      this.schedulersProvider = new PaymentMethodProvider(userComponentParam);
    }

    // Builds the presenter providers for the list and add screens.
    public final void initialize2(final VouchersModule vouchersModuleParam, final LoyaltyModule loyaltyModuleParam, final NavigationModule navigationModuleParam, final VouchersPresentationModule vouchersPresentationModuleParam, final DiscountsModule discountsModuleParam, final DiscountsApiModule discountsApiModuleParam, final UserComponent userComponentParam, final VouchersActivity activityParam) {
      // The eleven arguments are matched to VouchersPresenterFactory2.create by position. This
      // presenter is the only consumer of getDiscountsUseCaseProvider and
      // alliesNavigationSourceProvider.
      this.vouchersListPresenterProvider = VouchersPresenterFactory2.create(vouchersPresentationModuleParam, vouchersNavigatorProvider, stateReaderProvider, viewStateWriterProvider, viewStateReaderProvider, analyticsTrackerProvider, reachabilityProvider, getDiscountsUseCaseProvider, alliesNavigationSourceProvider, navigatorProvider, schedulersProvider);
      // These four adapters are used only by vouchersAddPresenterProvider, so they are created
      // just before it.
      this.discountByCodeProvider = new ProfileProvider(userComponentParam);
      this.stateWriterProvider = new RegionProvider(userComponentParam);
      this.resourceProvider = new SettingsProvider(userComponentParam);
      this.supportUrlBuilderProvider = new DeviceProvider(userComponentParam);
      // Reuses the navigator, view-state reader, web navigator, analytics and schedulers providers
      // from initialize. Each get() on the resulting provider asks VouchersModule again for a
      // WebNavigator and its Navigator2.
      this.vouchersAddPresenterProvider = VouchersPresenterProvider.create(vouchersPresentationModuleParam, vouchersNavigatorProvider, discountByCodeProvider, viewStateReaderProvider, stateWriterProvider, resourceProvider, supportUrlBuilderProvider, webNavigatorProvider, analyticsTrackerProvider, schedulersProvider);
    }

    @CanIgnoreReturnValue
    public final VouchersActivity injectVouchersActivity(VouchersActivity instance) {
      // presenterMap() builds a new map on each injection. The providers in it are the component's
      // fields, so repeated injections share them.
      instance.setPresenters(presenterMap());
      // vouchersPresenter() builds the activity presenter immediately. The fragment presenters are
      // created only when their provider is called.
      instance.setPresenter(vouchersPresenter());
      return instance;
    }

    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenterMap() {
      // ImmutableMap.of rejects null values and duplicate keys. Both provider fields must
      // therefore be set by initialize2 before injection, and the two fragment classes must
      // differ.
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(VouchersListFragment.class, vouchersListPresenterProvider, VouchersAddFragment.class, vouchersAddPresenterProvider);
    }

    public VouchersNavigator vouchersNavigator() {
      // A direct, uncached counterpart of vouchersNavigatorProvider; each call asks the module
      // again.
      return VouchersPresenterFactory.provide(vouchersModule, activity);
    }

    public VouchersPresenter vouchersPresenter() {
      // Argument order follows VouchersViewFactory.provide's parameters. One call reaches
      // module.provideActivityNavigator three times: once through webNavigator() and twice through
      // navigationNavigator(), which makes its own WebNavigator. Each userComponent accessor
      // result passes through checkNotNullFromComponent, which throws NullPointerException on
      // null.
      return VouchersViewFactory.provide(vouchersModule, vouchersNavigator(), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.discountByCodeProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()), webNavigator(), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), navigationNavigator());
    }

    public WebNavigator webNavigator() {
      // Reads viewStateWriter from the UserComponent on each call, rejecting null, and pairs it
      // with a newly requested Navigator2.
      return VouchersNavigatorFactory.provide(vouchersModule, dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), activityNavigator());
    }

    @Override
    public void inject(VouchersActivity activity) {
      // The entry point for the activity; the injected instance that injectVouchersActivity
      // returns is discarded.
      injectVouchersActivity(activity);
    }

    public static final class FeedbackChannelProvider implements dagger.internal.Provider<StateReader> {
      public final UserComponent userComponent;

      public FeedbackChannelProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StateReader get() {
        // Nothing is cached; a null from the UserComponent throws NullPointerException on each
        // get().
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.resultStateReader());
      }
    }

    /**
     * Reads viewStateWriter(). Its provider feeds webNavigatorProvider and the list presenter.
     */
    public static final class UserProvider implements dagger.internal.Provider<ViewStateWriter> {
      public final UserComponent userComponent;

      public UserProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateWriter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter());
      }
    }

    /**
     * Reads viewStateReader(). Its provider is shared by both fragment presenters.
     */
    public static final class SessionProvider implements dagger.internal.Provider<ViewStateReader> {
      public final UserComponent userComponent;

      public SessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateReader get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateReader());
      }
    }

    /**
     * Reads getAnalyticsTracker(). Its provider is shared by both fragment presenters.
     */
    public static final class PaymentProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public PaymentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker());
      }
    }

    /**
     * Reads getReachability() for the list presenter.
     */
    public static final class CountryProvider implements dagger.internal.Provider<Reachability> {
      public final UserComponent userComponent;

      public CountryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Reachability get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getReachability());
      }
    }

    /**
     * Reads getEnvironment(), which DiscountsApiDefinitionFactory combines with the ApiClient.
     */
    public static final class EnvironmentProvider implements dagger.internal.Provider<Environment2> {
      public final UserComponent userComponent;

      public EnvironmentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Environment2 get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getEnvironment());
      }
    }

    /**
     * Reads apiClient(), the second input of the discounts API definition.
     */
    public static final class AnalyticsProvider implements dagger.internal.Provider<ApiClient> {
      public final UserComponent userComponent;

      public AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ApiClient get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.apiClient());
      }
    }

    /**
     * Reads discounts(). It sits beneath the SingleCheck-wrapped discount cache.
     */
    public static final class DiscountCacheProvider implements dagger.internal.Provider<InMemoryCacheDataSource<String, Discount>> {
      public final UserComponent userComponent;

      public DiscountCacheProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InMemoryCacheDataSource<String, Discount> get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.discounts());
      }
    }

    /**
     * Reads getRemoteSettingsUseCase() for AlliesNavigationSource.
     */
    public static final class VoucherRepositoryProvider implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent userComponent;

      public VoucherRepositoryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase());
      }
    }

    /**
     * Reads loyaltyService(). It is passed to both loyalty availability factories.
     */
    public static final class TrackerProvider implements dagger.internal.Provider<LoyaltyService> {
      public final UserComponent userComponent;

      public TrackerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoyaltyService get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.loyaltyService());
      }
    }

    /**
     * Reads getRemoteSettingsUseCase() for LoyaltyAvailability.
     */
    public static final class ConfigProvider implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent userComponent;

      public ConfigProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase());
      }
    }

    /**
     * Reads getSchedulersProvider(). Its provider is shared by both fragment presenters.
     */
    public static final class PaymentMethodProvider implements dagger.internal.Provider<SchedulersProvider> {
      public final UserComponent userComponent;

      public PaymentMethodProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider());
      }
    }

    /**
     * Reads discountByCodeProvider() for the add presenter.
     */
    public static final class ProfileProvider implements dagger.internal.Provider<DiscountByCodeProvider> {
      public final UserComponent userComponent;

      public ProfileProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public DiscountByCodeProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.discountByCodeProvider());
      }
    }

    /**
     * Reads resultStateWriter() for the add presenter.
     */
    public static final class RegionProvider implements dagger.internal.Provider<StateWriter> {
      public final UserComponent userComponent;

      public RegionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StateWriter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter());
      }
    }

    /**
     * Reads getResourceProvider() for the add presenter.
     */
    public static final class SettingsProvider implements dagger.internal.Provider<ResourceProvider> {
      public final UserComponent userComponent;

      public SettingsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ResourceProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider());
      }
    }

    /**
     * Reads getSupportUrlBuilder() for the add presenter.
     */
    public static final class DeviceProvider implements dagger.internal.Provider<SupportUrlBuilder> {
      public final UserComponent userComponent;

      public DeviceProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder());
      }
    }
  }
}
