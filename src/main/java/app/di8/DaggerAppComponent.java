/*
 * Builds the application-wide object graph and answers every AppComponent2 request from it.
 * Builder collects module instances, and build() fills in defaults before constructing
 * AppComponentImpl, whose constructor stores the modules and then has initialize() wrap sixty-five
 * bindings in lazily building, caching providers. Those providers share one SwitchingProvider
 * class that picks a module call by integer id, while each uncached binding is a private method
 * that runs its module code again on every call. Getters and inject(RiderApplication) draw on both
 * kinds, so a kept instance is shared by all callers of one component but never across components.
 */
package app.di8;

import accessibility.LocalizationResource;
import activitycomponent.ActivityComponentBuilder;
import admin.AdminResource;
import adminflags.AdminFlagResource;
import adminflags.AdminFlagStore;
import analytics3.AnalyticsTracker;
import analytics3.AnalyticsTrackerBase;
import analytics4.FirebaseAnalyticsProvider;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import app.accessibility.Announcer;
import app.ads.AdsInitializer;
import app.ads2.AdImpressionSender;
import app.ads2.AdImpressionTracker;
import app.ads2.AdsRepository;
import app.auth.AuthStateResource;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.Executable;
import app.bootstrap.ApplicationBootstrapper;
import app.codeentry.VerificationStepFactory;
import app.device.DeviceApi;
import app.device.DeviceResource;
import app.device.InstallationUseCase;
import app.di.factories.AdvertisementStoreFactory;
import app.di.factories.ApiModule;
import app.di.factories.ApiTrustModule;
import app.di.factories.AppBuildModule;
import app.di.factories.AppModule;
import app.di.factories.AppUserModule;
import app.di.factories.AuthModule;
import app.di.factories.AuthorizationModule;
import app.di.factories.AuthorizationSourceFactory;
import app.di.factories.DevicePositionModule;
import app.di.factories.DomainServiceModule;
import app.di.factories.DownloadManagerModule;
import app.di.factories.EnvironmentModule;
import app.di.factories.ExecutorModule;
import app.di.factories.HostPresenterFactory;
import app.di.factories.HostResourceFactory;
import app.di.factories.HostServiceFactory;
import app.di.factories.HostStoreFactory;
import app.di.factories.HttpClientModule;
import app.di.factories.PostExecutionThreadFactory;
import app.di.factories.ProfileModule2;
import app.di.factories.RequestHandlerFactory;
import app.di.factories.RequestModule;
import app.di.factories.SchedulingModule;
import app.di.factories.TickerSchedulerFactory;
import app.di.factories.TripRepositoryFactory;
import app.di.network.HermesClientModule;
import app.di2.AdsModule2;
import app.di8.ComponentBuildersModule;
import app.di8.StorageModule;
import app.journey.notification.ProcessorNameQueue;
import app.lifecycle2.LifecycleCallbacks;
import app.link.AppLinkLoader;
import app.link.AppLinkSaver;
import app.link.AppLinkStore;
import app.logging.RemoteLogger;
import app.notifications.NotificationsCheckUseCase;
import app.reachability.Reachability;
import app.session.SessionEventsBus;
import app.session2.LocationStateSource;
import app.session2.SessionHandler;
import app.session2.UserComponentFactory;
import app.session2.UserSessionConfigurator;
import app.support.route.SupportUrlBuilder;
import app.systemnotifications.NotificationManager2;
import app.threading.PostExecutionThread;
import app.threading.SchedulersProvider;
import app.threading.ThreadExecutor;
import app.user.AuthorizationUseCase;
import app.user.GetAccountsUseCase;
import app.valvonex.WhatsappCodeStream;
import app.viewstate.InMemoryViewStateStore;
import app.viewstate.ViewStateSource;
import app.viewstate.ViewStateStore;
import appbuild.AppBuildResource;
import appdistribution.AppDistributionUseCaseFactory;
import appdistribution.BetaRecordsCacheFactory;
import appdistribution.BetaRecordsFactory;
import appdistribution.BetaRecordsMapFactory;
import appdistribution.BetaRecordsRepositoryFactory;
import appdistribution.BetaRecordsStoreFactory;
import appdistribution.FirebaseAppDistributionFactory;
import appdistribution.FirebaseDistributionServiceFactory;
import appinfo.AppPreferences;
import appmodules.AppResourcesModule;
import appmodules.AppServicesModule;
import appmodules.DeviceModule2;
import appstatus.AppDistribution;
import appstatus.AppResource;
import appstatus.GetBetaStatusUseCase;
import appstatus.LogSink;
import authorization.AppAuthorizationResource;
import authorization.AuthExporter;
import bindings.BindingsModule;
import cache.CacheDatabase;
import cache.RxTieredCache;
import cache.SqlCacheRepository;
import cache.VersionExpirationPolicy;
import clock.Clock;
import clock.ClockModule;
import com.cydaza.rider.RiderApplication;
import com.cydaza.rider.RiderApplication_MembersInjector;
import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.data.ads.AdvertisementApiDefinition;
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition;
import com.cydaza.rider.data.configuration.ConfigurationApiDefinition;
import com.cydaza.rider.data.device.DeviceApiDefinition;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.admin.belribex.Host;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.domain.analytics.Installation;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.domain.experiments.ExperimentIdentifiable;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.experiments.ExperimentsModule;
import com.cydaza.rider.injector.application.AdsModule;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import com.cydaza.rider.injector.application.AppUserRepositoryModule;
import com.cydaza.rider.injector.application.ConfigurationModule;
import com.cydaza.rider.injector.application.HostResourceModule;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity;
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity;
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity;
import com.cydaza.rider.presentation.authenticator.injector.AuthenticatorStateModule;
import com.cydaza.rider.presentation.belberex.BelbeRexActivity;
import com.cydaza.rider.presentation.addcomment.AddCommentActivity;
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity;
import com.cydaza.movo.presentation.qrscan.QrScanActivity;
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity;
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity;
import com.cydaza.rider.presentation.zensaro.ZensaRoActivity;
import com.cydaza.rider.presentation.product.ProductDetailActivity;
import com.cydaza.rider.presentation.nationalid.NationalIdActivity;
import com.cydaza.rider.presentation.idverification.IdVerificationActivity;
import com.cydaza.rider.presentation.lannevik.LanneVikActivity;
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity;
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity;
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity;
import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity;
import com.cydaza.rider.push.CydazaFirebaseMessagingService;
import app.core.di.BuilderModule;
import servicecomponent.ServiceComponentBuilder;
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity;
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity;
import com.cydaza.rider.presentation.deprecation.DeprecationActivity;
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule;
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity;
import com.cydaza.rider.presentation.news.NewsActivity;
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity;
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity;
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity;
import com.cydaza.rider.presentation.pickup.ObdeTroActivity;
import com.cydaza.rider.presentation.invitations.InvitationsActivity;
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity;
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import com.cydaza.rider.presentation.vouchers.VouchersActivity;
import com.cydaza.rider.presentation.splash.SplashActivity;
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity;
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity;
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import com.cydaza.rider.presentation.profile.ProfileActivity;
import com.cydaza.rider.presentation.my_account.MyAccountActivity;
import com.cydaza.rider.permission.PermissionRequesterActivity;
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;
import com.cydaza.rider.permission.notification.NotificationPermissionActivity;
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity;
import com.cydaza.rider.web.PublicWebActivity;
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity;
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity;
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity;
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity;
import com.cydaza.rider.web.WebActivity;
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.appdistribution.FirebaseAppDistribution;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import configuration.Configuration2;
import configuration.ConfigurationKey;
import configuration.GetConfiguration;
import connectivity.ConnectionService;
import core.CoreModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import datasource.ContextualStringSource;
import device.di.DeviceApiDefinitionFactory;
import device.di.DeviceBindingFactory;
import device.di.DeviceContextFactory;
import device.di.DeviceControllerFactory;
import device.di.DeviceManagerFactory;
import device.di.DeviceRepositoryFactory;
import device.di.DeviceServiceFactory;
import device.di.DeviceSessionFactory;
import device.di.DeviceStateFactory;
import device.di.DeviceTrackerFactory;
import device.di.DeviceUseCaseFactory;
import device.di.InstallationCacheFactory;
import device.di.InstallationMapFactory;
import device.di.InstallationRepositoryFactory;
import device.di.InstallationStoreFactory;
import devpreview.DevPreviewRepository;
import devpreview.GetDevFeatureUseCase;
import di.WhatsappCodeStreamModule;
import download.DownloadManager;
import download.DownloadStarter;
import environment.Environment2;
import experiments.ExperimentResource;
import experiments.GetAllExperimentsUseCase;
import experiments.GetExperimentVariantUseCase;
import experiments.ResetAllExperimentsLocallyUseCase;
import experiments.SaveExperimentVariantLocallyUseCase;
import factories.UserFactoriesModule;
import headers.PublicHeaders;
import hermes.chat2.HermesClient;
import hosts.HostResource;
import hosts.PredefinedHostRepository;
import http.HttpClient;
import httpclient.PublicHeadersInterceptor;
import identifiers.ApplicationInformationProvider;
import identifiers.UuidProvider;
import java.util.List;
import java.util.Map;
import java.util.Set;
import location.DevicePositionResource;
import locationservice.DevicePositionService;
import logevent.Event;
import logging.Logger;
import memorycache.InMemoryCacheDataSource;
import network.ApiTrustOverrideProvider;
import network.client.PreconditionFailedInterceptor;
import push.ResourcesProvider;
import pushtoken.GetPushTokenUseCase;
import remotesettings.di.FirebaseRemoteConfigFactory;
import remotesettings.di.FirebaseRemoteConfigSettingsFactory;
import remotesettings.di.LocalRemoteSettingsRepositoryFactory;
import remotesettings.di.RemoteConfigClientFactory;
import remotesettings.di.RemoteSettingsBinderFactory;
import remotesettings.di.RemoteSettingsCacheFactory;
import remotesettings.di.RemoteSettingsConfigFactory;
import remotesettings.di.RemoteSettingsDispatcherFactory;
import remotesettings.di.RemoteSettingsFetcherFactory;
import remotesettings.di.RemoteSettingsProviderFactory;
import remotesettings.di.RemoteSettingsSourceFactory;
import remotesettings.di.RemoteSettingsStoreFactory;
import remotesettings.di.RepositoryProviderFactory;
import resources.ResourceProvider;
import scheduling.TickerScheduler;
import services.Service2;
import settings.GetRemoteSettingsUseCase;
import settings.RemoteSetting;
import settings.RemoteSettings;
import settings.RemoteSettingsReader;
import settings.RemoteSettingsRefresher;
import settings.RemoteSettingsWriter;
import silentauth.AppInfoResource;
import startup.InitializationModule;
import storage.AppConfigurationResource;
import store.Store;
import streams.StreamEvent;
import streams.StreamProcessor;
import tracking.TrackingModule;
import usecase.GetFirstOpenPropertyUseCase;
import user.AppUserRepository;
import user.AppUserResource;
import viewactions.ActionStore;

/**
 * Entry point of the application's object graph. builder() is the only way in: AppModule, which
 * holds the application, must be given; every other module may be replaced before build().
 */
public final class DaggerAppComponent {

    /**
     * Keeps the outer class from being instantiated; it only hosts builder() and the nested types,
     * so all graph state lives in AppComponentImpl instances.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new Builder with every module field null, so two builders share modules
     * only when the caller passes the same instances to both.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Builder fields stay null until their setter runs, and build() treats null as "use the
         * default". appModule alone has no default, and build() fails while it is still null.
         */
        private AppModule appModule;

        private HostResourceModule hostResourceModule;

        private CoreModule coreModule;

        private BindingsModule bindingsModule;

        private AppUserModule appUserModule;

        private DeviceModule2 deviceModule2;

        private AuthorizationModule authorizationModule;

        private HttpClientModule httpClientModule;

        private AuthenticatorStateModule authenticatorStateModule;

        private DevicePositionModule devicePositionModule;

        private TrackingModule trackingModule;

        private ClockModule clockModule;

        private DeviceModule deviceModule;

        private AppServicesModule appServicesModule;

        private ProfileModule2 profileModule2;

        private AppBuildModule appBuildModule;

        private RemoteSettingsModule remoteSettingsModule;

        private ExperimentsModule experimentsModule;

        private AppResourcesModule appResourcesModule;

        private HermesClientModule hermesClientModule;

        private ConfigurationModule configurationModule;

        private DevPreviewStorageModule devPreviewStorageModule;

        private InitializationModule initializationModule;

        private ApiModule apiModule;

        private DownloadManagerModule downloadManagerModule;

        private StorageModule storageModule;

        private AppDistributionModule appDistributionModule;

        private RequestModule requestModule;

        private AdsModule adsModule;

        private WhatsappCodeStreamModule whatsappCodeStreamModule;

        private ApiTrustModule apiTrustModule;

        private AdsModule2 adsModule2;

        private EnvironmentModule environmentModule;

        private ExecutorModule executorModule;

        private SchedulingModule schedulingModule;

        private inject.AppModule initModule;

        private AppUserRepositoryModule appUserRepositoryModule;

        private UserFactoriesModule userFactoriesModule;

        private AppAuthorizationRepositoryModule appAuthorizationRepositoryModule;

        private AuthModule authModule;

        private DomainServiceModule domainServiceModule;

        private Builder() {
        }

