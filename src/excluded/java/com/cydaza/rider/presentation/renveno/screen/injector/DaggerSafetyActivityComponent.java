/*
 * Builds the object graph that SafetyActivity receives. Every binding is held as a provider field,
 * and the constructor assigns all of them once, in dependency order, across three initialize
 * methods. Objects owned by the UserComponent enter through small nested provider classes. Each of
 * those keeps the component and reads one of its getters on every get(). The safety-home,
 * settings, tools, profile and MiraTor chains end in seven view model providers, and inject gives
 * the activity a one-entry presenter map and a view model factory built over those seven.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import appbuild.AppBuildResource;

import cache.CacheDatabase;
import cache.RxTieredCache;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.data.safety.info.SyviDexInfoApiClientDefinition;
import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.domain.safety.SyviDexInfoItem;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.permission.ActivityPermissionRequester;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.presentation.profile.injector.ProfileApiDefinitionProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileCacheProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileDataSourceProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileInteractorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.ProfileRouterProvider;
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import com.cydaza.rider.presentation.states.injector.JourneyBridgeFactory;
import com.cydaza.rider.presentation.states.injector.NordaVanModule;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.session2.ContactDataPicker;
import common.PhotoPicker;
import common.ProfileRouter;
import app.session2.UserSessionConfigurator;

import configuration.GetConfiguration;

import contacts.UpdateTrustedContactUseCase;

import db.AppDatabase;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import app.di8.UserComponent;

import renveno.dynamicinfo.SafetyDynamicInfoViewModel;

import environment.Environment2;

import app.di.factories.AppLinkModule;
import app.di.factories.DatabaseFactory;
import factories.DeeplinkRouterFactory;
import factories.JourneyTrackersFactory;
import app.di.factories.MobileDataCacheFactory;
import app.di.factories.MobileDataRepositoryFactory;
import factories.MobileDataSerializerFactory;
import app.di.factories.MobileDataStoreFactory;

import syvidex.SyviDexViewModel;

import httpclient.ApiClientBuilder;

import app.user.AuthorizationUseCase;
import app.user.CurrentUserUseCase;
import app.user.ShowToolTipUseCase;
import app.user.UpdateAvatarUseCase;

import app.journey.state2.CyveZoRepository;

import journey3.JourneyStatesSource;

import app.link.AppLinkSaver;

import memorycache.InMemoryCacheDataSource;

import navigation.Navigator;
import app.navigation2.WebNavigator;

import network.api.ApiClient;

import phone.PhoneValidator;

import app.phoneprefix.PhonePrefixSelectorDialog;

import presentation.base2.BasePresenter;

import profiledata.ProfileDataSource;

import profilephoto.ProfilePhotoPresenter;

import safety.SafetyActivityMembersInjector;
import safety.SyviDexScreen;

import safety.home.SyviDexApi;
import safety.home.SyviDexItemsSource;
import safety.home.SyviDexResource;
import safety.home.SafetyItemSource;

import safety.SafetySettingsApi;
import safety.SafetySettingsSource;
import safetysettings.SafetyStatus;

import presentation.base.StatefulScreen;

import app.safetysettings.compose.SafetySettingsPresenter;

import viewstate.StateReader;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import renveno.tools.SafetyToolsViewModel;

import renveno.info.SafetyToolsInfoViewModel;

import mirator.MiraTorViewModel;

import trustedcontactdata.MiraTorDataSource;

import user.AppUserResource;
import user.ToolTipRepository;
import user.UserRepository;

import userdata.CurrentUserUseCaseFactory;
import app.di.UserResourceModule;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerSafetyActivityComponent {
  /**
   * No instances are made; components come only from builder().
   */
  private DaggerSafetyActivityComponent() {
  }

  /**
   * Hands out a new Builder on each call, so two components never share builder state.
   */
  public static SafetyActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; each setter returns this so calls chain, and build() expects
   * both to have been given.
   */
  public static final class Builder implements SafetyActivityComponent.Builder {
    /**
     * Public and mutable, so it can also be assigned directly, which skips the nd0.e_2.b call that
     * the activity() setter makes.
     */
    public SafetyActivity activity;

    /**
     * Like activity, it can be set directly or through userComponent(), and only the setter goes
     * through nd0.e_2.b.
     */
    public UserComponent userComponent;

    @Override
    public Builder activity(SafetyActivity activity) {
      this.activity = nd0.e_2.b(activity);
      return this;
    }

    @Override
    public SafetyActivityComponent build() {
      // The user component is checked before the activity, and both are checked before any module
      // is created.
      nd0.e_2.a(userComponent, UserComponent.class);
      nd0.e_2.a(activity, SafetyActivity.class);
      // Creates new instances of all eleven modules on every build(), so components built one
      // after another never share module objects; the builder offers no way to pass in a prepared
      // module.
      return new SafetyActivityComponentImpl(new SafetyActivityModule(), new UserResourceModule(), new SyviDexInfoModule(), new SafetySettingsModule(), new SafetyViewModelModule(), new NordaVanModule(), new AppLinkModule(), new ProfileModule(), new MobileDataModule(), new ProfileDataModule(), new SafetyConfigModule(), userComponent, activity);
    }

    /**
     * May be called before or after activity(); only build() cares that both are set.
     */
    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = nd0.e_2.b(userComponent);
      return this;
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Holds one provider per binding as a public field, all assigned inside the constructor. inject
   * reads only the phone prefix presenter provider and the seven view model providers, through
   * presenters() and viewModelProviders().
   */
  public static final class SafetyActivityComponentImpl implements SafetyActivityComponent {
    /**
     * Built from SafetyActivityModule alone; it is the single value in presenters(), keyed by
     * PhonePrefixSelectorDialog.
     */
    public nd0.f<BasePresenter<?>> phonePrefixSelectorPresenterProvider;

    /**
     * Read from the user component and shared by the safety-home and safety-settings API
     * definitions.
     */
    public nd0.f<ApiClient> apiClientProvider;

    /**
     * Read by three API definitions: safety-home, safety-settings and profile.
     */
    public nd0.f<Environment2> environmentProvider;

    public nd0.f<SyviDexInfoApiClientDefinition> syviDexInfoApiClientDefinitionProvider;

    public nd0.f<SyviDexApi> syviDexApiProvider;

    /**
     * One clock source for every time-aware cache here: the safety-home and settings memory caches
     * and both mobile-data layers.
     */
    public nd0.f<Clock> clockProvider;

    /**
     * Memory layer of the safety-home cache; syviDexInfoRepositoryProvider is built on top of it.
     */
    public nd0.f<InMemoryCacheDataSource<String, SyviDexInfoItem>> provideSyviDexInfoCacheProvider;

    /**
     * Tiered cache over the memory layer above; syviDexResourceProvider combines it with the API.
     */
    public nd0.f<RxTieredCache<String, SyviDexInfoItem>> syviDexInfoRepositoryProvider;

    /**
     * Shared root of two sources: syviDexItemsSourceProvider and safetyItemSourceProvider are both
     * created over this provider.
     */
    public nd0.f<SyviDexResource> syviDexResourceProvider;

    public nd0.f<SyviDexItemsSource> syviDexItemsSourceProvider;

    /**
     * Read by six of the seven view models, and also by the journey trackers and the activity
     * permission requester.
     */
    public nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

    /**
     * The activity given to the builder. It feeds the navigator, photo picker, contact picker,
     * activity permission requester and safety-home screen.
     */
    public nd0.f<SafetyActivity> activityProvider;

    /**
     * Built from activityProvider; the deeplink router, web navigator and safety-home screen all
     * take it.
     */
    public nd0.f<Navigator> navigatorProvider;

    public nd0.f<Context> contextProvider;

    public nd0.f<AuthorizationUseCase> authorizationUseCaseProvider;

    public nd0.f<UserSessionConfigurator> userSessionConfiguratorProvider;

    public nd0.f<ViewStateStore> viewStateStoreProvider;

    public nd0.f<AppLinkSaver> appLinkSaverProvider;

    public nd0.f<SupportUrlBuilder> supportUrlBuilderProvider;

    public nd0.f<JourneyTrackers> journeyTrackersProvider;

    public nd0.f<AppDatabase> databaseProvider;

    public nd0.f<DeeplinkRouter> deeplinkRouterProvider;

    public nd0.f<ViewStateWriter> viewStateWriterProvider;

    public nd0.f<WebNavigator> webNavigatorProvider;

    /**
     * Passed to four view models: safety-home, safety tools, profile photo and MiraTor.
     */
    public nd0.f<SyviDexScreen> syviDexScreenProvider;

    /**
     * Taken by six of the seven view models, plus the journey source, current-user use case and
     * tooltip use case.
     */
    public nd0.f<SchedulersProvider> schedulersProviderProvider;

    /**
     * Typed as plain ViewModel so it fits the map that viewModelProviders() builds under
     * SyviDexViewModel.class.
     */
    public nd0.f<ViewModel> syviDexViewModelProvider;

    public nd0.f<SafetySettingsStatusApiDefinition> safetySettingsStatusApiDefinitionProvider;

    public nd0.f<SafetySettingsApi> safetySettingsApiProvider;

    /**
     * Memory layer for settings status, timed by clockProvider.
     */
    public nd0.f<InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>> safetySettingsCacheProvider;

    public nd0.f<RxTieredCache<String, RemoteSafetySettingsStatus>> safetySettingsStatusRepositoryProvider;

    /**
     * Combines the settings API with the settings repository; safetyStatusProvider reads from it.
     */
    public nd0.f<SafetySettingsSource> safetySettingsSourceProvider;

    /**
     * Assigned in initialize2 and read there by safety status and the current-user use case. In
     * initialize3 it is read by the avatar, profile router and MiraTor update bindings.
     */
    public nd0.f<UserRepository> userRepositoryProvider;

    public nd0.f<SafetyStatus> safetyStatusProvider;

    /**
     * The settings presenter is stored as a ViewModel provider and registered under
     * SafetySettingsPresenter.class.
     */
    public nd0.f<ViewModel> safetySettingsPresenterProvider;

    public nd0.f<CyveZoRepository> cyveZoRepositoryProvider;

    public nd0.f<JourneyStatesSource> journeyStatesSourceProvider;

    public nd0.f<AppUserResource> appUserResourceProvider;

    /**
     * Shared by the safety tools and profile photo view models.
     */
    public nd0.f<CurrentUserUseCase> currentUserUseCaseProvider;

    public nd0.f<ViewModel> safetyToolsViewModelProvider;

    /**
     * Second source over syviDexResourceProvider; only the dynamic info view model reads it.
     */
    public nd0.f<SafetyItemSource> safetyItemSourceProvider;

    public nd0.f<ViewModel> safetyDynamicInfoViewModelProvider;

    public nd0.f<ViewModel> safetyToolsInfoViewModelProvider;

    /**
     * Source of the profile API definition, which is built through this builder rather than
     * through apiClientProvider.
     */
    public nd0.f<ApiClientBuilder> apiClientBuilderProvider;

    public nd0.f<ProfileApiDefinition> profileApiDefinitionProvider;

    public nd0.f<ProfileDataSource> profileDataSourceProvider;

    /**
     * Memory layer of the mobile-data store. Its type is the in-memory source, while
     * mobileDataStoreProvider holds the tiered cache.
     */
    public nd0.f<InMemoryCacheDataSource<String, MobileData>> mobileDataCacheProvider;

    public nd0.f<CacheDatabase> cacheDatabaseProvider;

    public nd0.f<DataSerializer<String, MobileData>> mobileDataSerializerProvider;

    /**
     * SQL layer, built from the clock, the cache database and the serializer.
     */
    public nd0.f<SqlCacheRepository<String, MobileData>> mobileDataRepositoryProvider;

    /**
     * Combines the memory and SQL layers; profileResourceProvider reads mobile data through it.
     */
    public nd0.f<RxTieredCache<String, MobileData>> mobileDataStoreProvider;

    /**
     * Taken from the user component rather than created here; profileCacheProvider wraps it.
     */
    public nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> userProfileMemoryCacheProvider;

    public nd0.f<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;

    /**
     * Read by three later bindings: the avatar use case, the profile router and the MiraTor update
     * use case.
     */
    public nd0.f<ProfileResource> profileResourceProvider;

    public nd0.f<UpdateAvatarUseCase> updateAvatarUseCaseProvider;

    /**
     * Used directly by the profile photo and MiraTor view models and again inside
     * activityPermissionRequesterProvider.
     */
    public nd0.f<PermissionRequester> permissionRequesterProvider;

    public nd0.f<PhotoPicker> photoPickerProvider;

    public nd0.f<StateReader> stateReaderProvider;

    /**
     * Stored as a ViewModel provider and registered under ProfilePhotoPresenter.class.
     */
    public nd0.f<ViewModel> profilePhotoPresenterProvider;

    public nd0.f<ProfileRouter> profileRouterProvider;

    public nd0.f<GetConfiguration> getConfigurationProvider;

    public nd0.f<AppBuildResource> appBuildResourceProvider;

    /**
     * Built by SafetyConfigModule from the configuration and the app build resource.
     */
    public nd0.f<MiraTorDataSource> miraTorDataSourceProvider;

    /**
     * Takes the user repository and the profile resource, the same pair the profile router uses.
     */
    public nd0.f<UpdateTrustedContactUseCase> updateMiraTorUseCaseProvider;

    public nd0.f<ContactDataPicker> contactDataPickerProvider;

    public nd0.f<PhoneValidator> phoneValidatorProvider;

    public nd0.f<ToolTipRepository> toolTipRepositoryProvider;

    public nd0.f<ShowToolTipUseCase> showToolTipUseCaseProvider;

    /**
     * Adds analytics and the activity on top of the plain permission requester.
     */
    public nd0.f<ActivityPermissionRequester> activityPermissionRequesterProvider;

    /**
     * Widest binding: the module plus eleven providers, all assigned earlier in initialize3 or
     * before it.
     */
    public nd0.f<ViewModel> miraTorViewModelProvider;

    public final SafetyActivityComponentImpl safetyActivityComponentImpl = this;

    // Needed again on every injection to build the view model factory.
    public final SafetyViewModelModule safetyViewModelModule;

    /**
     * Receives every module as a parameter and creates none itself. The user component and
     * activity are not kept as fields; they are handed to the providers built from them.
     */
    public SafetyActivityComponentImpl(SafetyActivityModule safetyActivityModuleParam,
        UserResourceModule userResourceModuleParam, SyviDexInfoModule syviDexInfoModuleParam,
        SafetySettingsModule safetySettingsModuleParam,
        SafetyViewModelModule safetyViewModelModuleParam,
        NordaVanModule nordaVanModuleParam, AppLinkModule appLinkModuleParam,
        ProfileModule profileModuleParam, MobileDataModule mobileDataModuleParam,
        ProfileDataModule profileDataModuleParam, SafetyConfigModule safetyConfigModuleParam,
        UserComponent userComponentParam, SafetyActivity activityParam) {
      this.safetyViewModelModule = safetyViewModelModuleParam;
      // The three steps must run in this order. initialize2 reads fields set by initialize, such
      // as syviDexItemsSourceProvider, clockProvider and syviDexScreenProvider. initialize3
      // reads fields set by initialize2, such as mobileDataRepositoryProvider and
      // currentUserUseCaseProvider. The factories shown store the provider they receive and only
      // call it in get(), so a null passed here would fail later rather than at construction.
      initialize(safetyActivityModuleParam, userResourceModuleParam, syviDexInfoModuleParam, safetySettingsModuleParam, safetyViewModelModuleParam, nordaVanModuleParam, appLinkModuleParam, profileModuleParam, mobileDataModuleParam, profileDataModuleParam, safetyConfigModuleParam, userComponentParam, activityParam);
      initialize2(safetyActivityModuleParam, userResourceModuleParam, syviDexInfoModuleParam, safetySettingsModuleParam, safetyViewModelModuleParam, nordaVanModuleParam, appLinkModuleParam, profileModuleParam, mobileDataModuleParam, profileDataModuleParam, safetyConfigModuleParam, userComponentParam, activityParam);
      initialize3(safetyActivityModuleParam, userResourceModuleParam, syviDexInfoModuleParam, safetySettingsModuleParam, safetyViewModelModuleParam, nordaVanModuleParam, appLinkModuleParam, profileModuleParam, mobileDataModuleParam, profileDataModuleParam, safetyConfigModuleParam, userComponentParam, activityParam);
    }

    /**
     * Wires the safety-home data, navigation and deeplink bindings. Every create call takes fields
     * already assigned above it, so the lines must stay in dependency order. For example,
     * syviDexApiProvider needs syviDexInfoApiClientDefinitionProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SafetyActivityModule safetyActivityModuleParam,
        final UserResourceModule userResourceModuleParam,
        final SyviDexInfoModule syviDexInfoModuleParam,
        final SafetySettingsModule safetySettingsModuleParam,
        final SafetyViewModelModule safetyViewModelModuleParam,
        final NordaVanModule nordaVanModuleParam,
        final AppLinkModule appLinkModuleParam, final ProfileModule profileModuleParam,
        final MobileDataModule mobileDataModuleParam,
        final ProfileDataModule profileDataModuleParam,
        final SafetyConfigModule safetyConfigModuleParam,
        final UserComponent userComponentParam, final SafetyActivity activityParam) {
      // Depends only on the activity module, so its position is not tied to any other line.
      this.phonePrefixSelectorPresenterProvider = PhonePrefixSelectorPresenterFactory.create(safetyActivityModuleParam);
      // Each nested provider class keeps the user component itself, not a value taken from it, so
      // the getter runs again on every get().
      this.apiClientProvider = new ApiClientProvider(userComponentParam);
      this.environmentProvider = new EnvironmentProvider(userComponentParam);
      // API definition over the shared ApiClient and Environment2; the next line builds SyviDexApi
      // from it, so the two must stay in this order.
      this.syviDexInfoApiClientDefinitionProvider = nd0.i.a(SyviDexInfoApiClientFactory.create(syviDexInfoModuleParam, apiClientProvider, environmentProvider));
      this.syviDexApiProvider = nd0.i.a(SyviDexApiFactory.create(syviDexInfoModuleParam, syviDexInfoApiClientDefinitionProvider));
      this.clockProvider = new ClockProvider(userComponentParam);
      // clockProvider is assigned on the line above; moving this line higher would hand the
      // factory a field that is still null.
      this.provideSyviDexInfoCacheProvider = nd0.i.a(SyviDexInfoCacheFactory.create(syviDexInfoModuleParam, clockProvider));
      // Repository built over the memory cache from the line above.
      this.syviDexInfoRepositoryProvider = nd0.i.a(SyviDexInfoMapFactory.create(syviDexInfoModuleParam, provideSyviDexInfoCacheProvider));
      // Joins the API and the repository; the items source here and the safety item source in
      // initialize2 both start from this provider.
      this.syviDexResourceProvider = SyviDexResourceFactory.create(syviDexInfoModuleParam, syviDexApiProvider, syviDexInfoRepositoryProvider);
      this.syviDexItemsSourceProvider = SyviDexItemsSourceFactory.create(syviDexInfoModuleParam, syviDexResourceProvider);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(userComponentParam);
      // The builder's activity enters through nd0.d_2.a rather than a nested provider class, since
      // it does not come from the user component.
      this.activityProvider = nd0.d_2.a(activityParam);
      this.navigatorProvider = NavigatorFactory.create(safetyActivityModuleParam, activityProvider);
      this.contextProvider = new ContextProvider(userComponentParam);
      this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(userComponentParam);
      this.userSessionConfiguratorProvider = new UserSessionConfiguratorProvider(userComponentParam);
      this.viewStateStoreProvider = new ViewStateStoreProvider(userComponentParam);
      this.appLinkSaverProvider = new AppLinkSaverProvider(userComponentParam);
      this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(userComponentParam);
      // Journey trackers need analytics and authorization, both read from the user component; the
      // deeplink router below takes the result.
      this.journeyTrackersProvider = nd0.i.a(JourneyTrackersFactory.create(appLinkModuleParam, analyticsTrackerProvider, authorizationUseCaseProvider));
      // Database built by AppLinkModule from the user component's context.
      this.databaseProvider = nd0.i.a(DatabaseFactory.create(appLinkModuleParam, contextProvider));
      // Largest dependency set in initialize, with nine providers. They include
      // journeyTrackersProvider and databaseProvider from the two lines above, plus
      // navigatorProvider, so all three must be assigned before it.
      this.deeplinkRouterProvider = nd0.i.a(DeeplinkRouterFactory.create(appLinkModuleParam, navigatorProvider, contextProvider, authorizationUseCaseProvider, userSessionConfiguratorProvider, viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, journeyTrackersProvider, databaseProvider));
      this.viewStateWriterProvider = new ViewStateWriterProvider(userComponentParam);
      // Needs viewStateWriterProvider from the line above and the navigator.
      this.webNavigatorProvider = WebNavigatorFactory.create(safetyActivityModuleParam, viewStateWriterProvider, navigatorProvider);
      // Must stay after the deeplink router and web navigator, which it takes. Four view models in
      // the later steps take it in turn.
      this.syviDexScreenProvider = SyviDexScreenFactory.create(safetyActivityModuleParam, activityProvider, navigatorProvider, deeplinkRouterProvider, webNavigatorProvider, viewStateWriterProvider);
    }

    /**
     * Builds the safety-home, settings, tools, dynamic info and info view models and the journey
     * and current-user sources. It also starts the profile API and mobile-data wiring that
     * initialize3 completes.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final SafetyActivityModule safetyActivityModuleParam,
        final UserResourceModule userResourceModuleParam,
        final SyviDexInfoModule syviDexInfoModuleParam,
        final SafetySettingsModule safetySettingsModuleParam,
        final SafetyViewModelModule safetyViewModelModuleParam,
        final NordaVanModule nordaVanModuleParam,
        final AppLinkModule appLinkModuleParam, final ProfileModule profileModuleParam,
        final MobileDataModule mobileDataModuleParam,
        final ProfileDataModule profileDataModuleParam,
        final SafetyConfigModule safetyConfigModuleParam,
        final UserComponent userComponentParam, final SafetyActivity activityParam) {
      // Assigned before any view model here, since most of the lines below take it.
      this.schedulersProviderProvider = new SchedulersProviderProvider(userComponentParam);
      // Safety-home view model; every input except schedulers was assigned in initialize.
      this.syviDexViewModelProvider = SyviDexViewModelFactory.create(safetyViewModelModuleParam, syviDexItemsSourceProvider, analyticsTrackerProvider, syviDexScreenProvider, schedulersProviderProvider);
      // The settings chain runs in five steps: API definition, API, clock-timed memory cache,
      // tiered repository, then the source. Each step takes the one before it.
      this.safetySettingsStatusApiDefinitionProvider = nd0.i.a(SafetySettingsStatusApiFactory.create(safetySettingsModuleParam, apiClientProvider, environmentProvider));
      this.safetySettingsApiProvider = nd0.i.a(SafetySettingsApiFactory.create(safetySettingsModuleParam, safetySettingsStatusApiDefinitionProvider));
      this.safetySettingsCacheProvider = nd0.i.a(SafetySettingsCacheFactory.create(safetySettingsModuleParam, clockProvider));
      this.safetySettingsStatusRepositoryProvider = nd0.i.a(SafetySettingsRepositoryFactory.create(safetySettingsModuleParam, safetySettingsCacheProvider));
      this.safetySettingsSourceProvider = SafetySettingsSourceFactory.create(safetySettingsModuleParam, safetySettingsApiProvider, safetySettingsStatusRepositoryProvider);
      this.userRepositoryProvider = new UserRepositoryProvider(userComponentParam);
      // Safety status joins the settings source with the user repository from the line above.
      this.safetyStatusProvider = SafetyStatusFactory.create(safetySettingsModuleParam, safetySettingsSourceProvider, userRepositoryProvider);
      // Settings presenter over safety status, analytics and schedulers.
      this.safetySettingsPresenterProvider = SafetySettingsPresenterFactory.create(safetyViewModelModuleParam, safetyStatusProvider, analyticsTrackerProvider, schedulersProviderProvider);
      this.cyveZoRepositoryProvider = new CyveZoRepositoryProvider(userComponentParam);
      // Journey states come from NordaVanModule and the travel state repository held by the
      // user component.
      this.journeyStatesSourceProvider = JourneyBridgeFactory.create(nordaVanModuleParam, schedulersProviderProvider, cyveZoRepositoryProvider);
      this.appUserResourceProvider = new AppUserResourceProvider(userComponentParam);
      // Current-user use case from UserResourceModule over schedulers, app user resource and user
      // repository; two view models share this provider.
      this.currentUserUseCaseProvider = CurrentUserUseCaseFactory.create(userResourceModuleParam, schedulersProviderProvider, appUserResourceProvider, userRepositoryProvider);
      // Takes the journey source and the current-user use case built just above, so both must come
      // first.
      this.safetyToolsViewModelProvider = SafetyToolsViewModelFactory.create(safetyViewModelModuleParam, journeyStatesSourceProvider, currentUserUseCaseProvider, analyticsTrackerProvider, syviDexScreenProvider, schedulersProviderProvider);
      // Built over the same syviDexResourceProvider as syviDexItemsSourceProvider.
      this.safetyItemSourceProvider = SafetyItemSourceFactory.create(syviDexInfoModuleParam, syviDexResourceProvider);
      // Dynamic info view model reads the second source over the safety-home resource.
      this.safetyDynamicInfoViewModelProvider = SafetyDynamicInfoViewModelFactory.create(safetyViewModelModuleParam, safetyItemSourceProvider, analyticsTrackerProvider, schedulersProviderProvider);
      // Needs nothing but the module and analytics.
      this.safetyToolsInfoViewModelProvider = SafetyToolsInfoViewModelFactory.create(safetyViewModelModuleParam, analyticsTrackerProvider);
      this.apiClientBuilderProvider = new ApiClientBuilderProvider(userComponentParam);
      // Unlike the two safety API definitions, the profile API is built from
      // apiClientBuilderProvider, not apiClientProvider.
      this.profileApiDefinitionProvider = ProfileApiDefinitionProvider.create(profileModuleParam, environmentProvider, apiClientBuilderProvider);
      this.profileDataSourceProvider = ProfileDataSourceProvider.create(profileModuleParam, profileApiDefinitionProvider);
      // Memory layer of mobile data, timed by the shared clock.
      this.mobileDataCacheProvider = nd0.i.a(MobileDataCacheFactory.create(mobileDataModuleParam, clockProvider));
      this.cacheDatabaseProvider = new CacheDatabaseProvider(userComponentParam);
      // The serializer needs only the module.
      this.mobileDataSerializerProvider = nd0.i.a(MobileDataSerializerFactory.create(mobileDataModuleParam));
      // SQL layer over the clock, cache database and serializer; initialize3 combines it with
      // mobileDataCacheProvider.
      this.mobileDataRepositoryProvider = nd0.i.a(MobileDataRepositoryFactory.create(mobileDataModuleParam, clockProvider, cacheDatabaseProvider, mobileDataSerializerProvider));
    }

    /**
     * Finishes the mobile-data store, builds the profile chain over it and the profile cache, then
     * builds the profile photo and MiraTor view models and their helpers. Every provider it reads
     * from the earlier steps must already be set.
     */
    @SuppressWarnings("unchecked")
    public final void initialize3(final SafetyActivityModule safetyActivityModuleParam,
        final UserResourceModule userResourceModuleParam,
        final SyviDexInfoModule syviDexInfoModuleParam,
        final SafetySettingsModule safetySettingsModuleParam,
        final SafetyViewModelModule safetyViewModelModuleParam,
        final NordaVanModule nordaVanModuleParam,
        final AppLinkModule appLinkModuleParam, final ProfileModule profileModuleParam,
        final MobileDataModule mobileDataModuleParam,
        final ProfileDataModule profileDataModuleParam,
        final SafetyConfigModule safetyConfigModuleParam,
        final UserComponent userComponentParam, final SafetyActivity activityParam) {
      // Needs both mobile-data layers from initialize2; the profile resource below reads it.
      this.mobileDataStoreProvider = nd0.i.a(MobileDataStoreFactory.create(mobileDataModuleParam, mobileDataCacheProvider, mobileDataRepositoryProvider));
      this.userProfileMemoryCacheProvider = new UserProfileMemoryCacheProvider(userComponentParam);
      // Profile cache over the user component's in-memory profiles.
      this.profileCacheProvider = nd0.i.a(ProfileCacheProvider.create(profileModuleParam, userProfileMemoryCacheProvider));
      // profileResourceProvider is used below by updateAvatar, profileRouter and
      // updateMiraTor, so it has to come before them.
      this.profileResourceProvider = ProfileInteractorProvider.create(profileModuleParam, profileDataSourceProvider, mobileDataStoreProvider, profileCacheProvider);
      // Avatar update takes the profile resource and the user repository.
      this.updateAvatarUseCaseProvider = UpdateAvatarUseCaseFactory.create(profileDataModuleParam, profileResourceProvider, userRepositoryProvider);
      this.permissionRequesterProvider = new PermissionRequesterProvider(userComponentParam);
      // The photo picker is built from the activity.
      this.photoPickerProvider = PhotoPickerFactory.create(safetyActivityModuleParam, activityProvider);
      this.stateReaderProvider = new StateReaderProvider(userComponentParam);
      // Takes eight providers, mixing user-component objects (analytics, permission requester,
      // state reader, schedulers) with ones built from the activity (screen, photo picker).
      this.profilePhotoPresenterProvider = ProfilePhotoPresenterFactory.create(safetyViewModelModuleParam, updateAvatarUseCaseProvider, currentUserUseCaseProvider, analyticsTrackerProvider, permissionRequesterProvider, syviDexScreenProvider, photoPickerProvider, stateReaderProvider, schedulersProviderProvider);
      // Profile router over the profile resource and the user repository.
      this.profileRouterProvider = ProfileRouterProvider.create(profileModuleParam, profileResourceProvider, userRepositoryProvider);
      this.getConfigurationProvider = new GetConfigurationProvider(userComponentParam);
      this.appBuildResourceProvider = new AppBuildResourceProvider(userComponentParam);
      // The MiraTor data source reads the configuration and the build resource.
      this.miraTorDataSourceProvider = MiraTorDataSourceFactory.create(safetyConfigModuleParam, getConfigurationProvider, appBuildResourceProvider);
      this.updateMiraTorUseCaseProvider = UpdateMiraTorUseCaseFactory.create(safetyConfigModuleParam, userRepositoryProvider, profileResourceProvider);
      this.contactDataPickerProvider = ContactDataPickerFactory.create(safetyActivityModuleParam, activityProvider);
      // The validator needs only the config module.
      this.phoneValidatorProvider = PhoneValidatorFactory.create(safetyConfigModuleParam);
      this.toolTipRepositoryProvider = new ToolTipRepositoryProvider(userComponentParam);
      // The tooltip use case comes from SafetyViewModelModule, not SafetyConfigModule, over the
      // tooltip repository and schedulers.
      this.showToolTipUseCaseProvider = ShowToolTipUseCaseFactory.create(safetyViewModelModuleParam, toolTipRepositoryProvider, schedulersProviderProvider);
      // Wraps the plain permission requester with analytics and the activity.
      this.activityPermissionRequesterProvider = ActivityPermissionRequesterFactory.create(safetyActivityModuleParam, analyticsTrackerProvider, permissionRequesterProvider, activityProvider);
      this.miraTorViewModelProvider = MiraTorViewModelFactory.create(safetyViewModelModuleParam, profileRouterProvider, miraTorDataSourceProvider, updateMiraTorUseCaseProvider, contactDataPickerProvider, phoneValidatorProvider, showToolTipUseCaseProvider, syviDexScreenProvider, permissionRequesterProvider, activityPermissionRequesterProvider, analyticsTrackerProvider, schedulersProviderProvider);
    }

    /**
     * Delegates to injectSafetyActivity and drops the returned instance.
     */
    @Override
    public void inject(SafetyActivity activity) {
      injectSafetyActivity(activity);
    }

    /**
     * Returns the same instance it received, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    public final SafetyActivity injectSafetyActivity(SafetyActivity instance) {
      // Sets presenters first, then the view model factory; each call builds both maps anew from
      // the provider fields.
      SafetyActivityMembersInjector.injectPresenters(instance, presenters());
      SafetyActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Has only one entry, so a lookup for any screen class other than PhonePrefixSelectorDialog
     * returns null.
     */
    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenters() {
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(PhonePrefixSelectorDialog.class, phonePrefixSelectorPresenterProvider);
    }

    public ViewModelFactory viewModelFactory() {
      // Pairs the stored module with a freshly built provider map and calls the module factory
      // again on each inject.
      return SafetyViewModelFactory.provideViewModelFactory(safetyViewModelModule, viewModelProviders());
    }

    /**
     * Seven entries keyed by view model class. The expected size is only a sizing hint. Guava's
     * build() throws IllegalArgumentException if a class is put twice, so a duplicate would fail
     * inside inject.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(7).put(SyviDexViewModel.class, syviDexViewModelProvider).put(SafetySettingsPresenter.class, safetySettingsPresenterProvider).put(SafetyToolsViewModel.class, safetyToolsViewModelProvider).put(SafetyDynamicInfoViewModel.class, safetyDynamicInfoViewModelProvider).put(SafetyToolsInfoViewModel.class, safetyToolsInfoViewModelProvider).put(ProfilePhotoPresenter.class, profilePhotoPresenterProvider).put(MiraTorViewModel.class, miraTorViewModelProvider).build();
    }

    /**
     * Each nested class below follows one pattern: keep the UserComponent, call one getter on
     * every get(), and pass the value through nd0.e_2.d before returning it. No other state is
     * kept between calls.
     */
    public static final class ApiClientProvider implements nd0.f<ApiClient> {
      public final UserComponent userComponent;

      public ApiClientProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ApiClient get() {
        return nd0.e_2.d(userComponent.getApiClient());
      }
    }

    public static final class EnvironmentProvider implements nd0.f<Environment2> {
      public final UserComponent userComponent;

      public EnvironmentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Environment2 get() {
        return nd0.e_2.d(userComponent.getEnvironment());
      }
    }

    public static final class ClockProvider implements nd0.f<Clock> {
      public final UserComponent userComponent;

      public ClockProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Clock get() {
        return nd0.e_2.d(userComponent.getClock());
      }
    }

    public static final class AnalyticsTrackerProvider implements nd0.f<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public AnalyticsTrackerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return nd0.e_2.d(userComponent.getAnalyticsTracker());
      }
    }

    public static final class ContextProvider implements nd0.f<Context> {
      public final UserComponent userComponent;

      public ContextProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Context get() {
        return nd0.e_2.d(userComponent.getContext());
      }
    }

    public static final class AuthorizationUseCaseProvider implements nd0.f<AuthorizationUseCase> {
      public final UserComponent userComponent;

      public AuthorizationUseCaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        return nd0.e_2.d(userComponent.getAuthorizationUseCase());
      }
    }

    public static final class UserSessionConfiguratorProvider implements nd0.f<UserSessionConfigurator> {
      public final UserComponent userComponent;

      public UserSessionConfiguratorProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSessionConfigurator get() {
        return nd0.e_2.d(userComponent.getUserSessionConfigurator());
      }
    }

    public static final class ViewStateStoreProvider implements nd0.f<ViewStateStore> {
      public final UserComponent userComponent;

      public ViewStateStoreProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateStore get() {
        return nd0.e_2.d(userComponent.getViewStateStore());
      }
    }

    public static final class AppLinkSaverProvider implements nd0.f<AppLinkSaver> {
      public final UserComponent userComponent;

      public AppLinkSaverProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppLinkSaver get() {
        return nd0.e_2.d(userComponent.getAppLinkSaver());
      }
    }

    public static final class SupportUrlBuilderProvider implements nd0.f<SupportUrlBuilder> {
      public final UserComponent userComponent;

      public SupportUrlBuilderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return nd0.e_2.d(userComponent.getSupportUrlBuilder());
      }
    }

    public static final class ViewStateWriterProvider implements nd0.f<ViewStateWriter> {
      public final UserComponent userComponent;

      public ViewStateWriterProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateWriter get() {
        return nd0.e_2.d(userComponent.getViewStateWriter());
      }
    }

    /**
     * Read by six view models and several use cases, so every get() here asks the user component
     * again.
     */
    public static final class SchedulersProviderProvider implements nd0.f<SchedulersProvider> {
      public final UserComponent userComponent;

      public SchedulersProviderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        return nd0.e_2.d(userComponent.getSchedulersProvider());
      }
    }

    public static final class UserRepositoryProvider implements nd0.f<UserRepository> {
      public final UserComponent userComponent;

      public UserRepositoryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepository get() {
        return nd0.e_2.d(userComponent.getUserRepository());
      }
    }

    /**
     * Feeds the journey states source built by JourneyBridgeFactory.
     */
    public static final class CyveZoRepositoryProvider implements nd0.f<CyveZoRepository> {
      public final UserComponent userComponent;

      public CyveZoRepositoryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CyveZoRepository get() {
        return nd0.e_2.d(userComponent.getCyveZoRepository());
      }
    }

    public static final class AppUserResourceProvider implements nd0.f<AppUserResource> {
      public final UserComponent userComponent;

      public AppUserResourceProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppUserResource get() {
        return nd0.e_2.d(userComponent.getAppUserResource());
      }
    }

    public static final class ApiClientBuilderProvider implements nd0.f<ApiClientBuilder> {
      public final UserComponent userComponent;

      public ApiClientBuilderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ApiClientBuilder get() {
        return nd0.e_2.d(userComponent.getApiClientBuilder());
      }
    }

    /**
     * Reads getCacheDatabase(), the storage behind the SQL mobile-data layer.
     */
    public static final class CacheDatabaseProvider implements nd0.f<CacheDatabase> {
      public final UserComponent userComponent;

      public CacheDatabaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CacheDatabase get() {
        return nd0.e_2.d(userComponent.getCacheDatabase());
      }
    }

    /**
     * Reads getUserProfiles(), which backs profileCacheProvider.
     */
    public static final class UserProfileMemoryCacheProvider implements nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> {
      public final UserComponent userComponent;

      public UserProfileMemoryCacheProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InMemoryCacheDataSource<String, DomainUserProfile> get() {
        return nd0.e_2.d(userComponent.getUserProfiles());
      }
    }

    /**
     * Typed PermissionRequester but reads getPermissionManager().
     */
    public static final class PermissionRequesterProvider implements nd0.f<PermissionRequester> {
      public final UserComponent userComponent;

      public PermissionRequesterProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public PermissionRequester get() {
        return nd0.e_2.d(userComponent.getPermissionManager());
      }
    }

    public static final class StateReaderProvider implements nd0.f<StateReader> {
      public final UserComponent userComponent;

      public StateReaderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public StateReader get() {
        return nd0.e_2.d(userComponent.getStateReader());
      }
    }

    /**
     * Reads getConfiguration() for the MiraTor data source.
     */
    public static final class GetConfigurationProvider implements nd0.f<GetConfiguration> {
      public final UserComponent userComponent;

      public GetConfigurationProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetConfiguration get() {
        return nd0.e_2.d(userComponent.getConfiguration());
      }
    }

    public static final class AppBuildResourceProvider implements nd0.f<AppBuildResource> {
      public final UserComponent userComponent;

      public AppBuildResourceProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppBuildResource get() {
        return nd0.e_2.d(userComponent.getAppBuildResource());
      }
    }

    /**
     * Reads getToolTipRepository() for the tooltip use case.
     */
    public static final class ToolTipRepositoryProvider implements nd0.f<ToolTipRepository> {
      public final UserComponent userComponent;

      public ToolTipRepositoryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ToolTipRepository get() {
        return nd0.e_2.d(userComponent.getToolTipRepository());
      }
    }
  }
}
