/*
 * Builds the object graph that AdminAuthActivity receives. The builder collects a UserComponent
 * and the activity, and build() pairs them with newly made module objects in a new
 * AdminAuthActivityComponentImpl. That constructor wires a long chain of nd0.f fields in two
 * passes, and each factory is handed fields assigned before it, so the order of assignment
 * matters. Most nested classes keep only the UserComponent and look up one dependency on it every
 * time get() runs. inject() then gives the activity a view-model factory, a map from screen class
 * to presenter provider, and a route presenter, each obtained by fresh calls on every injection.
 */
package com.cydaza.rider.presentation.admin.injector;

import androidx.lifecycle.ViewModel;

import admin.analyticsevents.AnalyticsEventsFragment;
import admin.analyticsevents.AnalyticsEventsModule;
import analyticsevents.AnalyticsEventsPresenterFactory;
import appbuild.AppBuildResource;
import ui.components.ComponentsFragment;
import crash.CrashFragment;
import debug.AdminExperimentsModule;
import debug.AdminExperimentsPresenterFactory;
import debug.DebugFragment;
import app.di8.UserComponent;
import experiments.GetAllExperimentsUseCase;
import experiments.GetExperimentVariantUseCase;
import experiments.ResetAllExperimentsLocallyUseCase;
import experiments.SaveExperimentVariantLocallyUseCase;
import experiments.ExperimentsFragment;
import factory.ViewModelFactory;
import featureflags.FeatureFlagModule;
import app.featureflags.FeatureFlagsFragment;
import featureflags.LocalFeatureFlagsFactory;
import featureflag.FeatureFlagResource;
import featureflag.FeatureFlagUpdater;
import featureflag.LocalFeatureFlagsUseCase;
import featureflag.RemoteFeatureFlagsUseCase;
import app.hosts.AdminFlags;
import app.hosts.AdminItemsSource;
import hosts.AnalyticsEventsSource;
import hosts.DebugOptionsSource;
import logs.LogsFragment;
import app.navigation.AdminAuthRoutePresenter;
import app.navigation.FlowNavigator;
import navigation.NavigationMembersInjector;
import navigation.ViewModelFactoryMembersInjector;
import app.navigation2.Navigator2;
import app.payments.di.PaymentGateway;
import payments.PaymentsFragment;
import payments.RemoteSettingsFragment;
import app.payments.di.ResponseFactory;
import app.payments.di.ResultMapperFactory;
import presentation.base2.BasePresenter;
import resources.AdminFlagResource;
import resources.AdminResource;
import presentation.base.StatefulScreen;
import settings.GetRemoteSettingsUseCase;
import settings.LocalSettingsRepository;
import settings.RemoteSettingsRepository;
import team.TeamFragment;
import app.threading.SchedulersProvider;
import viewmodel.AdminViewModel;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import com.cydaza.rider.presentation.admin.AdminAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state, and its constructor is private, so the static builder() is the only entry point.
 */
public final class DaggerAdminAuthActivityComponent {
  private DaggerAdminAuthActivityComponent() {
  }

  /**
   * Each call returns a separate builder, so values set on one never reach a component made from
   * another.
   */
  public static AdminAuthActivityComponent.Builder builder() {
    return new AdminAuthActivityComponentBuilder();
  }

  /**
   * Setters may be called in any order and more than once, and only the last value is kept.
   * build() may also run repeatedly, each time producing a separate component over the same
   * UserComponent and activity.
   */
  public static final class AdminAuthActivityComponentBuilder implements AdminAuthActivityComponent.Builder {

    public UserComponent appComponent;

    public AdminAuthActivity activity;

    private AdminAuthActivityComponentBuilder() {
    }

    @Override
    public AdminAuthActivityComponentBuilder setActivity(AdminAuthActivity activity) {
      this.activity = nd0.e_2.b(activity);
      return this;
    }

    @Override
    public AdminAuthActivityComponent build() {
      // Both stored inputs are passed with their classes to nd0.e_2.a before anything is
      // constructed. The modules need no setter because build() creates each one with its
      // no-argument constructor.
      nd0.e_2.a(appComponent, UserComponent.class);
      nd0.e_2.a(activity, AdminAuthActivity.class);
      // Six module objects are made here. Only AdminAuthModule and AdminFeatureModule are kept as
      // fields by the component; the other four are only passed into initialize and
      // initializeBindings.
      return new AdminAuthActivityComponentImpl(new AdminAuthModule(), new AdminFeatureModule(), new PaymentGateway(), new AnalyticsEventsModule(), new AdminExperimentsModule(), new FeatureFlagModule(), appComponent, activity);
    }


