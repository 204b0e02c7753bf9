/*
 * Wires the object graph for the QR scan screen. The Builder takes a UserComponent and the
 * QrScanActivity, creates fresh module instances and constructs QRScanActivityComponentImpl. Its
 * constructor runs three initialize steps that assign one provider field per binding, each built
 * from providers assigned before it. App-wide objects are fetched from the UserComponent through
 * small nested provider classes. Injection then hands the activity a map from screen class to
 * presenter provider, plus a freshly built Router. The three initialize steps must run in their
 * fixed order.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import viewactions.ActionStore;
import analytics3.AnalyticsTrackerBase;
import app.link.AppLinkSaver;
import app.navigation4.AppNavigator;
import asset.AssetsRepository;
import asset.AssetsSource;
import asset.GetAvailableAssets;
import app.melvovel.creation.MelvoVelCreationCommands;
import app.melvovel.creation.MelvoVelStateUseCase;
import assets.AssetsApiDefinitionFactory;
import app.modules.AssetsModule;
import assets.AssetsRepositoryFactory;
import assets.AssetsSourceFactory;
import assets.GetAvailableAssetsFactory;
import app.modules.ResourceModule;
import app.mibenix.MibeNixConfigurationSource;
import booking.BookAssetUseCase;
import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition;
import com.cydaza.movo.data.asset.GetAssetsApiDefinition;
import com.cydaza.movo.presentation.qrscan.QrScanActivity;
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.payment.injector.PaymentApiFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentDataModule;
import com.cydaza.rider.presentation.payment.injector.PaymentLocalStoreFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodApiDefinitionFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodOptionsApiDefinitionFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodOptionsApiFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentRepositoryFactory;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import db.Database2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import app.di8.UserComponent;
import environment.Environment2;
import brinorel.BrinoRelDialog;
import gpay.GPayManager;
import gpay.GPayResource;
import gpayconfig.GPayConfig;
import app.user.AuthorizationUseCase;
import app.user.CurrentUserUseCase;
import app.di.factories.AppLinkModule;
import app.di.factories.DatabaseFactory;
import linking.DeeplinkRouterFactory;
import linking.JourneyTrackersFactory;
import location.DevicePositionResource;
import app.loading.ManualCodeFragment;
import metrics.MetricsManager;
import metrics.SendMetricUseCase;
import navigation.ActivityInjector;
import navigation.Navigator2;
import navigation.Router;
import navigator.ActivityNavigator;
import network.api.ApiClient;
import paymentmodule.GPayConfigFactory;
import paymentmodule.GPayManagerFactory;
import paymentmodule.PaymentInjectorModule;
import paymentmodule.PaymentUiModule;
import paymentmodule.SendMetricUseCaseFactory;
import app.payment.LocalPaymentMethodDataSource;
import app.payment.PaymentApi;
import app.payment.PaymentMethodOptionsApi;
import app.payment.PaymentRepository;
import paymentstore.PaymentStore;
import position.GetDevicePositionUseCase;
import presentation.base2.BasePresenter;
import provider.AcceptTermOfUseFactory;
import provider.BookAssetUseCaseFactory;
import provider.ProviderModule;
import provider.TermsOfServiceApiDefinitionFactory;
import provider.TermsOfServiceApiFactory;
import qrdata.QrDataHandler;
import app.jallenex.MibeNixQrScannerFragment;
import qrscanner.QrDataHandlerFactory;
import app.jallenex.ScanActionsModule;
import presentation.base.StatefulScreen;
import viewstate.StateReader;
import app.support.route.SupportUrlBuilder;
import termsofservice.AcceptTermOfUseUseCase;
import termsofservice.TermsOfServiceApi;
import app.threading.SchedulersProvider;
import scheduling.TickerScheduler;
import title.TitleSource;
import app.journey.state2.CyveZoRepository;
import user.AppUserResource;
import user.UserRepository;
import userresource.CurrentUserUseCaseFactory;
import app.di.UserResourceModule;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import java.util.Map;

/**
 * Holds only the builder entry point, and the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerQRScanActivityComponent {
  private DaggerQRScanActivityComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so separate components never share builder state.
   */
  public static QRScanActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and a later call
   * replaces an earlier value.
   */
  public static final class Builder implements QRScanActivityComponent.Builder {
    public UserComponent appComponent;

    public QrScanActivity activity;

    @Override
    public Builder activity(QrScanActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public QRScanActivityComponent build() {
      // Both checks run before any module is created. A builder missing either the UserComponent
      // or the activity therefore fails here with Dagger's IllegalStateException naming the
      // missing type, rather than with a null deep inside the graph.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, QrScanActivity.class);
      // Every build creates new instances of all eleven modules. A second component from the same
      // builder therefore shares no module state and no DoubleCheck-cached objects with the first;
      // it shares only the UserComponent and the activity held by the builder.
      return new QRScanActivityComponentImpl(new QRScanModule(), new AppLinkModule(), new ResourceModule(), new AssetsModule(), new ProviderModule(), new PaymentDataModule(), new QRScanPresenterModule(), new ScanActionsModule(), new UserResourceModule(), new PaymentInjectorModule(), new PaymentUiModule(), appComponent, activity);
    }

    @Override
    public Builder appComponent(UserComponent appComponent) {
      this.appComponent = Preconditions.b(appComponent);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Owns the graph for one activity. Provider fields are set once in the constructor, and the
   * DoubleCheck-wrapped ones cache one object for as long as this component lives.
   */
  public static final class QRScanActivityComponentImpl implements QRScanActivityComponent {
    /**
     * Provider fields are public and not final, but each factory built in the initialize methods
     * captures the provider object present at that moment. Reassigning a field afterward changes
     * nothing for bindings already wired to it.
     */
    public Provider<AssetsSource> assetsSourceProvider;

    public Provider<AssetsRepository> assetsRepositoryProvider;

    public Provider<MibeNixConfigurationSource> mibeNixConfigurationSourceProvider;

    public Provider<GetAvailableAssets> getAvailableAssetsProvider;

    public Provider<CyveZoRepository> cyveZoRepositoryProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;

    public Provider<PaymentApi> paymentApiProvider;

    public Provider<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;

    public Provider<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider;

    public Provider<PaymentStore> paymentStoreProvider;

    public Provider<LocalPaymentMethodDataSource> localPaymentMethodDataSourceProvider;

    public Provider<PaymentRepository> paymentRepositoryProvider;

    public Provider<BookAssetUseCase> bookAssetUseCaseProvider;

    public Provider<MibeNixTermsOfServiceApiDefinition> mibeNixTermsOfServiceApiDefinitionProvider;

    public Provider<TermsOfServiceApi> termsOfServiceApiProvider;

    public Provider<AcceptTermOfUseUseCase> acceptTermOfUseUseCaseProvider;

    public Provider<ActionStore> actionStoreProvider;

    public Provider<StateReader> stateReaderProvider;

    public Provider<GPayResource> gPayResourceProvider;

    public Provider<GPayConfig> gPayConfigProvider;

    public Provider<AppUserResource> appUserResourceProvider;

    public Provider<CurrentUserUseCase> currentUserUseCaseProvider;

    public Provider<AppCompatActivity> appCompatActivityProvider;

    public Provider<PaymentsClient> paymentsClientProvider;

    public Provider<GPayManager> gPayManagerProvider;

    public Provider<MelvoVelCreationCommands> melvoVelCreationCommandsProvider;

    public Provider<MelvoVelStateUseCase> melvoVelStateUseCaseProvider;

    public Provider<MetricsManager> metricsManagerProvider;

    public Provider<SendMetricUseCase> sendMetricUseCaseProvider;

    public Provider<QrScanActivity> activityProvider;

    /**
     * The three presenter providers become the map values handed to the activity. None is wrapped
     * in DoubleCheck here, so any caching depends on the presenter factories themselves.
     */
    public Provider<BasePresenter<?>> qrScannerPresenterProvider;

    public Provider<Navigator2> navigator2Provider;

    public Provider<BasePresenter<?>> manualCodePresenterProvider;

    public Provider<AppLinkSaver> appLinkSaverProvider;

    public Provider<TickerScheduler> tickerSchedulerProvider;

    public Provider<ViewStateStore> viewStateStoreProvider;

    public Provider<BasePresenter<?>> brinoRelPresenterProvider;

    public Provider<ActivityNavigator> activityNavigatorProvider;

    public Provider<ViewStateWriter> viewStateWriterProvider;

    public Provider<Context> contextProvider;

    public Provider<AuthorizationUseCase> authorizationUseCaseProvider;

    public Provider<TitleSource> titleSourceProvider;

    public Provider<SupportUrlBuilder> supportUrlBuilderProvider;

    public Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public Provider<JourneyTrackers> journeyTrackersProvider;

    /**
     * Database2 and DeeplinkRouter, like JourneyTrackers and PaymentRepository, sit behind
     * DoubleCheck, so each is created at most once per component.
     */
    public Provider<Database2> databaseProvider;

    public Provider<DeeplinkRouter> deeplinkRouterProvider;

    public Provider<AppNavigator> appNavigatorProvider;

    public Provider<QrDataHandler> qrDataHandlerProvider;

    public Provider<SchedulersProvider> schedulersProviderProvider;

    public Provider<DevicePositionResource> devicePositionResourceProvider;

    public Provider<GetDevicePositionUseCase> getDevicePositionUseCaseProvider;

    public Provider<Environment2> environment2Provider;

    public Provider<ApiClient> apiClientProvider;

    public Provider<GetAssetsApiDefinition> getAssetsApiDefinitionProvider;

    public final QRScanActivityComponentImpl self = this;

    /**
     * The QRScanModule passed to the constructor, kept so the injection-time methods below call
     * the same module instance the factories were given.
     */
    public final QRScanModule modelProvider;

    /**
     * The activity from the builder. getNavigator and getPermissionManager pass it directly
     * instead of going through activityProvider.
     */
    public final QrScanActivity activity;

    /**
     * Source of app-wide objects, used by the nested provider classes and directly by
     * getPermissionManager and getRouter.
     */
    public final UserComponent appComponent;

    public QRScanActivityComponentImpl(QRScanModule qrScanModule, AppLinkModule appLinkModule,
        ResourceModule resourceModule, AssetsModule assetsModule, ProviderModule providerModule,
        PaymentDataModule paymentDataModule, QRScanPresenterModule qrScanPresenterModule,
        ScanActionsModule scanActionsModule, UserResourceModule userResourceModule,
        PaymentInjectorModule paymentInjectorModule, PaymentUiModule paymentUiModule,
        UserComponent appComponent, QrScanActivity activity) {
      this.modelProvider = qrScanModule;
      this.activity = activity;
      this.appComponent = appComponent;
      // The fields are set first, then the three initialize steps run in fixed order. initialize2
      // reads providers made in initialize, and initialize3 reads providers from both. For
      // example, GetAvailableAssetsFactory in initialize2 takes assetsRepositoryProvider and
      // schedulersProviderProvider, both assigned in initialize; swapping the steps would hand it
      // null fields.
      initialize(qrScanModule, appLinkModule, resourceModule, assetsModule, providerModule, paymentDataModule, qrScanPresenterModule, scanActionsModule, userResourceModule, paymentInjectorModule, paymentUiModule, appComponent, activity);
      initialize2(qrScanModule, appLinkModule, resourceModule, assetsModule, providerModule, paymentDataModule, qrScanPresenterModule, scanActionsModule, userResourceModule, paymentInjectorModule, paymentUiModule, appComponent, activity);
      initialize3(qrScanModule, appLinkModule, resourceModule, assetsModule, providerModule, paymentDataModule, qrScanPresenterModule, scanActionsModule, userResourceModule, paymentInjectorModule, paymentUiModule, appComponent, activity);
    }

    /**
     * Assigns the navigation, routing, device-position and asset-source providers. Within the
     * method, each line may only use providers assigned above it.
     */
    public final void initialize(final QRScanModule qrScanModule, final AppLinkModule appLinkModule,
        final ResourceModule resourceModule, final AssetsModule assetsModule,
        final ProviderModule providerModule, final PaymentDataModule paymentDataModule,
        final QRScanPresenterModule qrScanPresenterModule, final ScanActionsModule scanActionsModule,
        final UserResourceModule userResourceModule, final PaymentInjectorModule paymentInjectorModule,
        final PaymentUiModule paymentUiModule, final UserComponent appComponent,
        final QrScanActivity activity) {
      // Every activity-dependent binding below reads the activity through this provider, so it has
      // to be assigned first.
      this.activityProvider = InstanceFactory.a(activity);
      this.navigator2Provider = NavigatorFactory.create(qrScanModule, activityProvider);
      // Nested providers like this one keep the UserComponent and ask it for the object on each
      // get(). Their lifetime is therefore decided by the UserComponent, not by this component.
      this.appLinkSaverProvider = new AppLinkSaverProvider(appComponent);
      this.viewStateStoreProvider = new ViewStateStoreProvider(appComponent);
      // PresenterFactory yields the ActivityNavigator, which both the DeeplinkRouter and the
      // AppNavigator consume, so it must come before both.
      this.activityNavigatorProvider = PresenterFactory.create(qrScanModule, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
      this.viewStateWriterProvider = new ViewStateWriterProvider(appComponent);
      this.contextProvider = new ContextProvider(appComponent);
      this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(appComponent);
      this.titleSourceProvider = new TitleSourceProvider(appComponent);
      this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(appComponent);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
      // JourneyTrackers must exist before the DeeplinkRouter that takes it. DoubleCheck keeps one
      // instance per component instead of one per request.
      this.journeyTrackersProvider = DoubleCheck.provider(JourneyTrackersFactory.create(appLinkModule, analyticsTrackerProvider, authorizationUseCaseProvider));
      this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(appLinkModule, contextProvider));
      // All nine providers it takes are assigned above this line. With DoubleCheck, the router is
      // built on the first get() and reused afterward.
      this.deeplinkRouterProvider = DoubleCheck.provider(DeeplinkRouterFactory.create(appLinkModule, activityNavigatorProvider, contextProvider, authorizationUseCaseProvider, titleSourceProvider, viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, journeyTrackersProvider, databaseProvider));
      // ControllerFactory produces the AppNavigator handed to the QR scanner and manual code
      // presenter factories. It is not cached, so each get() goes through the module again.
      this.appNavigatorProvider = ControllerFactory.create(qrScanModule, activityNavigatorProvider, viewStateWriterProvider, deeplinkRouterProvider);
      // The QR data handler depends only on the scan actions module, and only the QR scanner
      // presenter takes it.
      this.qrDataHandlerProvider = QrDataHandlerFactory.create(scanActionsModule);
      this.schedulersProviderProvider = new SchedulersProviderProvider(appComponent);
      this.devicePositionResourceProvider = new DevicePositionResourceProvider(appComponent);
      // ServiceFactory yields the GetDevicePositionUseCase used by both the QR scanner and the
      // manual code presenter factories.
      this.getDevicePositionUseCaseProvider = ServiceFactory.create(qrScanModule, schedulersProviderProvider, devicePositionResourceProvider);
      this.environment2Provider = new Environment2Provider(appComponent);
      this.apiClientProvider = new ApiClientProvider(appComponent);
      // The asset chain runs from API definition to source to repository, each step taking the
      // previous provider. initialize2 continues it with GetAvailableAssets.
      this.getAssetsApiDefinitionProvider = AssetsApiDefinitionFactory.create(assetsModule, environment2Provider, apiClientProvider);
      this.assetsSourceProvider = AssetsSourceFactory.create(assetsModule, getAssetsApiDefinitionProvider);
      this.assetsRepositoryProvider = AssetsRepositoryFactory.create(assetsModule, assetsSourceProvider);
      // Assigned here although first used in initialize2, where GetAvailableAssets needs it.
      this.mibeNixConfigurationSourceProvider = new MibeNixConfigurationSourceProvider(appComponent);
    }

    /**
     * Assigns the payment, booking, terms-of-service, GPay, user and MelvoVel providers. It relies
     * on the environment, API client, context, schedulers and activity providers from initialize.
     */
    public final void initialize2(final QRScanModule qrScanModule, final AppLinkModule appLinkModule,
        final ResourceModule resourceModule, final AssetsModule assetsModule,
        final ProviderModule providerModule, final PaymentDataModule paymentDataModule,
        final QRScanPresenterModule qrScanPresenterModule, final ScanActionsModule scanActionsModule,
        final UserResourceModule userResourceModule, final PaymentInjectorModule paymentInjectorModule,
        final PaymentUiModule paymentUiModule, UserComponent appComponent,
        QrScanActivity activity) {
      // Completes the asset chain. The repository, configuration source and schedulers providers
      // must all be assigned already.
      this.getAvailableAssetsProvider = GetAvailableAssetsFactory.create(resourceModule, assetsRepositoryProvider, mibeNixConfigurationSourceProvider, schedulersProviderProvider);
      this.cyveZoRepositoryProvider = new CyveZoRepositoryProvider(appComponent);
      this.userRepositoryProvider = new UserRepositoryProvider(appComponent);
      // The Environment2 and ApiClient providers feed four API definitions in this component:
      // assets, payment methods, payment method options and terms of service.
      this.paymentMethodApiDefinitionProvider = PaymentMethodApiDefinitionFactory.create(paymentDataModule, environment2Provider, apiClientProvider);
      this.paymentApiProvider = PaymentApiFactory.create(paymentDataModule, paymentMethodApiDefinitionProvider);
      this.paymentMethodOptionsApiDefinitionProvider = PaymentMethodOptionsApiDefinitionFactory.create(paymentDataModule, environment2Provider, apiClientProvider);
      this.paymentMethodOptionsApiProvider = PaymentMethodOptionsApiFactory.create(paymentDataModule, paymentMethodOptionsApiDefinitionProvider);
      this.paymentStoreProvider = new PaymentStoreProvider(appComponent);
      this.localPaymentMethodDataSourceProvider = PaymentLocalStoreFactory.create(paymentDataModule, contextProvider);
      // PaymentRepository is cached per component with DoubleCheck, so booking use cases obtained
      // on different get() calls share one repository.
      this.paymentRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(paymentDataModule, paymentApiProvider, paymentMethodOptionsApiProvider, paymentStoreProvider, userRepositoryProvider, localPaymentMethodDataSourceProvider));
      // Booking needs the CyveZo repository, the user repository and the payment repository, so it
      // comes after all three.
      this.bookAssetUseCaseProvider = BookAssetUseCaseFactory.create(providerModule, cyveZoRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, schedulersProviderProvider);
      this.mibeNixTermsOfServiceApiDefinitionProvider = TermsOfServiceApiDefinitionFactory.create(providerModule, environment2Provider, apiClientProvider);
      this.termsOfServiceApiProvider = TermsOfServiceApiFactory.create(providerModule, mibeNixTermsOfServiceApiDefinitionProvider);
      // Completes the terms-of-service chain, which runs from API definition to API to the accept
      // use case, each taking the step before it.
      this.acceptTermOfUseUseCaseProvider = AcceptTermOfUseFactory.create(providerModule, termsOfServiceApiProvider, schedulersProviderProvider);
      this.actionStoreProvider = new ActionStoreProvider(appComponent);
      this.stateReaderProvider = new StateReaderProvider(appComponent);
      this.gPayResourceProvider = new GPayResourceProvider(appComponent);
      // GPayConfig is derived from the UserComponent's GPayResource through the payment UI module.
      this.gPayConfigProvider = GPayConfigFactory.create(paymentUiModule, gPayResourceProvider);
      this.appUserResourceProvider = new AppUserResourceProvider(appComponent);
      // The user repository assigned above is shared here with the payment repository and the
      // booking use case.
      this.currentUserUseCaseProvider = CurrentUserUseCaseFactory.create(userResourceModule, schedulersProviderProvider, appUserResourceProvider, userRepositoryProvider);
      // ActivityFactory adapts the QrScanActivity provider into the AppCompatActivity binding, and
      // only the GPayManager below consumes it.
      this.appCompatActivityProvider = ActivityFactory.create(qrScanModule, activityProvider);
      this.paymentsClientProvider = new PaymentsClientProvider(appComponent);
      // GPayManager needs both the AppCompatActivity binding and the PaymentsClient, so it follows
      // both.
      this.gPayManagerProvider = GPayManagerFactory.create(paymentInjectorModule, appCompatActivityProvider, paymentsClientProvider);
      this.melvoVelCreationCommandsProvider = new MelvoVelCreationCommandsProvider(appComponent);
      this.melvoVelStateUseCaseProvider = new MelvoVelStateUseCaseProvider(appComponent);
    }

    /**
     * Assigns the metrics provider and the three presenter providers. It runs last because the
     * presenter factories take providers from both earlier steps.
     */
    public final void initialize3(final QRScanModule qrScanModule, final AppLinkModule appLinkModule,
        final ResourceModule resourceModule, final AssetsModule assetsModule,
        final ProviderModule providerModule, final PaymentDataModule paymentDataModule,
        final QRScanPresenterModule qrScanPresenterModule, final ScanActionsModule scanActionsModule,
        final UserResourceModule userResourceModule, final PaymentInjectorModule paymentInjectorModule,
        final PaymentUiModule paymentUiModule, UserComponent appComponent,
        QrScanActivity activity) {
      this.metricsManagerProvider = new MetricsManagerProvider(appComponent);
      // SendMetricUseCase goes to both the QR scanner and the manual code presenters, so it is
      // assigned before them.
      this.sendMetricUseCaseProvider = SendMetricUseCaseFactory.create(paymentInjectorModule, metricsManagerProvider);
      // The QR scanner presenter takes sixteen providers, including the QR data handler that the
      // manual code presenter lacks. Argument order follows QrScannerPresenterFactory.create and
      // differs from the manual code factory's.
      this.qrScannerPresenterProvider = QrScannerPresenterFactory.create(qrScanPresenterModule, navigator2Provider, appNavigatorProvider, analyticsTrackerProvider, qrDataHandlerProvider, getDevicePositionUseCaseProvider, getAvailableAssetsProvider, bookAssetUseCaseProvider, acceptTermOfUseUseCaseProvider, actionStoreProvider, stateReaderProvider, gPayConfigProvider, currentUserUseCaseProvider, gPayManagerProvider, melvoVelCreationCommandsProvider, melvoVelStateUseCaseProvider,
          sendMetricUseCaseProvider);
      // Same dependencies minus the QR data handler, in a different order. When adding a
      // dependency to both presenters, match each factory's own parameter list.
      this.manualCodePresenterProvider = ManualCodePresenterFactory.create(qrScanPresenterModule, navigator2Provider, appNavigatorProvider, analyticsTrackerProvider, getDevicePositionUseCaseProvider, getAvailableAssetsProvider, bookAssetUseCaseProvider, acceptTermOfUseUseCaseProvider, actionStoreProvider, stateReaderProvider, melvoVelCreationCommandsProvider, melvoVelStateUseCaseProvider, currentUserUseCaseProvider, gPayManagerProvider, gPayConfigProvider,
          sendMetricUseCaseProvider);
      this.tickerSchedulerProvider = new TickerSchedulerProvider(appComponent);
      // The BrinoRel dialog presenter needs only the ticker scheduler, assigned on the line above.
      this.brinoRelPresenterProvider = BrinoRelPresenterFactory.create(qrScanPresenterModule, tickerSchedulerProvider);
    }

    /**
     * Injects the map of presenter providers first and then the Router. It returns the same
     * instance it received, so callers may chain on the result or ignore it.
     */
    @CanIgnoreReturnValue
    public final QrScanActivity injectQrScanActivity(QrScanActivity instance) {
      ActivityInjector.injectViewModelProviders(instance, getViewModelProviders());
      ActivityInjector.injectRouter(instance, getRouter());
      return instance;
    }

    // Presenter providers keyed by the screen class they serve.
    public Map<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>> getViewModelProviders(
        ) {
      // Builds a new ImmutableMap on every call, with three keys: the QR scanner fragment, the
      // manual code fragment and the BrinoRel dialog. The values are providers, so no presenter
      // exists until a screen asks for one. A repeated key would make ImmutableMap.of throw
      // IllegalArgumentException.
      return ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(MibeNixQrScannerFragment.class, qrScannerPresenterProvider, ManualCodeFragment.class, manualCodePresenterProvider, BrinoRelDialog.class, brinoRelPresenterProvider);
    }

    public PermissionRequester2 getPermissionManager() {
      // Each call builds a new PermissionRequester2 from the UserComponent's analytics tracker and
      // permission manager, plus the activity itself.
      return PermissionManagerFactory.providePermissionManager(modelProvider, Preconditions.d(appComponent.analyticsTracker()), Preconditions.d(appComponent.permissionManager()), activity);
    }

    public Navigator2 getNavigator() {
      // Calls the module directly with the stored activity. This Navigator2 is therefore a
      // separate module call from the one behind navigator2Provider that the presenters receive.
      return NavigatorFactory.provideNavigator(modelProvider, activity);
    }

    public Router getRouter() {
      // Builds a fresh Navigator2 and PermissionRequester2 for each Router. The analytics tracker
      // is requested from the UserComponent here and again inside getPermissionManager.
      return RouterFactory.provideRouter(modelProvider, getNavigator(), getPermissionManager(), Preconditions.d(appComponent.analyticsTracker()));
    }

    @Override
    public void inject(QrScanActivity qrScanActivity) {
      // The interface entry point; all the work happens in injectQrScanActivity.
      injectQrScanActivity(qrScanActivity);
    }

    public static final class AppLinkSaverProvider implements Provider<AppLinkSaver> {
      public final UserComponent appComponent;

      public AppLinkSaverProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppLinkSaver get() {
        return Preconditions.d(appComponent.appLinkSaver());
      }
    }

    public static final class ViewStateStoreProvider implements Provider<ViewStateStore> {
      public final UserComponent appComponent;

      public ViewStateStoreProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateStore get() {
        return Preconditions.d(appComponent.viewStateStore());
      }
    }

    public static final class ViewStateWriterProvider implements Provider<ViewStateWriter> {
      public final UserComponent appComponent;

      public ViewStateWriterProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateWriter get() {
        return Preconditions.d(appComponent.viewStateWriter());
      }
    }

    /**
     * The Context it returns feeds the Database2, the DeeplinkRouter and the local payment method
     * store.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final UserComponent appComponent;

      public ContextProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.d(appComponent.context());
      }
    }

    public static final class AuthorizationUseCaseProvider implements Provider<AuthorizationUseCase> {
      public final UserComponent appComponent;

      public AuthorizationUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        return Preconditions.d(appComponent.authorizationUseCase());
      }
    }

    public static final class TitleSourceProvider implements Provider<TitleSource> {
      public final UserComponent appComponent;

      public TitleSourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TitleSource get() {
        return Preconditions.d(appComponent.titleSource());
      }
    }

    public static final class SupportUrlBuilderProvider implements Provider<SupportUrlBuilder> {
      public final UserComponent appComponent;

      public SupportUrlBuilderProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return Preconditions.d(appComponent.supportUrlBuilder());
      }
    }

    /**
     * This tracker reaches JourneyTrackers and the QR scanner and manual code presenters.
     * getRouter and getPermissionManager call appComponent.analyticsTracker() directly instead.
     */
    public static final class AnalyticsTrackerProvider implements Provider<AnalyticsTrackerBase> {
      public final UserComponent appComponent;

      public AnalyticsTrackerProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return Preconditions.d(appComponent.analyticsTracker());
      }
    }

    /**
     * The schedulers it returns reach five use cases: device position, available assets, booking,
     * terms acceptance and current user.
     */
    public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
      public final UserComponent appComponent;

      public SchedulersProviderProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.d(appComponent.schedulersProvider());
      }
    }

    public static final class DevicePositionResourceProvider implements Provider<DevicePositionResource> {
      public final UserComponent appComponent;

      public DevicePositionResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DevicePositionResource get() {
        return Preconditions.d(appComponent.devicePositionResource());
      }
    }

    public static final class Environment2Provider implements Provider<Environment2> {
      public final UserComponent appComponent;

      public Environment2Provider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Environment2 get() {
        return Preconditions.d(appComponent.environment());
      }
    }

    public static final class ApiClientProvider implements Provider<ApiClient> {
      public final UserComponent appComponent;

      public ApiClientProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiClient get() {
        return Preconditions.d(appComponent.apiClient());
      }
    }

    public static final class MibeNixConfigurationSourceProvider implements Provider<MibeNixConfigurationSource> {
      public final UserComponent appComponent;

      public MibeNixConfigurationSourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MibeNixConfigurationSource get() {
        return Preconditions.d(appComponent.mibeNixConfigurationSource());
      }
    }

    public static final class CyveZoRepositoryProvider implements Provider<CyveZoRepository> {
      public final UserComponent appComponent;

      public CyveZoRepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CyveZoRepository get() {
        return Preconditions.d(appComponent.cyveZoRepository());
      }
    }

    /**
     * Supplies the user repository shared by the payment repository, the booking use case and the
     * current-user use case.
     */
    public static final class UserRepositoryProvider implements Provider<UserRepository> {
      public final UserComponent appComponent;

      public UserRepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.d(appComponent.userRepository());
      }
    }

    public static final class PaymentStoreProvider implements Provider<PaymentStore> {
      public final UserComponent appComponent;

      public PaymentStoreProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentStore get() {
        return Preconditions.d(appComponent.paymentStore());
      }
    }

    public static final class ActionStoreProvider implements Provider<ActionStore> {
      public final UserComponent appComponent;

      public ActionStoreProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ActionStore get() {
        return Preconditions.d(appComponent.actionStore());
      }
    }

    public static final class StateReaderProvider implements Provider<StateReader> {
      public final UserComponent appComponent;

      public StateReaderProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StateReader get() {
        return Preconditions.d(appComponent.stateReader());
      }
    }

    public static final class GPayResourceProvider implements Provider<GPayResource> {
      public final UserComponent appComponent;

      public GPayResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GPayResource get() {
        return Preconditions.d(appComponent.gPayResource());
      }
    }

    public static final class AppUserResourceProvider implements Provider<AppUserResource> {
      public final UserComponent appComponent;

      public AppUserResourceProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppUserResource get() {
        return Preconditions.d(appComponent.appUserResource());
      }
    }

    /**
     * Supplies the PaymentsClient that GPayManager pairs with the AppCompatActivity binding.
     */
    public static final class PaymentsClientProvider implements Provider<PaymentsClient> {
      public final UserComponent appComponent;

      public PaymentsClientProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentsClient get() {
        return Preconditions.d(appComponent.paymentsClient());
      }
    }

    public static final class MelvoVelCreationCommandsProvider implements Provider<MelvoVelCreationCommands> {
      public final UserComponent appComponent;

      public MelvoVelCreationCommandsProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MelvoVelCreationCommands get() {
        return Preconditions.d(appComponent.melvoVelCreationCommands());
      }
    }

    public static final class MelvoVelStateUseCaseProvider implements Provider<MelvoVelStateUseCase> {
      public final UserComponent appComponent;

      public MelvoVelStateUseCaseProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MelvoVelStateUseCase get() {
        return Preconditions.d(appComponent.melvoVelStateUseCase());
      }
    }

    public static final class MetricsManagerProvider implements Provider<MetricsManager> {
      public final UserComponent appComponent;

      public MetricsManagerProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MetricsManager get() {
        return Preconditions.d(appComponent.metricsManager());
      }
    }

    /**
     * Feeds only the BrinoRel presenter.
     */
    public static final class TickerSchedulerProvider implements Provider<TickerScheduler> {
      public final UserComponent appComponent;

      public TickerSchedulerProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TickerScheduler get() {
        return Preconditions.d(appComponent.tickerScheduler());
      }
    }
  }
}
