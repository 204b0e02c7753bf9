/*
 * Builds the object graph for AdminNoAuthActivity from an AppComponent2 and the activity, using
 * the same builder, two-pass wiring and injection steps as the AdminAuthActivity component. The
 * builder hands both values to a new AdminNoAuthActivityComponentImpl together with five newly
 * made modules, and each factory in the constructor receives fields assigned before it. There is
 * no ViewStateWriter, feature-flag or payments wiring. As a result, the flow navigator is built
 * from a Navigator2 and the activity alone, and the presenter map covers eight screens. inject()
 * gives the activity a view-model factory, that map and a StandardAuthRoutePresenter.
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
import app.di8.AppComponent2;
import experiments.GetAllExperimentsUseCase;
import experiments.GetExperimentVariantUseCase;
import experiments.ResetAllExperimentsLocallyUseCase;
import experiments.SaveExperimentVariantLocallyUseCase;
import experiments.ExperimentsFragment;
import factory.ViewModelFactory;
import app.hosts.AdminFlags;
import app.hosts.AdminItemsSource;
import hosts.AnalyticsEventsSource;
import hosts.DebugOptionsSource;
import logs.LogsFragment;
import app.navigation.FlowNavigator;
import navigation.NoAuthNavigationMembersInjector;
import app.navigation.StandardAuthRoutePresenter;
import navigation.ViewModelFactoryMembersInjector;
import app.navigation2.Navigator2;
import app.payments.di.PaymentGateway;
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

import com.cydaza.rider.presentation.admin.AdminNoAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stateless, with a private constructor, so builder() is the only way in.
 */
public final class DaggerAdminNoAuthActivityComponent {
  private DaggerAdminNoAuthActivityComponent() {
  }

  /**
   * Each call returns a separate builder.
   */
  public static AdminNoAuthActivityComponent.Builder builder() {
    return new AdminNoAuthActivityComponentBuilder();
  }

  /**
   * Setters may be called in any order and repeatedly; build() uses whichever values were set last
   * and can be called again to make another component.
   */
  public static final class AdminNoAuthActivityComponentBuilder implements AdminNoAuthActivityComponent.Builder {

    public AppComponent2 appComponent;

    public AdminNoAuthActivity activity;

    private AdminNoAuthActivityComponentBuilder() {
    }

    @Override
    public AdminNoAuthActivityComponentBuilder setActivity(AdminNoAuthActivity activity) {
      this.activity = nd0.e_2.b(activity);
      return this;
    }

    @Override
    public AdminNoAuthActivityComponent build() {
      // Both stored inputs are passed with their classes to nd0.e_2.a before any module is
      // created.
      nd0.e_2.a(appComponent, AppComponent2.class);
      nd0.e_2.a(activity, AdminNoAuthActivity.class);
      // AdminCommonModule is kept as adminModule and AdminNoAuthModule as authModule.
      // PaymentGateway, AnalyticsEventsModule and AdminExperimentsModule are used only while the
      // constructor wires providers.
      return new AdminNoAuthActivityComponentImpl(new AdminNoAuthModule(), new AdminCommonModule(), new PaymentGateway(), new AnalyticsEventsModule(), new AdminExperimentsModule(), appComponent, activity);
    }


    @Override
    public AdminNoAuthActivityComponentBuilder setAppComponent(AppComponent2 component) {
      this.appComponent = nd0.e_2.b(component);
      return this;
    }
  }

  /**
   * Keeps the activity, the AppComponent2 and two modules for the on-demand methods, and holds
   * nd0.f fields that are assigned once during construction.
   */
  public static final class AdminNoAuthActivityComponentImpl implements AdminNoAuthActivityComponent {
    public final AdminNoAuthActivityComponentImpl componentImpl = this;

    public final AdminNoAuthActivity activity;

    public final AppComponent2 appComponent;

    public final AdminCommonModule adminModule;

    public final AdminNoAuthModule authModule;

