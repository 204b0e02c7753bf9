/*
 * Builds SafetyActivity's object graph by calling module methods from plain methods, with no
 * provider fields except four memoized caches. Each view-model method composes its whole chain of
 * inputs when called. It reads user-level objects from the stored UserComponent and activity-bound
 * ones from the stored activity. inject fills the activity's presenters map and view model factory
 * with method references, so nothing below a view model is built until the factory requests that
 * class.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;
import app.di.UserResourceModule;
import app.di.factories.AppLinkModule;
import app.di8.UserComponent;
import app.mirator.presentation.MiraTorViewModel;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.navigation5.DeeplinkRouter;
import app.phoneprefix.PhonePrefixSelectorDialog;
import app.safetysettings.compose.SafetySettingsPresenter;
import app.user.CurrentUserUseCase;
import cache.RxTieredCache;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.domain.safety.SyviDexInfoItem;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import com.cydaza.rider.presentation.states.injector.NordaVanModule;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import profilephoto.ProfilePhotoPresenter;
import renveno.dynamicinfo.SafetyDynamicInfoViewModel;
import renveno.info.SafetyToolsInfoViewModel;
import renveno.tools.SafetyToolsViewModel;
import safety.SafetySettingsProvider;
import safety.home.SyviDexResource;
import safetynavigation.SafetyNavigator;
import syvidex.SyviDexViewModel;

/**
 * Component for SafetyActivity, on the signed-in rider's UserComponent, written in the style of the
 * tree's components over the modules SafetyActivityComponent lists (the first commit's generated
 * one stays out: it was made from other versions of these modules). The phone prefix sheet's
 * presenter and the seven safety view models, new on every request; the safety centre's and the
 * settings' caches, the mobile data and the profile caches are @Reusable: one each per component.
 */
public final class DaggerSafetyActivityComponent {
  /**
   * No instances are made; use builder().
   */
  private DaggerSafetyActivityComponent() {}

  /**
   * Hands out a new Builder on each call.
   */
  public static SafetyActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements SafetyActivityComponent.Builder {
    public UserComponent userComponent;

    public SafetyActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // checkNotNull throws NullPointerException here, so a null is rejected at the setter rather
      // than at build().
      this.userComponent = checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(SafetyActivity activity) {
      // Same immediate null check as the user component setter.
      this.activity = checkNotNull(activity);
      return this;
    }

    /**
     * Second name for the same setter; it forwards to userComponent(), so the null check applies
     * too.
     */
    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public SafetyActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. Because the
      // user component is checked first, a builder missing both reports UserComponent.
      checkBuilderRequirement(userComponent, UserComponent.class);
      checkBuilderRequirement(activity, SafetyActivity.class);
      // Modules are not passed in; the Impl creates its own.
      return new SafetyActivityComponentImpl(userComponent, activity);
    }