        /**
         * Every setter below follows this shape. checkNotNull throws NullPointerException on a
         * null argument right away, so passing null cannot reset a module to its default, and
         * calling a setter twice keeps the second value. Returning this lets calls be chained
         * before build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder hostResourceModule(HostResourceModule hostResourceModule) {
            this.hostResourceModule = Preconditions.checkNotNull(hostResourceModule);
            return this;
        }

        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder bindingsModule(BindingsModule bindingsModule) {
            this.bindingsModule = Preconditions.checkNotNull(bindingsModule);
            return this;
        }

        public Builder appUserModule(AppUserModule appUserModule) {
            this.appUserModule = Preconditions.checkNotNull(appUserModule);
            return this;
        }

        public Builder deviceModule2(DeviceModule2 deviceModule2) {
            this.deviceModule2 = Preconditions.checkNotNull(deviceModule2);
            return this;
        }

        public Builder authorizationModule(AuthorizationModule authorizationModule) {
            this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
            return this;
        }

        public Builder httpClientModule(HttpClientModule httpClientModule) {
            this.httpClientModule = Preconditions.checkNotNull(httpClientModule);
            return this;
        }

        public Builder authenticatorStateModule(AuthenticatorStateModule authenticatorStateModule) {
            this.authenticatorStateModule = Preconditions.checkNotNull(authenticatorStateModule);
            return this;
        }

        public Builder devicePositionModule(DevicePositionModule devicePositionModule) {
            this.devicePositionModule = Preconditions.checkNotNull(devicePositionModule);
            return this;
        }

        public Builder trackingModule(TrackingModule trackingModule) {
            this.trackingModule = Preconditions.checkNotNull(trackingModule);
            return this;
        }

        public Builder clockModule(ClockModule clockModule) {
            this.clockModule = Preconditions.checkNotNull(clockModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public Builder appServicesModule(AppServicesModule appServicesModule) {
            this.appServicesModule = Preconditions.checkNotNull(appServicesModule);
            return this;
        }

        public Builder profileModule2(ProfileModule2 profileModule2) {
            this.profileModule2 = Preconditions.checkNotNull(profileModule2);
            return this;
        }

        public Builder appBuildModule(AppBuildModule appBuildModule) {
            this.appBuildModule = Preconditions.checkNotNull(appBuildModule);
            return this;
        }

        public Builder remoteSettingsModule(RemoteSettingsModule remoteSettingsModule) {
            this.remoteSettingsModule = Preconditions.checkNotNull(remoteSettingsModule);
            return this;
        }

        public Builder experimentsModule(ExperimentsModule experimentsModule) {
            this.experimentsModule = Preconditions.checkNotNull(experimentsModule);
            return this;
        }

        public Builder appResourcesModule(AppResourcesModule appResourcesModule) {
            this.appResourcesModule = Preconditions.checkNotNull(appResourcesModule);
            return this;
        }

        public Builder hermesClientModule(HermesClientModule hermesClientModule) {
            this.hermesClientModule = Preconditions.checkNotNull(hermesClientModule);
            return this;
        }

        public Builder configurationModule(ConfigurationModule configurationModule) {
            this.configurationModule = Preconditions.checkNotNull(configurationModule);
            return this;
        }

        public Builder devPreviewStorageModule(DevPreviewStorageModule devPreviewStorageModule) {
            this.devPreviewStorageModule = Preconditions.checkNotNull(devPreviewStorageModule);
            return this;
        }

        public Builder initializationModule(InitializationModule initializationModule) {
            this.initializationModule = Preconditions.checkNotNull(initializationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder downloadManagerModule(DownloadManagerModule downloadManagerModule) {
            this.downloadManagerModule = Preconditions.checkNotNull(downloadManagerModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder appDistributionModule(AppDistributionModule appDistributionModule) {
            this.appDistributionModule = Preconditions.checkNotNull(appDistributionModule);
            return this;
        }

        public Builder requestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public Builder adsModule(AdsModule adsModule) {
            this.adsModule = Preconditions.checkNotNull(adsModule);
            return this;
        }

        public Builder whatsappCodeStreamModule(WhatsappCodeStreamModule whatsappCodeStreamModule) {
            this.whatsappCodeStreamModule = Preconditions.checkNotNull(whatsappCodeStreamModule);
            return this;
        }

        public Builder apiTrustModule(ApiTrustModule apiTrustModule) {
            this.apiTrustModule = Preconditions.checkNotNull(apiTrustModule);
            return this;
        }

        public Builder adsModule2(AdsModule2 adsModule2) {
            this.adsModule2 = Preconditions.checkNotNull(adsModule2);
            return this;
        }

        public Builder environmentModule(EnvironmentModule environmentModule) {
            this.environmentModule = Preconditions.checkNotNull(environmentModule);
            return this;
        }

        public Builder executorModule(ExecutorModule executorModule) {
            this.executorModule = Preconditions.checkNotNull(executorModule);
            return this;
        }

        public Builder schedulingModule(SchedulingModule schedulingModule) {
            this.schedulingModule = Preconditions.checkNotNull(schedulingModule);
            return this;
        }

        /**
         * Takes inject.AppModule, a different type from the AppModule given to appModule() even
         * though the simple names match. The component keeps it as initModule and uses it only for
         * the application bootstrap steps, so mixing the two up fails to compile rather than
         * swapping them silently.
         */
        public Builder initModule(inject.AppModule initModule) {
            this.initModule = Preconditions.checkNotNull(initModule);
            return this;
        }

        public Builder appUserRepositoryModule(AppUserRepositoryModule appUserRepositoryModule) {
            this.appUserRepositoryModule = Preconditions.checkNotNull(appUserRepositoryModule);
            return this;
        }

        public Builder userFactoriesModule(UserFactoriesModule userFactoriesModule) {
            this.userFactoriesModule = Preconditions.checkNotNull(userFactoriesModule);
            return this;
        }

        public Builder appAuthorizationRepositoryModule(AppAuthorizationRepositoryModule appAuthorizationRepositoryModule) {
            this.appAuthorizationRepositoryModule = Preconditions.checkNotNull(appAuthorizationRepositoryModule);
            return this;
        }

        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder domainServiceModule(DomainServiceModule domainServiceModule) {
            this.domainServiceModule = Preconditions.checkNotNull(domainServiceModule);
            return this;
        }

        /**
         * AppModule has no default: it holds the application. Every other module left unset is
         * created here with its no-argument constructor.
         */
        public AppComponent2 build() {
            // With appModule still null this throws IllegalStateException before any default is
            // created. A failed build() therefore leaves the builder as it was, and it can be
            // retried after appModule() is called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Defaults are written back into the builder's own fields, so a second build() on the
            // same builder hands the same module objects to a second component. That component
            // still creates its own caching providers, so its scoped instances are separate from
            // the first one's.
            if (hostResourceModule == null) {
                this.hostResourceModule = new HostResourceModule();
            }
            if (coreModule == null) {
                this.coreModule = new CoreModule();
            }
            if (bindingsModule == null) {
                this.bindingsModule = new BindingsModule();
            }
            if (appUserModule == null) {
                this.appUserModule = new AppUserModule();
            }
            if (deviceModule2 == null) {
                this.deviceModule2 = new DeviceModule2();
            }
            if (authorizationModule == null) {
                this.authorizationModule = new AuthorizationModule();
            }
            if (httpClientModule == null) {
                this.httpClientModule = new HttpClientModule();
            }
            if (authenticatorStateModule == null) {
                this.authenticatorStateModule = new AuthenticatorStateModule();
            }
            if (devicePositionModule == null) {
                this.devicePositionModule = new DevicePositionModule();
            }
            if (trackingModule == null) {
                this.trackingModule = new TrackingModule();
            }
            if (clockModule == null) {
                this.clockModule = new ClockModule();
            }
            if (deviceModule == null) {
                this.deviceModule = new DeviceModule();
            }
            if (appServicesModule == null) {
                this.appServicesModule = new AppServicesModule();
            }
            if (profileModule2 == null) {
                this.profileModule2 = new ProfileModule2();
            }
            if (appBuildModule == null) {
                this.appBuildModule = new AppBuildModule();
            }
            // The order of these default checks has no effect on the graph. build() only calls
            // module constructors, and no provides method runs until a binding is first requested
            // from the finished component.
            if (remoteSettingsModule == null) {
                this.remoteSettingsModule = new RemoteSettingsModule();
            }
            if (experimentsModule == null) {
                this.experimentsModule = new ExperimentsModule();
            }
            if (appResourcesModule == null) {
                this.appResourcesModule = new AppResourcesModule();
            }
            if (hermesClientModule == null) {
                this.hermesClientModule = new HermesClientModule();
            }
            if (configurationModule == null) {
                this.configurationModule = new ConfigurationModule();
            }
            if (devPreviewStorageModule == null) {
                this.devPreviewStorageModule = new DevPreviewStorageModule();
            }
            if (initializationModule == null) {
                this.initializationModule = new InitializationModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (downloadManagerModule == null) {
                this.downloadManagerModule = new DownloadManagerModule();
            }
            if (storageModule == null) {
                this.storageModule = new StorageModule();
            }
            if (appDistributionModule == null) {
                this.appDistributionModule = new AppDistributionModule();
            }
            if (requestModule == null) {
                this.requestModule = new RequestModule();
            }
            if (adsModule == null) {
                this.adsModule = new AdsModule();
            }
            if (whatsappCodeStreamModule == null) {
                this.whatsappCodeStreamModule = new WhatsappCodeStreamModule();
            }
            if (apiTrustModule == null) {
                this.apiTrustModule = new ApiTrustModule();
            }
            if (adsModule2 == null) {
                this.adsModule2 = new AdsModule2();
            }
            if (environmentModule == null) {
                this.environmentModule = new EnvironmentModule();
            }
            if (executorModule == null) {
                this.executorModule = new ExecutorModule();
            }
            if (schedulingModule == null) {
                this.schedulingModule = new SchedulingModule();
            }
            if (initModule == null) {
                this.initModule = new inject.AppModule();
            }
            if (appUserRepositoryModule == null) {
                this.appUserRepositoryModule = new AppUserRepositoryModule();
            }
            if (userFactoriesModule == null) {
                this.userFactoriesModule = new UserFactoriesModule();
            }
            if (appAuthorizationRepositoryModule == null) {
                this.appAuthorizationRepositoryModule = new AppAuthorizationRepositoryModule();
            }
            if (authModule == null) {
                this.authModule = new AuthModule();
            }
            if (domainServiceModule == null) {
                this.domainServiceModule = new DomainServiceModule();
            }
            // Modules go into AppComponentImpl's constructor by position. All of them have
            // distinct types, so a misplaced argument fails to compile. References are passed as
            // they are, so the component and the builder point to the same module objects.
            return new AppComponentImpl(appModule, hostResourceModule, coreModule, bindingsModule, appUserModule, deviceModule2, authorizationModule, httpClientModule, authenticatorStateModule, devicePositionModule, trackingModule, clockModule, deviceModule, appServicesModule, profileModule2, appBuildModule, remoteSettingsModule, experimentsModule, appResourcesModule, hermesClientModule, configurationModule, devPreviewStorageModule, initializationModule, apiModule, downloadManagerModule, storageModule, appDistributionModule, requestModule, adsModule, whatsappCodeStreamModule, apiTrustModule, adsModule2, environmentModule, executorModule, schedulingModule, initModule, appUserRepositoryModule, userFactoriesModule, appAuthorizationRepositoryModule, authModule, domainServiceModule);
        }
    }

    /**
     * Holds one complete graph: the modules handed over by build() plus the caching providers
     * created in initialize(). No state is static, so every build() yields an independent set of
     * scoped instances, and the component must be kept for as long as those instances are meant to
     * stay shared.
     */
    private static final class AppComponentImpl implements AppComponent2 {
        private final AppModule appModule;

        /**
         * Created with the component instead of coming from the Builder, so callers cannot replace
         * it. serviceComponentBuilders() binds provideBuilder to this one instance.
         */
        private final BuilderModule builderModule = new BuilderModule();

        private final HostResourceModule hostResourceModule;

        private final CoreModule coreModule;

        private final BindingsModule bindingsModule;

        private final AppUserModule appUserModule;

        private final DeviceModule2 deviceModule2;

        private final AuthorizationModule authorizationModule;

        private final HttpClientModule httpClientModule;

        private final AuthenticatorStateModule authenticatorStateModule;

        private final DevicePositionModule devicePositionModule;

        private final TrackingModule trackingModule;

        private final ClockModule clockModule;

        private final DeviceModule deviceModule;

        private final AppServicesModule appServicesModule;

        private final ProfileModule2 profileModule2;

        private final AppBuildModule appBuildModule;

        private final RemoteSettingsModule remoteSettingsModule;

        private final ExperimentsModule experimentsModule;

        private final AppResourcesModule appResourcesModule;

        private final HermesClientModule hermesClientModule;

        private final ConfigurationModule configurationModule;

        private final DevPreviewStorageModule devPreviewStorageModule;

        private final InitializationModule initializationModule;

        private final ApiModule apiModule;

        private final DownloadManagerModule downloadManagerModule;

        private final StorageModule storageModule;

        private final AppDistributionModule appDistributionModule;

        private final RequestModule requestModule;

        private final AdsModule adsModule;

        private final WhatsappCodeStreamModule whatsappCodeStreamModule;

        private final ApiTrustModule apiTrustModule;

        private final AdsModule2 adsModule2;

        private final EnvironmentModule environmentModule;

        private final ExecutorModule executorModule;

        private final SchedulingModule schedulingModule;

        private final inject.AppModule initModule;

        private final AppUserRepositoryModule appUserRepositoryModule;

        private final UserFactoriesModule userFactoriesModule;

        private final AppAuthorizationRepositoryModule appAuthorizationRepositoryModule;

        private final AuthModule authModule;

        private final DomainServiceModule domainServiceModule;

        /**
         * Self-reference handed to every SwitchingProvider so its get() can reach module fields,
         * private binding methods and other providers. As a field initializer it is assigned
         * before the constructor body runs, so it is already set when initialize() passes it on.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Provider fields are non-final and null until initialize() assigns them. Code that read
         * one before that, for example from the constructor ahead of initialize(), would throw
         * NullPointerException.
         */
        private Provider<Context> contextProvider;