    /**
     * Not final, and null until initialize or initializeBindings assigns it; a factory given a
     * field before its assignment would receive null.
     */
    public nd0.f<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public nd0.f<RemoteSettingsRepository> remoteSettingsRepositoryProvider;

    public nd0.f<LocalSettingsRepository> localSettingsRepositoryProvider;

    public nd0.f<SchedulersProvider> schedulersProvider;

    /**
     * Declared as the base ViewModel so it matches the value type of viewModelProvidersMap.
     */
    public nd0.f<ViewModel> adminViewModel;

    public nd0.f<ViewStateStore> viewStateStoreProvider;

    public nd0.f<AdminNoAuthActivity> provideActivityProvider;

    public nd0.f<Navigator2> provideNavigatorProvider;

    public nd0.f<FlowNavigator> provideFlowNavigatorProvider;

    public nd0.f<AdminResource> adminResourceProvider;

    public nd0.f<AppBuildResource> provideAppBuildResourceProvider;

    public nd0.f<AdminItemsSource> provideAdminItemsProvider;

    public nd0.f<AdminFlagResource> provideFeatureFlagResourceProvider;

    public nd0.f<AdminFlags> provideAdminFlagsProvider;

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

    /**
     * The BasePresenter<?> provider fields are read only by providersMap.
     */
    public nd0.f<BasePresenter<?>> provideNavigationPresenterProvider;

    public nd0.f<BasePresenter<?>> provideMibeNixPresenterProvider;

    public nd0.f<BasePresenter<?>> provideDatabaseCachePresenterProvider;

    public nd0.f<BasePresenter<?>> provideAsyncImagePresenterProvider;

    public AdminNoAuthActivityComponentImpl(AdminNoAuthModule authModuleParam,
        AdminCommonModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        AppComponent2 appComponentParam, AdminNoAuthActivity activityParam) {
      this.adminModule = adminModuleParam;
      this.authModule = authModuleParam;
      this.appComponent = appComponentParam;
      this.activity = activityParam;
      // The three assignments in initializeBindings use only adminModuleParam, so they do not
      // depend on initialize. Both passes must still finish before injectMembers reads
      // providersMap.
      initialize(authModuleParam, adminModuleParam, paymentGatewayParam, analyticsEventsModuleParam, experimentsModuleParam, appComponentParam, activityParam);
      initializeBindings(authModuleParam, adminModuleParam, paymentGatewayParam, analyticsEventsModuleParam, experimentsModuleParam, appComponentParam, activityParam);
    }

    /**
     * Builds a Navigator2 on every call through the static
     * AdminNoAuthNavigatorFactory.provideNavigator, reading the ViewStateStore from AppComponent2
     * rather than from viewStateStoreProvider.
     */
    public Navigator2 providePresenter() {
      return AdminNoAuthNavigatorFactory.provideNavigator(authModule, nd0.e_2.d(appComponent.viewStateStore()), activity);
    }

    /**
     * Returns a FlowNavigator made from providePresenter and the activity only; no ViewStateWriter
     * is involved.
     */
    public FlowNavigator provideRouter() {
      return AdminNoAuthFlowNavigatorFactory.provideFlowNavigator(authModule, providePresenter(), activity);
    }

    /**
     * Wraps the FlowNavigator from provideRouter in a StandardAuthRoutePresenter. injectMembers
     * calls this method, so each injection rebuilds the Navigator2, FlowNavigator and route
     * presenter chain.
     */
    public StandardAuthRoutePresenter provideInteractor() {
      return AdminNoAuthRouterFactory.provideRouter(authModule, provideRouter());
    }

