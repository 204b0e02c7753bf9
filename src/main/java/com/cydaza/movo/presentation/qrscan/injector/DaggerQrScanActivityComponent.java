/*
 * Builds the object graph for the QR scan activity by hand. Builder takes the user component and
 * the activity, and build() checks both and returns QrScanActivityComponentImpl. Its inject() sets
 * the activity's own presenter and a map from each screen class (scanner fragment, manual-code
 * fragment, dialog) to a Provider of that screen's presenter. The scanner and manual-code
 * presenters get nearly the same collaborators: device position, the free assets nearby, booking,
 * terms acceptance, action and state stores, Google Pay and metrics. No provider method caches;
 * each call builds new objects around what the user component supplies.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import analytics3.AnalyticsTrackerBase;
import app.di8.UserComponent;
import app.jallenex.JalleNexPresenter;
import app.jallenex.MibeNixQrScannerFragment;
import app.jallenex.ScanActionsModule;
import app.loading.ManualCodeFragment;
import app.loading.MibeNixQrManualCodePresenter;
import app.navigation2.ActivityNavigator2;
import app.navigation2.Navigator2;
import app.navigation4.AppNavigator;
import app.threading.SchedulersProvider;
import assets.GetAvailableAssets;
import brinorel.BrinoRelDialog;
import brinorel.BrinoRelPresenter;
import com.cydaza.movo.presentation.qrscan.QrScanActivity;
import com.google.common.collect.ImmutableMap;
import environment.Environment2;
import kotlin.jvm.JvmClassMappingKt;
import network.api.ApiServiceFactory;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import qrnavigation.QrScanNavigator;
import qrnavigation.QrScanNavigatorImpl;
import scanner.QrScanPresenter;

/**
 * Entry point for the QR scan screen's object graph, in the shape Dagger generates for
 * QrScanActivityComponent: the scanner and the code typed by hand find the vehicle among the free
 * ones near the rider and book it over the user's API client.
 */
public final class DaggerQrScanActivityComponent {

    /**
     * Private, so the graph is reached only through builder().
     */
    private DaggerQrScanActivityComponent() {
    }