    @Override
    public AdminAuthActivityComponentBuilder setAppComponent(UserComponent component) {
      this.appComponent = nd0.e_2.b(component);
      return this;
    }
  }

  /**
   * Keeps the activity, the UserComponent and two modules for the methods that build objects on
   * demand: providePresenter, provideInteractor, provideRouter and androidInjector. The nd0.f
   * fields hold the wiring done once in the constructor.
   */
  public static final class AdminAuthActivityComponentImpl implements AdminAuthActivityComponent {
    public final AdminAuthActivityComponentImpl componentImpl = this;

    public final AdminAuthActivity activity;

    public final UserComponent appComponent;

    public final AdminFeatureModule adminModule;

    public final AdminAuthModule authModule;

    /**
     * The provider fields are not final and are assigned only in initialize or initializeBindings,
     * so any of them read before its assignment in the constructor is still null.
     */
    public nd0.f<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public nd0.f<RemoteSettingsRepository> remoteSettingsRepositoryProvider;

    public nd0.f<LocalSettingsRepository> localSettingsRepositoryProvider;

    public nd0.f<SchedulersProvider> schedulersProvider;

    /**
     * Declared with the base ViewModel type, which matches the value type of
     * viewModelProvidersMap, where it is registered under AdminViewModel.class.
     */
    public nd0.f<ViewModel> adminViewModel;

    public nd0.f<ViewStateStore> viewStateStoreProvider;

    public nd0.f<AdminAuthActivity> provideActivityProvider;

    public nd0.f<Navigator2> provideNavigatorProvider;

    public nd0.f<ViewStateWriter> viewStateWriterProvider;

    public nd0.f<FlowNavigator> provideFlowNavigatorProvider;

    public nd0.f<AdminResource> adminResourceProvider;

    public nd0.f<AppBuildResource> provideAppBuildResourceProvider;

    public nd0.f<AdminItemsSource> provideAdminItemsProvider;

    public nd0.f<AdminFlagResource> provideFeatureFlagResourceProvider;

    public nd0.f<AdminFlags> provideAdminFlagsProvider;

    /**
     * The BasePresenter<?> provider fields are read only by providersMap, which is how the
     * activity reaches them.
     */
    public nd0.f<BasePresenter<?>> provideRemoteSettingsPresenterProvider;

    public nd0.f<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider;

    public nd0.f<ResetAllExperimentsLocallyUseCase> resetAllExperimentsLocallyUseCaseProvider;

    public nd0.f<SaveExperimentVariantLocallyUseCase> saveExperimentVariantLocallyUseCaseProvider;

    public nd0.f<GetAllExperimentsUseCase> getAllExperimentsUseCaseProvider;

    public nd0.f<BasePresenter<?>> provideExperimentsPresenterProvider;

    public nd0.f<AnalyticsEventsSource> analyticsEventsSourceProvider;

    public nd0.f<BasePresenter<?>> provideAnalyticsPresenterProvider;

    public nd0.f<DebugOptionsSource> debugOptionsSourceProvider;

    public nd0.f<BasePresenter<?>> provideSettingsPresenterProvider;

    public nd0.f<BasePresenter<?>> provideNavigationPresenterProvider;

    public nd0.f<BasePresenter<?>> provideMibeNixPresenterProvider;

    public nd0.f<BasePresenter<?>> provideDatabaseCachePresenterProvider;

    public nd0.f<BasePresenter<?>> provideAsyncImagePresenterProvider;

    public nd0.f<RemoteFeatureFlagsUseCase> remoteFeatureFlagsUseCaseProvider;

    public nd0.f<FeatureFlagUpdater> featureFlagUpdaterProvider;

    public nd0.f<FeatureFlagResource> featureFlagResourceProvider;

    public nd0.f<LocalFeatureFlagsUseCase> localFeatureFlagsUseCaseProvider;

    public nd0.f<BasePresenter<?>> provideFeatureFlagsPresenterProvider;

    public nd0.f<BasePresenter<?>> providePaymentsPresenterProvider;