    /**
     * First wiring pass, in dependency order. The leaf providers over AppComponent2 come first,
     * then the navigation chain, the admin items and flags, the presenters that use them, the
     * experiments, the analytics and settings presenters, and finally the navigation presenter.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(AdminNoAuthModule authModuleParam,
        final AdminCommonModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        final AppComponent2 appComponentParam, final AdminNoAuthActivity activityParam) {
      // These constructors only store appComponentParam; AppComponent2 is not asked for anything
      // until get() runs.
      this.getRemoteSettingsUseCaseProvider = new GetRemoteSettingsUseCaseProvider(appComponentParam);
      this.remoteSettingsRepositoryProvider = new RemoteSettingsRepositoryProvider(appComponentParam);
      this.localSettingsRepositoryProvider = new LocalSettingsRepositoryProvider(appComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appComponentParam);
      this.adminViewModel = AdminViewModel_Factory.create(adminModuleParam, getRemoteSettingsUseCaseProvider, remoteSettingsRepositoryProvider, localSettingsRepositoryProvider, schedulersProvider);
      this.viewStateStoreProvider = new ViewStateStoreProvider(appComponentParam);
      this.provideActivityProvider = nd0.d_2.a(activityParam);
      // The Navigator2 needs viewStateStoreProvider and provideActivityProvider, assigned on the
      // two lines above.
      this.provideNavigatorProvider = AdminNoAuthNavigatorFactory.create(authModuleParam, viewStateStoreProvider, provideActivityProvider);
      // Takes only the Navigator2 provider and the activity, unlike the AdminAuthActivity wiring,
      // which also takes a ViewStateWriter.
      this.provideFlowNavigatorProvider = AdminNoAuthFlowNavigatorFactory.create(authModuleParam, provideNavigatorProvider, provideActivityProvider);
      this.adminResourceProvider = new AdminResourceProvider(appComponentParam);
      this.provideAppBuildResourceProvider = new AppBuildResourceProvider(appComponentParam);
      // Both the admin items source and the admin flags come from PaymentGateway. With no payments
      // screen here, the remote settings presenter is their only consumer.
      this.provideAdminItemsProvider = ResponseFactory.create(paymentGatewayParam, adminResourceProvider, provideAppBuildResourceProvider, schedulersProvider);
      this.provideFeatureFlagResourceProvider = new AdminFlagResourceProvider(appComponentParam);
      this.provideAdminFlagsProvider = ResultMapperFactory.create(paymentGatewayParam, provideFeatureFlagResourceProvider);
      this.provideRemoteSettingsPresenterProvider = ProvidersModule_ProvideRemoteSettingsPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider, provideAdminItemsProvider, provideAdminFlagsProvider);
      this.getExperimentVariantUseCaseProvider = new GetExperimentVariantUseCaseProvider(appComponentParam);
      this.resetAllExperimentsLocallyUseCaseProvider = new ResetAllExperimentsLocallyUseCaseProvider(appComponentParam);
      this.saveExperimentVariantLocallyUseCaseProvider = new SaveExperimentVariantLocallyUseCaseProvider(appComponentParam);
      this.getAllExperimentsUseCaseProvider = new GetAllExperimentsUseCaseProvider(appComponentParam);
      this.provideExperimentsPresenterProvider = ProvidersModule_ProvideExperimentsPresenterFactory.create(adminModuleParam, getExperimentVariantUseCaseProvider, resetAllExperimentsLocallyUseCaseProvider, saveExperimentVariantLocallyUseCaseProvider, getAllExperimentsUseCaseProvider);
      // adminResourceProvider, assigned above, is shared by the admin items, analytics events and
      // debug options sources.
      this.analyticsEventsSourceProvider = AnalyticsEventsPresenterFactory.create(analyticsEventsModuleParam, adminResourceProvider);
      this.provideAnalyticsPresenterProvider = ProvidersModule_ProvideAnalyticsPresenterFactory.create(adminModuleParam, analyticsEventsSourceProvider);
      this.debugOptionsSourceProvider = AdminExperimentsPresenterFactory.create(experimentsModuleParam, adminResourceProvider);
      this.provideSettingsPresenterProvider = ProvidersModule_ProvideSettingsPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider, debugOptionsSourceProvider, schedulersProvider);
      // Wired in this pass because it needs provideFlowNavigatorProvider, which is assigned above;
      // the second pass holds only module-only presenters.
      this.provideNavigationPresenterProvider = ProvidersModule_ProvideNavigationPresenterFactory.create(adminModuleParam, provideFlowNavigatorProvider);
    }

    /**
     * Second pass. Each factory here receives only AdminCommonModule, so no other field of this
     * component flows into these three presenters.
     */
    @SuppressWarnings("unchecked")
    public final void initializeBindings(AdminNoAuthModule authModuleParam,
        AdminCommonModule adminModuleParam, PaymentGateway paymentGatewayParam,
        AnalyticsEventsModule analyticsEventsModuleParam, AdminExperimentsModule experimentsModuleParam,
        AppComponent2 appComponentParam, AdminNoAuthActivity activityParam) {
      this.provideMibeNixPresenterProvider = ProvidersModule_ProvideMibeNixPresenterFactory.create(adminModuleParam);
      this.provideDatabaseCachePresenterProvider = ProvidersModule_ProvideDatabaseCachePresenterFactory.create(adminModuleParam);
      this.provideAsyncImagePresenterProvider = ProvidersModule_ProvideAsyncImagePresenterFactory.create(adminModuleParam);
    }