        private Provider<Application> applicationProvider;

        private Provider<CacheDatabase> cacheDatabaseProvider;

        private Provider<LogSink> appStatusProvider;

        private Provider<List<LifecycleCallbacks>> exporterListProvider;

        private Provider<reactive.LogSink<StreamEvent>> streamSourceProvider;

        private Provider<StreamProcessor> streamProcessorProvider;

        private Provider<AppLinkStore> appLinkStoreProvider;

        private Provider<AppLinkLoader> appLinkLoaderProvider;

        private Provider<AppLinkSaver> appLinkSaverProvider;

        private Provider<ActionStore> actionStoreProvider;

        private Provider<InMemoryViewStateStore> inMemoryViewStateStoreProvider;

        private Provider<ViewStateSource> viewStateSourceProvider;

        private Provider<ViewStateStore> viewStateStoreProvider;

        private Provider<LocalizationResource> localizationResourceProvider;

        private Provider<ApplicationInformationProvider> applicationInformationProviderProvider;

        private Provider<AppPreferences> appPreferencesProvider;

        private Provider<AppBuildResource> appBuildResourceProvider;

        private Provider<Environment2> environmentProvider;

        private Provider<PostExecutionThread> postExecutionThreadProvider;

        private Provider<ThreadExecutor> threadExecutorProvider;

        private Provider<SchedulersProvider> schedulersProviderProvider;

        private Provider<Reachability> reachabilityProvider;

        private Provider<Clock> clockProvider;

        private Provider<TickerScheduler> tickerSchedulerProvider;

        private Provider<Logger> loggerProvider;

        private Provider<VersionExpirationPolicy> cachePolicyVersionProvider;

        private Provider<DataSerializer<String, DomainUser>> userDataSerializerProvider;

        private Provider<InMemoryCacheDataSource<String, DomainUser>> userMemorySourceProvider;

        private Provider<SqlCacheRepository<String, DomainUser>> userDiskSourceProvider;

        private Provider<AppUserRepository> appUserRepositoryProvider;

        private Provider<AppUserResource> appUserResourceProvider;

        private Provider<DataSerializer<String, OAuthAuthorizationForUser>> authorizationDataSerializerProvider;

        private Provider<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>> authorizationMemorySourceProvider;

        private Provider<SqlCacheRepository<String, OAuthAuthorizationForUser>> authorizationDiskSourceProvider;

        private Provider<RxTieredCache<String, OAuthAuthorizationForUser>> authorizationRepositoryProvider;

        private Provider<AuthExporter> authExporterProvider;

        private Provider<AppAuthorizationResource> appAuthorizationResourceProvider;

        private Provider<SessionEventsBus> sessionEventsBusProvider;

        private Provider<ProcessorNameQueue> processorNameQueueProvider;

        private Provider<AuthStateResource> authStateResourceProvider;

        private Provider<DevicePositionService> devicePositionServiceProvider;

        private Provider<DevicePositionResource> devicePositionResourceProvider;

        private Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

        private Provider<DeviceResource> deviceResourceProvider;

        private Provider<DataSerializer<String, LocalRemoteSetting>> lrsSerializerProvider;

        private Provider<RemoteSetting> remoteSettingProvider;

        private Provider<RemoteSettings> remoteSettingsProvider;

        private Provider<SqlCacheRepository<String, ExperimentIdentifiable>> experimentDiskCacheProvider;

        private Provider<InMemoryCacheDataSource<String, ExperimentIdentifiable>> experimentMemoryCacheProvider;

        private Provider<AppConfigurationResource> appConfigurationResourceProvider;

        private Provider<AdminFlagStore> adminFlagResourceProvider;

        private Provider<AdminResource> adminResourceProvider;

        private Provider<reactive.LogSink<Event>> logEventsProvider;

        private Provider<HermesClient> hermesClientProvider;

        private Provider<SqlCacheRepository<String, Configuration>> configurationDiskSourceProvider;

        private Provider<InMemoryCacheDataSource<String, Configuration>> configurationMemorySourceProvider;

        private Provider<RxTieredCache<String, Configuration>> configurationRepositoryProvider;

        private Provider<ConfigurationKey> configurationApiProvider;

        private Provider<DataSerializer<String, AdvertisementConfiguration>> adsDataSerializerProvider;

        private Provider<InMemoryCacheDataSource<String, AdvertisementConfiguration>> adsMemorySourceProvider;

        private Provider<SqlCacheRepository<String, AdvertisementConfiguration>> adsDiskSourceProvider;

        private Provider<RxTieredCache<String, AdvertisementConfiguration>> adsCacheProvider;

        private Provider<WhatsappCodeStream> whatsappCodeStreamProvider;

        private Provider<AdsInitializer> adsInitializerProvider;

        private AppComponentImpl(AppModule appModuleParam, HostResourceModule hostResourceModuleParam, CoreModule coreModuleParam, BindingsModule bindingsModuleParam, AppUserModule appUserModuleParam, DeviceModule2 deviceModule2Param, AuthorizationModule authorizationModuleParam, HttpClientModule httpClientModuleParam, AuthenticatorStateModule authenticatorStateModuleParam, DevicePositionModule devicePositionModuleParam, TrackingModule trackingModuleParam, ClockModule clockModuleParam, DeviceModule deviceModuleParam, AppServicesModule appServicesModuleParam, ProfileModule2 profileModule2Param, AppBuildModule appBuildModuleParam, RemoteSettingsModule remoteSettingsModuleParam, ExperimentsModule experimentsModuleParam, AppResourcesModule appResourcesModuleParam, HermesClientModule hermesClientModuleParam, ConfigurationModule configurationModuleParam, DevPreviewStorageModule devPreviewStorageModuleParam, InitializationModule initializationModuleParam, ApiModule apiModuleParam, DownloadManagerModule downloadManagerModuleParam, StorageModule storageModuleParam, AppDistributionModule appDistributionModuleParam, RequestModule requestModuleParam, AdsModule adsModuleParam, WhatsappCodeStreamModule whatsappCodeStreamModuleParam, ApiTrustModule apiTrustModuleParam, AdsModule2 adsModule2Param, EnvironmentModule environmentModuleParam, ExecutorModule executorModuleParam, SchedulingModule schedulingModuleParam, inject.AppModule initModuleParam, AppUserRepositoryModule appUserRepositoryModuleParam, UserFactoriesModule userFactoriesModuleParam, AppAuthorizationRepositoryModule appAuthorizationRepositoryModuleParam, AuthModule authModuleParam, DomainServiceModule domainServiceModuleParam) {
            this.appModule = appModuleParam;
            this.hostResourceModule = hostResourceModuleParam;
            this.coreModule = coreModuleParam;
            this.bindingsModule = bindingsModuleParam;
            this.appUserModule = appUserModuleParam;
            this.deviceModule2 = deviceModule2Param;
            this.authorizationModule = authorizationModuleParam;
            this.httpClientModule = httpClientModuleParam;
            this.authenticatorStateModule = authenticatorStateModuleParam;
            this.devicePositionModule = devicePositionModuleParam;
            this.trackingModule = trackingModuleParam;
            this.clockModule = clockModuleParam;
            this.deviceModule = deviceModuleParam;
            this.appServicesModule = appServicesModuleParam;
            this.profileModule2 = profileModule2Param;
            this.appBuildModule = appBuildModuleParam;
            this.remoteSettingsModule = remoteSettingsModuleParam;
            this.experimentsModule = experimentsModuleParam;
            this.appResourcesModule = appResourcesModuleParam;
            this.hermesClientModule = hermesClientModuleParam;
            this.configurationModule = configurationModuleParam;
            this.devPreviewStorageModule = devPreviewStorageModuleParam;
            this.initializationModule = initializationModuleParam;
            this.apiModule = apiModuleParam;
            this.downloadManagerModule = downloadManagerModuleParam;
            this.storageModule = storageModuleParam;
            this.appDistributionModule = appDistributionModuleParam;
            this.requestModule = requestModuleParam;
            this.adsModule = adsModuleParam;
            this.whatsappCodeStreamModule = whatsappCodeStreamModuleParam;
            this.apiTrustModule = apiTrustModuleParam;
            this.adsModule2 = adsModule2Param;
            this.environmentModule = environmentModuleParam;
            this.executorModule = executorModuleParam;
            this.schedulingModule = schedulingModuleParam;
            this.initModule = initModuleParam;
            this.appUserRepositoryModule = appUserRepositoryModuleParam;
            this.userFactoriesModule = userFactoriesModuleParam;
            this.appAuthorizationRepositoryModule = appAuthorizationRepositoryModuleParam;
            this.authModule = authModuleParam;
            this.domainServiceModule = domainServiceModuleParam;
            // Must stay the constructor's last step so that every module field is set first.
            // initialize() only creates wrappers and calls no get(), so no binding is built during
            // construction; module work starts with the first getter or inject() call.
            initialize();
        }