    private Builder() {}
  }

  public static final class SafetyActivityComponentImpl implements SafetyActivityComponent {
    /**
     * Each component instance creates all eleven modules as final fields, so two components never
     * share a module.
     */
    public final SafetyActivityModule safetyActivityModule = new SafetyActivityModule();
    public final SyviDexInfoModule syviDexInfoModule = new SyviDexInfoModule();
    public final SafetySettingsModule safetySettingsModule = new SafetySettingsModule();
    public final SafetyViewModelModule safetyViewModelModule = new SafetyViewModelModule();
    public final NordaVanModule nordaVanModule = new NordaVanModule();
    public final AppLinkModule appLinkModule = new AppLinkModule();
    public final ProfileModule profileModule = new ProfileModule();
    public final MobileDataModule mobileDataModule = new MobileDataModule();
    public final ProfileDataModule profileDataModule = new ProfileDataModule();
    public final SafetyConfigModule safetyConfigModule = new SafetyConfigModule();
    public final UserResourceModule userResourceModule = new UserResourceModule();
    /**
     * Kept with the activity so that every provide method below can read it when it runs.
     */
    public final UserComponent userComponent;
    public final SafetyActivity activity;
    /**
     * The four memoized caches; every other object is rebuilt on each call of its method.
     */
    public final Provider<RxTieredCache<String, SyviDexInfoItem>> syviDexInfoCacheProvider;
    public final Provider<RxTieredCache<String, RemoteSafetySettingsStatus>> settingsCacheProvider;
    public final Provider<RxTieredCache<String, MobileData>> mobileDataCacheProvider;
    public final Provider<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;

    public SafetyActivityComponentImpl(UserComponent userComponentParam, SafetyActivity activityParam) {
      this.userComponent = userComponentParam;
      this.activity = activityParam;
      // The cast gives the method reference the functional interface type it needs.
      // DoubleCheck.provider runs syviDexInfoCache() on the first get() only and returns that same
      // cache afterwards.
      this.syviDexInfoCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, SyviDexInfoItem>>) this::syviDexInfoCache);
      // Same pattern for the settings, mobile-data and profile caches. Each method runs at its
      // first get(), after userComponent has been assigned above.
      this.settingsCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, RemoteSafetySettingsStatus>>) this::settingsCache);
      this.mobileDataCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, MobileData>>) this::mobileDataCache);
      this.profileCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, DomainUserProfile>>) this::profileCache);
    }

    @Override
    public void inject(SafetyActivity instance) {
      // Assigns the field directly; the value is a method reference, so provideScreenState runs
      // each time the presenter is requested.
      instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
          PhonePrefixSelectorDialog.class, safetyActivityModule::provideScreenState);
      // Values are method references, so no view model or any of its inputs is built until the
      // factory asks for that class. Guava's build() throws IllegalArgumentException if a class
      // were put twice.
      instance.viewModelFactory = safetyViewModelModule.provideViewModelFactory(
          ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builder()
              .put(SyviDexViewModel.class, this::syviDexViewModel)
              .put(SafetySettingsPresenter.class, this::safetySettingsViewModel)
              .put(SafetyToolsViewModel.class, this::safetyToolsViewModel)
              .put(SafetyDynamicInfoViewModel.class, this::safetyDynamicInfoViewModel)
              .put(SafetyToolsInfoViewModel.class, this::safetyToolsInfoViewModel)
              .put(ProfilePhotoPresenter.class, this::profilePhotoViewModel)
              .put(MiraTorViewModel.class, this::miraTorViewModel)
              .build());
    }

    /**
     * Runs once, through syviDexInfoCacheProvider; the clock is read at that moment.
     */
    public RxTieredCache<String, SyviDexInfoItem> syviDexInfoCache() {
      return syviDexInfoModule.provideSyviDexInfoRepository(
          syviDexInfoModule.provideSyviDexInfoCache(checkNotNullFromComponent(userComponent.getClock())));
    }

    /**
     * Builds a new API definition and API on each call but always passes the single memoized
     * cache. For example, syviDexViewModel and safetyDynamicInfoViewModel each get their own
     * resource over that shared cache.
     */
    public SyviDexResource syviDexResource() {
      return syviDexInfoModule.provideSyviDexInfoService(
          syviDexInfoModule.provideSyviDexInfoApi(syviDexInfoModule.provideSyviDexInfoApiDefinition(
              checkNotNullFromComponent(userComponent.apiClient()),
              checkNotNullFromComponent(userComponent.getEnvironment()))),
          syviDexInfoCacheProvider.get());
    }

    /**
     * Runs once, through settingsCacheProvider.
     */
    public RxTieredCache<String, RemoteSafetySettingsStatus> settingsCache() {
      return safetySettingsModule.provideSettingsRepository(
          safetySettingsModule.provideSettingsCache(checkNotNullFromComponent(userComponent.getClock())));
    }

    /**
     * Rebuilds the API definition, API and gateway on each call; only the settings cache is
     * shared.
     */
    public SafetySettingsProvider safetySettingsProvider() {
      return safetySettingsModule.provideSafetySettingsUseCase(
          safetySettingsModule.provideSettingsGateway(
              safetySettingsModule.provideSettingsApi(safetySettingsModule.provideSettingsApiDefinition(
                  checkNotNullFromComponent(userComponent.apiClient()),
                  checkNotNullFromComponent(userComponent.getEnvironment()))),
              settingsCacheProvider.get()),
          checkNotNullFromComponent(userComponent.userRepository()));
    }

    /**
     * getClock() is called twice: once for the memory layer and once for the database layer.
     */
    public RxTieredCache<String, MobileData> mobileDataCache() {
      return mobileDataModule.provideMobileDataCacheRepository(
          mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
          mobileDataModule.provideDatabaseMobileDataCache(
              checkNotNullFromComponent(userComponent.getClock()),
              checkNotNullFromComponent(userComponent.getCacheDatabase()),
              mobileDataModule.providesMobileDataDataSerializer()));
    }

    /**
     * The memory cache comes from the user component rather than being created here.
     */
    public RxTieredCache<String, DomainUserProfile> profileCache() {
      return profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles()));
    }

    /**
     * New API on each call; the mobile-data and profile caches are the memoized ones.
     */
    public ProfileResource profileResource() {
      return profileModule.provideProfileResource(
          profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
              checkNotNullFromComponent(userComponent.getEnvironment()),
              checkNotNullFromComponent(userComponent.apiClientBuilder()))),
          mobileDataCacheProvider.get(),
          profileCacheProvider.get());
    }

    /**
     * Built from the stored activity on each call.
     */
    public Navigator2 navigator2() {
      return safetyActivityModule.provideActivityNavigator(activity);
    }

    public WebNavigator webNavigator() {
      return safetyActivityModule.provideWebNavigator(checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2());
    }

    /**
     * Builds journey trackers and the database anew on each call; getContext() and
     * getAuthorizationUseCase() are each read twice.
     */
    public DeeplinkRouter deeplinkRouter() {
      return appLinkModule.provideDeeplinkRouter(
          navigator2(),
          checkNotNullFromComponent(userComponent.getContext()),
          checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
          checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
          checkNotNullFromComponent(userComponent.getViewStateStore()),
          checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          appLinkModule.provideJourneyTrackers(
              checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
          appLinkModule.provideDatabase(checkNotNullFromComponent(userComponent.getContext())));
    }

    /**
     * One call reaches provideActivityNavigator three times: directly, inside deeplinkRouter() and
     * inside webNavigator(). viewStateWriter() is read twice, once here and once in
     * webNavigator().
     */
    public SafetyNavigator safetyNavigator() {
      return safetyActivityModule.provideSafetyNavigator(activity, navigator2(), deeplinkRouter(), webNavigator(),
          checkNotNullFromComponent(userComponent.viewStateWriter()));
    }

    /**
     * Shared by two view models, but built separately for each.
     */
    public CurrentUserUseCase currentUserUseCase() {
      return userResourceModule.provideAppUserSync(
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getAppUserResource()),
          checkNotNullFromComponent(userComponent.userRepository()));
    }

    public ViewModel syviDexViewModel() {
      return safetyViewModelModule.provideSafetyItemsViewModel(
          syviDexInfoModule.provideGetSafetyItemsUseCase(syviDexResource()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          safetyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    public ViewModel safetySettingsViewModel() {
      return safetyViewModelModule.provideSafetySettingsViewModel(
          safetySettingsProvider(),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * getSchedulersProvider() is read twice, once for the journey use case and once for the view
     * model.
     */
    public ViewModel safetyToolsViewModel() {
      return safetyViewModelModule.provideRHJourneysViewModel(
          nordaVanModule.provideQuaneVanUseCase(
              checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              checkNotNullFromComponent(userComponent.cyveZoRepository())),
          currentUserUseCase(),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          safetyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    public ViewModel safetyDynamicInfoViewModel() {
      return safetyViewModelModule.provideSafetyDynamicInfoViewModel(
          syviDexInfoModule.provideGetSafetyDynamicInfoItemUseCase(syviDexResource()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Needs only analytics.
     */
    public ViewModel safetyToolsInfoViewModel() {
      return safetyViewModelModule.provideAnalyticsViewModel(checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
    }

    /**
     * Mixes activity-bound inputs (navigator, bitmap loader) with user component ones (permission
     * manager, result state reader, schedulers).
     */
    public ViewModel profilePhotoViewModel() {
      return safetyViewModelModule.provideUpdateAvatarViewModel(
          profileDataModule.provideProfileData(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
          currentUserUseCase(),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getPermissionManager()),
          safetyNavigator(),
          safetyActivityModule.provideBitmapLoader(activity),
          checkNotNullFromComponent(userComponent.resultStateReader()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * profileResource() is called twice, giving two resources over the same memoized caches. The
     * user repository, permission manager and analytics are each read twice.
     */
    public ViewModel miraTorViewModel() {
      return safetyViewModelModule.provideMiraTorViewModel(
          profileModule.provideUserProfileSource(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
          safetyConfigModule.providePhoneInformation(
              checkNotNullFromComponent(userComponent.getConfiguration()),
              checkNotNullFromComponent(userComponent.getAppBuildResource())),
          safetyConfigModule.provideMiraTorUpdater(checkNotNullFromComponent(userComponent.userRepository()), profileResource()),
          safetyActivityModule.provideContactPicker(activity),
          safetyConfigModule.providePhoneValidator(),
          safetyViewModelModule.provideShouldShowTooltip(
              checkNotNullFromComponent(userComponent.toolTipRepository()),
              checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          safetyNavigator(),
          checkNotNullFromComponent(userComponent.getPermissionManager()),
          safetyActivityModule.providePermissionRequester(
              checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              checkNotNullFromComponent(userComponent.getPermissionManager()),
              activity),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }
  }
}