    /**
     * Hands the activity a ViewModelFactory from androidInjector, the eight-screen map from
     * providersMap and the route presenter from provideInteractor, in that order, through the
     * no-auth members-injector helpers. It returns the activity it was given.
     */
    @CanIgnoreReturnValue
    public final AdminNoAuthActivity injectMembers(AdminNoAuthActivity instance) {
      ViewModelFactoryMembersInjector.injectViewModelFactory(instance, androidInjector());
      NoAuthNavigationMembersInjector.injectProviders(instance, providersMap());
      NoAuthNavigationMembersInjector.injectNavigator(instance, provideInteractor());
      return instance;
    }

    /**
     * Eight pairs, presized to match. Each key gets the provider written next to it, so
     * LogsFragment gets the MibeNix one, ComponentsFragment the database cache one, CrashFragment
     * the async image one, TeamFragment the navigation one and DebugFragment the settings one.
     * FeatureFlagsFragment and PaymentsFragment have no entry, and build() throws
     * IllegalArgumentException on a duplicate key. A new map is built on each call.
     */
    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providersMap() {
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>builderWithExpectedSize(8).put(RemoteSettingsFragment.class, provideRemoteSettingsPresenterProvider).put(ExperimentsFragment.class, provideExperimentsPresenterProvider).put(AnalyticsEventsFragment.class, provideAnalyticsPresenterProvider).put(DebugFragment.class, provideSettingsPresenterProvider).put(TeamFragment.class, provideNavigationPresenterProvider).put(LogsFragment.class, provideMibeNixPresenterProvider).put(ComponentsFragment.class, provideDatabaseCachePresenterProvider).put(CrashFragment.class, provideAsyncImagePresenterProvider).build();
    }

    /**
     * One pair only, AdminViewModel.class to adminViewModel, rebuilt on each call.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProvidersMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AdminViewModel.class, adminViewModel);
    }

    /**
     * Passes AdminCommonModule and a new viewModelProvidersMap to the static
     * provideViewModelFactory each time; injectMembers is its only caller here.
     */
    public ViewModelFactory androidInjector() {
      return AdminViewModelFactoryProvider_ProvideViewModelFactoryFactory.provideViewModelFactory(adminModule, viewModelProvidersMap());
    }

    /**
     * Component entry point; the returned activity from injectMembers is discarded.
     */
    @Override
    public void inject(AdminNoAuthActivity activity) {
      injectMembers(activity);
    }

    /**
     * Keeps only AppComponent2 and asks it again on every get(), passing the result through
     * nd0.e_2.d, so nothing is held between calls.
     */
    public static final class GetRemoteSettingsUseCaseProvider implements nd0.f<GetRemoteSettingsUseCase> {
      public final AppComponent2 appComponent;

      public GetRemoteSettingsUseCaseProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return nd0.e_2.d(appComponent.getRemoteSettingsUseCase());
      }
    }

    /**
     * Same pattern; consumed only by the adminViewModel factory, like the local settings lookup
     * below.
     */
    public static final class RemoteSettingsRepositoryProvider implements nd0.f<RemoteSettingsRepository> {
      public final AppComponent2 appComponent;

      public RemoteSettingsRepositoryProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteSettingsRepository get() {
        return nd0.e_2.d(appComponent.remoteSettingsRepository());
      }
    }

    public static final class LocalSettingsRepositoryProvider implements nd0.f<LocalSettingsRepository> {
      public final AppComponent2 appComponent;

      public LocalSettingsRepositoryProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalSettingsRepository get() {
        return nd0.e_2.d(appComponent.localSettingsRepository());
      }
    }

    /**
     * Shared by the adminViewModel factory, the admin items source and the settings presenter.
     */
    public static final class SchedulersProviderProvider implements nd0.f<SchedulersProvider> {
      public final AppComponent2 appComponent;

      public SchedulersProviderProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return nd0.e_2.d(appComponent.schedulersProvider());
      }
    }

    /**
     * Feeds the Navigator2 provider. providePresenter calls viewStateStore() directly instead.
     */
    public static final class ViewStateStoreProvider implements nd0.f<ViewStateStore> {
      public final AppComponent2 appComponent;

      public ViewStateStoreProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateStore get() {
        return nd0.e_2.d(appComponent.viewStateStore());
      }
    }

    public static final class AdminResourceProvider implements nd0.f<AdminResource> {
      public final AppComponent2 appComponent;

      public AdminResourceProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdminResource get() {
        return nd0.e_2.d(appComponent.adminResource());
      }
    }

    /**
     * Needed only by the admin items source.
     */
    public static final class AppBuildResourceProvider implements nd0.f<AppBuildResource> {
      public final AppComponent2 appComponent;

      public AppBuildResourceProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppBuildResource get() {
        return nd0.e_2.d(appComponent.appBuildResource());
      }
    }

    /**
     * Supplies the AdminFlagResource that ResultMapperFactory.create receives.
     */
    public static final class AdminFlagResourceProvider implements nd0.f<AdminFlagResource> {
      public final AppComponent2 appComponent;

      public AdminFlagResourceProvider(AppComponent2 appComponent) {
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
      public final AppComponent2 appComponent;

      public GetExperimentVariantUseCaseProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetExperimentVariantUseCase get() {
        return nd0.e_2.d(appComponent.getExperimentVariantUseCase());
      }
    }

    public static final class ResetAllExperimentsLocallyUseCaseProvider implements nd0.f<ResetAllExperimentsLocallyUseCase> {
      public final AppComponent2 appComponent;

      public ResetAllExperimentsLocallyUseCaseProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResetAllExperimentsLocallyUseCase get() {
        return nd0.e_2.d(appComponent.resetAllExperimentsLocallyUseCase());
      }
    }

    public static final class SaveExperimentVariantLocallyUseCaseProvider implements nd0.f<SaveExperimentVariantLocallyUseCase> {
      public final AppComponent2 appComponent;

      public SaveExperimentVariantLocallyUseCaseProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SaveExperimentVariantLocallyUseCase get() {
        return nd0.e_2.d(appComponent.saveExperimentVariantLocallyUseCase());
      }
    }

    public static final class GetAllExperimentsUseCaseProvider implements nd0.f<GetAllExperimentsUseCase> {
      public final AppComponent2 appComponent;

      public GetAllExperimentsUseCaseProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetAllExperimentsUseCase get() {
        return nd0.e_2.d(appComponent.getAllExperimentsUseCase());
      }
    }
  }
}