        /**
         * Scoped bindings: @Singleton ones are kept by DoubleCheck, @Reusable ones by SingleCheck.
         * Each SwitchingProvider builds its binding on the first get().
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck takes a lock on the first get(), so concurrent first callers all receive
            // the one instance it keeps. The ids given to SwitchingProvider run from 0 to 64 in
            // assignment order, each used once. The cast in get() is unchecked, so the type
            // argument written here must match what that case returns; a mismatch surfaces only as
            // ClassCastException where the value is used. Because no get() happens here, the order
            // of these assignments does not matter.
            this.contextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(appComponentImpl, 0));
            this.applicationProvider = DoubleCheck.provider(new SwitchingProvider<Application>(appComponentImpl, 1));
            this.cacheDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CacheDatabase>(appComponentImpl, 2));
            this.appStatusProvider = DoubleCheck.provider(new SwitchingProvider<LogSink>(appComponentImpl, 3));
            this.exporterListProvider = DoubleCheck.provider(new SwitchingProvider<List<LifecycleCallbacks>>(appComponentImpl, 4));
            this.streamSourceProvider = DoubleCheck.provider(new SwitchingProvider<reactive.LogSink<StreamEvent>>(appComponentImpl, 5));
            this.streamProcessorProvider = DoubleCheck.provider(new SwitchingProvider<StreamProcessor>(appComponentImpl, 6));
            this.appLinkStoreProvider = DoubleCheck.provider(new SwitchingProvider<AppLinkStore>(appComponentImpl, 7));
            // SingleCheck also keeps the first result but takes no lock. Two threads racing on the
            // first get() can both run the module method, each receives its own result, and the
            // instance kept afterwards is whichever was stored last. Callers of the SingleCheck
            // bindings must tolerate that early duplicate.
            this.appLinkLoaderProvider = SingleCheck.provider(new SwitchingProvider<AppLinkLoader>(appComponentImpl, 8));
            this.appLinkSaverProvider = SingleCheck.provider(new SwitchingProvider<AppLinkSaver>(appComponentImpl, 9));
            this.actionStoreProvider = SingleCheck.provider(new SwitchingProvider<ActionStore>(appComponentImpl, 10));
            this.inMemoryViewStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<InMemoryViewStateStore>(appComponentImpl, 11));
            // The reader (id 12) and writer (id 13) are separate SingleCheck bindings, yet both
            // cases read inMemoryViewStateStoreProvider, which DoubleCheck keeps, so within a
            // component they wrap the same store. The app-link reader and writer at ids 8 and 9
            // share appLinkStoreProvider in the same way.
            this.viewStateSourceProvider = SingleCheck.provider(new SwitchingProvider<ViewStateSource>(appComponentImpl, 12));
            this.viewStateStoreProvider = SingleCheck.provider(new SwitchingProvider<ViewStateStore>(appComponentImpl, 13));
            this.localizationResourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalizationResource>(appComponentImpl, 14));
            this.applicationInformationProviderProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationInformationProvider>(appComponentImpl, 15));
            this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(appComponentImpl, 16));
            this.appBuildResourceProvider = SingleCheck.provider(new SwitchingProvider<AppBuildResource>(appComponentImpl, 17));
            this.environmentProvider = DoubleCheck.provider(new SwitchingProvider<Environment2>(appComponentImpl, 18));
            this.postExecutionThreadProvider = DoubleCheck.provider(new SwitchingProvider<PostExecutionThread>(appComponentImpl, 19));
            this.threadExecutorProvider = DoubleCheck.provider(new SwitchingProvider<ThreadExecutor>(appComponentImpl, 20));
            this.schedulersProviderProvider = DoubleCheck.provider(new SwitchingProvider<SchedulersProvider>(appComponentImpl, 21));
            this.reachabilityProvider = DoubleCheck.provider(new SwitchingProvider<Reachability>(appComponentImpl, 22));
            this.clockProvider = SingleCheck.provider(new SwitchingProvider<Clock>(appComponentImpl, 23));
            this.tickerSchedulerProvider = SingleCheck.provider(new SwitchingProvider<TickerScheduler>(appComponentImpl, 24));
            this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(appComponentImpl, 25));
            // One VersionExpirationPolicy, built at id 26 from appAuthorizationRepositoryModule,
            // goes to both the user caches (ids 28 and 29) and the authorization caches (ids 33
            // and 34). Replacing that module in the builder therefore changes the expiry policy
            // for user data as well.
            this.cachePolicyVersionProvider = DoubleCheck.provider(new SwitchingProvider<VersionExpirationPolicy>(appComponentImpl, 26));
            this.userDataSerializerProvider = DoubleCheck.provider(new SwitchingProvider<DataSerializer<String, DomainUser>>(appComponentImpl, 27));
            this.userMemorySourceProvider = DoubleCheck.provider(new SwitchingProvider<InMemoryCacheDataSource<String, DomainUser>>(appComponentImpl, 28));
            this.userDiskSourceProvider = DoubleCheck.provider(new SwitchingProvider<SqlCacheRepository<String, DomainUser>>(appComponentImpl, 29));
            this.appUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppUserRepository>(appComponentImpl, 30));
            this.appUserResourceProvider = DoubleCheck.provider(new SwitchingProvider<AppUserResource>(appComponentImpl, 31));
            this.authorizationDataSerializerProvider = DoubleCheck.provider(new SwitchingProvider<DataSerializer<String, OAuthAuthorizationForUser>>(appComponentImpl, 32));
            this.authorizationMemorySourceProvider = DoubleCheck.provider(new SwitchingProvider<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>>(appComponentImpl, 33));
            this.authorizationDiskSourceProvider = DoubleCheck.provider(new SwitchingProvider<SqlCacheRepository<String, OAuthAuthorizationForUser>>(appComponentImpl, 34));
            this.authorizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RxTieredCache<String, OAuthAuthorizationForUser>>(appComponentImpl, 35));
            this.authExporterProvider = DoubleCheck.provider(new SwitchingProvider<AuthExporter>(appComponentImpl, 36));
            this.appAuthorizationResourceProvider = DoubleCheck.provider(new SwitchingProvider<AppAuthorizationResource>(appComponentImpl, 37));
            this.sessionEventsBusProvider = DoubleCheck.provider(new SwitchingProvider<SessionEventsBus>(appComponentImpl, 38));
            this.processorNameQueueProvider = DoubleCheck.provider(new SwitchingProvider<ProcessorNameQueue>(appComponentImpl, 39));
            this.authStateResourceProvider = DoubleCheck.provider(new SwitchingProvider<AuthStateResource>(appComponentImpl, 40));
            this.devicePositionServiceProvider = DoubleCheck.provider(new SwitchingProvider<DevicePositionService>(appComponentImpl, 41));
            this.devicePositionResourceProvider = DoubleCheck.provider(new SwitchingProvider<DevicePositionResource>(appComponentImpl, 42));
            this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTrackerBase>(appComponentImpl, 43));
            this.deviceResourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceResource>(appComponentImpl, 44));
            // Remote settings are layered: id 45 yields the local serializer, id 46 the remote
            // client, and id 47 joins that client with the tiered local cache from lrsCache().
            // Whatever first reads remoteSettingsProvider, such as sessionStorage(), the ads
            // manager or the experiment resource, builds this whole chain.
            this.lrsSerializerProvider = SingleCheck.provider(new SwitchingProvider<DataSerializer<String, LocalRemoteSetting>>(appComponentImpl, 45));
            this.remoteSettingProvider = SingleCheck.provider(new SwitchingProvider<RemoteSetting>(appComponentImpl, 46));
            this.remoteSettingsProvider = SingleCheck.provider(new SwitchingProvider<RemoteSettings>(appComponentImpl, 47));
            this.experimentDiskCacheProvider = SingleCheck.provider(new SwitchingProvider<SqlCacheRepository<String, ExperimentIdentifiable>>(appComponentImpl, 48));
            this.experimentMemoryCacheProvider = SingleCheck.provider(new SwitchingProvider<InMemoryCacheDataSource<String, ExperimentIdentifiable>>(appComponentImpl, 49));
            this.appConfigurationResourceProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigurationResource>(appComponentImpl, 50));
            this.adminFlagResourceProvider = DoubleCheck.provider(new SwitchingProvider<AdminFlagStore>(appComponentImpl, 51));
            this.adminResourceProvider = DoubleCheck.provider(new SwitchingProvider<AdminResource>(appComponentImpl, 52));
            this.logEventsProvider = DoubleCheck.provider(new SwitchingProvider<reactive.LogSink<Event>>(appComponentImpl, 53));
            this.hermesClientProvider = DoubleCheck.provider(new SwitchingProvider<HermesClient>(appComponentImpl, 54));
            // The configuration disk (55) and memory (56) sources are kept apart from the
            // repository (57) that joins them, so the repository always combines these two
            // instances. configurationApiProvider (58) holds the one API built from
            // configurationApiDefinition().
            this.configurationDiskSourceProvider = SingleCheck.provider(new SwitchingProvider<SqlCacheRepository<String, Configuration>>(appComponentImpl, 55));
            this.configurationMemorySourceProvider = SingleCheck.provider(new SwitchingProvider<InMemoryCacheDataSource<String, Configuration>>(appComponentImpl, 56));
            this.configurationRepositoryProvider = SingleCheck.provider(new SwitchingProvider<RxTieredCache<String, Configuration>>(appComponentImpl, 57));
            this.configurationApiProvider = SingleCheck.provider(new SwitchingProvider<ConfigurationKey>(appComponentImpl, 58));
            this.adsDataSerializerProvider = SingleCheck.provider(new SwitchingProvider<DataSerializer<String, AdvertisementConfiguration>>(appComponentImpl, 59));
            this.adsMemorySourceProvider = SingleCheck.provider(new SwitchingProvider<InMemoryCacheDataSource<String, AdvertisementConfiguration>>(appComponentImpl, 60));
            this.adsDiskSourceProvider = SingleCheck.provider(new SwitchingProvider<SqlCacheRepository<String, AdvertisementConfiguration>>(appComponentImpl, 61));
            this.adsCacheProvider = SingleCheck.provider(new SwitchingProvider<RxTieredCache<String, AdvertisementConfiguration>>(appComponentImpl, 62));
            this.whatsappCodeStreamProvider = DoubleCheck.provider(new SwitchingProvider<WhatsappCodeStream>(appComponentImpl, 63));
            // Its only reader in this component is applicationBootstrapper(), which passes it to
            // the Admob bootstrap. Because DoubleCheck keeps it, every bootstrapper built by
            // repeated inject() calls shares this instance.
            this.adsInitializerProvider = DoubleCheck.provider(new SwitchingProvider<AdsInitializer>(appComponentImpl, 64));
        }

        /**
         * The private methods from here on are the uncached bindings. Each call runs its module
         * method again and rebuilds every uncached dependency beneath it, while the provider get()
         * calls inside reuse kept instances. Here only the Context is shared: appModule is asked
         * for a ConnectionService on each getAdService() call, and again whenever reachability or
         * the bootstrapper needs one.
         */
        private ConnectionService adService() {
            return appModule.provideAdService(contextProvider.get());
        }

        /**
         * getService() and verificationStepFactory() both reach this, and each time appModule is
         * asked again with the kept Context.
         */
        private Service2 telephony() {
            return appModule.provideTelephonyResource(contextProvider.get());
        }

        private Announcer announcer() {
            return appModule.provideGaAnalytics();
        }

        /**
         * Rebuilt for every userSessionConfigurator() call; only the Context passed in is shared.
         */
        private UserComponentFactory userComponentFactory() {
            return appModule.provideUserGraphConfigurator(contextProvider.get());
        }

        /**
         * Each call triggers fresh SessionHandler and UserComponentFactory requests. The handler
         * wraps the component's kept authorization and user resources, so configurators from the
         * same component sit on the same resource instances.
         */
        private UserSessionConfigurator userSessionConfigurator() {
            return appModule.provideConfigureAppForUser(sessionHandler(), userComponentFactory(), schedulersProviderProvider.get());
        }

        /**
         * Feeds both getPermissionManager() and locationStateSource(). Nothing keeps the result,
         * so each of them triggers its own appModule call.
         */
        private PermissionRequester permissionRequester() {
            return appModule.provideAuthorizationPermissionChecker(contextProvider.get());
        }

        /**
         * getResourceProvider() is the only caller; appModule is asked on each call with the kept
         * Context.
         */
        private ResourceProvider resourceProvider() {
            return appModule.provideLocationProvider(contextProvider.get());
        }

        private DataSerializer<String, Host> hostDataSerializer() {
            return hostResourceModule.providesDataSerializer();
        }

        private SqlCacheRepository<String, Host> hostDiskSource() {
            return HostResourceFactory.provide(hostResourceModule, clockProvider.get(), cacheDatabaseProvider.get(), hostDataSerializer());
        }

        private RxTieredCache<String, Host> hostRepository() {
            return HostStoreFactory.provideHostStore(hostResourceModule, hostDiskSource());
        }

        private PredefinedHostRepository predefinedHostRepository() {
            return HostServiceFactory.provide(hostResourceModule);
        }

        /**
         * The host chain runs hostDataSerializer, hostDiskSource and hostRepository and, together
         * with predefinedHostRepository, ends here. Nothing in it is kept, so each
         * getHostResource() repeats all five module and factory calls, sharing only the Clock and
         * CacheDatabase. The HostResource inside Environment2 is separate: case 18 builds one when
         * the environment is first made, and DoubleCheck keeps it.
         */
        private HostResource hostResource() {
            return HostPresenterFactory.providePresenter(hostResourceModule, hostRepository(), predefinedHostRepository());
        }

        /**
         * Read only by case 30, whose repository DoubleCheck keeps, so in practice this module
         * method runs once per component.
         */
        private ContextualStringSource<String> currentUserIdSource() {
            return userFactoriesModule.provideContextualStringSource(contextProvider.get());
        }

        /**
         * Each call wraps the kept AppUserResource and SchedulersProvider in a use case from
         * appUserModule. Two requests mean two module calls over the same resource.
         */
        private GetAccountsUseCase accountsUseCase() {
            return appUserModule.provideAppUserUseCase(appUserResourceProvider.get(), schedulersProviderProvider.get());
        }

        /**
         * Needs both the user resource (id 31) and the authorization resource (id 37). In a fresh
         * component the first request therefore also builds the authorization exporter, the
         * session storage, the remote settings chain, the authorization caches and the analytics
         * tracker.
         */
        private AuthorizationUseCase authorizationUseCase() {
            return appUserModule.provideAppUserSessionUseCase(appUserResourceProvider.get(), appAuthorizationResourceProvider.get(), schedulersProviderProvider.get());
        }

        /**
         * provideCipher() is called inline on each use, so the cipher is not kept either. The only
         * caller is case 36, which DoubleCheck keeps, so each component makes one storage, one
         * cipher request and one RemoteSettings lookup.
         */
        private AuthExporter sessionStorage() {
            return storageModule.provideStorage(contextProvider.get(), remoteSettingsProvider.get(), storageModule.provideCipher());
        }

        /**
         * authorizationModule is asked again on every call. Nothing here keeps the handler, so
         * code that needs one shared handler must hold on to the first it receives.
         */
        private SessionHandler sessionHandler() {
            return authorizationModule.provideConfigureUserUseCase(appAuthorizationResourceProvider.get(), appUserResourceProvider.get());
        }

        /**
         * Argument order fixes the order of the module calls: uuidProvider(), then authModule's
         * string, string resource, API key and feature flag, then the kept Clock. All of them run
         * again on each call. verificationStepFactory() calls this directly and again through its
         * HttpClient, so one factory means two header builds.
         */
        private PublicHeaders publicHeaders() {
            return httpClientModule.providePublicHeaders(uuidProvider(), authModule.provideString(), authModule.provideStringResource(contextProvider.get()), authModule.provideApiKey(), authModule.provideFeatureFlag(contextProvider.get()), clockProvider.get());
        }

        private PublicHeadersInterceptor publicHeadersInterceptor() {
            return httpClientModule.providePublicHeadersInterceptor(publicHeaders());
        }

        private Store store() {
            return domainServiceModule.provideStore(sessionEventsBusProvider.get());
        }

        /**
         * store() builds the Store on each call around the kept SessionEventsBus. Every HttpClient
         * therefore gets its own Store and interceptor, while all of them share one bus instance.
         */
        private PreconditionFailedInterceptor preconditionFailedInterceptor() {
            return domainServiceModule.providePreconditionFailedInterceptor(store());
        }

        /**
         * Reached by httpClient(), the Coil bootstrap and getApiTrustOverrideProvider(). Each asks
         * apiTrustModule again with the kept Context and AppBuildResource.
         */
        private ApiTrustOverrideProvider apiTrustOverrideProvider() {
            return apiTrustModule.provideApiTrustOverrideProvider(contextProvider.get(), appBuildResourceProvider.get());
        }

        /**
         * Nothing caches the client. getHttpClient() and each API definition (device,
         * configuration, authenticator, advertisement) call this afresh, each time rebuilding the
         * headers, both interceptors and the trust override. Worked case: two getHttpClient()
         * calls make two provideHttpClient, two providePublicHeaders and two provideStore calls,
         * while the SessionEventsBus, Clock and AppBuildResource behind them are built once.
         */
        private HttpClient httpClient() {
            return httpClientModule.provideHttpClient(publicHeadersInterceptor(), preconditionFailedInterceptor(), apiTrustOverrideProvider());
        }

        private AuthenticatorStateReader authenticatorStateReader() {
            return authenticatorStateModule.provideAuthenticatorStateUseCase(authStateResourceProvider.get());
        }

        /**
         * The reader, this reset Executable and the writer are three uncached wrappers over the
         * one AuthStateResource kept at id 40. Only the writer also takes the SchedulersProvider.
         */
        private Executable executable() {
            return authenticatorStateModule.provideResetAuthenticationStateUseCase(authStateResourceProvider.get());
        }

        private AuthenticatorStateWriter authenticatorStateWriter() {
            return authenticatorStateModule.provideSaveAuthenticatorStateUseCase(authStateResourceProvider.get(), schedulersProviderProvider.get());
        }

        /**
         * Combines a PermissionRequester, asked of appModule on each call, with the kept
         * DevicePositionResource, so position data always comes from the one DevicePositionService
         * at id 41.
         */
        private LocationStateSource locationStateSource() {
            return devicePositionModule.provideLocationPermissionUseCase(permissionRequester(), devicePositionResourceProvider.get(), schedulersProviderProvider.get());
        }