    public AdminAuthActivityComponentImpl(AdminAuthModule authModuleParam,
        AdminFeatureModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        FeatureFlagModule featureFlagModuleParam, UserComponent appComponentParam,
        AdminAuthActivity activityParam) {
      this.adminModule = adminModuleParam;
      this.authModule = authModuleParam;
      this.appComponent = appComponentParam;
      this.activity = activityParam;
      // initialize must run first. initializeBindings reads provideFlowNavigatorProvider,
      // schedulersProvider, provideAdminItemsProvider and provideAdminFlagsProvider, which only
      // initialize assigns, so swapping the two calls would pass null into those factories.
      initialize(authModuleParam, adminModuleParam, paymentGatewayParam, analyticsEventsModuleParam, experimentsModuleParam, featureFlagModuleParam, appComponentParam, activityParam);
      initializeBindings(authModuleParam, adminModuleParam, paymentGatewayParam, analyticsEventsModuleParam, experimentsModuleParam, featureFlagModuleParam, appComponentParam, activityParam);
    }

    /**
     * Builds a Navigator2 directly rather than through provideNavigatorProvider. On every call it
     * fetches the ViewStateStore from the UserComponent, passes it through nd0.e_2.d, and calls
     * the static AdminAuthPresenterFactory.provideNavigator with the kept activity.
     */
    public Navigator2 providePresenter() {
      return AdminAuthPresenterFactory.provideNavigator(authModule, nd0.e_2.d(appComponent.viewStateStore()), activity);
    }

    /**
     * Called by injectMembers. It asks provideInteractor for a FlowNavigator, which in turn calls
     * providePresenter, so each call runs the whole Navigator2, FlowNavigator and
     * AdminAuthRoutePresenter chain again.
     */
    public AdminAuthRoutePresenter provideRouter() {
      return AdminAuthRouterFactory.provideRouter(authModule, provideInteractor());
    }

    /**
     * Takes the same inputs as provideFlowNavigatorProvider: the module, a Navigator2, the
     * activity and a ViewStateWriter. It reads the UserComponent directly instead of going through
     * the provider fields.
     */
    public FlowNavigator provideInteractor() {
      return AdminAuthFlowNavigatorFactory.provideFlowNavigator(authModule, providePresenter(), activity, nd0.e_2.d(appComponent.viewStateWriter()));
    }