    /**
     * Returns the QrScanActivityComponent.Builder interface type, so callers see only its setters
     * and build().
     */
    public static QrScanActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements QrScanActivityComponent.Builder {
        public UserComponent userComponent;
        public QrScanActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // Rejects a null argument at once with a NullPointerException, before build() runs.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(QrScanActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public QrScanActivityComponent build() {
            // Throws an IllegalStateException naming the class if either setter was skipped.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, QrScanActivity.class);
            return new QrScanActivityComponentImpl(userComponent, activity);
        }
    }

    public static final class QrScanActivityComponentImpl implements QrScanActivityComponent {
        public final UserComponent userComponent;
        public final QrScanActivity activity;

        public QrScanActivityComponentImpl(UserComponent userComponentParam, QrScanActivity activityParam) {
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(QrScanActivity instance) {
            // The activity's own presenter gets the scan navigator and a Dexter-based permission
            // requester built over the activity, the analytics tracker and the user's permission
            // manager.
            instance.presenter = new QrScanPresenter(qrScanNavigator(),
                    new com.cydaza.rider.permission.DexterPermissionRequester(activity, analyticsTracker(),
                            checkNotNullFromComponent(userComponent.getPermissionManager())));
            // Values are method references, so every lookup builds a new presenter;
            // ImmutableMap.of throws on duplicate keys.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    MibeNixQrScannerFragment.class, this::qrScannerPresenter,
                    ManualCodeFragment.class, this::manualCodePresenter,
                    BrinoRelDialog.class, this::brinoRelPresenter);
        }

        public BasePresenter<?> qrScannerPresenter() {
            // Arguments are positional. The scanner takes scan actions from a new
            // ScanActionsModule and passes gPayConfig before currentUserUseCase. The manual-code
            // presenter below orders gPayManager and gPayConfig differently, so each list must
            // follow its own constructor.
            return new JalleNexPresenter(qrScanNavigator(), appNavigator(), analyticsTracker(),
                    new ScanActionsModule().provideActions(), devicePosition(), getAvailableAssets(),
                    bookAssetUseCase(), acceptTermOfUseUseCase(), checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getActionStore()),
                    checkNotNullFromComponent(userComponent.melvoVelStateUseCase()),
                    checkNotNullFromComponent(userComponent.melvoVelCreationCommands()), gPayConfig(), currentUserUseCase(),
                    gPayManager(), sendMetricUseCase());
        }

        public BasePresenter<?> manualCodePresenter() {
            // Takes the same collaborators as the scanner presenter, except the scan actions.
            return new MibeNixQrManualCodePresenter(qrScanNavigator(), appNavigator(), analyticsTracker(),
                    devicePosition(), getAvailableAssets(), bookAssetUseCase(), acceptTermOfUseUseCase(),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getActionStore()),
                    checkNotNullFromComponent(userComponent.melvoVelStateUseCase()),
                    checkNotNullFromComponent(userComponent.melvoVelCreationCommands()), currentUserUseCase(),
                    gPayManager(), gPayConfig(), sendMetricUseCase());
        }

        public BasePresenter<?> brinoRelPresenter() {
            // The dialog's presenter needs only the user component's ticker scheduler.
            return new BrinoRelPresenter(checkNotNullFromComponent(userComponent.getTickerScheduler()));
        }

        public QrScanNavigator qrScanNavigator() {
            // Scan navigation acts directly on this activity; each call returns a new navigator.
            return new QrScanNavigatorImpl(activity);
        }

        /**
         * This and the next two shorthands fetch from the user component and throw a
         * NullPointerException if it returns null.
         */
        private AnalyticsTrackerBase analyticsTracker() {
            return checkNotNullFromComponent(userComponent.getAnalyticsTracker());
        }

        private SchedulersProvider schedulers() {
            return checkNotNullFromComponent(userComponent.getSchedulersProvider());
        }

        private Environment2 environment() {
            return checkNotNullFromComponent(userComponent.getEnvironment());
        }

        /**
         * Builds a Retrofit service for any interface against the environment's base URL with the
         * user's API client; each call makes a new factory.
         */
        private <T> T service(Class<T> definition) {
            return new ApiServiceFactory(environment().baseUrl(), checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(definition));
        }

        public Navigator2 navigator2() {
            // Wraps the activity with the user's app-link saver and view-state store.
            return new ActivityNavigator2(activity, checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()));
        }

        /**
         * navigator2() is called twice here, so the app navigator and the deeplink router each
         * hold a separate ActivityNavigator2 over the same activity.
         */
        public AppNavigator appNavigator() {
            // One AppLinkModule instance supplies the router, the session repository and the
            // database.
            app.di.factories.AppLinkModule appLinkModule = new app.di.factories.AppLinkModule();
            return new com.cydaza.rider.presentation.states.injector.SharedAppModule().providesAppNavigator(navigator2(),
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    appLinkModule.provideDeeplinkRouter(navigator2(), checkNotNullFromComponent(userComponent.getContext()),
                            checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
                            checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
                            checkNotNullFromComponent(userComponent.getViewStateStore()),
                            checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                            checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                            app.di.factories.SessionRepositoryFactory.provideSessionRepository(appLinkModule,
                                    analyticsTracker(), checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
                            appLinkModule.provideDatabase(checkNotNullFromComponent(userComponent.getContext()))));
        }

        public position.GetDevicePositionUseCase devicePosition() {
            // Built over the shared schedulers and the user's device position resource.
            return new deviceposition.DevicePositionUpdatesImpl(schedulers(),
                    checkNotNullFromComponent(userComponent.getDevicePositionResource()));
        }

        /**
         * Layers the free-asset lookup: an assets API from the environment and the API client, a
         * service over it, and a resource over that. A provider then combines the resource with
         * the asset-sharing configuration source and the schedulers.
         */
        public GetAvailableAssets getAvailableAssets() {
            app.modules.AssetsModule assetsModule = new app.modules.AssetsModule();
            return new app.modules.ResourceModule().provideResourceProvider(
                    assetsModule.provideAssetsResource(assetsModule.provideAssetsService(
                            assetsModule.provideAssetsApi(environment(), checkNotNullFromComponent(userComponent.apiClient())))),
                    checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()), schedulers());
        }

        public booking.BookAssetUseCase bookAssetUseCase() {
            // Booking runs over the repository the user component provides, with the shared
            // schedulers.
            return new booking.BookAssetUseCaseImpl(checkNotNullFromComponent(userComponent.cyveZoRepository()), schedulers());
        }

        public terms.AcceptTermOfUseUseCase acceptTermOfUseUseCase() {
            // Terms acceptance goes through a Retrofit service that service() builds for the
            // asset-sharing terms API.
            return new terms.AcceptTermOfUseUseCaseImpl(new app.mibenix.termsofservice.TermsOfServiceAcceptor(
                    service(com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition.class)));
        }

        public app.user.CurrentUserUseCase currentUserUseCase() {
            // Built with the same UserResourceModule call that the wallet graph uses for its user
            // sync.
            return new app.di.UserResourceModule().provideAppUserSync(schedulers(),
                    checkNotNullFromComponent(userComponent.getAppUserResource()),
                    checkNotNullFromComponent(userComponent.userRepository()));
        }

        public payment.GPayManager gPayManager() {
            // Google Pay's payment data loading is bound to this activity and the user's payments
            // client.
            return new app.googlepay.PaymentDataLoader(activity, checkNotNullFromComponent(userComponent.paymentsClient()));
        }

        public payment.gpay.ConfigProvider gPayConfig() {
            // A new GPayNetworkModule builds the GPay API definition and the resource the config
            // provider wraps.
            com.cydaza.rider.payments.gpay.injector.GPayNetworkModule gPayNetworkModule =
                    new com.cydaza.rider.payments.gpay.injector.GPayNetworkModule();
            return new payment.gpay.ResourceConfigProvider(gPayNetworkModule.provideGPayResource(
                    gPayNetworkModule.provideGPayApiDefinition(environment(), checkNotNullFromComponent(userComponent.apiClient()))));
        }

        public metrics.SendMetricUseCase sendMetricUseCase() {
            // Returns a new metrics use case over the shared metrics manager on each call.
            return new metrics.SendMetricUseCase(checkNotNullFromComponent(userComponent.metricsManager()));
        }
    }
}