        /**
         * Its only caller is case 43, so the set of trackers fed into AnalyticsTrackerBase is
         * fixed when the tracker is first requested. Building the set needs AdminResource, which
         * in turn builds the AdminFlagStore at id 51.
         */
        private Set<AnalyticsTracker> analyticsTrackers() {
            return trackingModule.provideTrackers(contextProvider.get(), adminResourceProvider.get());
        }

        private DataSerializer<String, Installation> installationSerializer() {
            return InstallationRepositoryFactory.provideInstallationRepository(deviceModule);
        }

        private SqlCacheRepository<String, Installation> installationDiskSource() {
            return InstallationMapFactory.provideInstallationMap(deviceModule, clockProvider.get(), cacheDatabaseProvider.get(), installationSerializer());
        }

        private InMemoryCacheDataSource<String, Installation> installationMemorySource() {
            return InstallationCacheFactory.provideInstallationCache(deviceModule, clockProvider.get());
        }

        /**
         * The installation chain (serializer, disk source, memory source, tiered store) is reached
         * only from case 44. Because DoubleCheck keeps that DeviceResource, this chain normally
         * runs once per component. The store takes the memory source before the disk source,
         * matching InstallationStoreFactory's parameter order.
         */
        private RxTieredCache<String, Installation> installationRepository() {
            return InstallationStoreFactory.provideInstallationStore(deviceModule, installationMemorySource(), installationDiskSource());
        }

        /**
         * Reads the kept Environment2 and a freshly built HttpClient. Environment2 is built by
         * case 18 through hostResource(), so the first device request can also build the host
         * chain over the CacheDatabase.
         */
        private DeviceApiDefinition deviceApiDefinition() {
            return DeviceApiDefinitionFactory.provideDeviceApiDefinition(deviceModule, environmentProvider.get(), httpClient());
        }

        private DeviceApi deviceApi() {
            return DeviceServiceFactory.provideDeviceService(deviceModule, deviceApiDefinition());
        }

        /**
         * Used both for request headers and by case 44. Being uncached, every header build asks
         * DeviceContextFactory again with the same Context.
         */
        private UuidProvider uuidProvider() {
            return DeviceContextFactory.provideDeviceContext(deviceModule, contextProvider.get());
        }

        /**
         * Wraps the kept DeviceResource. Whichever comes first of this,
         * notificationsCheckUseCase() or getDeviceResource() triggers case 44, and with it the
         * device API, installation and notification chains.
         */
        private InstallationUseCase installationUseCase() {
            return DeviceUseCaseFactory.create(deviceModule, deviceResourceProvider.get());
        }

        /**
         * Depends only on deviceModule and the schedulers, not on DeviceResource, so asking for it
         * does not start the device chain. The Firebase token bootstrap receives one per
         * applicationBootstrapper() call.
         */
        private GetPushTokenUseCase pushTokenUseCase() {
            return DeviceTrackerFactory.create(deviceModule, schedulersProviderProvider.get());
        }

        /**
         * Takes the authorization, user and device resources in that order. In a fresh component
         * its first call therefore builds all three chains before DeviceControllerFactory runs.
         */
        private NotificationsCheckUseCase notificationsCheckUseCase() {
            return DeviceControllerFactory.create(deviceModule, appAuthorizationResourceProvider.get(), appUserResourceProvider.get(), deviceResourceProvider.get(), schedulersProviderProvider.get());
        }

        /**
         * Used by getNotificationManager() and by the device session in case 44; each asks
         * appServicesModule again with the kept Context.
         */
        private NotificationManager2 notificationManager() {
            return appServicesModule.provideNotificationManager(contextProvider.get());
        }

        /**
         * The settings and config factories run before FirebaseRemoteConfigFactory because they
         * are its arguments. The only caller is case 46, whose SingleCheck normally limits this to
         * one run per component; a second run is possible if two threads race on first use.
         */
        private FirebaseRemoteConfig firebaseRemoteConfig() {
            return FirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(remoteSettingsModule, FirebaseRemoteConfigSettingsFactory.provideFirebaseRemoteConfigSettings(remoteSettingsModule), RemoteSettingsConfigFactory.provideConfig(remoteSettingsModule));
        }

        private SqlCacheRepository<String, LocalRemoteSetting> lrsDiskSource() {
            return LocalRemoteSettingsRepositoryFactory.provideLocalRemoteSettings(remoteSettingsModule, clockProvider.get(), cacheDatabaseProvider.get(), lrsSerializerProvider.get());
        }

        private InMemoryCacheDataSource<String, LocalRemoteSetting> lrsMemorySource() {
            return RemoteSettingsStoreFactory.provideSettingsStore(remoteSettingsModule, clockProvider.get());
        }

        /**
         * The memory and disk sources for local remote settings are rebuilt on every lrsCache()
         * call. lrsCache() is reached only from case 47, so they live as long as the kept
         * RemoteSettings. The disk source reuses the serializer kept at id 45.
         */
        private RxTieredCache<String, LocalRemoteSetting> lrsCache() {
            return RemoteSettingsCacheFactory.provideSettingsCache(remoteSettingsModule, lrsMemorySource(), lrsDiskSource());
        }

        /**
         * This use case, the writer and the reader below are three uncached views over the one
         * RemoteSettings kept at id 47. getRemoteSettingsStore() returns the writer and
         * getRemoteSettingsProvider() returns the reader. The use case is also handed to the
         * Incode and Admob bootstraps.
         */
        private GetRemoteSettingsUseCase remoteSettingsUseCase() {
            return RemoteSettingsSourceFactory.provideGetRemoteSettingsUseCase(remoteSettingsModule, remoteSettingsProvider.get());
        }

        private RemoteSettingsWriter remoteSettingsWriter() {
            return RemoteSettingsBinderFactory.provideRemoteSettingsWriter(remoteSettingsModule, remoteSettingsProvider.get());
        }

        private RemoteSettingsReader remoteSettingsReader() {
            return RemoteSettingsProviderFactory.provideRemoteSettingsReader(remoteSettingsModule, remoteSettingsProvider.get());
        }

        /**
         * Pulls in experimentResource(), so each refresher gets its own ExperimentResource and
         * experiment repository, built over the kept caches at ids 48 and 49 and the same
         * RemoteSettings. By argument order, the schedulers, remote settings and analytics tracker
         * are requested before it.
         */
        private RemoteSettingsRefresher remoteSettingsRefresher() {
            return RemoteSettingsDispatcherFactory.provideDispatcher(remoteSettingsModule, schedulersProviderProvider.get(), remoteSettingsProvider.get(), analyticsTrackerProvider.get(), experimentResource());
        }

        private DataSerializer<String, ExperimentIdentifiable> experimentSerializer() {
            return experimentsModule.providesDataSerializer();
        }

        /**
         * Like the configuration repository at id 57, and unlike the other tiered caches here,
         * provideLocallyModifiedRepository takes the disk cache before the memory cache; keep that
         * order when changing the call. Worked case: calling getAllExperimentsUseCase() and then
         * getExperimentVariantUseCase() runs provideExperimentResource and this method twice each,
         * while provideDiskCache and provideMemoryCache run once.
         */
        private RxTieredCache<String, ExperimentIdentifiable> experimentRepository() {
            return experimentsModule.provideLocallyModifiedRepository(experimentDiskCacheProvider.get(), experimentMemoryCacheProvider.get());
        }

        /**
         * Called by each of the four experiment use cases below and by remoteSettingsRefresher(),
         * so experimentsModule is asked for a resource once per use case built. Only the caches
         * and RemoteSettings underneath are common.
         */
        private ExperimentResource experimentResource() {
            return experimentsModule.provideExperimentResource(remoteSettingsProvider.get(), experimentRepository());
        }

        private GetAllExperimentsUseCase allExperimentsUseCase() {
            return experimentsModule.provideExperimentManager(experimentResource());
        }

        private GetExperimentVariantUseCase experimentVariantUseCase() {
            return experimentsModule.provideExperimentFetcher(experimentResource());
        }

        private ResetAllExperimentsLocallyUseCase resetAllExperimentsLocallyUseCase() {
            return experimentsModule.provideExperimentStore(experimentResource());
        }

        private SaveExperimentVariantLocallyUseCase saveExperimentVariantLocallyUseCase() {
            return experimentsModule.provideExperimentRegistry(experimentResource());
        }

        /**
         * getPreferencesResource() returns what providePreferencesResource makes of the
         * AppPreferences kept at id 16; the module is asked again on each call.
         */
        private AppPreferences preferencesResource() {
            return appResourcesModule.providePreferencesResource(appPreferencesProvider.get());
        }

        /**
         * Only the logger bootstrap uses this. It is built around the event sink kept at id 53, so
         * every RemoteLogger made here shares that sink instance.
         */
        private RemoteLogger remoteLogger() {
            return appResourcesModule.provideRemoteLogger(logEventsProvider.get());
        }

        private DataSerializer<String, Configuration> configurationSerializer() {
            return configurationModule.providesDataSerializer();
        }

        /**
         * Reached only from case 58, so the HttpClient built inside it is the one the kept
         * configuration API holds for the component's life.
         */
        private ConfigurationApiDefinition configurationApiDefinition() {
            return configurationModule.provideConfigurationApiDefinition(environmentProvider.get(), httpClient());
        }

        /**
         * Uncached, yet made of kept parts: the API at id 58 and the repository at id 57.
         * getConfiguration() asks configurationModule for a resource and then a use case on each
         * call.
         */
        private Configuration2 configurationResource() {
            return configurationModule.provideConfigurationResource(configurationApiProvider.get(), configurationRepositoryProvider.get());
        }

        private GetConfiguration configurationUseCase() {
            return configurationModule.provideConfigurationUpdates(configurationResource(), schedulersProviderProvider.get());
        }

        /**
         * Both are rebuilt per call from the Context. getDevFeatureUseCase() therefore asks
         * devPreviewStorageModule twice: once for the storage and once for the feature use case
         * over it.
         */
        private DevPreviewRepository devPreviewRepository() {
            return devPreviewStorageModule.provideStorage(contextProvider.get());
        }

        private GetDevFeatureUseCase devFeatureUseCase() {
            return devPreviewStorageModule.provideFeatureRepository(devPreviewRepository());
        }

        /**
         * Read only by the clean-up analytics bootstrap; it wraps the AppConfigurationResource
         * kept at id 50.
         */
        private GetFirstOpenPropertyUseCase getFirstOpenPropertyUseCase() {
            return initializationModule.provideGetFirstOpenPropertyUseCase(appConfigurationResourceProvider.get());
        }

        /**
         * Takes no dependency. The Firebase token bootstrap is its only caller, and
         * initializationModule is asked for the set on each bootstrapper build.
         */
        private Set<ResourcesProvider> tokenAwareEntities() {
            return initializationModule.provideTokenAwareEntities();
        }

        /**
         * Shared entry to the authenticator API for verificationStepFactory() and silentAuthApi().
         * Being uncached, it gives each of them its own definition and its own HttpClient.
         */
        private AuthenticatorApiDefinition authenticatorApiDefinition() {
            return apiModule.provideAuthenticatorApiDefinition(environmentProvider.get(), httpClient());
        }

        /**
         * Also takes telephony() directly, so each factory triggers a telephony request to
         * appModule along with its second publicHeaders() build.
         */
        private VerificationStepFactory verificationStepFactory() {
            return apiModule.provideAuthenticatorApi(authenticatorApiDefinition(), environmentProvider.get(), publicHeaders(), telephony());
        }

        /**
         * Takes the same definition and environment inputs as verificationStepFactory(), but no
         * headers or telephony. getAppInfoResource() is its only caller.
         */
        private AppInfoResource silentAuthApi() {
            return bindingsModule.provideSilentAuthApi(authenticatorApiDefinition(), environmentProvider.get());
        }

        private DownloadManager downloadManager() {
            return downloadManagerModule.provideDownloadManagerApi(contextProvider.get());
        }

        /**
         * getDownloadStarter() calls downloadManagerModule twice per request: once for the
         * DownloadManager from the Context and once for the starter built around it.
         */
        private DownloadStarter downloadStarter() {
            return downloadManagerModule.provideDownloadManager(downloadManager());
        }

        private FirebaseAppDistribution firebaseAppDistribution() {
            return FirebaseAppDistributionFactory.provide(appDistributionModule);
        }

        /**
         * firebaseAppDistribution() is uncached, so each AppDistribution is built around whatever
         * the factory returns on that call, plus the ThreadExecutor kept at id 20.
         */
        private AppDistribution appDistribution() {
            return FirebaseDistributionServiceFactory.provide(appDistributionModule, firebaseAppDistribution(), threadExecutorProvider.get());
        }

        private DataSerializer<String, BetaRecordsData> betaRecordsSerializer() {
            return BetaRecordsRepositoryFactory.provide(appDistributionModule);
        }

        private InMemoryCacheDataSource<String, BetaRecordsData> betaRecordsMemorySource() {
            return BetaRecordsStoreFactory.provide(appDistributionModule, clockProvider.get());
        }

        private SqlCacheRepository<String, BetaRecordsData> betaRecordsDiskSource() {
            return BetaRecordsCacheFactory.provide(appDistributionModule, clockProvider.get(), cacheDatabaseProvider.get(), betaRecordsSerializer());
        }

        /**
         * The serializer, memory source, disk source and tiered cache are all rebuilt for each
         * appResource() call. getAppResource() and betaStatusUseCase() therefore each get their
         * own chain, sharing only the Clock and CacheDatabase.
         */
        private RxTieredCache<String, BetaRecordsData> betaRecordsCache() {
            return BetaRecordsMapFactory.provide(appDistributionModule, betaRecordsMemorySource(), betaRecordsDiskSource());
        }

        private AppResource appResource() {
            return BetaRecordsFactory.provide(appDistributionModule, betaRecordsCache());
        }