    /**
     * First wiring pass. The leaf providers that read the UserComponent are created before the
     * factories that take them. For example, schedulersProvider is assigned before adminViewModel,
     * provideAdminItemsProvider and provideSettingsPresenterProvider receive it. Moving a factory
     * line above one of its inputs would hand that factory a null field.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(AdminAuthModule authModuleParam,
        final AdminFeatureModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        FeatureFlagModule featureFlagModuleParam, final UserComponent appComponentParam,
        final AdminAuthActivity activityParam) {
      // Each of these only stores appComponentParam; nothing is fetched from the UserComponent
      // until get() is called.
      this.getRemoteSettingsUseCaseProvider = new GetRemoteSettingsUseCaseProvider(appComponentParam);
      this.remoteSettingsRepositoryProvider = new RemoteSettingsRepositoryProvider(appComponentParam);
      this.localSettingsRepositoryProvider = new LocalSettingsRepositoryProvider(appComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appComponentParam);
      // Built from AdminFeatureModule, the three settings providers and the schedulers. It is the
      // only entry in viewModelProvidersMap.
      this.adminViewModel = AdminViewModel_Factory.create(adminModuleParam, getRemoteSettingsUseCaseProvider, remoteSettingsRepositoryProvider, localSettingsRepositoryProvider, schedulersProvider);
      this.viewStateStoreProvider = new ViewStateStoreProvider(appComponentParam);
      // The navigation chain is wired in dependency order: the activity, then a Navigator2 over
      // the ViewStateStore and activity, then a FlowNavigator that also takes the ViewStateWriter.
      this.provideActivityProvider = nd0.d_2.a(activityParam);
      this.provideNavigatorProvider = AdminAuthPresenterFactory.create(authModuleParam, viewStateStoreProvider, provideActivityProvider);
      this.viewStateWriterProvider = new ViewStateWriterProvider(appComponentParam);
      this.provideFlowNavigatorProvider = AdminAuthFlowNavigatorFactory.create(authModuleParam, provideNavigatorProvider, provideActivityProvider, viewStateWriterProvider);
      // This one instance is shared by the admin items source, the analytics events source and the
      // debug options source wired below.
      this.adminResourceProvider = new AdminResourceProvider(appComponentParam);
      this.provideAppBuildResourceProvider = new AppBuildResourceProvider(appComponentParam);
      // The PaymentGateway module supplies both the admin items source and the admin flags. Both
      // are used by the remote settings presenter here and again by the payments presenter in
      // initializeBindings.
      this.provideAdminItemsProvider = ResponseFactory.create(paymentGatewayParam, adminResourceProvider, provideAppBuildResourceProvider, schedulersProvider);
      this.provideFeatureFlagResourceProvider = new AdminFlagResourceProvider(appComponentParam);
      this.provideAdminFlagsProvider = ResultMapperFactory.create(paymentGatewayParam, provideFeatureFlagResourceProvider);
      this.provideRemoteSettingsPresenterProvider = ProvidersModule_ProvideRemoteSettingsPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider, provideAdminItemsProvider, provideAdminFlagsProvider);
      this.getExperimentVariantUseCaseProvider = new GetExperimentVariantUseCaseProvider(appComponentParam);
      this.resetAllExperimentsLocallyUseCaseProvider = new ResetAllExperimentsLocallyUseCaseProvider(appComponentParam);
      this.saveExperimentVariantLocallyUseCaseProvider = new SaveExperimentVariantLocallyUseCaseProvider(appComponentParam);
      this.getAllExperimentsUseCaseProvider = new GetAllExperimentsUseCaseProvider(appComponentParam);
      // The four experiment providers feed one presenter factory, in the order variant, reset,
      // save, all.
      this.provideExperimentsPresenterProvider = ProvidersModule_ProvideExperimentsPresenterFactory.create(adminModuleParam, getExperimentVariantUseCaseProvider, resetAllExperimentsLocallyUseCaseProvider, saveExperimentVariantLocallyUseCaseProvider, getAllExperimentsUseCaseProvider);
      this.analyticsEventsSourceProvider = AnalyticsEventsPresenterFactory.create(analyticsEventsModuleParam, adminResourceProvider);
      this.provideAnalyticsPresenterProvider = ProvidersModule_ProvideAnalyticsPresenterFactory.create(adminModuleParam, analyticsEventsSourceProvider);
      this.debugOptionsSourceProvider = AdminExperimentsPresenterFactory.create(experimentsModuleParam, adminResourceProvider);
      // The settings presenter shares provideFlowNavigatorProvider with the remote settings,
      // navigation and payments presenters.
      this.provideSettingsPresenterProvider = ProvidersModule_ProvideSettingsPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider, debugOptionsSourceProvider, schedulersProvider);
    }

    /**
     * Second wiring pass. It covers the navigation presenter and three presenters that take only
     * the module, then the feature-flag chain, then payments, all reading fields set by initialize
     * or earlier in this method.
     */
    @SuppressWarnings("unchecked")
    public final void initializeBindings(AdminAuthModule authModuleParam,
        AdminFeatureModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        FeatureFlagModule featureFlagModuleParam, final UserComponent appComponentParam,
        final AdminAuthActivity activityParam) {
      this.provideNavigationPresenterProvider = ProvidersModule_ProvideNavigationPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider);
      // These three factories receive nothing but AdminFeatureModule, so their presenters depend
      // on no other field of this component.
      this.provideMibeNixPresenterProvider = ProvidersModule_ProvideMibeNixPresenterFactory.create(adminModuleParam);
      this.provideDatabaseCachePresenterProvider = ProvidersModule_ProvideDatabaseCachePresenterFactory.create(adminModuleParam);
      this.provideAsyncImagePresenterProvider = ProvidersModule_ProvideAsyncImagePresenterFactory.create(adminModuleParam);
      // Feature-flag wiring. The local use case is built from FeatureFlagModule, the schedulers
      // and the FeatureFlagResource, and the presenter combines it with the remote use case and
      // the updater.
      this.remoteFeatureFlagsUseCaseProvider = new RemoteFeatureFlagsUseCaseProvider(appComponentParam);
      this.featureFlagUpdaterProvider = new FeatureFlagUpdaterProvider(appComponentParam);
      this.featureFlagResourceProvider = new FeatureFlagResourceProvider(appComponentParam);
      // featureFlagResourceProvider holds a FeatureFlagResource. It is a different field from
      // provideFeatureFlagResourceProvider, which holds the AdminFlagResource used for AdminFlags.
      this.localFeatureFlagsUseCaseProvider = LocalFeatureFlagsFactory.create(featureFlagModuleParam, schedulersProvider, featureFlagResourceProvider);
      this.provideFeatureFlagsPresenterProvider = ProvidersModule_ProvideFeatureFlagsPresenterFactory.create(adminModuleParam, remoteFeatureFlagsUseCaseProvider, featureFlagUpdaterProvider, localFeatureFlagsUseCaseProvider);
      this.providePaymentsPresenterProvider = ProvidersModule_ProvidePaymentsPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider, provideAdminItemsProvider, provideAdminFlagsProvider);
    }

    /**
     * Sets three values on the activity in this order, each through a members-injector helper: the
     * ViewModelFactory from androidInjector, the map from providersMap and the route presenter
     * from provideRouter. Each call runs those builders again. It returns the same instance it
     * received, and the annotation lets callers ignore that.
     */
    @CanIgnoreReturnValue
    public final AdminAuthActivity injectMembers(AdminAuthActivity instance) {
      ViewModelFactoryMembersInjector.injectViewModelFactory(instance, androidInjector());
      NavigationMembersInjector.injectProviders(instance, providersMap());
      NavigationMembersInjector.injectNavigator(instance, provideRouter());
      return instance;
    }

    /**
     * Maps each screen class to the provider of its presenter. Each key is paired with the
     * provider passed next to it, not with the one whose name matches. LogsFragment gets
     * provideMibeNixPresenterProvider, ComponentsFragment gets the database cache one,
     * CrashFragment gets the async image one, TeamFragment gets the navigation one and
     * DebugFragment gets the settings one. The expected size of 10 matches the ten entries.
     * build() throws on a duplicate key, so each screen can appear only once. A new map is built
     * on every call.
     */
    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providersMap() {
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>builderWithExpectedSize(10).put(RemoteSettingsFragment.class, provideRemoteSettingsPresenterProvider).put(ExperimentsFragment.class, provideExperimentsPresenterProvider).put(AnalyticsEventsFragment.class, provideAnalyticsPresenterProvider).put(DebugFragment.class, provideSettingsPresenterProvider).put(TeamFragment.class, provideNavigationPresenterProvider).put(LogsFragment.class, provideMibeNixPresenterProvider).put(ComponentsFragment.class, provideDatabaseCachePresenterProvider).put(CrashFragment.class, provideAsyncImagePresenterProvider).put(FeatureFlagsFragment.class, provideFeatureFlagsPresenterProvider).put(PaymentsFragment.class, providePaymentsPresenterProvider).build();
    }

    /**
     * Holds one pair, AdminViewModel.class to adminViewModel. A new map is created each time
     * androidInjector calls this.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProvidersMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AdminViewModel.class, adminViewModel);
    }

    /**
     * Passes AdminFeatureModule and a new viewModelProvidersMap to the static
     * provideViewModelFactory on every call. injectMembers is its only caller here.
     */
    public ViewModelFactory androidInjector() {
      return AdminViewModelFactoryProvider_ProvideViewModelFactoryFactory.provideViewModelFactory(adminModule, viewModelProvidersMap());
    }

    /**
     * Entry point of the component interface. It discards the return value of injectMembers, which
     * is the same activity.
     */
    @Override
    public void inject(AdminAuthActivity activity) {
      injectMembers(activity);
    }

    /**
     * Keeps only the UserComponent and asks it again on every get(), passing the result through
     * nd0.e_2.d. Nothing is held between calls, so whether instances are reused is up to the
     * UserComponent.
     */
    public static final class GetRemoteSettingsUseCaseProvider implements nd0.f<GetRemoteSettingsUseCase> {
      public final UserComponent appComponent;

      public GetRemoteSettingsUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return nd0.e_2.d(appComponent.getRemoteSettingsUseCase());
      }
    }

    /**
     * Same lookup-on-get pattern. It is consumed only by the adminViewModel factory.
     */
    public static final class RemoteSettingsRepositoryProvider implements nd0.f<RemoteSettingsRepository> {
      public final UserComponent appComponent;

      public RemoteSettingsRepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteSettingsRepository get() {
        return nd0.e_2.d(appComponent.remoteSettingsRepository());
      }
    }

    /**
     * Same pattern. It is also consumed only by the adminViewModel factory.
     */
    public static final class LocalSettingsRepositoryProvider implements nd0.f<LocalSettingsRepository> {
      public final UserComponent appComponent;

      public LocalSettingsRepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalSettingsRepository get() {
        return nd0.e_2.d(appComponent.localSettingsRepository());
      }
    }

    /**
     * Shared by four factories: adminViewModel, the admin items source, the settings presenter and
     * the local feature-flags use case.
     */
    public static final class SchedulersProviderProvider implements nd0.f<SchedulersProvider> {
      public final UserComponent appComponent;

      public SchedulersProviderProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return nd0.e_2.d(appComponent.schedulersProvider());
      }
    }

    /**
     * Feeds the Navigator2 provider chain. providePresenter does not use it and calls
     * viewStateStore() itself.
     */
    public static final class ViewStateStoreProvider implements nd0.f<ViewStateStore> {
      public final UserComponent appComponent;

      public ViewStateStoreProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateStore get() {
        return nd0.e_2.d(appComponent.viewStateStore());
      }
    }

    /**
     * Feeds only provideFlowNavigatorProvider. provideInteractor reads viewStateWriter() directly
     * instead.
     */
    public static final class ViewStateWriterProvider implements nd0.f<ViewStateWriter> {
      public final UserComponent appComponent;

      public ViewStateWriterProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateWriter get() {
        return nd0.e_2.d(appComponent.viewStateWriter());
      }
    }

    public static final class AdminResourceProvider implements nd0.f<AdminResource> {
      public final UserComponent appComponent;

      public AdminResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdminResource get() {
        return nd0.e_2.d(appComponent.adminResource());
      }
    }

    /**
     * Needed only by the admin items source built through ResponseFactory.
     */
    public static final class AppBuildResourceProvider implements nd0.f<AppBuildResource> {
      public final UserComponent appComponent;

      public AppBuildResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppBuildResource get() {
        return nd0.e_2.d(appComponent.appBuildResource());
      }
    }

    /**
     * Supplies the AdminFlagResource that ResultMapperFactory.create receives for the AdminFlags
     * provider.
     */
    public static final class AdminFlagResourceProvider implements nd0.f<AdminFlagResource> {
      public final UserComponent appComponent;

      public AdminFlagResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdminFlagResource get() {
        return nd0.e_2.d(appComponent.adminFlagResource());
      }
    }

    /**
     * This and the next three experiment lookups are each consumed only by the experiments
     * presenter factory.
     */
    public static final class GetExperimentVariantUseCaseProvider implements nd0.f<GetExperimentVariantUseCase> {
      public final UserComponent appComponent;

      public GetExperimentVariantUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetExperimentVariantUseCase get() {
        return nd0.e_2.d(appComponent.getExperimentVariantUseCase());
      }
    }

    public static final class ResetAllExperimentsLocallyUseCaseProvider implements nd0.f<ResetAllExperimentsLocallyUseCase> {
      public final UserComponent appComponent;

      public ResetAllExperimentsLocallyUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResetAllExperimentsLocallyUseCase get() {
        return nd0.e_2.d(appComponent.resetAllExperimentsLocallyUseCase());
      }
    }

    public static final class SaveExperimentVariantLocallyUseCaseProvider implements nd0.f<SaveExperimentVariantLocallyUseCase> {
      public final UserComponent appComponent;

      public SaveExperimentVariantLocallyUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SaveExperimentVariantLocallyUseCase get() {
        return nd0.e_2.d(appComponent.saveExperimentVariantLocallyUseCase());
      }
    }

    public static final class GetAllExperimentsUseCaseProvider implements nd0.f<GetAllExperimentsUseCase> {
      public final UserComponent appComponent;

      public GetAllExperimentsUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetAllExperimentsUseCase get() {
        return nd0.e_2.d(appComponent.getAllExperimentsUseCase());
      }
    }

    /**
     * Read only by LocalFeatureFlagsFactory, not by the AdminFlags wiring.
     */
    public static final class FeatureFlagResourceProvider implements nd0.f<FeatureFlagResource> {
      public final UserComponent appComponent;

      public FeatureFlagResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureFlagResource get() {
        return nd0.e_2.d(appComponent.featureFlagResource());
      }
    }

    /**
     * Passed straight to the feature-flags presenter factory, as is the remote use case below.
     */
    public static final class FeatureFlagUpdaterProvider implements nd0.f<FeatureFlagUpdater> {
      public final UserComponent appComponent;

      public FeatureFlagUpdaterProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureFlagUpdater get() {
        return nd0.e_2.d(appComponent.featureFlagUpdater());
      }
    }

    public static final class RemoteFeatureFlagsUseCaseProvider implements nd0.f<RemoteFeatureFlagsUseCase> {
      public final UserComponent appComponent;

      public RemoteFeatureFlagsUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteFeatureFlagsUseCase get() {
        return nd0.e_2.d(appComponent.remoteFeatureFlagsUseCase());
      }
    }
  }
}