        /**
         * Argument order sets the build order on first use: schedulers, a fresh AppDistribution
         * request, AppBuildResource, RemoteSettings, then a fresh AppResource chain. An exception
         * from any of them aborts the whole call, and the kept instances already built stay in
         * place.
         */
        private GetBetaStatusUseCase betaStatusUseCase() {
            return AppDistributionUseCaseFactory.provide(appDistributionModule, schedulersProviderProvider.get(), appDistribution(), appBuildResourceProvider.get(), remoteSettingsProvider.get(), appResource());
        }

        /**
         * Reads the kept AppUserResource and Environment2. If it is requested first in a fresh
         * component, it builds both chains, including the user repository and the host resource
         * behind Environment2.
         */
        private SupportUrlBuilder supportUrlBuilder() {
            return RequestHandlerFactory.provideRequestHandler(requestModule, appUserResourceProvider.get(), environmentProvider.get());
        }

        /**
         * Like the other API definitions, it gets its own HttpClient. It is reached only through
         * adImpressionSender(), so every AdvertisementManager built here has a separate client.
         */
        private AdvertisementApiDefinition advertisementApiDefinition() {
            return adsModule.provideAdvertisementApiDefinition(environmentProvider.get(), httpClient());
        }

        private AdImpressionSender adImpressionSender() {
            return adsModule.provideAdsApi(advertisementApiDefinition());
        }

        /**
         * Worked case: getAdImpressionTracker() followed by getAdsRepository() calls
         * provideAdsResource twice and provideHttpClient twice. The ads cache at id 62 and its
         * memory and disk sources at 60 and 61 are built once, so both managers sit on the same
         * cache instance.
         */
        private AdvertisementManager advertisementManager() {
            return adsModule.provideAdsResource(adsCacheProvider.get(), remoteSettingsProvider.get(), adImpressionSender(), appUserResourceProvider.get(), appAuthorizationResourceProvider.get());
        }

        private AdImpressionTracker adImpressionTracker() {
            return adsModule.provideAdsDataSource(advertisementManager());
        }

        private AdsRepository adsRepository() {
            return adsModule.provideAdsSettings(advertisementManager());
        }

        /**
         * Java evaluates these arguments left to right, so the bootstraps are created in the
         * listed order. A scoped dependency that is not yet built is first built by the earliest
         * bootstrap needing it; for example, the admin bootstrap, right after
         * provideAdjustBootstrap, builds AppBuildResource and AdminResource. The two subscription
         * helpers are made just before provideNetworkConnectivityBootstrap, which receives them.
         * Nothing keeps the result, so every call gives new bootstraps over the same kept
         * singletons.
         */
        private ApplicationBootstrapper applicationBootstrapper() {
            return initModule.provideApplicationBootstraps(initModule.provideAdjustBootstrap(), initModule.provideAdminBootstrap(appBuildResourceProvider.get(), adminResourceProvider.get()), initModule.provideAnalyticsLifecycleBootstrap(analyticsTrackerProvider.get()), initModule.provideBrazeBootstrap(), initModule.provideBugBrotherBootstrap(appBuildResourceProvider.get(), remoteSettingsProvider.get()), initModule.provideCleanUpAnalyticsBootstrap(analyticsTrackerProvider.get(), getFirstOpenPropertyUseCase()), initModule.provideCoilBootstrap(apiTrustOverrideProvider()), initModule.provideGooglePlacesBootstrap(), initModule.provideIncodeBootstrap(appBuildResourceProvider.get(), remoteSettingsUseCase()), initModule.provideLifecycleBootstrap(exporterListProvider.get()), initModule.provideLoggerBootstrap(remoteLogger()), initModule.provideNetworkConnectivityBootstrap(initModule.provideSubscribeToConnectionChanges(adService(), schedulersProviderProvider.get()), initModule.provideSubscribeToReachabilityChanges(reachabilityProvider.get()), analyticsTrackerProvider.get()), initModule.provideObserveDeprecationStreamBootstrap(sessionEventsBusProvider.get()), initModule.provideSubscribeToFirebaseTokenBootstrap(pushTokenUseCase(), tokenAwareEntities(), sessionEventsBusProvider.get()), initModule.provideWebViewDebugBootstrap(appBuildResourceProvider.get()), initModule.provideZendeskMessagingBootstrap(), initModule.provideRxBootstrap(), initModule.provideAdmobBootstrap(adsInitializerProvider.get(), remoteSettingsUseCase()), schedulersProviderProvider.get());
        }

        /**
         * Getters backed by a provider field return the kept instance, so repeated calls give the
         * same object. Getters backed by a private method, like the next one, run that method's
         * module chain again on each call.
         */
        @Override
        public reactive.LogSink<StreamEvent> getStreamEventSink() {
            return streamSourceProvider.get();
        }

        @Override
        public SaveExperimentVariantLocallyUseCase getSaveExperimentVariantLocallyUseCase() {
            return saveExperimentVariantLocallyUseCase();
        }

        /**
         * Clock is kept by SingleCheck, and every cache binding in this component takes its clock
         * from the same provider, so they normally all share this instance.
         */
        @Override
        public Clock getClock() {
            return clockProvider.get();
        }

        /**
         * Each call rebuilds the authenticator definition, HttpClient and headers and makes a new
         * telephony request, so callers that need one factory should keep it.
         */
        @Override
        public VerificationStepFactory getVerificationStepFactory() {
            return verificationStepFactory();
        }

        /**
         * Returns the repository kept at id 30. The first call builds the user id source, both
         * user caches and the shared expiry policy.
         */
        @Override
        public AppUserRepository getAppUserRepository() {
            return appUserRepositoryProvider.get();
        }

        @Override
        public GetAccountsUseCase getAccountsUseCase() {
            return accountsUseCase();
        }

        @Override
        public ApiTrustOverrideProvider getApiTrustOverrideProvider() {
            return apiTrustOverrideProvider();
        }

        /**
         * Returns the writer from id 13. getViewStateSource() returns the reader from id 12, and
         * both sit on the in-memory store kept at id 11.
         */
        @Override
        public ViewStateStore getViewStateStore() {
            return viewStateStoreProvider.get();
        }

        @Override
        public Environment2 getEnvironment() {
            return environmentProvider.get();
        }

        /**
         * Each call builds an AdvertisementManager chain of its own, separate from those behind
         * getAdImpressionTracker() and getAdsRepository() but over the same kept ads cache.
         */
        @Override
        public AdvertisementManager getDomainAdsResource() {
            return advertisementManager();
        }

        @Override
        public ResetAllExperimentsLocallyUseCase getResetAllExperimentsLocallyUseCase() {
            return resetAllExperimentsLocallyUseCase();
        }

        @Override
        public ExperimentResource getExperimentResource() {
            return experimentResource();
        }

        /**
         * Returns the resource kept at id 37. Asking for it first builds the exporter, the session
         * storage and the remote settings chain.
         */
        @Override
        public AppAuthorizationResource getAppAuthorizationResource() {
            return appAuthorizationResourceProvider.get();
        }

        @Override
        public HttpClient getHttpClient() {
            return httpClient();
        }

        @Override
        public Executable getExecutable() {
            return executable();
        }

        @Override
        public Service2 getService() {
            return telephony();
        }

        /**
         * Application and Context come from two different appModule methods (ids 1 and 0), each
         * kept on its own; nothing in this component ties them to one object.
         */
        @Override
        public Application getApplication() {
            return applicationProvider.get();
        }

        @Override
        public NotificationsCheckUseCase getNotificationsCheckUseCase() {
            return notificationsCheckUseCase();
        }

        /**
         * The database at id 2 is passed to every disk source in the component, so whichever disk
         * source is built first also creates it from the Context.
         */
        @Override
        public CacheDatabase getCacheDatabase() {
            return cacheDatabaseProvider.get();
        }

        @Override
        public WhatsappCodeStream getWhatsappCodeStream() {
            return whatsappCodeStreamProvider.get();
        }

        @Override
        public LocationStateSource getLocationStateSource() {
            return locationStateSource();
        }

        /**
         * The SchedulersProvider at id 21 needs the ThreadExecutor (20) and PostExecutionThread
         * (19). Many bindings here take it, so it is usually among the first built.
         */
        @Override
        public SchedulersProvider getSchedulersProvider() {
            return schedulersProviderProvider.get();
        }

        @Override
        public ThreadExecutor getThreadExecutor() {
            return threadExecutorProvider.get();
        }

        @Override
        public ViewStateSource getViewStateSource() {
            return viewStateSourceProvider.get();
        }

        @Override
        public AppDistribution getAppDistribution() {
            return appDistribution();
        }

        @Override
        public UserSessionConfigurator getUserSessionConfigurator() {
            return userSessionConfigurator();
        }

        @Override
        public GetDevFeatureUseCase getDevFeatureUseCase() {
            return devFeatureUseCase();
        }

        @Override
        public GetExperimentVariantUseCase getExperimentVariantUseCase() {
            return experimentVariantUseCase();
        }

        /**
         * The same kept processor whose sink getStreamEventSink() returns; case 6 builds it from
         * that sink.
         */
        @Override
        public StreamProcessor getStreamProcessor() {
            return streamProcessorProvider.get();
        }

        @Override
        public InstallationUseCase getInstallationUseCase() {
            return installationUseCase();
        }

        /**
         * The bus at id 38 is the instance that every Store, the deprecation bootstrap and the
         * Firebase token bootstrap receive, so this getter returns the one they all share.
         */
        @Override
        public SessionEventsBus getSessionEventsBus() {
            return sessionEventsBusProvider.get();
        }

        @Override
        public AppConfigurationResource getAppConfigurationResource() {
            return appConfigurationResourceProvider.get();
        }

        @Override
        public ResourceProvider getResourceProvider() {
            return resourceProvider();
        }

        @Override
        public SupportUrlBuilder getSupportUrlBuilder() {
            return supportUrlBuilder();
        }

        /**
         * Kept by SingleCheck and built by TickerSchedulerFactory from profileModule2 and the kept
         * schedulers. Replacing ProfileModule2 in the builder changes only this binding.
         */
        @Override
        public TickerScheduler getTickerScheduler() {
            return tickerSchedulerProvider.get();
        }

        @Override
        public AppResource getAppResource() {
            return appResource();
        }

        @Override
        public AuthenticatorStateReader getAuthenticatorStateReader() {
            return authenticatorStateReader();
        }

        /**
         * Reachability at id 22 is kept by DoubleCheck, so the ConnectionService it was built with
         * stays fixed, while getAdService() asks appModule for one on each call.
         */
        @Override
        public Reachability getReachability() {
            return reachabilityProvider.get();
        }

        @Override
        public SessionHandler getSessionHandler() {
            return sessionHandler();
        }

        @Override
        public Announcer getAnnouncer() {
            return announcer();
        }

        @Override
        public AdsRepository getAdsRepository() {
            return adsRepository();
        }

        @Override
        public Context getContext() {
            return contextProvider.get();
        }

        @Override
        public AuthenticatorStateWriter getAuthenticatorStateWriter() {
            return authenticatorStateWriter();
        }

        @Override
        public HermesClient getHermesClient() {
            return hermesClientProvider.get();
        }

        /**
         * Each call builds the host chain again; hostResource() explains how this differs from the
         * instance inside Environment2.
         */
        @Override
        public HostResource getHostResource() {
            return hostResource();
        }

        @Override
        public GetAllExperimentsUseCase getAllExperimentsUseCase() {
            return allExperimentsUseCase();
        }

        @Override
        public GetPushTokenUseCase getPushTokenUseCase() {
            return pushTokenUseCase();
        }

        @Override
        public AppUserResource getAppUserResource() {
            return appUserResourceProvider.get();
        }

        /**
         * ActionStore is kept by SingleCheck from appModule's provideDynamicProvider; no other
         * binding here reads it.
         */
        @Override
        public ActionStore getActionStore() {
            return actionStoreProvider.get();
        }

        @Override
        public GetConfiguration getConfiguration() {
            return configurationUseCase();
        }

        /**
         * Comes from coreModule at id 25 and is kept; no other binding in this component reads
         * loggerProvider.
         */
        @Override
        public Logger getLogger() {
            return loggerProvider.get();
        }

        @Override
        public RemoteSettingsRefresher getRemoteSettingsRefresher() {
            return remoteSettingsRefresher();
        }

        @Override
        public DevicePositionResource getDevicePositionResource() {
            return devicePositionResourceProvider.get();
        }

        @Override
        public LocalizationResource getLocalizationResource() {
            return localizationResourceProvider.get();
        }

        @Override
        public AppLinkSaver getAppLinkSaver() {
            // The saver and the loader from getAppLinkLoader() are separate SingleCheck bindings
            // over the AppLinkStore kept at id 7.
            return appLinkSaverProvider.get();
        }

        @Override
        public AuthorizationUseCase getAuthorizationUseCase() {
            return authorizationUseCase();
        }

        @Override
        public AppPreferences getPreferencesResource() {
            return preferencesResource();
        }

        @Override
        public AuthStateResource getAuthStateResource() {
            return authStateResourceProvider.get();
        }

        /**
         * Returns the RemoteSettings kept at id 47. The reader, writer, use case, ads manager,
         * experiment resource and session storage all use this same instance.
         */
        @Override
        public RemoteSettings getRemoteSettings() {
            return remoteSettingsProvider.get();
        }

        @Override
        public ConnectionService getAdService() {
            return adService();
        }

        @Override
        public RemoteSettingsWriter getRemoteSettingsStore() {
            return remoteSettingsWriter();
        }

        @Override
        public DownloadStarter getDownloadStarter() {
            return downloadStarter();
        }

        @Override
        public AdminResource getAdminResource() {
            return adminResourceProvider.get();
        }

        @Override
        public NotificationManager2 getNotificationManager() {
            return notificationManager();
        }

        @Override
        public UuidProvider getUuidProvider() {
            return uuidProvider();
        }

        /**
         * Backed by silentAuthApi(), which runs authenticatorApiDefinition() and its HttpClient
         * chain again on each call.
         */
        @Override
        public AppInfoResource getAppInfoResource() {
            return silentAuthApi();
        }

        @Override
        public ProcessorNameQueue getProcessorNameQueue() {
            return processorNameQueueProvider.get();
        }

        @Override
        public GetBetaStatusUseCase getBetaStatusUseCase() {
            return betaStatusUseCase();
        }

        @Override
        public GetRemoteSettingsUseCase getRemoteSettingsUseCase() {
            return remoteSettingsUseCase();
        }

        /**
         * Backed by the uncached permissionRequester(), so appModule is asked again on each call.
         */
        @Override
        public PermissionRequester getPermissionManager() {
            return permissionRequester();
        }

        @Override
        public AnalyticsTrackerBase getAnalyticsTracker() {
            return analyticsTrackerProvider.get();
        }

        @Override
        public RemoteSettingsReader getRemoteSettingsProvider() {
            return remoteSettingsReader();
        }

        @Override
        public DeviceResource getDeviceResource() {
            return deviceResourceProvider.get();
        }

        @Override
        public AdImpressionTracker getAdImpressionTracker() {
            return adImpressionTracker();
        }

        @Override
        public AppBuildResource getAppBuildResource() {
            return appBuildResourceProvider.get();
        }

        @Override
        public AppLinkLoader getAppLinkLoader() {
            return appLinkLoaderProvider.get();
        }

        /**
         * The field is typed AdminFlagStore, so this compiles only because AdminFlagStore is an
         * AdminFlagResource. The same kept instance also backs the AdminResource at id 52.
         */
        @Override
        public AdminFlagResource getAdminFlagResource() {
            return adminFlagResourceProvider.get();
        }

        /**
         * Returns the LogSink kept at id 3; no other binding in this component reads
         * appStatusProvider.
         */
        @Override
        public LogSink getAppStatus() {
            return appStatusProvider.get();
        }

        /**
         * Calling this again on the same application overwrites all four injected members with
         * fresh maps and a newly built bootstrapper. The singletons inside are unchanged because
         * this component's providers keep them.
         */
        @Override
        public void inject(RiderApplication application) {
            injectRiderApplication(application);
        }

        /**
         * The builder maps hold one provider per activity, service or receiver with its own
         * component; each get() gives a new builder.
         */
        @CanIgnoreReturnValue
        private RiderApplication injectRiderApplication(RiderApplication instance) {
            // Members are set in this order, so the bootstrapper, which builds many bindings,
            // comes last. If building it throws, the three builder maps are already set on the
            // instance.
            RiderApplication_MembersInjector.injectActivityComponentBuilders(instance, activityComponentBuilders());
            RiderApplication_MembersInjector.injectServiceComponentBuilders(instance, serviceComponentBuilders());
            // Receivers get an empty map: no receiver builder is bound in this component, so a
            // lookup by receiver class finds nothing.
            RiderApplication_MembersInjector.injectReceiverComponentBuilders(instance, ImmutableMap.of());
            RiderApplication_MembersInjector.injectApplicationBootstrapCoordinator(instance, applicationBootstrapper());
            return instance;
        }

        /** The activity builders of ComponentBuildersModule, keyed by activity class. */
        private Map<Class<? extends AppCompatActivity>, javax.inject.Provider<ActivityComponentBuilder<?, ?, ?>>> activityComponentBuilders() {
            // The expected size is only a sizing hint, and ImmutableMap's builder grows past it.
            // build() throws IllegalArgumentException if an activity class is put twice, so each
            // class must appear only once; iteration follows insertion order. The method
            // references are static, so no ComponentBuildersModule instance is needed, and a new
            // map is built on each inject() call.
            return ImmutableMap.<Class<? extends AppCompatActivity>, javax.inject.Provider<ActivityComponentBuilder<?, ?, ?>>>builderWithExpectedSize(8)
                    .put(SplashActivity.class, ComponentBuildersModule::splashActivityComponentBuilder)
                    .put(AuthenticatorActivity.class, ComponentBuildersModule::authenticatorActivityComponentBuilder)
                    .put(WhatsappOneTapReceiverActivity.class, ComponentBuildersModule::whatsappOneTapReceiverActivityComponentBuilder)
                    .put(UpdatePhoneNumberActivity.class, ComponentBuildersModule::updatePhoneNumberActivityComponentBuilder)
                    .put(DeprecationActivity.class, ComponentBuildersModule::deprecationActivityComponentBuilder)
                    .put(DevPreviewActivity.class, ComponentBuildersModule::devPreviewActivityComponentBuilder)
                    .put(MyConsumptionActivity.class, ComponentBuildersModule::myConsumptionActivityComponentBuilder)
                    .put(MeetingPointActivity.class, ComponentBuildersModule::meetingPointActivityComponentBuilder)
                    .put(NewsActivity.class, ComponentBuildersModule::newsActivityComponentBuilder)
                    .put(BelbeRexActivity.class, ComponentBuildersModule::belbeRexActivityComponentBuilder)
                    .put(ElraLixDetailActivity.class, ComponentBuildersModule::elraLixDetailActivityComponentBuilder)
                    .put(ReservationJourneyDetailActivity.class, ComponentBuildersModule::reservationJourneyDetailActivityComponentBuilder)
                    .put(JourneyMapActivity.class, ComponentBuildersModule::journeyMapActivityComponentBuilder)
                    .put(AddCommentActivity.class, ComponentBuildersModule::addCommentActivityComponentBuilder)
                    .put(MibeNixJalnoRiaActivity.class, ComponentBuildersModule::mibeNixJalnoRiaActivityComponentBuilder)
                    .put(QrScanActivity.class, ComponentBuildersModule::qrScanActivityComponentBuilder)
                    .put(TordaTroActivity.class, ComponentBuildersModule::tordaTroActivityComponentBuilder)
                    .put(PublicWebActivity.class, ComponentBuildersModule::publicWebActivityComponentBuilder)
                    .put(RalroLorActivity.class, ComponentBuildersModule::ralroLorActivityComponentBuilder)
                    .put(NewUserOnboardingActivity.class, ComponentBuildersModule::newUserOnboardingActivityComponentBuilder)
                    .put(IxvoRixActivity.class, ComponentBuildersModule::ixvoRixActivityComponentBuilder)
                    .put(InvitationsActivity.class, ComponentBuildersModule::invitationsActivityComponentBuilder)
                    .put(ContactDriverActivity.class, ComponentBuildersModule::contactDriverActivityComponentBuilder)
                    .put(ObdeTroActivity.class, ComponentBuildersModule::obdeTroActivityComponentBuilder)
                    .put(VouchersActivity.class, ComponentBuildersModule::vouchersActivityComponentBuilder)
                    .put(ObteLinHandlerActivity.class, ComponentBuildersModule::obteLinHandlerActivityComponentBuilder)
                    .put(MyPlacesActivity.class, ComponentBuildersModule::myPlacesActivityComponentBuilder)
                    .put(WebActivity.class, ComponentBuildersModule::webActivityComponentBuilder)
                    .put(SelectPlaceTypeActivity.class, ComponentBuildersModule::selectPlaceTypeActivityComponentBuilder)
                    .put(AddOrUpdatePlaceFlowActivity.class, ComponentBuildersModule::addOrUpdatePlaceFlowActivityComponentBuilder)
                    .put(ConfirmFavoritePickupPointActivity.class, ComponentBuildersModule::confirmFavoritePickupPointActivityComponentBuilder)
                    .put(ChooseLocationFromMapActivity.class, ComponentBuildersModule::chooseLocationFromMapActivityComponentBuilder)
                    .put(AccessibilityActivity.class, ComponentBuildersModule::accessibilityActivityComponentBuilder)
                    .put(WelvoLorActivity.class, ComponentBuildersModule::welvoLorActivityComponentBuilder)
                    .put(ProfileActivity.class, ComponentBuildersModule::profileActivityComponentBuilder)
                    .put(MyAccountActivity.class, ComponentBuildersModule::myAccountActivityComponentBuilder)
                    .put(ChangePasswordActivity.class, ComponentBuildersModule::changePasswordActivityComponentBuilder)
                    .put(PermissionRequesterActivity.class, ComponentBuildersModule::permissionRequesterActivityComponentBuilder)
                    .put(CydazaPhoneValidatorActivity.class, ComponentBuildersModule::cydazaPhoneValidatorActivityComponentBuilder)
                    .put(NotificationPermissionActivity.class, ComponentBuildersModule::notificationPermissionActivityComponentBuilder)
                    .put(CreditHistoryActivity.class, ComponentBuildersModule::creditHistoryActivityComponentBuilder)
                    .put(AddCreditCodeActivity.class, ComponentBuildersModule::addCreditCodeActivityComponentBuilder)
                    .put(CreditHistoryNativeActivity.class, ComponentBuildersModule::creditHistoryNativeActivityComponentBuilder)
                    .put(com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity.class, ComponentBuildersModule::ixdeNiaActivityComponentBuilder)
                    .put(PaymentActivity.class, ComponentBuildersModule::paymentActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity.class, ComponentBuildersModule::addExternalPaymentMethodGatewayActivityComponentBuilder)
                    .put(NationalIdActivity.class, ComponentBuildersModule::nationalIdActivityComponentBuilder)
                    .put(IdVerificationActivity.class, ComponentBuildersModule::idVerificationActivityComponentBuilder)
                    .put(LanneVikActivity.class, ComponentBuildersModule::lanneVikActivityComponentBuilder)
                    .put(PopupVehicleActivity.class, ComponentBuildersModule::popupVehicleActivityComponentBuilder)
                    .put(ZensaRoActivity.class, ComponentBuildersModule::zensaRoActivityComponentBuilder)
                    .put(ProductDetailActivity.class, ComponentBuildersModule::productDetailActivityComponentBuilder)
                    .put(ContactInfoActivity.class, ComponentBuildersModule::contactInfoActivityComponentBuilder)
                    .put(PickSuggestionActivity.class, ComponentBuildersModule::pickSuggestionActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity.class, ComponentBuildersModule::ralnoRioDetailsActivityComponentBuilder)
                    .put(LormeRiaActivity.class, ComponentBuildersModule::lormeRiaActivityComponentBuilder)
                    .put(SafetyActivity.class, ComponentBuildersModule::safetyActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.preferences.PreferencesActivity.class, ComponentBuildersModule::preferencesActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.supportchat.SupportChatActivity.class, ComponentBuildersModule::supportChatActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.admin.AdminAuthActivity.class, ComponentBuildersModule::adminAuthActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.admin.AdminNoAuthActivity.class, ComponentBuildersModule::adminNoAuthActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity.class, ComponentBuildersModule::hostsActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.workprofile.WorkProfileActivity.class, ComponentBuildersModule::workProfileActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity.class, ComponentBuildersModule::repeatJourneyActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity.class, ComponentBuildersModule::loyaltyActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity.class, ComponentBuildersModule::loyaltyDiscountActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity.class, ComponentBuildersModule::loyaltyBenefitsPerLevelActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.company.MyCompanyActivity.class, ComponentBuildersModule::myCompanyActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity.class, ComponentBuildersModule::pelvoNorActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity.class, ComponentBuildersModule::loyaltyPartnerDetailsActivityComponentBuilder)
                    .put(com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity.class, ComponentBuildersModule::challengesActivityComponentBuilder)
                    .build();
        }

        /** The service builders of BuilderModule, keyed by service class. */
        private Map<Class<? extends Service>, javax.inject.Provider<ServiceComponentBuilder<?, ?, ?>>> serviceComponentBuilders() {
            // Only CydazaFirebaseMessagingService has a builder. The method reference is bound to
            // this component's builderModule, so every get() goes to that one module instance.
            return ImmutableMap.<Class<? extends Service>, javax.inject.Provider<ServiceComponentBuilder<?, ?, ?>>>of(
                    CydazaFirebaseMessagingService.class, builderModule::provideBuilder);
        }

        /**
         * One class serves all sixty-five kept bindings, dispatching on id rather than having a
         * provider class per binding. It caches nothing itself; caching comes from the DoubleCheck
         * or SingleCheck wrapper placed around it in initialize().
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;

            /**
             * Fixed at construction; an id outside 0 to 64 is not rejected until get() reaches the
             * default branch.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case reads its dependencies through appComponentImpl at call time. A
                // dependency is shared if the case goes through a provider field and rebuilt if
                // the case calls a private method. A new argument must not lead back to the case's
                // own id, directly or through other bindings, or get() recurses until the stack
                // overflows.
                switch (id) {
                    case 0:
                        // Takes no dependency. Every Context argument in this component comes from
                        // this case through contextProvider.
                        return (T) appComponentImpl.appModule.provideContext();

                    case 1:
                        return (T) appComponentImpl.appModule.provideApplication();

                    case 2:
                        return (T) appComponentImpl.appModule.provideSessionManager(appComponentImpl.contextProvider.get());

                    case 3:
                        return (T) appComponentImpl.appModule.provideLogSink();

                    case 4:
                        return (T) appComponentImpl.appModule.provideExporterList();

                    case 5:
                        return (T) appComponentImpl.appModule.provideStreamSource();

                    case 6:
                        // Reads the kept sink from id 5, so this processor and
                        // getStreamEventSink() work on the same sink instance.
                        return (T) appComponentImpl.appModule.provideStreamProcessor(appComponentImpl.streamSourceProvider.get());

                    case 7:
                        return (T) appComponentImpl.appModule.provideAppLinkStateStore();

                    case 8:
                        return (T) appComponentImpl.appModule.provideAppLinkStateReader(appComponentImpl.appLinkStoreProvider.get());

                    case 9:
                        return (T) appComponentImpl.appModule.provideAppLinkStateWriter(appComponentImpl.appLinkStoreProvider.get());

                    case 10:
                        return (T) appComponentImpl.appModule.provideDynamicProvider();

                    case 11:
                        return (T) appComponentImpl.appModule.provideViewStateStore();

                    case 12:
                        return (T) appComponentImpl.appModule.provideViewStateReader(appComponentImpl.inMemoryViewStateStoreProvider.get());

                    case 13:
                        return (T) appComponentImpl.appModule.provideViewStateWriter(appComponentImpl.inMemoryViewStateStoreProvider.get());

                    case 14:
                        return (T) appComponentImpl.appModule.provideLocalizationResource(appComponentImpl.contextProvider.get());

                    case 15:
                        // ApplicationInformationProvider is built from the kept Environment2, so
                        // its first request also builds the environment and, through it, the host
                        // chain. Case 44 is its only reader here.
                        return (T) appComponentImpl.appModule.provideEnvironmentResource(appComponentImpl.environmentProvider.get());

                    case 16:
                        return (T) appComponentImpl.appModule.provideAppPreferences(appComponentImpl.contextProvider.get());

                    case 17:
                        // AppBuildResource feeds the environment, the trust override, the beta
                        // status and several bootstraps. It is kept by SingleCheck, so those
                        // normally share one instance.
                        return (T) appComponentImpl.appBuildModule.provideAppBuildResource();

                    case 18:
                        // Calls the uncached hostResource() once; DoubleCheck then keeps the
                        // environment, so the HostResource inside it stays the one made here.
                        // Every API definition, the Hermes client, the support URL builder and
                        // case 15 read this environment.
                        return (T) appComponentImpl.environmentModule.provideEnvironment(appComponentImpl.hostResource(), appComponentImpl.appBuildResourceProvider.get());

                    case 19:
                        return (T) PostExecutionThreadFactory.provide(appComponentImpl.executorModule);

                    case 20:
                        return (T) appComponentImpl.executorModule.provideThreadExecutor();

                    case 21:
                        // Worked order on the single DoubleCheck run: ThreadExecutor (id 20) is
                        // built before PostExecutionThread (id 19) because Java evaluates
                        // arguments left to right. Both stay kept for later requests.
                        return (T) TripRepositoryFactory.provideTripRepository(appComponentImpl.executorModule, appComponentImpl.threadExecutorProvider.get(), appComponentImpl.postExecutionThreadProvider.get());

                    case 22:
                        // Needs the SchedulersProvider first, then a ConnectionService asked of
                        // appModule through adService(). The pair is fixed once DoubleCheck keeps
                        // the result.
                        return (T) appComponentImpl.schedulingModule.provideSchedulerService(appComponentImpl.schedulersProviderProvider.get(), appComponentImpl.adService());

                    case 23:
                        // Takes no dependency. Replacing ClockModule in the builder changes the
                        // clock that every cache binding receives, since each one reads
                        // clockProvider.
                        return (T) appComponentImpl.clockModule.provideClock();

                    case 24:
                        return (T) TickerSchedulerFactory.provide(appComponentImpl.profileModule2, appComponentImpl.schedulersProviderProvider.get());

                    case 25:
                        return (T) appComponentImpl.coreModule.provideLogger();

                    case 26:
                        return (T) AuthorizationSourceFactory.provide(appComponentImpl.appAuthorizationRepositoryModule);

                    case 27:
                        return (T) appComponentImpl.appUserRepositoryModule.providesAppUserDataSerializer();

                    case 28:
                        return (T) appComponentImpl.appUserRepositoryModule.provideAppUserMemorySource(appComponentImpl.cachePolicyVersionProvider.get(), appComponentImpl.clockProvider.get());

                    case 29:
                        return (T) appComponentImpl.appUserRepositoryModule.provideAppUserDatabaseSource(appComponentImpl.cachePolicyVersionProvider.get(), appComponentImpl.clockProvider.get(), appComponentImpl.cacheDatabaseProvider.get(), appComponentImpl.userDataSerializerProvider.get());

                    case 30:
                        // Builds the user id source here, the only place it is requested, then
                        // combines it with the memory (28) and disk (29) sources in that order.
                        return (T) appComponentImpl.appUserRepositoryModule.provideAppUserRepository(appComponentImpl.currentUserIdSource(), appComponentImpl.userMemorySourceProvider.get(), appComponentImpl.userDiskSourceProvider.get());

                    case 31:
                        // The user resource also takes the analytics tracker, so the first user
                        // request also builds the admin flags, the admin resource and the tracker
                        // set.
                        return (T) appComponentImpl.appUserModule.provideAppUserResource(appComponentImpl.appUserRepositoryProvider.get(), appComponentImpl.analyticsTrackerProvider.get());

                    case 32:
                        return (T) appComponentImpl.appAuthorizationRepositoryModule.providesAppUserDataSerializer();

                    case 33:
                        // Mirrors the user memory source at id 28, with the same policy and clock,
                        // but is typed for OAuthAuthorizationForUser and kept by a different
                        // provider.
                        return (T) appComponentImpl.appAuthorizationRepositoryModule.provideAuthorizationMemorySource(appComponentImpl.cachePolicyVersionProvider.get(), appComponentImpl.clockProvider.get());

                    case 34:
                        return (T) appComponentImpl.appAuthorizationRepositoryModule.provideAuthorizationDatabaseSource(appComponentImpl.cachePolicyVersionProvider.get(), appComponentImpl.clockProvider.get(), appComponentImpl.cacheDatabaseProvider.get(), appComponentImpl.authorizationDataSerializerProvider.get());

                    case 35:
                        // Joins the memory (33) and disk (34) authorization sources in that order;
                        // case 37 is its only reader.
                        return (T) appComponentImpl.appAuthorizationRepositoryModule.provideAuthorizationRepository(appComponentImpl.authorizationMemorySourceProvider.get(), appComponentImpl.authorizationDiskSourceProvider.get());

                    case 36:
                        // Wraps the single session storage in an immutable one-element set, so
                        // provideAuthExporter receives a set although only one exporter exists in
                        // this component.
                        return (T) appComponentImpl.authorizationModule.provideAuthExporter(ImmutableSet.<AuthExporter>of(appComponentImpl.sessionStorage()));

                    case 37:
                        // Argument order sets first-build order: the exporter (36, which reaches
                        // remote settings), then the authorization repository (35), then the
                        // analytics tracker (43).
                        return (T) appComponentImpl.authorizationModule.provideAuthorizationResource(appComponentImpl.authExporterProvider.get(), appComponentImpl.authorizationRepositoryProvider.get(), appComponentImpl.analyticsTrackerProvider.get());

                    case 38:
                        return (T) appComponentImpl.deviceModule2.provideSessionEventsBus();

                    case 39:
                        // The queue takes the kept schedulers; getProcessorNameQueue() is its only
                        // reader here.
                        return (T) appComponentImpl.deviceModule2.provideProcessorNameQueue(appComponentImpl.schedulersProviderProvider.get());

                    case 40:
                        return (T) appComponentImpl.authenticatorStateModule.provideAuthenticatorStateResource();

                    case 41:
                        // The position service takes the Context and schedulers. Case 42 wraps it,
                        // so DevicePositionResource and locationStateSource() both end at this one
                        // service.
                        return (T) appComponentImpl.devicePositionModule.provideDevicePositionService(appComponentImpl.contextProvider.get(), appComponentImpl.schedulersProviderProvider.get());

                    case 42:
                        return (T) appComponentImpl.devicePositionModule.provideDevicePositionResource(appComponentImpl.devicePositionServiceProvider.get());

                    case 43:
                        return (T) appComponentImpl.trackingModule.provideAnalyticsTracker(appComponentImpl.analyticsTrackers());

                    case 44:
                        // Builds the device chain in argument order: the device API with its own
                        // HttpClient, the UUID provider, device state, application info (id 15),
                        // the installation repository, the device binding, a device repository
                        // around a FirebaseAnalyticsProvider constructed here for the Context, and
                        // a device session over notificationManager(). DoubleCheck keeps the
                        // result, so these steps run once per component.
                        return (T) DeviceManagerFactory.provideDeviceManager(appComponentImpl.deviceModule, appComponentImpl.deviceApi(), appComponentImpl.uuidProvider(), DeviceStateFactory.provideDeviceState(appComponentImpl.deviceModule), appComponentImpl.applicationInformationProviderProvider.get(), appComponentImpl.installationRepository(), DeviceBindingFactory.provideDeviceBinding(appComponentImpl.deviceModule), DeviceRepositoryFactory.provideDeviceRepository(appComponentImpl.deviceModule, new FirebaseAnalyticsProvider(appComponentImpl.contextProvider.get())), DeviceSessionFactory.provideDeviceSession(appComponentImpl.deviceModule, appComponentImpl.notificationManager()));

                    case 45:
                        // The serializer is kept by SingleCheck, and lrsDiskSource() reads it
                        // through lrsSerializerProvider, so every rebuilt disk source reuses it.
                        return (T) RepositoryProviderFactory.provideRepository(appComponentImpl.remoteSettingsModule);

                    case 46:
                        // Combines firebaseRemoteConfig() with the ThreadExecutor kept at id 20.
                        // This case is the only path to the Firebase remote config object.
                        return (T) RemoteConfigClientFactory.provideRemoteConfigClient(appComponentImpl.remoteSettingsModule, appComponentImpl.firebaseRemoteConfig(), appComponentImpl.threadExecutorProvider.get());

                    case 47:
                        // Joins the client at id 46 with the tiered cache built by lrsCache();
                        // both live inside the RemoteSettings kept here for the component's life.
                        return (T) RemoteSettingsFetcherFactory.provideRemoteSettingsFetcher(appComponentImpl.remoteSettingsModule, appComponentImpl.remoteSettingProvider.get(), appComponentImpl.lrsCache());

                    case 48:
                        // The parameters follow experimentsModule's own order (database,
                        // serializer, clock), which differs from the configuration disk source at
                        // id 55 (clock, database, serializer).
                        return (T) appComponentImpl.experimentsModule.provideDiskCache(appComponentImpl.cacheDatabaseProvider.get(), appComponentImpl.experimentSerializer(), appComponentImpl.clockProvider.get());

                    case 49:
                        return (T) appComponentImpl.experimentsModule.provideMemoryCache(appComponentImpl.clockProvider.get());

                    case 50:
                        return (T) appComponentImpl.appResourcesModule.provideAppConfigurationResource(appComponentImpl.contextProvider.get());

                    case 51:
                        return (T) appComponentImpl.appResourcesModule.provideAdminFlagStore();

                    case 52:
                        // AdminResource wraps the AdminFlagStore kept at id 51, the same instance
                        // that getAdminFlagResource() returns.
                        return (T) appComponentImpl.appResourcesModule.provideAdminResource(appComponentImpl.adminFlagResourceProvider.get());

                    case 53:
                        return (T) appComponentImpl.appResourcesModule.provideLogEvents();

                    case 54:
                        // The Hermes client is kept and needs the Context and the environment, so
                        // its first request also builds the host chain through id 18.
                        return (T) appComponentImpl.hermesClientModule.provideHermesClient(appComponentImpl.contextProvider.get(), appComponentImpl.environmentProvider.get());

                    case 55:
                        return (T) appComponentImpl.configurationModule.provideConfigurationDatabaseSource(appComponentImpl.clockProvider.get(), appComponentImpl.cacheDatabaseProvider.get(), appComponentImpl.configurationSerializer());

                    case 56:
                        return (T) appComponentImpl.configurationModule.provideConfigurationMemorySource(appComponentImpl.clockProvider.get());

                    case 57:
                        // Joins the disk source (55) and memory source (56) in that order. Both
                        // are kept by SingleCheck and read only here.
                        return (T) appComponentImpl.configurationModule.provideConfigurationRepository(appComponentImpl.configurationDiskSourceProvider.get(), appComponentImpl.configurationMemorySourceProvider.get());

                    case 58:
                        // The only caller of configurationApiDefinition(), so the API kept here
                        // holds the one HttpClient made for configuration.
                        return (T) appComponentImpl.configurationModule.provideConfigurationApi(appComponentImpl.configurationApiDefinition());

                    case 59:
                        return (T) appComponentImpl.adsModule.providesAdsDataDataSerializer();

                    case 60:
                        return (T) appComponentImpl.adsModule.provideAdsMemorySource(appComponentImpl.clockProvider.get());

                    case 61:
                        // The ads disk source reuses the kept serializer (59), clock and database.
                        // Case 62 then joins memory (60) and disk (61) in that order.
                        return (T) AdvertisementStoreFactory.provideAdvertisementStore(appComponentImpl.adsModule, appComponentImpl.clockProvider.get(), appComponentImpl.cacheDatabaseProvider.get(), appComponentImpl.adsDataSerializerProvider.get());

                    case 62:
                        return (T) appComponentImpl.adsModule.provideAdsRepository(appComponentImpl.adsMemorySourceProvider.get(), appComponentImpl.adsDiskSourceProvider.get());

                    case 63:
                        // WhatsappCodeStream takes no dependency; getWhatsappCodeStream() is its
                        // only reader.
                        return (T) appComponentImpl.whatsappCodeStreamModule.provideWhatsappCodeStream();

                    case 64:
                        // AdsInitializer comes from adsModule2, not adsModule, so replacing
                        // AdsModule2 in the builder changes only this binding.
                        return (T) appComponentImpl.adsModule2.provideAdsRepository();

                    default:
                        // Reached only for an id that no case handles. Ids come only from
                        // initialize(), so this AssertionError, which carries the id, means a
                        // provider was wired to an id without a matching case.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
