/*
 * Assembles the object graph for one signed-in user, from that user's session module and an
 * app-level component that supplies process-wide services such as the context, clock, environment,
 * schedulers and analytics. The Builder collects module instances and fills in defaults, requires
 * only those two inputs, and passes everything to UserComponentImpl. Inside the implementation
 * each binding is a private method that calls a static provider with its module and the results of
 * other binding methods, so asking for one object builds its dependencies depth-first. Bindings
 * backed by an Object field are built on first use and then shared by every later caller in this
 * component; the others are rebuilt on each call. The public UserComponent methods delegate to
 * these bindings, and the trailing getters pass app-component values through after a null check.
 */
package app.di8;

import accessibility.LocalizationResource;
import admin.AdminResource;
import adminflags.AdminFlagResource;
import ads.AdsResource;
import ads.SyncAdvertisementsUseCase;
import adsource.AdvertisementDataSource;
import analytics3.AnalyticsTrackerBase;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.accessibility.Announcer;
import app.ads2.AdImpressionTracker;
import app.ads2.AdsRepository;
import app.auth.AuthStateResource;
import app.auth2.RefreshAccessToken;
import app.auth2.TokenAuthenticator;
import app.auth2.TokenUpdateInterceptor;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.Executable;
import app.authorization.TokenSaveUseCase;
import app.codeentry.VerificationStepFactory;
import app.device.DeviceResource;
import app.device.InstallationUseCase;
import app.di.AdsModule2;
import app.di.AdsResourceFactory;
import app.di.AdvertisementApiDefinitionFactory;
import app.di.AdvertisementApiFactory;
import app.di.ApiClientProvider;
import app.di.ApiServiceProvider;
import app.di.AuthorizationModule;
import app.di.BlacklistCacheFactory;
import app.di.BlacklistInformationRepositoryFactory;
import app.di.BlacklistInformationStoreFactory;
import app.di.BlacklistPolicyFactory;
import app.di.CachesModule;
import app.di.ClientSessionFactory;
import app.di.CurrentUserApiDefinitionFactory;
import app.di.CurrentUserApiFactory;
import app.di.DiscountMapFactory;
import app.di.DomainUserProvider;
import app.di.EstimationCacheFactory;
import app.di.EstimationCacheSourceFactory;
import app.di.EstimationProvider;
import app.di.GuestJourneyCacheFactory;
import app.di.GuestJourneyCoordinatorFactory;
import app.di.GuestJourneyRepositoryFactory;
import app.di.IoGatewayProvider;
import app.di.ItemListFactory;
import app.di.ItemRepositoryFactory;
import app.di.ItemStateFactory;
import app.di.JourneyEstimateApiFactory;
import app.di.JourneyEstimateModule;
import app.di.JourneyEstimateRepositoryProvider;
import app.di.JourneyRefinementsApiFactory;
import app.di.JourneyRefinementsApiProvider;
import app.di.JourneyRefinementsCacheProvider;
import app.di.JourneyRefinementsMapProvider;
import app.di.JourneyRefinementsModule;
import app.di.JourneyRefinementsStoreProvider;
import app.di.MetricsApiFactory;
import app.di.MetricsModule;
import app.di.MetricsRepositoryFactory;
import app.di.MibeNixConfigurationFactory;
import app.di.NetworkModule;
import app.di.NordaVanGuestModule;
import app.di.OAuthAuthorizationProvider;
import app.di.PatchUserApiFactory;
import app.di.PaymentMethodFactory;
import app.di.PreferencesRepositoryFactory;
import app.di.PreferencesStoreFactory;
import app.di.ProvideDefaultSessionFactory;
import app.di.ProvideMibeNixConfigMapFactory;
import app.di.ProvideMibeNixServiceFactory;
import app.di.ProvideRideRepositoryFactory;
import app.di.ProvideRideServiceFactory;
import app.di.ProvideSessionManagerFactory;
import app.di.ProvideSessionStoreFactory;
import app.di.ProvideSuggestedLocationsFactory;
import app.di.ProvideUserApiFactory;
import app.di.ProvideUserBlacklistApiFactory;
import app.di.ProvideUserRepositoryFactory;
import app.di.ProvideUserSessionCoordinatorFactory;
import app.di.ProvideUserSessionFactory;
import app.di.RefreshTokenApiDefinitionFactory;
import app.di.RefreshTokenServiceFactory;
import app.di.RegionApiDefinitionFactory;
import app.di.RegionApiDefinitionProviderFactory;
import app.di.RegionCacheFactory;
import app.di.RegionDomainServiceFactory;
import app.di.RegionMapFactory;
import app.di.RegionModule;
import app.di.RideStateManagerFactory;
import app.di.RideTrackerFactory;
import app.di.RouteServiceFactory;
import app.di.SecondaryMenuMapFactory;
import app.di.ServiceFactory;
import app.di.ServiceProviderFactory;
import app.di.SessionConfigProvider;
import app.di.SessionModule;
import app.di.SessionServiceFactory;
import app.di.SessionStoreFactory2;
import app.di.SessionStoreFactory;
import app.di.SharedRepositoryLookupFactory;
import app.di.StateModule;
import app.di.StorageModule;
import app.di.SuggestedLocationsFactory;
import app.di.SuggestedLocationsMapProvider;
import app.di.SuggestionsApiFactory;
import app.di.SuggestionsRepositoryFactory;
import app.di.UiModule;
import app.di.UiStateFactory;
import app.di.UserApiModule;
import app.di.UserBlacklistInformationModule;
import app.di.UserBlacklistModule;
import app.di.UserConfigurationModule;
import app.di.UserDataSourceFactory;
import app.di.UserDirectionsFactory;
import app.di.UserDomainServiceFactory;
import app.di.UserProfileMapFactory;
import app.di.UserProfileStoreFactory;
import app.di.UserRegionRepositoryFactory;
import app.di.UserRepositoryFactory;
import app.di.UserResourceModule;
import app.di.UserSessionFactory;
import app.di.UserSessionModule;
import app.di.factories.AdminCommonModule;
import app.di.factories.ApiKeyFactory;
import app.di.factories.AuthModule;
import app.di.factories.DomainServiceFactory;
import app.di.factories.DomainServiceModule;
import app.di.factories.FeatureFlagFactory;
import app.di.factories.GeolocationApiFactory;
import app.di.factories.GeolocationEventStoreFactory;
import app.di.factories.GeolocationPositionFactory;
import app.di.factories.GeolocationPositionProviderFactory;
import app.di.factories.GeolocationRepositoryFactory;
import app.di.factories.GeolocationServiceFactory;
import app.di.factories.GeolocationStatusFactory;
import app.di.factories.GeolocationWhitelistEventStoreFactory;
import app.di.factories.GeolocationWhitelistStoreFactory;
import app.di.factories.StorageFactory2;
import app.di.factories.StoreFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.StringResourceFactory;
import app.di.network.ChatModule;
import app.di.network.ClientFactory;
import app.di.network.GatewayFactory;
import app.di.network.ServiceClientFactory;
import app.discounts.DiscountByCodeProvider;
import app.discounts.DiscountsApi;
import app.discounts.DiscountsResource;
import app.featureflags.di.FeatureFlagsFactory;
import app.journey.events.JourneyFlowFactory;
import app.journey.events.NordaVanUIModule;
import app.journey.events.NordaVanUIResourceFactory;
import app.journey.events.QuaneVanMapperFactory;
import app.journey.events.ResourceMapperFactory;
import app.journey.events.ResourceProviderFactory;
import app.journey.notification.ProcessorNameQueue;
import app.journey.state2.CyveZoRepository;
import app.journey.user.BelbeRexResource;
import app.journey2.ActiveJourneyService;
import app.journey4.JourneyIdUpdateUseCase;
import app.journey4.JourneyRefreshUseCase;
import app.journey4.JourneyTerminationUseCase;
import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import app.journey5.NordaVanCallbacks;
import app.journey7.RefinementsApi;
import app.journey7.RefinementsSource;
import app.link.AppLinkLoader;
import app.link.AppLinkSaver;
import app.location.LocationToggle;
import app.location.PlaceLookup;
import app.melvovel.creation.FilteredStateSource;
import app.melvovel.creation.MelvoVelCreationCommands;
import app.melvovel.creation.MelvoVelCreationStore;
import app.melvovel.creation.MelvoVelStateUseCase;
import app.mibenix.MibeNixApi;
import app.mibenix.MibeNixConfigurationSource;
import app.miverio.Clearable;
import app.miverio.MiveRioApi;
import app.miverio.MiveRioRepository;
import app.navigation2.ActivityNavigator;
import app.navigation4.CreationResourceFactory;
import app.navigation4.JourneyHandlerFactory;
import app.navigation4.NordaVanStateUiFactory;
import app.navigation4.ResourceFactory;
import app.navigation4.SplashModule;
import app.navigation5.AppLinkListener;
import app.navigation5.InMemoryStateStore;
import app.navigation5.StateReader;
import app.navigation5.StateWriter;
import app.notifications.NotificationsCheckUseCase;
import app.rating.RatingApiFactory;
import app.rating.RatingApiModule;
import app.rating.RatingServiceFactory;
import app.reachability.Reachability;
import app.session.SessionEventsBus;
import app.session2.ChatActions;
import app.session2.ChatRoomCreator;
import app.session2.CreateChatRoomConfigurationUseCase;
import app.session2.LocationStateSource;
import app.session2.LogoutUseCase;
import app.session2.SessionHandler;
import app.session2.UserSessionConfigurator;
import app.startup.StartupTasks;
import app.startup2.FetchRemoteSettingsTask;
import app.startup2.HereStreamAnalyticsTask;
import app.startup2.NotificationMetricTask;
import app.startup2.RefreshUserOnUnauthorizedTask;
import app.startup2.StartupPerformanceTask;
import app.state.FetchStatesUseCase;
import app.state.JourneyEventSource;
import app.state.JourneyEventSubject;
import app.state.JourneyRepository;
import app.state.QuaneVanRepository;
import app.state.QuaneVanStore;
import app.state.QuaneVanSubject;
import app.state2.FallbackStateHolder;
import app.support.chat.SupportChatSessionResource;
import app.support.chat.SupportChatSessionSupplier;
import app.support.chat.SupportChatSessionWriter;
import app.support.route.SupportUrlBuilder;
import app.systemnotifications.NotificationManager2;
import app.threading.SchedulersProvider;
import app.threading.ThreadExecutor;
import app.user.AuthorizationUseCase;
import app.user.CurrentUserUseCase;
import app.user.GetAccountsUseCase;
import app.user.GetUserUseCase;
import app.user.UserFetcher;
import app.valvonex.WhatsappCodeStream;
import app.viewstate.InMemoryViewStateHolder;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateSource;
import app.viewstate.ViewStateWriter;
import appbuild.AppBuildResource;
import appinfo.AppPreferences;
import appstate.DevicePositionListener;
import appstate.TravelStateListener;
import appstatus.AppDistribution;
import appstatus.AppResource;
import appstatus.GetBetaStatusUseCase;
import authorization.AppAuthorizationResource;
import authorization.AuthorizationRepository;
import authorization.AuthorizationResource;
import cache.CacheDataSource;
import cache.CacheDatabase;
import cache.CacheDatabaseHelper;
import cache.RxTieredCache;
import cache.SqlCacheRepository;
import cache.TieredCache;
import cash.UpdateCashForUserUseCase;
import clock.Clock;
import com.cydaza.mibenix.data.state.ASStateApiClient;
import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition;
import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition;
import com.cydaza.rider.data.discounts.DiscountsApiDefinition;
import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition;
import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition;
import com.cydaza.rider.data.geolocation.GeolocationApiDefinition;
import com.cydaza.rider.data.here.HereApiDefinition;
import com.cydaza.rider.data.journey.JourneyApiDefinition;
import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition;
import com.cydaza.rider.data.loyalty.ChallengesApiDefinition;
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition;
import com.cydaza.rider.data.metrics.MetricsApiDefinition;
import com.cydaza.rider.data.nordaren.NordaRenApiDefinition;
import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition;
import com.cydaza.rider.data.rating.RatingApiDefinition;
import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition;
import com.cydaza.rider.data.region.RegionApiDefinition;
import com.cydaza.rider.data.state.RHStateApiDefinition;
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition;
import com.cydaza.rider.data.user.CurrentUserApiDefinition;
import com.cydaza.rider.data.user.PatchUserApiDefinition;
import com.cydaza.rider.data.user.UserApiDefinition;
import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization;
import com.cydaza.rider.domain.discounts.Discount;
import com.cydaza.rider.domain.estimate.EstimationCacheModel;
import com.cydaza.rider.domain.featureflag.FeatureFlag;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.domain.journey.NordaVanRalnoRio;
import com.cydaza.rider.domain.journey.NordaVanUseCase;
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails;
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo;
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;
import com.cydaza.rider.domain.menu.SecondaryMenu;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.ralrolor.model.RalroLor;
import com.cydaza.rider.domain.refinements.JourneyRefinementsCache;
import com.cydaza.rider.domain.region.Region;
import com.cydaza.rider.domain.region.RegionResource;
import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import com.cydaza.rider.domain.support.chat.SupportChatSession;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.domain.user.UserBlacklistInformation;
import com.cydaza.rider.injector.application.GeolocationEventDataSerializerFactory;
import com.cydaza.rider.injector.application.GeolocationModule;
import com.cydaza.rider.injector.perUser.DatabaseCacheDataSourceFactory;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationApiDefinitionFactory;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationServiceFactory;
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule;
import com.cydaza.rider.payments.gpay.injector.GPayApiDefinitionFactory;
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule;
import com.cydaza.rider.payments.gpay.injector.GPayResourceFactory;
import com.cydaza.rider.payments.gpay.injector.GPayUpdaterFactory;
import com.cydaza.rider.payments.gpay.injector.PaymentsClientFactory;
import com.cydaza.rider.payments.gpay.injector.ReadyToPayUseCaseFactory;
import com.cydaza.rider.payments.gpay.injector.UpdateCashForUserUseCaseFactory;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.presentation.belberex.injector.MiveRioApiFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioDataSourceFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioIntegerCacheFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioIntegerCombinedCacheFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioIntegerRepositoryFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioIntegerStoreFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioModule;
import com.cydaza.rider.presentation.belberex.injector.MiveRioStringCacheFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioStringCombinedCacheFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioStringRepositoryFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioStringStoreFactory;
import com.cydaza.rider.presentation.belberex.injector.MiveRioUseCaseFactory;
import com.cydaza.rider.presentation.company.injector.CompanyModule;
import com.cydaza.rider.presentation.company.injector.GetMyCompanyPendingNotificationsUseCaseFactory;
import com.cydaza.rider.presentation.company.injector.NotificationSettingsUseCaseFactory;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengeDetailsMapFactory;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesApiDefinitionFactory;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesDataModule;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesDataSourceFactory;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesInfoMapFactory;
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesRepositoryFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.DataSerializerFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.InMemoryLoyaltyStatusCacheFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyApiDefinitionFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyDataSourceFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyDetailsCacheFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyDetailsStoreFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyModelFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyPartnerClaimedCodeDataSerializerFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyPartnerCodeClaimedCacheFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyPartnerCodeRepositoryFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyProgressDataSerializerFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyProgressEntryCacheFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyProgressEntryStoreFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyResourceLoyaltyStatusRepositoryFactory;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyResourceModule;
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyStatusCacheFactory;
import com.cydaza.rider.presentation.splash.injector.CampaignUseCaseFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagApiFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagCacheFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagDatabaseFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagModule;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagRepositoryFactory2;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagRepositoryFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagServiceFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagSourceFactory;
import com.cydaza.rider.presentation.splash.injector.FeatureFlagStoreFactory;
import com.cydaza.rider.presentation.splash.injector.FlagUseCaseFactory;
import com.cydaza.rider.presentation.splash.injector.LocallyModifiedFeatureFlagDaoFactory;
import com.cydaza.rider.presentation.splash.injector.LocallyModifiedFeatureFlagFactory;
import com.cydaza.rider.presentation.splash.injector.LocallyModifiedFeatureFlagRepositoryFactory;
import com.cydaza.rider.presentation.splash.injector.LocallyModifiedFeatureFlagStoreFactory;
import com.cydaza.rider.presentation.splash.injector.NordaRenApiFactory;
import com.cydaza.rider.presentation.splash.injector.NordaRenModule;
import com.cydaza.rider.presentation.splash.injector.NordaRenRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.BookingFlowFactory;
import com.cydaza.rider.presentation.states.injector.ComponentAdapterFactory;
import com.cydaza.rider.presentation.states.injector.ConfigProvider;
import com.cydaza.rider.presentation.states.injector.HereApiDefinitionFactory2;
import com.cydaza.rider.presentation.states.injector.HereApiDefinitionFactory;
import com.cydaza.rider.presentation.states.injector.HereModule;
import com.cydaza.rider.presentation.states.injector.JourneyApiDefinitionFactory;
import com.cydaza.rider.presentation.states.injector.JourneyApiModule;
import com.cydaza.rider.presentation.states.injector.JourneyDomainFactory;
import com.cydaza.rider.presentation.states.injector.JourneyGatewayFactory;
import com.cydaza.rider.presentation.states.injector.JourneyRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorApiFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorCacheFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorListFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorModule2;
import com.cydaza.rider.presentation.states.injector.RalroLorRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorStateFactory;
import com.cydaza.rider.presentation.states.injector.ReceiverStateFactory;
import com.cydaza.rider.presentation.states.injector.SecondaryManagerProvider;
import com.cydaza.rider.presentation.states.injector.ServiceBindingProvider;
import com.cydaza.rider.presentation.states.injector.ServiceBundleProvider;
import com.cydaza.rider.presentation.states.injector.ServiceCatalogProvider;
import com.cydaza.rider.presentation.states.injector.ServiceEligibilityProvider;
import com.cydaza.rider.presentation.states.injector.ServiceHandlerProvider;
import com.cydaza.rider.presentation.states.injector.ServiceStatusProvider;
import com.cydaza.rider.presentation.states.injector.StateApiFactory;
import com.cydaza.rider.presentation.states.injector.StateApiModule;
import com.cydaza.rider.presentation.states.injector.StateApiProvider;
import com.cydaza.rider.presentation.states.injector.StateHolderFactory;
import com.cydaza.rider.presentation.states.injector.StateManagerFactory;
import com.cydaza.rider.presentation.states.injector.StateRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.StateStreamFactory;
import com.cydaza.rider.presentation.states.injector.StateStreamModule;
import com.cydaza.rider.presentation.states.injector.StateUpdateApiFactory;
import com.cydaza.rider.presentation.states.injector.TertiaryManagerProvider;
import com.cydaza.rider.presentation.supportchat.injector.SessionCacheFactory;
import com.cydaza.rider.presentation.supportchat.injector.SessionManagerFactory;
import com.cydaza.rider.presentation.supportchat.injector.SessionRepositoryFactory;
import com.cydaza.rider.presentation.supportchat.injector.SessionRepositoryProvider;
import com.cydaza.rider.presentation.supportchat.injector.SessionSourceFactory;
import com.cydaza.rider.presentation.supportchat.injector.SessionStorageFactory;
import com.cydaza.rider.presentation.supportchat.injector.SupportChatSessionModule;
import com.cydaza.rider.presentation.vouchers.injector.AppLinkListenerFactory;
import com.cydaza.rider.presentation.vouchers.injector.DiscountByCodeProviderFactory;
import com.cydaza.rider.presentation.vouchers.injector.DiscountsApiDefinitionFactory;
import com.cydaza.rider.presentation.vouchers.injector.DiscountsApiModule;
import com.cydaza.rider.presentation.vouchers.injector.DiscountsMapFactory;
import com.cydaza.rider.presentation.vouchers.injector.DiscountsModule;
import com.cydaza.rider.presentation.vouchers.injector.DiscountsRepositoryFactory;
import com.cydaza.rider.presentation.vouchers.injector.VoucherDiscountsFactory;
import com.cydaza.rider.presentation.vouchers.injector.VouchersUseCaseModule;
import com.google.android.gms.wallet.PaymentsClient;
import companynotifications.GetMyCompanyPendingNotificationsUseCase;
import configuration.GetConfiguration;
import connectivity.ConnectionService;
import dagger.internal.Preconditions;
import domain.LocationsRepository;
import locationsdi.LocationsApiDefinitionFactory;
import locationsdi.LocationsModuleContract;
import locationsdi.LocationsResourceFactory;
import dagger.internal.SetBuilder;
import devpreview.GetDevFeatureUseCase;
import disposal.DisposeBag;
import download.DownloadStarter;
import environment.Environment2;
import estimation.EstimateResource;
import estimation.EstimationSource;
import eventcounter.EventCounter;
import eventcounter.EventCounterResource;
import events.EventCounterMigrator;
import experiments.ExperimentResource;
import experiments.GetAllExperimentsUseCase;
import experiments.GetExperimentVariantUseCase;
import experiments.ResetAllExperimentsLocallyUseCase;
import experiments.SaveExperimentVariantLocallyUseCase;
import featureflag.FeatureFlagKey;
import featureflag.FeatureFlagResource;
import featureflag.FeatureFlagUpdater;
import featureflag.FeatureFlagsSource;
import featureflag.RemoteFeatureFlagsUseCase;
import geocoding.GeocodingModule;
import geocoding.LocationToggleFactory;
import geocoding.PlaceLookupFactory;
import geolocation.whitelist.GeolocationEventTracker;
import geolocation.whitelist.GeolocationWhitelistApi;
import geolocation.whitelist.GeolocationWhitelistGateway;
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCase;
import geolocation.whitelist.SendGeolocationEventUseCase;
import gpay.GPayApiDefinition;
import gpay.GPayResource;
import guest.GuestRiderLoaderSource;
import here.HereApi;
import here.HereResource;
import stopdata.StopResource;
import com.cydaza.rider.presentation.states.injector.LocationsModule;
import here.HereStream;
import hermes.chat2.HermesClient;
import hosts.HostResource;
import http.HttpClient;
import identifiers.UuidProvider;
import il.PendingNotifications;
import inject.FetchRemoteSettingsBootstrapFactory;
import inject.NotificationMetricsBootstrapFactory;
import inject.StartupBootstrapperFactory;
import inject.StartupModule;
import inject.StartupTimeObserverBootstrapFactory;
import inject.SubscribeToHereBootstrapFactory;
import inject.SyncUserBootstrapFactory;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import journey.JourneyCreator;
import journey.JourneyEventDelegate;
import journey3.CyveZoSource;
import journey3.ErrorBranchStreamSource;
import journey3.ErrorFStreamSource;
import journey3.JourneyErrorStreamSource;
import journey3.JourneyIdSource;
import journey3.JourneyWaiter;
import location.DevicePositionResource;
import logging.Logger;
import loyalty4.ChallengesApi;
import loyalty4.ChallengesRepository;
import loyalty4.LoyaltyApi;
import loyalty4.LoyaltyService;
import memorycache.InMemoryCacheDataSource;
import metrics.MetricsManager;
import metrics.MetricsProcessor;
import metrics.MetricsProviderWrapper;
import metrics.MetricsRemoteSource;
import metrics.MetricsRepository;
import metrics.RiderMetricProvider;
import network.ApiTrustOverrideProvider;
import network.api.ApiClient;
import network.client.CydazaApiClientBuilder;
import network.client.MetricsInterceptor;
import network.client.PreconditionFailedInterceptor;
import network.headers.HeadersResource;
import nordaren.NordaRenApi;
import nordaren.NordaRenGateway;
import nordaren.NordaRenResource;
import notifications.NotificationEntry;
import payment.ReadyToPayUseCase;
import payment.gpay.GPayUpdater;
import polyline.PolylineEncoder;
import provider.ASStateApiClientFactory;
import provider.ActiveJourneyServiceFactory;
import provider.ProviderModule;
import pushtoken.GetPushTokenUseCase;
import rating.RatingService;
import reactive.LogSink;
import refresh.RefreshTokenApi;
import region.RegionApi;
import remotesettings.FetchUserRemoteSettingsUseCase;
import requests.MetricsProcessorFactory;
import requests.UserRequestsModule;
import resources.ResourceProvider;
import scheduling.TickerScheduler;
import serviceonboardingdomain.RalroLorApi;
import serviceonboardingdomain.RalroLorResource;
import services.Service2;
import settings.GetRemoteSettingsUseCase;
import settings.RemoteSettings;
import settings.RemoteSettingsReader;
import settings.RemoteSettingsRefresher;
import settings.RemoteSettingsWriter;
import silentauth.AppInfoResource;
import storage.AppConfigurationResource;
import store.Store;
import streams.EventStream;
import streams.StreamEvent;
import streams.StreamProcessor;
import suggestion.SuggestionsApi;
import suggestion.SuggestionsRepository;
import suggestionapi.SuggestionsApiImpl;
import ui.UiScheduler;
import unauthorized.HandleUnauthorizedResponseUseCase;
import user.AppUserRepository;
import user.AppUserResource;
import user.CurrentUserRepository;
import user.SelectedPaymentMethodStore;
import user.ToolTipRepository;
import user.UserBlacklistApi;
import user.UserBlacklistRepository;
import user.UserConfigurationDataSource;
import user.UserRepository;
import user.UserService;
import useractions.UserActionReader;
import useractions.UserActionSaver;
import useractions.UserActionStore;
import viewactions.ActionStore;
import viewstate.ViewStateStore;
import workprofile.fiscaldata.di.FiscalDataStateModule;
import workprofile.fiscaldata.di.StateModelFactory;

/**
 * Written by hand in the form Dagger generates for UserComponent: the builder takes the app
 * component and the session module (the user and its authorization), every other module has a
 * no-argument constructor. Unscoped bindings are built anew on each request; @Reusable ones are
 * kept by this component once built. DependencyComponent's getters are read through from the app
 * component, as a component dependency's provisions are.
 */
public final class DaggerUserComponent {
  /**
   * Not instantiable; builder() is the only way in.
   */
  private DaggerUserComponent() {
  }

  /**
   * Each call returns a new Builder with every module unset. Two components built from separate
   * builders, even over the same app component, hold separate kept fields, so none of their
   * per-user caches, stores or repositories are shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  /** Marks a kept binding that is not made yet (the dagger runtime here has no MemoizedSentinel). */
  private static final class MemoizedSentinel {
  }

  /**
   * Holds module instances until build(). Every setter rejects null at once through
   * Preconditions.checkNotNull, which throws NullPointerException at the call site rather than
   * later while the graph is in use. Setting a module twice keeps the last value, and each setter
   * returns this so calls can be chained.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs. build() replaces a null with a new default
     * instance, except userSessionModule and appComponent, which have no default and must be
     * supplied.
     */
    private StartupModule startupModule;
    /**
     * Source of the session's user and its OAuth authorization: domainUser() and
     * oAuthAuthorization() read both from this module, so no default instance could stand in for
     * it.
     */
    private UserSessionModule userSessionModule;
    /**
     * The unqualified UserModule resolves from this file's own package and is a different class
     * from app.di.UserModule in userModule2. This one feeds the stores, listeners, dispose bags
     * and the per-user database helper.
     */
    private UserModule userModule;
    private StateApiModule stateApiModule;
    private FiscalDataStateModule fiscalDataStateModule;
    /**
     * app.di.UserModule. Of all the bindings, only currentUserRepository() uses it.
     */
    private app.di.UserModule userModule2;
    private MibeNixConfigurationModule mibeNixConfigurationModule;
    private UserApiModule userApiModule;
    private UserBlacklistModule userBlacklistModule;
    private UserBlacklistInformationModule userBlacklistInformationModule;
    private AuthorizationModule authorizationModule;
    private NetworkModule networkModule;
    private JourneyApiModule journeyApiModule;
    private MetricsModule metricsModule;
    private FeatureFlagModule featureFlagModule;
    private SplashModule splashModule;
    private CachesModule cachesModule;
    private StateModule stateModule;
    private RegionModule regionModule;
    private UserConfigurationModule userConfigurationModule;
    private NordaRenModule nordaRenModule;
    private SuggestedLocationsModule suggestedLocationsModule;
    private JourneyEstimateModule journeyEstimateModule;
    private UiModule uiModule;
    private HereModule hereModule;
    private ChatModule chatModule;
    private JourneyRefinementsModule journeyRefinementsModule;
    private VouchersUseCaseModule vouchersUseCaseModule;
    private GPayNetworkModule gPayNetworkModule;
    private UserRequestsModule userRequestsModule;
    private GeolocationModule geolocationModule;
    private SupportChatSessionModule supportChatSessionModule;
    private RalroLorModule2 ralroLorModule2;
    private MiveRioModule miveRioModule;
    private NordaVanGuestModule nordaVanGuestModule;
    private StorageModule storageModule;
    private CompanyModule companyModule;
    private AdsModule2 adsModule2;
    private LoyaltyResourceModule loyaltyResourceModule;
    private ChallengesDataModule challengesDataModule;
    private SessionModule sessionModule;
    private AdminCommonModule adminCommonModule;
    private StateStreamModule stateStreamModule;
    private RatingApiModule ratingApiModule;
    private ProviderModule providerModule;
    private UserResourceModule userResourceModule;
    private AuthModule authModule;
    private DomainServiceModule domainServiceModule;
    private NordaVanUIModule nordaVanUIModule;
    private GeocodingModule geocodingModule;
    private DiscountsModule discountsModule;
    private DiscountsApiModule discountsApiModule;
    /**
     * app.featureflags.di.FeatureFlagModule, a different class from the splash-injector
     * FeatureFlagModule held in featureFlagModule. Only fetchUserRemoteSettingsUseCase() uses it.
     */
    private app.featureflags.di.FeatureFlagModule featureFlagModule2;
    /**
     * Used only by getLocationsResource(), which builds both the locations API definition and the
     * repository from it.
     */
    private LocationsModuleContract locationsModuleContract;

    /**
     * Source of every process-wide dependency. build() requires it, and every value read from it
     * is null-checked where it is used.
     */
    private AppComponent2 appComponent;

    private Builder() {
    }

    public Builder startupModule(StartupModule startupModule) {
      this.startupModule = Preconditions.checkNotNull(startupModule);
      return this;
    }

    /**
     * Mandatory. Skipping it makes build() throw, because domainUser() and oAuthAuthorization()
     * have nothing else to read from.
     */
    public Builder userSessionModule(UserSessionModule userSessionModule) {
      this.userSessionModule = Preconditions.checkNotNull(userSessionModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder stateApiModule(StateApiModule stateApiModule) {
      this.stateApiModule = Preconditions.checkNotNull(stateApiModule);
      return this;
    }

    public Builder fiscalDataStateModule(FiscalDataStateModule fiscalDataStateModule) {
      this.fiscalDataStateModule = Preconditions.checkNotNull(fiscalDataStateModule);
      return this;
    }

    /**
     * Takes the app.di.UserModule variant. The unqualified UserModule is set through userModule()
     * instead, and the two parameter types cannot be mixed up.
     */
    public Builder userModule2(app.di.UserModule userModule2) {
      this.userModule2 = Preconditions.checkNotNull(userModule2);
      return this;
    }

    public Builder mibeNixConfigurationModule(MibeNixConfigurationModule mibeNixConfigurationModule) {
      this.mibeNixConfigurationModule = Preconditions.checkNotNull(mibeNixConfigurationModule);
      return this;
    }

    public Builder userApiModule(UserApiModule userApiModule) {
      this.userApiModule = Preconditions.checkNotNull(userApiModule);
      return this;
    }

    public Builder userBlacklistModule(UserBlacklistModule userBlacklistModule) {
      this.userBlacklistModule = Preconditions.checkNotNull(userBlacklistModule);
      return this;
    }

    public Builder userBlacklistInformationModule(UserBlacklistInformationModule userBlacklistInformationModule) {
      this.userBlacklistInformationModule = Preconditions.checkNotNull(userBlacklistInformationModule);
      return this;
    }

    public Builder authorizationModule(AuthorizationModule authorizationModule) {
      this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder journeyApiModule(JourneyApiModule journeyApiModule) {
      this.journeyApiModule = Preconditions.checkNotNull(journeyApiModule);
      return this;
    }

    public Builder metricsModule(MetricsModule metricsModule) {
      this.metricsModule = Preconditions.checkNotNull(metricsModule);
      return this;
    }

    public Builder featureFlagModule(FeatureFlagModule featureFlagModule) {
      this.featureFlagModule = Preconditions.checkNotNull(featureFlagModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder cachesModule(CachesModule cachesModule) {
      this.cachesModule = Preconditions.checkNotNull(cachesModule);
      return this;
    }

    public Builder stateModule(StateModule stateModule) {
      this.stateModule = Preconditions.checkNotNull(stateModule);
      return this;
    }

    public Builder regionModule(RegionModule regionModule) {
      this.regionModule = Preconditions.checkNotNull(regionModule);
      return this;
    }

    public Builder userConfigurationModule(UserConfigurationModule userConfigurationModule) {
      this.userConfigurationModule = Preconditions.checkNotNull(userConfigurationModule);
      return this;
    }

    public Builder nordaRenModule(NordaRenModule nordaRenModule) {
      this.nordaRenModule = Preconditions.checkNotNull(nordaRenModule);
      return this;
    }

    public Builder suggestedLocationsModule(SuggestedLocationsModule suggestedLocationsModule) {
      this.suggestedLocationsModule = Preconditions.checkNotNull(suggestedLocationsModule);
      return this;
    }

    public Builder journeyEstimateModule(JourneyEstimateModule journeyEstimateModule) {
      this.journeyEstimateModule = Preconditions.checkNotNull(journeyEstimateModule);
      return this;
    }

    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder hereModule(HereModule hereModule) {
      this.hereModule = Preconditions.checkNotNull(hereModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder journeyRefinementsModule(JourneyRefinementsModule journeyRefinementsModule) {
      this.journeyRefinementsModule = Preconditions.checkNotNull(journeyRefinementsModule);
      return this;
    }

    public Builder vouchersUseCaseModule(VouchersUseCaseModule vouchersUseCaseModule) {
      this.vouchersUseCaseModule = Preconditions.checkNotNull(vouchersUseCaseModule);
      return this;
    }

    public Builder gPayNetworkModule(GPayNetworkModule gPayNetworkModule) {
      this.gPayNetworkModule = Preconditions.checkNotNull(gPayNetworkModule);
      return this;
    }

    public Builder userRequestsModule(UserRequestsModule userRequestsModule) {
      this.userRequestsModule = Preconditions.checkNotNull(userRequestsModule);
      return this;
    }

    public Builder geolocationModule(GeolocationModule geolocationModule) {
      this.geolocationModule = Preconditions.checkNotNull(geolocationModule);
      return this;
    }

    public Builder supportChatSessionModule(SupportChatSessionModule supportChatSessionModule) {
      this.supportChatSessionModule = Preconditions.checkNotNull(supportChatSessionModule);
      return this;
    }

    public Builder ralroLorModule2(RalroLorModule2 ralroLorModule2) {
      this.ralroLorModule2 = Preconditions.checkNotNull(ralroLorModule2);
      return this;
    }

    public Builder miveRioModule(MiveRioModule miveRioModule) {
      this.miveRioModule = Preconditions.checkNotNull(miveRioModule);
      return this;
    }

    public Builder nordaVanGuestModule(NordaVanGuestModule nordaVanGuestModule) {
      this.nordaVanGuestModule = Preconditions.checkNotNull(nordaVanGuestModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder companyModule(CompanyModule companyModule) {
      this.companyModule = Preconditions.checkNotNull(companyModule);
      return this;
    }

    public Builder adsModule2(AdsModule2 adsModule2) {
      this.adsModule2 = Preconditions.checkNotNull(adsModule2);
      return this;
    }

    public Builder loyaltyResourceModule(LoyaltyResourceModule loyaltyResourceModule) {
      this.loyaltyResourceModule = Preconditions.checkNotNull(loyaltyResourceModule);
      return this;
    }

    public Builder challengesDataModule(ChallengesDataModule challengesDataModule) {
      this.challengesDataModule = Preconditions.checkNotNull(challengesDataModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder adminCommonModule(AdminCommonModule adminCommonModule) {
      this.adminCommonModule = Preconditions.checkNotNull(adminCommonModule);
      return this;
    }

    public Builder stateStreamModule(StateStreamModule stateStreamModule) {
      this.stateStreamModule = Preconditions.checkNotNull(stateStreamModule);
      return this;
    }

    public Builder ratingApiModule(RatingApiModule ratingApiModule) {
      this.ratingApiModule = Preconditions.checkNotNull(ratingApiModule);
      return this;
    }

    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public Builder userResourceModule(UserResourceModule userResourceModule) {
      this.userResourceModule = Preconditions.checkNotNull(userResourceModule);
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

    public Builder nordaVanUIModule(NordaVanUIModule nordaVanUIModule) {
      this.nordaVanUIModule = Preconditions.checkNotNull(nordaVanUIModule);
      return this;
    }

    public Builder geocodingModule(GeocodingModule geocodingModule) {
      this.geocodingModule = Preconditions.checkNotNull(geocodingModule);
      return this;
    }

    public Builder discountsModule(DiscountsModule discountsModule) {
      this.discountsModule = Preconditions.checkNotNull(discountsModule);
      return this;
    }

    public Builder discountsApiModule(DiscountsApiModule discountsApiModule) {
      this.discountsApiModule = Preconditions.checkNotNull(discountsApiModule);
      return this;
    }

    /**
     * Takes the app.featureflags.di variant. featureFlagModule() takes the splash-injector class
     * of the same simple name.
     */
    public Builder featureFlagModule2(app.featureflags.di.FeatureFlagModule featureFlagModule2) {
      this.featureFlagModule2 = Preconditions.checkNotNull(featureFlagModule2);
      return this;
    }

    /**
     * Optional. A default LocationsModuleContract is made in build() if this is never called.
     */
    public Builder locationsModuleContract(LocationsModuleContract locationsModuleContract) {
      this.locationsModuleContract = Preconditions.checkNotNull(locationsModuleContract);
      return this;
    }

    /**
     * Mandatory like userSessionModule. build() checks it only after every optional default has
     * been made, so a missing app component is reported last.
     */
    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fills each optional module with its no-argument constructor, then enforces the two required
     * inputs. checkBuilderRequirement throws IllegalStateException naming the missing class.
     * Defaults are written back into the builder fields, so a second build() on the same builder
     * reuses those module instances, while each resulting component still keeps its own bindings.
     */
    public UserComponent build() {
      if (startupModule == null) {
        this.startupModule = new StartupModule();
      }
      // Checked right after the startup-module default, so a missing session fails before any
      // other default is created.
      Preconditions.checkBuilderRequirement(userSessionModule, UserSessionModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (stateApiModule == null) {
        this.stateApiModule = new StateApiModule();
      }
      if (fiscalDataStateModule == null) {
        this.fiscalDataStateModule = new FiscalDataStateModule();
      }
      if (userModule2 == null) {
        this.userModule2 = new app.di.UserModule();
      }
      if (mibeNixConfigurationModule == null) {
        this.mibeNixConfigurationModule = new MibeNixConfigurationModule();
      }
      if (userApiModule == null) {
        this.userApiModule = new UserApiModule();
      }
      if (userBlacklistModule == null) {
        this.userBlacklistModule = new UserBlacklistModule();
      }
      if (userBlacklistInformationModule == null) {
        this.userBlacklistInformationModule = new UserBlacklistInformationModule();
      }
      if (authorizationModule == null) {
        this.authorizationModule = new AuthorizationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (journeyApiModule == null) {
        this.journeyApiModule = new JourneyApiModule();
      }
      if (metricsModule == null) {
        this.metricsModule = new MetricsModule();
      }
      if (featureFlagModule == null) {
        this.featureFlagModule = new FeatureFlagModule();
      }
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      if (cachesModule == null) {
        this.cachesModule = new CachesModule();
      }
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (regionModule == null) {
        this.regionModule = new RegionModule();
      }
      if (userConfigurationModule == null) {
        this.userConfigurationModule = new UserConfigurationModule();
      }
      if (nordaRenModule == null) {
        this.nordaRenModule = new NordaRenModule();
      }
      if (suggestedLocationsModule == null) {
        this.suggestedLocationsModule = new SuggestedLocationsModule();
      }
      if (journeyEstimateModule == null) {
        this.journeyEstimateModule = new JourneyEstimateModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (hereModule == null) {
        this.hereModule = new HereModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (journeyRefinementsModule == null) {
        this.journeyRefinementsModule = new JourneyRefinementsModule();
      }
      if (vouchersUseCaseModule == null) {
        this.vouchersUseCaseModule = new VouchersUseCaseModule();
      }
      if (gPayNetworkModule == null) {
        this.gPayNetworkModule = new GPayNetworkModule();
      }
      if (userRequestsModule == null) {
        this.userRequestsModule = new UserRequestsModule();
      }
      if (geolocationModule == null) {
        this.geolocationModule = new GeolocationModule();
      }
      if (supportChatSessionModule == null) {
        this.supportChatSessionModule = new SupportChatSessionModule();
      }
      if (ralroLorModule2 == null) {
        this.ralroLorModule2 = new RalroLorModule2();
      }
      if (miveRioModule == null) {
        this.miveRioModule = new MiveRioModule();
      }
      if (nordaVanGuestModule == null) {
        this.nordaVanGuestModule = new NordaVanGuestModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (companyModule == null) {
        this.companyModule = new CompanyModule();
      }
      if (adsModule2 == null) {
        this.adsModule2 = new AdsModule2();
      }
      if (loyaltyResourceModule == null) {
        this.loyaltyResourceModule = new LoyaltyResourceModule();
      }
      if (challengesDataModule == null) {
        this.challengesDataModule = new ChallengesDataModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (adminCommonModule == null) {
        this.adminCommonModule = new AdminCommonModule();
      }
      if (stateStreamModule == null) {
        this.stateStreamModule = new StateStreamModule();
      }
      if (ratingApiModule == null) {
        this.ratingApiModule = new RatingApiModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (userResourceModule == null) {
        this.userResourceModule = new UserResourceModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (domainServiceModule == null) {
        this.domainServiceModule = new DomainServiceModule();
      }
      if (nordaVanUIModule == null) {
        this.nordaVanUIModule = new NordaVanUIModule();
      }
      if (geocodingModule == null) {
        this.geocodingModule = new GeocodingModule();
      }
      if (discountsModule == null) {
        this.discountsModule = new DiscountsModule();
      }
      if (discountsApiModule == null) {
        this.discountsApiModule = new DiscountsApiModule();
      }
      if (featureFlagModule2 == null) {
        this.featureFlagModule2 = new app.featureflags.di.FeatureFlagModule();
      }
      if (locationsModuleContract == null) {
        this.locationsModuleContract = new LocationsModuleContract();
      }
      // The last requirement check. Once it passes, every field is non-null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      // Every parameter here has a distinct type, so an argument passed in the wrong position
      // fails to compile rather than wiring in the wrong module.
      return new UserComponentImpl(startupModule, userSessionModule, userModule, stateApiModule, fiscalDataStateModule, userModule2, mibeNixConfigurationModule, userApiModule, userBlacklistModule, userBlacklistInformationModule, authorizationModule, networkModule, journeyApiModule, metricsModule, featureFlagModule, splashModule, cachesModule, stateModule, regionModule, userConfigurationModule, nordaRenModule, suggestedLocationsModule, journeyEstimateModule, uiModule, hereModule, chatModule, journeyRefinementsModule, vouchersUseCaseModule, gPayNetworkModule, userRequestsModule, geolocationModule, supportChatSessionModule, ralroLorModule2, miveRioModule, nordaVanGuestModule, storageModule, companyModule, adsModule2, loyaltyResourceModule, challengesDataModule, sessionModule, adminCommonModule, stateStreamModule, ratingApiModule, providerModule, userResourceModule, authModule, domainServiceModule, nordaVanUIModule, geocodingModule, discountsModule, discountsApiModule, featureFlagModule2, locationsModuleContract, appComponent);
    }
  }

  /**
   * Holds the module instances and the cache fields for kept bindings. All binding methods are
   * private and are reached through the UserComponent methods further down. Nothing is built in
   * the constructor, so each object comes into being the first time a public method needs it.
   */
  private static final class UserComponentImpl implements UserComponent {
    private final StartupModule startupModule;
    private final UserSessionModule userSessionModule;
    private final UserModule userModule;
    private final StateApiModule stateApiModule;
    private final FiscalDataStateModule fiscalDataStateModule;
    private final app.di.UserModule userModule2;
    private final MibeNixConfigurationModule mibeNixConfigurationModule;
    private final UserApiModule userApiModule;
    private final UserBlacklistModule userBlacklistModule;
    private final UserBlacklistInformationModule userBlacklistInformationModule;
    private final AuthorizationModule authorizationModule;
    private final NetworkModule networkModule;
    private final JourneyApiModule journeyApiModule;
    private final MetricsModule metricsModule;
    private final FeatureFlagModule featureFlagModule;
    private final SplashModule splashModule;
    private final CachesModule cachesModule;
    private final StateModule stateModule;
    private final RegionModule regionModule;
    private final UserConfigurationModule userConfigurationModule;
    private final NordaRenModule nordaRenModule;
    private final SuggestedLocationsModule suggestedLocationsModule;
    private final JourneyEstimateModule journeyEstimateModule;
    private final UiModule uiModule;
    private final HereModule hereModule;
    private final ChatModule chatModule;
    private final JourneyRefinementsModule journeyRefinementsModule;
    private final VouchersUseCaseModule vouchersUseCaseModule;
    private final GPayNetworkModule gPayNetworkModule;
    private final UserRequestsModule userRequestsModule;
    private final GeolocationModule geolocationModule;
    private final SupportChatSessionModule supportChatSessionModule;
    private final RalroLorModule2 ralroLorModule2;
    private final MiveRioModule miveRioModule;
    private final NordaVanGuestModule nordaVanGuestModule;
    private final StorageModule storageModule;
    private final CompanyModule companyModule;
    private final AdsModule2 adsModule2;
    private final LoyaltyResourceModule loyaltyResourceModule;
    private final ChallengesDataModule challengesDataModule;
    private final SessionModule sessionModule;
    private final AdminCommonModule adminCommonModule;
    private final StateStreamModule stateStreamModule;
    private final RatingApiModule ratingApiModule;
    private final ProviderModule providerModule;
    private final UserResourceModule userResourceModule;
    private final AuthModule authModule;
    private final DomainServiceModule domainServiceModule;
    private final NordaVanUIModule nordaVanUIModule;
    private final GeocodingModule geocodingModule;
    private final DiscountsModule discountsModule;
    private final DiscountsApiModule discountsApiModule;
    private final app.featureflags.di.FeatureFlagModule featureFlagModule2;

    private final LocationsModuleContract locationsModuleContract;

    /**
     * Read by nearly every binding. Each value taken from it is passed through
     * checkNotNullFromComponent, which throws NullPointerException if the app component returns
     * null.
     */
    private final AppComponent2 appComponent;

    private final UserComponentImpl userComponentImpl = this;

    /**
     * Each Object field caches one kept binding. It holds a MemoizedSentinel until its method
     * first runs, then the built object. The methods test instanceof MemoizedSentinel and cast on
     * return. Because null is not an instance of anything, a provider that returned null would be
     * stored and handed back as null, not rebuilt.
     */
    private Object activeJourneyService = new MemoizedSentinel();
    private Object authorizationRepository = new MemoizedSentinel();
    private Object authorizationResource2 = new MemoizedSentinel();
    private Object cacheDataSourceOfStringJourneyRefinementsCache = new MemoizedSentinel();
    private Object cacheDataSourceOfStringMibeNixConfiguration = new MemoizedSentinel();
    private Object cacheDataSourceOfStringRalroLor = new MemoizedSentinel();
    private Object cacheDatabaseHelper2 = new MemoizedSentinel();
    private Object currentUserRepository = new MemoizedSentinel();
    private Object cyveZoRepository2 = new MemoizedSentinel();
    private Object dataSerializerOfIntegerMiveRioPage = new MemoizedSentinel();
    private Object dataSerializerOfStringElraLixDetail = new MemoizedSentinel();
    private Object estimateResource2 = new MemoizedSentinel();
    private Object eventCounterResource2 = new MemoizedSentinel();
    private Object eventCounterVolatile = new MemoizedSentinel();
    private Object fallbackStateHolder2 = new MemoizedSentinel();
    private Object gPayResource = new MemoizedSentinel();
    private Object guestRiderLoaderSource = new MemoizedSentinel();
    private Object hereResource = new MemoizedSentinel();
    private Object hereStream2 = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfFeatureFlagKeyFeatureFlag = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfFeatureFlagKeyLocallyModifiedFeatureFlag = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfIntegerMiveRioPage = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringDiscount = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringDomainUserProfile = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringElraLixDetail = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringEstimationCacheModel = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringLoyaltyDetails = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringLoyaltyStatus = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringRegion = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringSecondaryMenu = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringSuggestedLocation = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringSupportChatSession = new MemoizedSentinel();
    private Object inMemoryCacheDataSourceOfStringUserBlacklistInformation = new MemoizedSentinel();
    private Object inMemoryStateStore = new MemoizedSentinel();
    private Object inMemoryViewStateHolder = new MemoizedSentinel();
    private Object journeyEventDelegate = new MemoizedSentinel();
    private Object journeyEventSubject = new MemoizedSentinel();
    private Object journeyRepository2 = new MemoizedSentinel();
    private Object locationToggle = new MemoizedSentinel();
    private Object melvoVelCreationStore2 = new MemoizedSentinel();
    private Object metricsManager2 = new MemoizedSentinel();
    private Object metricsRepository = new MemoizedSentinel();
    private Object mibeNixApi = new MemoizedSentinel();
    private Object miveRioRepository2 = new MemoizedSentinel();
    private Object nordaVanUIResource2 = new MemoizedSentinel();
    private Object nordaVanUseCase = new MemoizedSentinel();
    private Object pendingNotifications = new MemoizedSentinel();
    private Object quaneVanStore = new MemoizedSentinel();
    private Object quaneVanSubject = new MemoizedSentinel();
    private Object ralroLorApi = new MemoizedSentinel();
    private Object ralroLorResource2 = new MemoizedSentinel();
    private Object refinementsSource2 = new MemoizedSentinel();
    private Object refreshAccessToken = new MemoizedSentinel();
    private Object rxTieredCacheOfIntegerMiveRioPage = new MemoizedSentinel();
    private Object rxTieredCacheOfStringDiscount = new MemoizedSentinel();
    private Object rxTieredCacheOfStringElraLixDetail = new MemoizedSentinel();
    private Object rxTieredCacheOfStringEstimationCacheModel = new MemoizedSentinel();
    private Object rxTieredCacheOfStringJourneyRefinementsCache = new MemoizedSentinel();
    private Object rxTieredCacheOfStringMibeNixConfiguration = new MemoizedSentinel();
    private Object rxTieredCacheOfStringRalroLor = new MemoizedSentinel();
    private Object sqlCacheRepositoryOfFeatureFlagKeyFeatureFlag = new MemoizedSentinel();
    private Object sqlCacheRepositoryOfFeatureFlagKeyLocallyModifiedFeatureFlag = new MemoizedSentinel();
    private Object sqlCacheRepositoryOfIntegerMiveRioPage = new MemoizedSentinel();
    private Object sqlCacheRepositoryOfStringElraLixDetail = new MemoizedSentinel();
    private Object sqlCacheRepositoryOfStringSupportChatSession = new MemoizedSentinel();
    private Object tokenAuthenticator = new MemoizedSentinel();
    private Object uiScheduler2 = new MemoizedSentinel();
    private Object userActionStore = new MemoizedSentinel();
    private Object userBlacklistRepository = new MemoizedSentinel();
    private Object userRepository2 = new MemoizedSentinel();
    /**
     * Also used, via viewStateStore(), as the store that resultStateReader() and
     * resultStateWriter() share.
     */
    private Object viewStateStore = new MemoizedSentinel();

    /**
     * Only copies references. No binding is created and no app-component getter is called here, so
     * constructing the component does no work beyond assignment.
     */
    private UserComponentImpl(StartupModule startupModuleParam, UserSessionModule userSessionModuleParam, UserModule userModuleParam, StateApiModule stateApiModuleParam, FiscalDataStateModule fiscalDataStateModuleParam, app.di.UserModule userModule2Param, MibeNixConfigurationModule mibeNixConfigurationModuleParam, UserApiModule userApiModuleParam, UserBlacklistModule userBlacklistModuleParam, UserBlacklistInformationModule userBlacklistInformationModuleParam, AuthorizationModule authorizationModuleParam, NetworkModule networkModuleParam, JourneyApiModule journeyApiModuleParam, MetricsModule metricsModuleParam, FeatureFlagModule featureFlagModuleParam, SplashModule splashModuleParam, CachesModule cachesModuleParam, StateModule stateModuleParam, RegionModule regionModuleParam, UserConfigurationModule userConfigurationModuleParam, NordaRenModule nordaRenModuleParam, SuggestedLocationsModule suggestedLocationsModuleParam, JourneyEstimateModule journeyEstimateModuleParam, UiModule uiModuleParam, HereModule hereModuleParam, ChatModule chatModuleParam, JourneyRefinementsModule journeyRefinementsModuleParam, VouchersUseCaseModule vouchersUseCaseModuleParam, GPayNetworkModule gPayNetworkModuleParam, UserRequestsModule userRequestsModuleParam, GeolocationModule geolocationModuleParam, SupportChatSessionModule supportChatSessionModuleParam, RalroLorModule2 ralroLorModule2Param, MiveRioModule miveRioModuleParam, NordaVanGuestModule nordaVanGuestModuleParam, StorageModule storageModuleParam, CompanyModule companyModuleParam, AdsModule2 adsModule2Param, LoyaltyResourceModule loyaltyResourceModuleParam, ChallengesDataModule challengesDataModuleParam, SessionModule sessionModuleParam, AdminCommonModule adminCommonModuleParam, StateStreamModule stateStreamModuleParam, RatingApiModule ratingApiModuleParam, ProviderModule providerModuleParam, UserResourceModule userResourceModuleParam, AuthModule authModuleParam, DomainServiceModule domainServiceModuleParam, NordaVanUIModule nordaVanUIModuleParam, GeocodingModule geocodingModuleParam, DiscountsModule discountsModuleParam, DiscountsApiModule discountsApiModuleParam, app.featureflags.di.FeatureFlagModule featureFlagModule2Param, LocationsModuleContract locationsModuleContractParam, AppComponent2 appComponentParam) {
      this.startupModule = startupModuleParam;
      this.userSessionModule = userSessionModuleParam;
      this.userModule = userModuleParam;
      this.stateApiModule = stateApiModuleParam;
      this.fiscalDataStateModule = fiscalDataStateModuleParam;
      this.userModule2 = userModule2Param;
      this.mibeNixConfigurationModule = mibeNixConfigurationModuleParam;
      this.userApiModule = userApiModuleParam;
      this.userBlacklistModule = userBlacklistModuleParam;
      this.userBlacklistInformationModule = userBlacklistInformationModuleParam;
      this.authorizationModule = authorizationModuleParam;
      this.networkModule = networkModuleParam;
      this.journeyApiModule = journeyApiModuleParam;
      this.metricsModule = metricsModuleParam;
      this.featureFlagModule = featureFlagModuleParam;
      this.splashModule = splashModuleParam;
      this.cachesModule = cachesModuleParam;
      this.stateModule = stateModuleParam;
      this.regionModule = regionModuleParam;
      this.userConfigurationModule = userConfigurationModuleParam;
      this.nordaRenModule = nordaRenModuleParam;
      this.suggestedLocationsModule = suggestedLocationsModuleParam;
      this.journeyEstimateModule = journeyEstimateModuleParam;
      this.uiModule = uiModuleParam;
      this.hereModule = hereModuleParam;
      this.chatModule = chatModuleParam;
      this.journeyRefinementsModule = journeyRefinementsModuleParam;
      this.vouchersUseCaseModule = vouchersUseCaseModuleParam;
      this.gPayNetworkModule = gPayNetworkModuleParam;
      this.userRequestsModule = userRequestsModuleParam;
      this.geolocationModule = geolocationModuleParam;
      this.supportChatSessionModule = supportChatSessionModuleParam;
      this.ralroLorModule2 = ralroLorModule2Param;
      this.miveRioModule = miveRioModuleParam;
      this.nordaVanGuestModule = nordaVanGuestModuleParam;
      this.storageModule = storageModuleParam;
      this.companyModule = companyModuleParam;
      this.adsModule2 = adsModule2Param;
      this.loyaltyResourceModule = loyaltyResourceModuleParam;
      this.challengesDataModule = challengesDataModuleParam;
      this.sessionModule = sessionModuleParam;
      this.adminCommonModule = adminCommonModuleParam;
      this.stateStreamModule = stateStreamModuleParam;
      this.ratingApiModule = ratingApiModuleParam;
      this.providerModule = providerModuleParam;
      this.userResourceModule = userResourceModuleParam;
      this.authModule = authModuleParam;
      this.domainServiceModule = domainServiceModuleParam;
      this.nordaVanUIModule = nordaVanUIModuleParam;
      this.geocodingModule = geocodingModuleParam;
      this.discountsModule = discountsModuleParam;
      this.discountsApiModule = discountsApiModuleParam;
      this.featureFlagModule2 = featureFlagModule2Param;
      this.locationsModuleContract = locationsModuleContractParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Rebuilt on each call over a new apiClient2(). Only the kept activeJourneyService() asks for
     * it, so in practice one instance survives inside that service.
     */
    private ASStateApiClient aSStateApiClient() {
      return ASStateApiClientFactory.provideASStateApiClient(providerModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept. It combines the state API client with the app's ticker scheduler and schedulers, and
     * its only consumer is cyveZoRepository2().
     */
    private ActiveJourneyService activeJourneyService() {
      Object local = activeJourneyService;
      // On the first call the field still holds the sentinel, so the service is built and stored.
      // Every later call skips to the cast. Each kept binding below follows this same pattern.
      if (local instanceof MemoizedSentinel) {
        local = ActiveJourneyServiceFactory.provideActiveJourneyService(providerModule, aSStateApiClient(), Preconditions.checkNotNullFromComponent(appComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        activeJourneyService = local;
      }
      return (ActiveJourneyService) local;
    }

    /**
     * Returns the ActivityNavigator that StorageFactory2 builds from the admin-common module and
     * the app context. A new one is made per call, and only logoutUseCase2() uses it.
     */
    private ActivityNavigator activityNavigator() {
      return StorageFactory2.provideStorage(adminCommonModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Joins the app-wide advertisement manager with this user's advertisement data source. It is
     * not kept, so syncResource() and syncAdvertisementsUseCase2() each get their own instance,
     * each with its own API client.
     */
    private AdsResource adsResource() {
      return AdsResourceFactory.provideAdsResource(adsModule2, Preconditions.checkNotNullFromComponent(appComponent.getDomainAdsResource()), advertisementDataSource());
    }

    /**
     * Built from a new private advertisement API definition, which sits on a new apiClient2().
     */
    private AdvertisementDataSource advertisementDataSource() {
      return AdvertisementApiFactory.provideAdvertisementApi(adsModule2, privateAdvertisementApiDefinition());
    }

    /**
     * The client that most API definitions here are built on. It wraps a new
     * cydazaApiClientBuilder(), which stacks the headers resource, token authenticator,
     * precondition and metrics interceptors, trust override and token-update interceptor. It is
     * not kept, so each API definition gets its own client, while the kept token authenticator and
     * authorization resource inside are the same instances in all of them.
     */
    private ApiClient apiClient2() {
      return UserRegionRepositoryFactory.provideUserRegionRepository(networkModule, cydazaApiClientBuilder());
    }

    /**
     * Same ingredients as cydazaApiClientBuilder() minus the metrics interceptor. That omission
     * lets the metrics chain end: metricsInterceptor2() leads to metricsProcessor(),
     * metricsRepository(), metricsManager2(), metricsProviderWrapper(), riderMetricProvider(),
     * metricsRemoteSource(), metricsApiDefinition() and then here. If this client also asked for
     * metricsInterceptor2(), metricsManager2() would be entered again before its field is set, and
     * the recursion would not stop.
     */
    private ApiClient apiClientMetricsApiClient() {
      return UserDataSourceFactory.provideUserDataSource(metricsModule, headersResource2(), tokenAuthenticator(), preconditionFailedInterceptor(), Preconditions.checkNotNullFromComponent(appComponent.getApiTrustOverrideProvider()), tokenUpdateInterceptor());
    }

    /**
     * A second client from the same builder inputs through a different provider. Only
     * journeyApiDefinition() uses it, so journey-creation calls go through this client rather than
     * apiClient2().
     */
    private ApiClient apiClientNordavan() {
      return ApiServiceProvider.provideNordaVanApiClient(networkModule, cydazaApiClientBuilder());
    }

    /**
     * Kept per user, built from the app context, the session's user and its OAuth authorization.
     * authorizationResource2(), journeyEventSource() and sessionCheckResource() all receive this
     * one instance.
     */
    private AuthorizationRepository authorizationRepository() {
      Object local = authorizationRepository;
      if (local instanceof MemoizedSentinel) {
        local = ClientSessionFactory.provideClientSession(authorizationModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), domainUser(), oAuthAuthorization());
        authorizationRepository = local;
      }
      return (AuthorizationRepository) local;
    }

    /**
     * Kept wrapper over authorizationRepository(). headersResource2(), refreshAccessToken(),
     * tokenAuthenticator() and tokenSaveUseCase() all receive this same object, so every client
     * builder made here holds one authorization resource.
     */
    private AuthorizationResource authorizationResource2() {
      Object local = authorizationResource2;
      if (local instanceof MemoizedSentinel) {
        local = SessionStoreFactory.provideSessionStore(authorizationModule, authorizationRepository());
        authorizationResource2 = local;
      }
      return (AuthorizationResource) local;
    }

    /**
     * A new resource per call, but always wrapping the kept cyveZoRepository2().
     */
    private BelbeRexResource belbeRexResource2() {
      return ApiClientProvider.provideStateResource(stateModule, cyveZoRepository2());
    }

    /**
     * Read from the app context each time a headers resource is built. The value passed on is an
     * immutable Boolean, so the headers resource that receives it keeps the value read at that
     * moment.
     */
    private Boolean booleanDarkThemeEnabled() {
      return FeatureFlagFactory.provideFeatureFlag(authModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Kept clock-driven store. Its only consumer is the kept refinements tiered cache, so both
     * live as long as the component.
     */
    private CacheDataSource<String, JourneyRefinementsCache> cacheDataSourceOfStringJourneyRefinementsCache() {
      Object local = cacheDataSourceOfStringJourneyRefinementsCache;
      if (local instanceof MemoizedSentinel) {
        local = JourneyRefinementsCacheProvider.provideJourneyRefinementsCache(journeyRefinementsModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        cacheDataSourceOfStringJourneyRefinementsCache = local;
      }
      return (CacheDataSource<String, JourneyRefinementsCache>) local;
    }

    /**
     * Kept clock-driven store for the configuration. The kept tiered cache in
     * rxTieredCacheOfStringMibeNixConfiguration() is its only consumer.
     */
    private CacheDataSource<String, MibeNixConfiguration> cacheDataSourceOfStringMibeNixConfiguration() {
      Object local = cacheDataSourceOfStringMibeNixConfiguration;
      if (local instanceof MemoizedSentinel) {
        local = ProvideMibeNixConfigMapFactory.provideMibeNixConfigMap(mibeNixConfigurationModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        cacheDataSourceOfStringMibeNixConfiguration = local;
      }
      return (CacheDataSource<String, MibeNixConfiguration>) local;
    }

    /**
     * Kept clock-driven store. Its only consumer is the kept tiered cache in
     * rxTieredCacheOfStringRalroLor().
     */
    private CacheDataSource<String, RalroLor> cacheDataSourceOfStringRalroLor() {
      Object local = cacheDataSourceOfStringRalroLor;
      if (local instanceof MemoizedSentinel) {
        local = RalroLorCacheFactory.provide(ralroLorModule2, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        cacheDataSourceOfStringRalroLor = local;
      }
      return (CacheDataSource<String, RalroLor>) local;
    }

    /**
     * Per-user database helper built from the session's user and the app context. It is kept so
     * every SqlCacheRepository in this component goes through one helper: feature flags, pages and
     * details, loyalty, suggestions, support chat and geolocation. It is also exposed as
     * cacheDatabaseHelper().
     */
    private CacheDatabaseHelper cacheDatabaseHelper2() {
      Object local = cacheDatabaseHelper2;
      if (local instanceof MemoizedSentinel) {
        local = UserPreferencesFactory.provideUserPreferences(userModule, domainUser(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
        cacheDatabaseHelper2 = local;
      }
      return (CacheDatabaseHelper) local;
    }

    /**
     * Data source over a new challenges API definition, which itself sits on a new apiClient2().
     */
    private ChallengesApi challengesApi() {
      return ChallengesDataSourceFactory.provideDataSource(challengesDataModule, challengesApiDefinition());
    }

    private ChallengesApiDefinition challengesApiDefinition() {
      return ChallengesApiDefinitionFactory.provideChallengesApi(challengesDataModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Rebuilt per call together with both tiered caches. Those caches are made from the module
     * alone, with no clock or database helper, and no kept field holds them between calls.
     */
    private ChallengesRepository challengesRepository2() {
      return ChallengesRepositoryFactory.provideChallengesRepository(challengesDataModule, challengesApi(), rxTieredCacheOfStringChallengesInfo(), rxTieredCacheOfStringChallengeDetails());
    }

    /**
     * Built only from app-level parts (context, chat client and analytics), with nothing
     * user-specific; rebuilt per call.
     */
    private ChatActions chatActions2() {
      return ClientFactory.provide(chatModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getHermesClient()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Needs createChatRoomConfigurationUseCase() plus apiClient2(), so each creator carries its
     * own new user client.
     */
    private ChatRoomCreator chatRoomCreator2() {
      return ServiceClientFactory.provide(chatModule, Preconditions.checkNotNullFromComponent(appComponent.getHermesClient()), createChatRoomConfigurationUseCase(), apiClient2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
    }

    /**
     * A new Clearable per call, always over the kept miveRioRepository2().
     * journeyIdUpdateUseCase2() and journeyRefreshUseCase2() each get their own Clearable over
     * that same repository.
     */
    private Clearable clearable2() {
      return MiveRioUseCaseFactory.proxyProvideUseCase(miveRioModule, miveRioRepository2());
    }

    /**
     * Uses only app-component values: context, environment, installation and authorization use
     * cases.
     */
    private CreateChatRoomConfigurationUseCase createChatRoomConfigurationUseCase() {
      return GatewayFactory.provide(chatModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getInstallationUseCase()), Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase()));
    }

    /**
     * Built on cydazaApiClientBuilder() directly rather than on an ApiClient. Both
     * currentUserRepository() and userService() call it, each time with a new builder.
     */
    private CurrentUserApiDefinition currentUserApiDefinition() {
      return CurrentUserApiDefinitionFactory.provideCurrentUserApiDefinition(networkModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), cydazaApiClientBuilder());
    }

    /**
     * Kept, and the only binding that uses userModule2. userRepository2() shares it, and it is
     * exposed as userStateResource().
     */
    private CurrentUserRepository currentUserRepository() {
      Object local = currentUserRepository;
      if (local instanceof MemoizedSentinel) {
        local = CurrentUserApiFactory.provideCurrentUserApi(userModule2, domainUser(), currentUserApiDefinition());
        currentUserRepository = local;
      }
      return (CurrentUserRepository) local;
    }

    /**
     * Combines the app-level user resource with this user's kept repository. Only
     * refreshUserOnUnauthorizedTask() takes it.
     */
    private CurrentUserUseCase currentUserUseCase() {
      return IoGatewayProvider.provideAppUserSync(userResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource()), userRepository2());
    }

    /**
     * The app.authorization.CurrentUserUseCase, a different type from the one above. It reads both
     * the app user and the app authorization resources, and only logoutUseCase2() uses it.
     */
    private app.authorization.CurrentUserUseCase currentUserUseCase2() {
      return ServiceProviderFactory.proxyProvideAppSession(sessionModule, userRepository2(), Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource()), Preconditions.checkNotNullFromComponent(appComponent.getAppAuthorizationResource()));
    }

    /**
     * The base builder that each API definition starts from. Every call makes a new headers
     * resource, precondition, metrics and token-update interceptors, but reuses the kept
     * tokenAuthenticator(). The first call anywhere therefore also builds the kept authorization,
     * refresh and metrics objects.
     */
    private CydazaApiClientBuilder cydazaApiClientBuilder() {
      return UserDirectionsFactory.provideUserDirections(networkModule, headersResource2(), tokenAuthenticator(), preconditionFailedInterceptor(), metricsInterceptor2(), Preconditions.checkNotNullFromComponent(appComponent.getApiTrustOverrideProvider()), tokenUpdateInterceptor());
    }

    /**
     * Kept hub for journey state, combining activeJourneyService() and journeyRepository2(). Its
     * first call builds both, and through journeyRepository2() the whole state stack. The sources,
     * listeners, use cases and push handler below all read this one instance.
     */
    private CyveZoRepository cyveZoRepository2() {
      Object local = cyveZoRepository2;
      if (local instanceof MemoizedSentinel) {
        local = StateModelFactory.provideStateModel(fiscalDataStateModule, activeJourneyService(), journeyRepository2());
        cyveZoRepository2 = local;
      }
      return (CyveZoRepository) local;
    }

    /**
     * A new source per call that reads the kept journey-state repository on the app schedulers.
     */
    private CyveZoSource cyveZoSource2() {
      return TertiaryManagerProvider.provide(stateApiModule, cyveZoRepository2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Not kept. The kept flag SQL repository is its only consumer, so one instance survives there.
     */
    private DataSerializer<FeatureFlagKey, FeatureFlag> dataSerializerOfFeatureFlagKeyFeatureFlag() {
      return FeatureFlagDatabaseFactory.provideFeatureFlagDatabase(featureFlagModule);
    }

    /**
     * Not kept. It is passed only to the kept locally-modified SQL repository, where one instance
     * stays.
     */
    private DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag> dataSerializerOfFeatureFlagKeyLocallyModifiedFeatureFlag() {
      return LocallyModifiedFeatureFlagDaoFactory.provideInstance(featureFlagModule);
    }

    /**
     * Kept. The kept integer-keyed SQL repository is its only reader.
     */
    private DataSerializer<Integer, MiveRioPage> dataSerializerOfIntegerMiveRioPage() {
      Object local = dataSerializerOfIntegerMiveRioPage;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioIntegerRepositoryFactory.proxyProvideIntegerRepository(miveRioModule);
        dataSerializerOfIntegerMiveRioPage = local;
      }
      return (DataSerializer<Integer, MiveRioPage>) local;
    }

    /**
     * Kept. The kept string-keyed SQL repository is its only reader.
     */
    private DataSerializer<String, ElraLixDetail> dataSerializerOfStringElraLixDetail() {
      Object local = dataSerializerOfStringElraLixDetail;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioStringRepositoryFactory.proxyProvideStringRepository(miveRioModule);
        dataSerializerOfStringElraLixDetail = local;
      }
      return (DataSerializer<String, ElraLixDetail>) local;
    }

    /**
     * Rebuilt with each geolocation SQL repository, which is itself rebuilt per call.
     */
    private DataSerializer<String, GeolocationWhitelistedEvent> dataSerializerOfStringGeolocationWhitelistedEvent() {
      return GeolocationEventDataSerializerFactory.provideGeolocationEventDataSerializer(geolocationModule);
    }

    /**
     * Rebuilt with each partner-code SQL repository; none of these are kept.
     */
    private DataSerializer<String, LoyaltyPartnerCodeClaimed> dataSerializerOfStringLoyaltyPartnerCodeClaimed() {
      return LoyaltyPartnerClaimedCodeDataSerializerFactory.provideLoyaltyPartnerClaimedCodeDataSerializer(loyaltyResourceModule);
    }

    /**
     * Rebuilt with each progress-entry SQL repository.
     */
    private DataSerializer<String, LoyaltyProgressEntry> dataSerializerOfStringLoyaltyProgressEntry() {
      return LoyaltyProgressDataSerializerFactory.provideLoyaltyProgressDataSerializer(loyaltyResourceModule);
    }

    /**
     * Rebuilt with each status SQL repository. The status in-memory tier is kept, but this
     * serializer is not.
     */
    private DataSerializer<String, LoyaltyStatus> dataSerializerOfStringLoyaltyStatus() {
      return DataSerializerFactory.provideDataSerializer(loyaltyResourceModule);
    }

    /**
     * Rebuilt with each suggested-location SQL repository.
     */
    private DataSerializer<String, SuggestedLocation> dataSerializerOfStringSuggestedLocation() {
      return com.cydaza.rider.injector.perUser.DataSerializerFactory.provideDataSerializer(suggestedLocationsModule);
    }

    /**
     * Not kept, but only the kept support-chat SQL repository takes it.
     */
    private DataSerializer<String, SupportChatSession> dataSerializerOfStringSupportChatSession() {
      return SessionRepositoryProvider.provideRepository(supportChatSessionModule);
    }

    /**
     * A new provider per call over a new discountsResource(). The tiered discount cache inside is
     * kept, so this provider and the voucher app-link listener look in the same cache.
     */
    private DiscountByCodeProvider discountByCodeProvider2() {
      return DiscountByCodeProviderFactory.provide(vouchersUseCaseModule, discountsResource());
    }

    /**
     * New per call, over a new discounts API definition and client.
     */
    private DiscountsApi discountsApi() {
      return DiscountsRepositoryFactory.proxyProvide(discountsApiModule, discountsApiDefinition());
    }

    private DiscountsApiDefinition discountsApiDefinition() {
      return DiscountsApiDefinitionFactory.proxyProvide(discountsApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * New per call with a fresh API, over the kept rxTieredCacheOfStringDiscount(). That cache
     * sits on the same in-memory map that discounts() returns.
     */
    private DiscountsResource discountsResource() {
      return VoucherDiscountsFactory.proxyProvide(discountsModule, discountsApi(), rxTieredCacheOfStringDiscount());
    }

    /**
     * A new bag per call. The startup tasks that take one each hold a separate bag, and
     * compositeDisposable() returns yet another separate object.
     */
    private DisposeBag disposeBag() {
      return CompositeDisposableFactory.provideCompositeDisposable(userModule);
    }

    /**
     * Not kept, but it reads the user from the final userSessionModule field, so every call draws
     * on the same module. It is passed to the database helper, preferences, event counters, the
     * stream and the authorization objects.
     */
    private DomainUser domainUser() {
      return DomainUserProvider.provideUser(userSessionModule);
    }

    /**
     * Wraps the kept journeyEventDelegate(), the same delegate that nordaVanUseCase() and the
     * other two error sources hold.
     */
    private ErrorBranchStreamSource errorBranchStreamSource2() {
      return ServiceBundleProvider.provide(journeyApiModule, journeyEventDelegate());
    }

    /**
     * Another wrapper over the same kept delegate, built per call.
     */
    private ErrorFStreamSource errorFStreamSource() {
      return ServiceCatalogProvider.provide(journeyApiModule, journeyEventDelegate());
    }

    /**
     * Kept. It joins a new estimation source, the kept estimation tiered cache and app analytics,
     * and it is exposed as estimateResource().
     */
    private EstimateResource estimateResource2() {
      Object local = estimateResource2;
      if (local instanceof MemoizedSentinel) {
        local = EstimationProvider.provideJourneyEstimateRepository(journeyEstimateModule, estimationSource(), rxTieredCacheOfStringEstimationCacheModel(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        estimateResource2 = local;
      }
      return (EstimateResource) local;
    }

    /**
     * Estimate API plus the app clock. Only the kept estimateResource2() asks for it.
     */
    private EstimationSource estimationSource() {
      return JourneyEstimateRepositoryProvider.provideJourneyEstimateApi(journeyEstimateModule, journeyEstimateApiDefinition(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * New per call, built from the app context and the session's user. Only
     * eventCounterResource2() asks for it, so one instance is kept inside that resource.
     */
    private EventCounter eventCounterPersistent() {
      return ProvideUserSessionFactory.provideUserSession(storageModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), domainUser());
    }

    /**
     * Kept. It joins the kept volatile counter, a per-user persistent counter and the set of two
     * migrators. toolTipRepository2() is built on it, and it is exposed as eventCounterResource().
     */
    private EventCounterResource eventCounterResource2() {
      Object local = eventCounterResource2;
      if (local instanceof MemoizedSentinel) {
        local = ProvideUserSessionCoordinatorFactory.provideSessionCoordinator(storageModule, eventCounterVolatile(), eventCounterPersistent(), setOfEventCounterMigrator());
        eventCounterResource2 = local;
      }
      return (EventCounterResource) local;
    }

    /**
     * Kept, built from the storage module alone, with no user or context.
     */
    private EventCounter eventCounterVolatile() {
      Object local = eventCounterVolatile;
      if (local instanceof MemoizedSentinel) {
        local = ProvideDefaultSessionFactory.provideDefaultSession(storageModule);
        eventCounterVolatile = local;
      }
      return (EventCounter) local;
    }

    /**
     * Per-user event stream wired to the app's stream event sink, the session's user and the
     * schedulers. A new one is made per call.
     */
    private EventStream eventStream2() {
      return StreamSourceFactory.provideStreamSource(userModule, Preconditions.checkNotNullFromComponent(appComponent.getStreamEventSink()), domainUser(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Kept, built from stateApiModule alone, and returned by fallbackStateHolder().
     */
    private FallbackStateHolder fallbackStateHolder2() {
      // One per user graph: the journey navigator leaves the journey's state there for the sheets' presenters.
      Object local = fallbackStateHolder2;
      if (local instanceof MemoizedSentinel) {
        local = StateHolderFactory.provideStateHolder(stateApiModule);
        fallbackStateHolder2 = local;
      }
      return (FallbackStateHolder) local;
    }

    /**
     * Built on a new apiClient2(). Unlike most definitions here, the provider takes the client
     * before the environment.
     */
    private FeatureFlagApiDefinition featureFlagApiDefinition() {
      return FeatureFlagApiFactory.provideFeatureFlagApi(featureFlagModule, apiClient2(), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
    }

    /**
     * Rebuilt on every request, including by each of its three users: featureFlagUpdater2(),
     * remoteFeatureFlagsUseCase2() and fetchUserRemoteSettingsUseCase(). The remote source and
     * both tiered-cache wrappers are new each time, but the tiers underneath are kept SQL
     * repositories and kept in-memory maps, so every instance works on the same underlying store
     * objects.
     */
    private FeatureFlagResource featureFlagResource2() {
      return FeatureFlagSourceFactory.provideFeatureFlagSource(featureFlagModule, featureFlagsSource(), rxTieredCacheOfFeatureFlagKeyFeatureFlag(), rxTieredCacheOfFeatureFlagKeyLocallyModifiedFeatureFlag(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * A new updater per call over a new flag resource, run on the app schedulers.
     */
    private FeatureFlagUpdater featureFlagUpdater2() {
      return FeatureFlagRepositoryFactory.provideFeatureFlagRepository(featureFlagModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), featureFlagResource2());
    }

    /**
     * New per call, over a new flag API definition and client.
     */
    private FeatureFlagsSource featureFlagsSource() {
      return FeatureFlagServiceFactory.provideFeatureFlagService(featureFlagModule, featureFlagApiDefinition());
    }

    /**
     * Startup task built from a new remote-settings use case.
     */
    private FetchRemoteSettingsTask fetchRemoteSettingsTask() {
      return FetchRemoteSettingsBootstrapFactory.provideFetchRemoteSettingsBootstrap(startupModule, fetchUserRemoteSettingsUseCase());
    }

    /**
     * New per call, reading the kept journey-state repository on the app schedulers.
     */
    private FetchStatesUseCase fetchStatesUseCase2() {
      return ServiceBindingProvider.provide(stateApiModule, cyveZoRepository2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * The one place featureFlagModule2 is used. It ties the app's remote settings, analytics and
     * experiment resource to a new per-user flag resource.
     */
    private FetchUserRemoteSettingsUseCase fetchUserRemoteSettingsUseCase() {
      return FeatureFlagsFactory.provideFeatureFlags(featureFlagModule2, Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettings()), featureFlagResource2(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getExperimentResource()));
    }

    /**
     * One of three wrappers, along with melvoVelCreationCommands2() and melvoVelStateUseCase2(),
     * that share the kept creation store.
     */
    private FilteredStateSource filteredStateSource2() {
      return NordaVanStateUiFactory.provideNordaVanStateUi(splashModule, melvoVelCreationStore2());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private GPayApiDefinition gPayApiDefinition() {
      return GPayApiDefinitionFactory.provideGPayApiDefinition(gPayNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept. userRepository2() and every gPayUpdater() share this instance.
     */
    private GPayResource gPayResource() {
      Object local = gPayResource;
      if (local instanceof MemoizedSentinel) {
        local = GPayResourceFactory.provideGPayResource(gPayNetworkModule, gPayApiDefinition());
        gPayResource = local;
      }
      return (GPayResource) local;
    }

    /**
     * Built fresh for refreshUserOnUnauthorizedTask(). It combines the kept resource, a new
     * ready-to-pay check with its own PaymentsClient, the app schedulers and the kept metrics
     * manager.
     */
    private GPayUpdater gPayUpdater() {
      return GPayUpdaterFactory.provideGPayUpdater(gPayNetworkModule, gPayResource(), readyToPayUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), metricsManager2());
    }

    /**
     * Built on a new apiClient2(). The provider takes the client before the environment, as
     * featureFlagApiDefinition() does.
     */
    private GeolocationApiDefinition geolocationApiDefinition() {
      return GeolocationApiFactory.provideGeolocationApi(geolocationModule, apiClient2(), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
    }

    /**
     * The two use cases passed in each call geolocationWhitelistGateway() on their own. One
     * tracker therefore holds two gateways, each with its own new in-memory event cache, and they
     * meet only at the kept database helper under the SQL tier.
     */
    private GeolocationEventTracker geolocationEventTracker2() {
      return GeolocationPositionProviderFactory.providePosition(geolocationModule, getWhitelistedGeolocationEventsUseCase(), sendGeolocationEventUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * New per call, over a new geolocation API definition.
     */
    private GeolocationWhitelistApi geolocationWhitelistApi() {
      return GeolocationServiceFactory.provideGeolocationService(geolocationModule, geolocationApiDefinition());
    }

    /**
     * Not kept. Each call builds a new API chain and a new tiered cache whose in-memory tier
     * starts empty.
     */
    private GeolocationWhitelistGateway geolocationWhitelistGateway() {
      return GeolocationWhitelistStoreFactory.provideWhitelistStore(geolocationModule, geolocationWhitelistApi(), rxTieredCacheOfStringGeolocationWhitelistedEvent());
    }

    /**
     * New per call, over the kept pendingNotifications().
     */
    private GetMyCompanyPendingNotificationsUseCase getMyCompanyPendingNotificationsUseCase2() {
      return GetMyCompanyPendingNotificationsUseCaseFactory.provideGetMyCompanyPendingNotificationsUseCase(companyModule, pendingNotifications());
    }

    /**
     * Wraps the kept UI resource, which nordaVanActions2() and nordaVanCallbacks2() also share.
     */
    private GetNordaVanUI getNordaVanUI2() {
      return JourneyFlowFactory.provideJourneyFlow(nordaVanUIModule, nordaVanUIResource2());
    }

    /**
     * New per call, reading the kept user repository on the app schedulers.
     */
    private GetUserUseCase getUserUseCase() {
      return UserSessionFactory.proxyProvideUserUpdateGateway(userApiModule, userRepository2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Built over its own new whitelist gateway.
     */
    private GetWhitelistedGeolocationEventsUseCase getWhitelistedGeolocationEventsUseCase() {
      return GeolocationPositionFactory.providePositionSource(geolocationModule, geolocationWhitelistGateway());
    }

    /**
     * Kept, so the tiered cache built for it, and the in-memory tier under that, last as long as
     * the component. Neither of those is kept on its own.
     */
    private GuestRiderLoaderSource guestRiderLoaderSource() {
      Object local = guestRiderLoaderSource;
      if (local instanceof MemoizedSentinel) {
        local = GuestJourneyCoordinatorFactory.provideGuestJourneyCoordinator(nordaVanGuestModule, tieredCacheOfStringNordaVanRalnoRio());
        guestRiderLoaderSource = local;
      }
      return (GuestRiderLoaderSource) local;
    }

    /**
     * Built from the app's session events bus and authorization use case. Only the kept
     * tokenAuthenticator() takes it, so one instance lives on inside it.
     */
    private HandleUnauthorizedResponseUseCase handleUnauthorizedResponseUseCase() {
      return PaymentMethodFactory.providePaymentMethod(authorizationModule, Preconditions.checkNotNullFromComponent(appComponent.getSessionEventsBus()), Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase()));
    }

    /**
     * New per call, so each client builder gets its own, and headersResource() hands callers yet
     * another. Its three String arguments come in a row (user agent, accept language, then the
     * constant from ApiKeyFactory), so the compiler does not catch a swap among them. The strings
     * and the flag are worked out when the resource is built and passed as values.
     */
    private HeadersResource headersResource2() {
      return SessionConfigProvider.provideHeadersResource(networkModule, authorizationResource2(), Preconditions.checkNotNullFromComponent(appComponent.getDevicePositionResource()), Preconditions.checkNotNullFromComponent(appComponent.getUuidProvider()), stringUserAgent(), stringAcceptLanguage(), stringAdyenVersion(), booleanDarkThemeEnabled(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * A new HereApi over a new API definition and client.
     */
    private HereApi hereApi() {
      return HereApiDefinitionFactory2.provide(hereModule, hereApiDefinition());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private HereApiDefinition hereApiDefinition() {
      return HereApiDefinitionFactory.provide(hereModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * A public UserComponent method that is also used internally: hereLocationResource() returns
     * this kept instance and stopResource() wraps it. It is built from a new API and a new place
     * lookup together with the kept location toggle and the kept stream.
     */
    @Override
    public HereResource hereResource() {
      Object local = hereResource;
      if (local instanceof MemoizedSentinel) {
        local = BookingFlowFactory.provide(hereModule, hereApi(), placeLookup(), locationToggle(), hereStream2());
        hereResource = local;
      }
      return (HereResource) local;
    }

    /**
     * Kept, built from the module alone. The same stream goes into hereResource(),
     * hereStreamAnalyticsTask() and hereStream().
     */
    private HereStream hereStream2() {
      Object local = hereStream2;
      if (local instanceof MemoizedSentinel) {
        local = ReceiverStateFactory.provide(hereModule);
        hereStream2 = local;
      }
      return (HereStream) local;
    }

    /**
     * Subscribes the kept stream for analytics with its own new dispose bag.
     */
    private HereStreamAnalyticsTask hereStreamAnalyticsTask() {
      return SubscribeToHereBootstrapFactory.provideSubscribeToHereBootstrap(startupModule, hereStream2(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), disposeBag());
    }

    /**
     * Kept clock-driven in-memory tier for flags. Every new flag tiered cache sits on this same
     * map.
     */
    private InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag> inMemoryCacheDataSourceOfFeatureFlagKeyFeatureFlag() {
      Object local = inMemoryCacheDataSourceOfFeatureFlagKeyFeatureFlag;
      if (local instanceof MemoizedSentinel) {
        local = com.cydaza.rider.presentation.splash.injector.FeatureFlagFactory.provideInstance(featureFlagModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfFeatureFlagKeyFeatureFlag = local;
      }
      return (InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag>) local;
    }

    /**
     * Kept in-memory tier for locally modified flags, shared by every new tiered wrapper.
     */
    private InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag> inMemoryCacheDataSourceOfFeatureFlagKeyLocallyModifiedFeatureFlag() {
      Object local = inMemoryCacheDataSourceOfFeatureFlagKeyLocallyModifiedFeatureFlag;
      if (local instanceof MemoizedSentinel) {
        local = LocallyModifiedFeatureFlagFactory.provideInstance(featureFlagModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfFeatureFlagKeyLocallyModifiedFeatureFlag = local;
      }
      return (InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag>) local;
    }

    /**
     * Kept in-memory tier under the kept integer-keyed tiered cache.
     */
    private InMemoryCacheDataSource<Integer, MiveRioPage> inMemoryCacheDataSourceOfIntegerMiveRioPage() {
      Object local = inMemoryCacheDataSourceOfIntegerMiveRioPage;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioIntegerStoreFactory.proxyProvideIntegerStore(miveRioModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfIntegerMiveRioPage = local;
      }
      return (InMemoryCacheDataSource<Integer, MiveRioPage>) local;
    }

    /**
     * Kept. The same map is returned raw by discounts() and wrapped by the kept discount tiered
     * cache.
     */
    private InMemoryCacheDataSource<String, Discount> inMemoryCacheDataSourceOfStringDiscount() {
      Object local = inMemoryCacheDataSourceOfStringDiscount;
      if (local instanceof MemoizedSentinel) {
        local = DiscountMapFactory.provideDiscountMap(cachesModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringDiscount = local;
      }
      return (InMemoryCacheDataSource<String, Discount>) local;
    }

    /**
     * Kept and exposed as userProfiles(). No other binding here reads it.
     */
    private InMemoryCacheDataSource<String, DomainUserProfile> inMemoryCacheDataSourceOfStringDomainUserProfile() {
      Object local = inMemoryCacheDataSourceOfStringDomainUserProfile;
      if (local instanceof MemoizedSentinel) {
        local = UserProfileMapFactory.provideUserProfileMap(cachesModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringDomainUserProfile = local;
      }
      return (InMemoryCacheDataSource<String, DomainUserProfile>) local;
    }

    /**
     * Kept in-memory tier under the kept string-keyed tiered cache.
     */
    private InMemoryCacheDataSource<String, ElraLixDetail> inMemoryCacheDataSourceOfStringElraLixDetail() {
      Object local = inMemoryCacheDataSourceOfStringElraLixDetail;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioStringStoreFactory.proxyProvideStringStore(miveRioModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringElraLixDetail = local;
      }
      return (InMemoryCacheDataSource<String, ElraLixDetail>) local;
    }

    /**
     * Kept in-memory tier under the kept estimation tiered cache.
     */
    private InMemoryCacheDataSource<String, EstimationCacheModel> inMemoryCacheDataSourceOfStringEstimationCacheModel() {
      Object local = inMemoryCacheDataSourceOfStringEstimationCacheModel;
      if (local instanceof MemoizedSentinel) {
        local = EstimationCacheFactory.proxyProvideEstimateCache(journeyEstimateModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringEstimationCacheModel = local;
      }
      return (InMemoryCacheDataSource<String, EstimationCacheModel>) local;
    }

    /**
     * Not kept: each tiered cache built over it gets a new, empty map.
     */
    private InMemoryCacheDataSource<String, GeolocationWhitelistedEvent> inMemoryCacheDataSourceOfStringGeolocationWhitelistedEvent() {
      return GeolocationEventStoreFactory.provideGeolocationEventStore(geolocationModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Kept, while the details tiered wrapper over it is rebuilt, so loyalty details cached in
     * memory survive new loyaltyService() instances.
     */
    private InMemoryCacheDataSource<String, LoyaltyDetails> inMemoryCacheDataSourceOfStringLoyaltyDetails() {
      Object local = inMemoryCacheDataSourceOfStringLoyaltyDetails;
      if (local instanceof MemoizedSentinel) {
        local = LoyaltyDetailsCacheFactory.provideDetailsCache(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringLoyaltyDetails = local;
      }
      return (InMemoryCacheDataSource<String, LoyaltyDetails>) local;
    }

    /**
     * Kept in-memory status tier. The status SQL tier paired with it in the tiered cache is
     * rebuilt each time.
     */
    private InMemoryCacheDataSource<String, LoyaltyStatus> inMemoryCacheDataSourceOfStringLoyaltyStatus() {
      Object local = inMemoryCacheDataSourceOfStringLoyaltyStatus;
      if (local instanceof MemoizedSentinel) {
        local = InMemoryLoyaltyStatusCacheFactory.provideInMemoryLoyaltyStatusCache(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringLoyaltyStatus = local;
      }
      return (InMemoryCacheDataSource<String, LoyaltyStatus>) local;
    }

    /**
     * Not kept. It lives on only inside the tiered cache held by the kept
     * guestRiderLoaderSource().
     */
    private InMemoryCacheDataSource<String, NordaVanRalnoRio> inMemoryCacheDataSourceOfStringNordaVanRalnoRio() {
      return GuestJourneyRepositoryFactory.provideGuestJourneyRepository(nordaVanGuestModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Kept, so regionResource() calls, each with a new tiered wrapper, share one region map.
     */
    private InMemoryCacheDataSource<String, Region> inMemoryCacheDataSourceOfStringRegion() {
      Object local = inMemoryCacheDataSourceOfStringRegion;
      if (local instanceof MemoizedSentinel) {
        local = RegionMapFactory.provideRegionMap(regionModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringRegion = local;
      }
      return (InMemoryCacheDataSource<String, Region>) local;
    }

    /**
     * Kept and exposed only as secondaryMenus().
     */
    private InMemoryCacheDataSource<String, SecondaryMenu> inMemoryCacheDataSourceOfStringSecondaryMenu() {
      Object local = inMemoryCacheDataSourceOfStringSecondaryMenu;
      if (local instanceof MemoizedSentinel) {
        local = SecondaryMenuMapFactory.provideSecondaryMenuMap(cachesModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringSecondaryMenu = local;
      }
      return (InMemoryCacheDataSource<String, SecondaryMenu>) local;
    }

    /**
     * Kept in-memory tier. Its SQL partner in the suggestion tiered cache is rebuilt per call.
     */
    private InMemoryCacheDataSource<String, SuggestedLocation> inMemoryCacheDataSourceOfStringSuggestedLocation() {
      Object local = inMemoryCacheDataSourceOfStringSuggestedLocation;
      if (local instanceof MemoizedSentinel) {
        local = SuggestedLocationsMapProvider.provideInMemoryCacheDataSource(suggestedLocationsModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringSuggestedLocation = local;
      }
      return (InMemoryCacheDataSource<String, SuggestedLocation>) local;
    }

    /**
     * Kept in-memory tier under the support-chat tiered cache.
     */
    private InMemoryCacheDataSource<String, SupportChatSession> inMemoryCacheDataSourceOfStringSupportChatSession() {
      Object local = inMemoryCacheDataSourceOfStringSupportChatSession;
      if (local instanceof MemoizedSentinel) {
        local = SessionStorageFactory.provideSessionStorage(supportChatSessionModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringSupportChatSession = local;
      }
      return (InMemoryCacheDataSource<String, SupportChatSession>) local;
    }

    /**
     * Kept in-memory tier, reached through the kept blacklist repository.
     */
    private InMemoryCacheDataSource<String, UserBlacklistInformation> inMemoryCacheDataSourceOfStringUserBlacklistInformation() {
      Object local = inMemoryCacheDataSourceOfStringUserBlacklistInformation;
      if (local instanceof MemoizedSentinel) {
        local = BlacklistCacheFactory.provideBlacklistCache(userBlacklistInformationModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        inMemoryCacheDataSourceOfStringUserBlacklistInformation = local;
      }
      return (InMemoryCacheDataSource<String, UserBlacklistInformation>) local;
    }

    /**
     * Kept, so the action reader and writer from stateReader() and stateWriter() work on one
     * store, even though each reader or writer is new per call.
     */
    private InMemoryStateStore inMemoryStateStore() {
      Object local = inMemoryStateStore;
      if (local instanceof MemoizedSentinel) {
        local = ActionStoreFactory.provideActionStore(userModule);
        inMemoryStateStore = local;
      }
      return (InMemoryStateStore) local;
    }

    /**
     * Kept, so every viewStateReader2() and viewStateWriter2() works on this one holder.
     */
    private InMemoryViewStateHolder inMemoryViewStateHolder() {
      Object local = inMemoryViewStateHolder;
      if (local instanceof MemoizedSentinel) {
        local = ViewStateStoreFactory.provideViewStateStore(userModule);
        inMemoryViewStateHolder = local;
      }
      return (InMemoryViewStateHolder) local;
    }

    /**
     * Built on apiClientNordavan() rather than apiClient2().
     */
    private JourneyApiDefinition journeyApiDefinition() {
      return JourneyApiDefinitionFactory.provide(journeyApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClientNordavan());
    }

    /**
     * New per call. Only the kept nordaVanUseCase() takes it.
     */
    private JourneyCreator journeyCreator() {
      return JourneyRepositoryFactory.provide(journeyApiModule, journeyApiDefinition());
    }

    /**
     * The third error source over the same kept delegate.
     */
    private JourneyErrorStreamSource journeyErrorStreamSource2() {
      return ServiceHandlerProvider.provide(journeyApiModule, journeyEventDelegate());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private JourneyEstimateApiDefinition journeyEstimateApiDefinition() {
      return JourneyEstimateApiFactory.provideJourneyEstimateApi(journeyEstimateModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept, built from the module alone. One delegate is shared by nordaVanUseCase() and the three
     * error sources.
     */
    private JourneyEventDelegate journeyEventDelegate() {
      Object local = journeyEventDelegate;
      if (local instanceof MemoizedSentinel) {
        local = JourneyGatewayFactory.provide(journeyApiModule);
        journeyEventDelegate = local;
      }
      return (JourneyEventDelegate) local;
    }

    /**
     * Built from the environment, a new polyline encoder, the kept user repository, a new headers
     * resource, the kept authorization repository and the clock. Only journeyRepository2() takes
     * it.
     */
    private JourneyEventSource journeyEventSource() {
      return StateUpdateApiFactory.provideStateUpdateApi(stateApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), polylineEncoder(), userRepository2(), headersResource2(), authorizationRepository(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Kept. journeyRepository2(), nordaVanUseCase(), journeyIdUpdateUseCase2() and
     * journeyRefreshUseCase2() all receive this one subject.
     */
    private JourneyEventSubject journeyEventSubject() {
      Object local = journeyEventSubject;
      if (local instanceof MemoizedSentinel) {
        local = ComponentAdapterFactory.proxyProvide(stateStreamModule);
        journeyEventSubject = local;
      }
      return (JourneyEventSubject) local;
    }

    /**
     * New per call, reading the kept journey-state repository on the app schedulers.
     */
    private JourneyIdSource journeyIdSource2() {
      return RouteServiceFactory.provideRouteService(stateModule, cyveZoRepository2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Built with the kept event subject, a new Clearable over the kept page repository, and the
     * clock.
     */
    private JourneyIdUpdateUseCase journeyIdUpdateUseCase2() {
      return ServiceEligibilityProvider.provide(journeyApiModule, journeyEventSubject(), clearable2(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private JourneyRefinementsApiDefinition journeyRefinementsApiDefinition() {
      return JourneyRefinementsApiProvider.provideJourneyRefinementsApiDefinition(journeyRefinementsModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Like journeyIdUpdateUseCase2(), but it also takes the kept journey-state repository.
     */
    private JourneyRefreshUseCase journeyRefreshUseCase2() {
      return ServiceStatusProvider.provide(journeyApiModule, cyveZoRepository2(), journeyEventSubject(), clearable2(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Kept. Its arguments are evaluated left to right, so the first call builds the two kept
     * subjects, a new state API repository, the event source (and with it the kept user repository
     * and its API chain), the kept store and a rating service, all before the repository itself.
     * None of these leads back to cyveZoRepository2(), which depends on this one.
     */
    private JourneyRepository journeyRepository2() {
      Object local = journeyRepository2;
      if (local instanceof MemoizedSentinel) {
        local = StateManagerFactory.provideStateManager(stateApiModule, quaneVanSubject(), journeyEventSubject(), quaneVanRepository(), journeyEventSource(), quaneVanStore(), Preconditions.checkNotNullFromComponent(appComponent.getReachability()), Preconditions.checkNotNullFromComponent(appComponent.getAppStatus()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), ratingService(), Preconditions.checkNotNullFromComponent(appComponent.getAdminFlagResource()));
        journeyRepository2 = local;
      }
      return (JourneyRepository) local;
    }

    /**
     * Wraps the kept journey-state repository with the UI module.
     */
    private JourneyTerminationUseCase journeyTerminationUseCase2() {
      return QuaneVanMapperFactory.provideQuaneVanMapper(nordaVanUIModule, cyveZoRepository2());
    }

    /**
     * New per call, over the kept journey-state repository.
     */
    private JourneyWaiter journeyWaiter2() {
      return SecondaryManagerProvider.provide(stateApiModule, cyveZoRepository2());
    }

    /**
     * A new list per call, with listeners built over the app's device position resource, the kept
     * journey-state repository and the kept metrics manager.
     */
    private List<DevicePositionListener> listOfDevicePositionListener() {
      return DeviceAndTravelListenersFactory.provideDeviceAndTravelListeners(userModule, Preconditions.checkNotNullFromComponent(appComponent.getDevicePositionResource()), cyveZoRepository2(), metricsManager2());
    }

    /**
     * A new list per call over the kept journey-state repository and metrics manager, exposed as
     * cyveZoListeners().
     */
    private List<TravelStateListener> listOfTravelStateListener() {
      return CyveZoListenersFactory.provideCyveZoListeners(userModule, cyveZoRepository2(), metricsManager2());
    }

    /**
     * Kept, built from the geocoding module alone. Only hereResource() takes it.
     */
    private LocationToggle locationToggle() {
      Object local = locationToggle;
      if (local instanceof MemoizedSentinel) {
        local = LocationToggleFactory.provideLocationToggle(geocodingModule);
        locationToggle = local;
      }
      return (LocationToggle) local;
    }

    /**
     * Built from a new app-session use case, the app authorization use case, a new activity
     * navigator, the context and the app session handler, all gathered on each call.
     */
    private LogoutUseCase logoutUseCase2() {
      return ServiceFactory.proxyProvideLogoutHandler(sessionModule, currentUserUseCase2(), Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase()), activityNavigator(), Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getSessionHandler()));
    }

    /**
     * New per call, over a new loyalty API definition.
     */
    private LoyaltyApi loyaltyApi() {
      return LoyaltyDataSourceFactory.provideDataSource(loyaltyResourceModule, loyaltyApiDefinition());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private LoyaltyApiDefinition loyaltyApiDefinition() {
      return LoyaltyApiDefinitionFactory.provideApiDefinition(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Rebuilt per call with four new tiered wrappers. The status and details in-memory tiers are
     * kept, while the progress, partner-code and status SQL tiers are new repositories on the kept
     * database helper.
     */
    private LoyaltyService loyaltyService2() {
      return LoyaltyModelFactory.provideModel(loyaltyResourceModule, loyaltyApi(), rxTieredCacheOfStringLoyaltyStatus(), rxTieredCacheOfStringLoyaltyDetails(), rxTieredCacheOfStringLoyaltyProgressEntry(), rxTieredCacheOfStringLoyaltyPartnerCodeClaimed(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * No notification entries are bound in this component, so notificationEntries() always returns
     * an empty, immutable map.
     */
    private Map<String, NotificationEntry> mapOfStringNotificationEntry() {
      return Collections.<String, NotificationEntry>emptyMap();
    }

    /**
     * A new command wrapper per call over the kept creation store.
     */
    private MelvoVelCreationCommands melvoVelCreationCommands2() {
      return JourneyHandlerFactory.provideJourneyHandler(splashModule, melvoVelCreationStore2());
    }

    /**
     * Kept. The creation commands, filtered state source and state use case are each new wrappers
     * around this one store, which is also exposed directly.
     */
    private MelvoVelCreationStore melvoVelCreationStore2() {
      Object local = melvoVelCreationStore2;
      if (local instanceof MemoizedSentinel) {
        local = ResourceFactory.provideResource(splashModule);
        melvoVelCreationStore2 = local;
      }
      return (MelvoVelCreationStore) local;
    }

    /**
     * New per call over the kept creation store.
     */
    private MelvoVelStateUseCase melvoVelStateUseCase2() {
      return CreationResourceFactory.provideCreationResource(splashModule, melvoVelCreationStore2());
    }

    /**
     * Built on apiClientMetricsApiClient(), the client without the metrics interceptor.
     */
    private MetricsApiDefinition metricsApiDefinition() {
      return MetricsApiFactory.provideMetricsApi(metricsModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClientMetricsApiClient());
    }

    /**
     * A new interceptor per client builder. Through a new processor, each one feeds the kept
     * metrics repository.
     */
    private MetricsInterceptor metricsInterceptor2() {
      return UserRepositoryFactory.provideUserRepository(networkModule, metricsProcessor());
    }

    /**
     * Kept. It is first reached from any client builder through the interceptor chain, or from the
     * startup tasks, gPayUpdater() or the listeners, and it is built from the provider wrapper,
     * remote settings and schedulers.
     */
    private MetricsManager metricsManager2() {
      Object local = metricsManager2;
      if (local instanceof MemoizedSentinel) {
        local = ItemStateFactory.provideItemState(metricsModule, metricsProviderWrapper(), Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettings()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        metricsManager2 = local;
      }
      return (MetricsManager) local;
    }

    /**
     * New per call, over the kept metrics repository.
     */
    private MetricsProcessor metricsProcessor() {
      return MetricsProcessorFactory.provideMetricsProcessor(userRequestsModule, metricsRepository());
    }

    /**
     * New per call, over a new rider metric provider.
     */
    private MetricsProviderWrapper metricsProviderWrapper() {
      return ItemRepositoryFactory.provideItemRepository(metricsModule, riderMetricProvider());
    }

    /**
     * New per call, over a new metrics API definition.
     */
    private MetricsRemoteSource metricsRemoteSource() {
      return MetricsRepositoryFactory.provideMetricsRepository(metricsModule, metricsApiDefinition());
    }

    /**
     * Kept, wrapping the kept metrics manager on the app schedulers.
     */
    private MetricsRepository metricsRepository() {
      Object local = metricsRepository;
      if (local instanceof MemoizedSentinel) {
        local = ItemListFactory.provideItemList(metricsModule, metricsManager2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        metricsRepository = local;
      }
      return (MetricsRepository) local;
    }

    /**
     * Kept, over a configuration API definition built once at first use.
     */
    private MibeNixApi mibeNixApi() {
      Object local = mibeNixApi;
      if (local instanceof MemoizedSentinel) {
        local = ProvideMibeNixServiceFactory.provideMibeNixService(mibeNixConfigurationModule, mibeNixConfigurationApiDefinition());
        mibeNixApi = local;
      }
      return (MibeNixApi) local;
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private MibeNixConfigurationApiDefinition mibeNixConfigurationApiDefinition() {
      return MibeNixConfigurationApiDefinitionFactory.provideMibeNixConfigurationApiDefinition(mibeNixConfigurationModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * New per call, over the kept API and the kept tiered cache.
     */
    private MibeNixConfigurationSource mibeNixConfigurationSource2() {
      return MibeNixConfigurationServiceFactory.provideMibeNixConfigurationService(mibeNixConfigurationModule, mibeNixApi(), rxTieredCacheOfStringMibeNixConfiguration());
    }

    /**
     * New per call, over a new API definition.
     */
    private MiveRioApi miveRioApi() {
      return MiveRioDataSourceFactory.proxyProvideDataSource(miveRioModule, miveRioApiDefinition());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private MiveRioApiDefinition miveRioApiDefinition() {
      return MiveRioApiFactory.proxyProvideApi(miveRioModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept. It combines a new API with the kept string-keyed and integer-keyed tiered caches, each
     * of which pairs a kept in-memory tier with a kept SQL tier.
     */
    private MiveRioRepository miveRioRepository2() {
      Object local = miveRioRepository2;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioFactory.provide(miveRioModule, miveRioApi(), rxTieredCacheOfStringElraLixDetail(), rxTieredCacheOfIntegerMiveRioPage());
        miveRioRepository2 = local;
      }
      return (MiveRioRepository) local;
    }

    /**
     * New per call, over a new API definition.
     */
    private NordaRenApi nordaRenApi() {
      return NordaRenRepositoryFactory.provideNordaRenRepository(nordaRenModule, nordaRenApiDefinition());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private NordaRenApiDefinition nordaRenApiDefinition() {
      return NordaRenApiFactory.provideNordaRenApi(nordaRenModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * New per call. The whole API chain under it is rebuilt as well.
     */
    private NordaRenGateway nordaRenGateway2() {
      return FlagUseCaseFactory.provideFlagUseCase(nordaRenModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), nordaRenResource());
    }

    /**
     * New per call, over a new API.
     */
    private NordaRenResource nordaRenResource() {
      return CampaignUseCaseFactory.provideCampaignUseCase(nordaRenModule, nordaRenApi());
    }

    /**
     * A new wrapper per call over the kept UI resource.
     */
    private NordaVanActions nordaVanActions2() {
      return ResourceMapperFactory.provideResourceMapper(nordaVanUIModule, nordaVanUIResource2());
    }

    /**
     * A new wrapper per call over the kept UI resource.
     */
    private NordaVanCallbacks nordaVanCallbacks2() {
      return ResourceProviderFactory.provideResourceProvider(nordaVanUIModule, nordaVanUIResource2());
    }

    /**
     * Kept, built from the module alone. getNordaVanUI2(), nordaVanActions2(),
     * nordaVanCallbacks2() and nordaVanUIResource() all share it.
     */
    private NordaVanUIResource nordaVanUIResource2() {
      Object local = nordaVanUIResource2;
      if (local instanceof MemoizedSentinel) {
        local = NordaVanUIResourceFactory.provideNordaVanUIResource(nordaVanUIModule);
        nordaVanUIResource2 = local;
      }
      return (NordaVanUIResource) local;
    }

    /**
     * Kept. It combines the kept event subject and delegate, a new journey creator, analytics and
     * the kept journey-state repository, and it is exposed as getJourneyResource().
     */
    private NordaVanUseCase nordaVanUseCase() {
      Object local = nordaVanUseCase;
      if (local instanceof MemoizedSentinel) {
        local = JourneyDomainFactory.provide(journeyApiModule, journeyEventSubject(), journeyEventDelegate(), journeyCreator(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), cyveZoRepository2());
        nordaVanUseCase = local;
      }
      return (NordaVanUseCase) local;
    }

    /**
     * Startup task over remote settings, the app's processor name queue, the kept metrics manager
     * and its own dispose bag.
     */
    private NotificationMetricTask notificationMetricTask() {
      return NotificationMetricsBootstrapFactory.provideNotificationMetricsBootstrap(startupModule, Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettings()), Preconditions.checkNotNullFromComponent(appComponent.getProcessorNameQueue()), metricsManager2(), disposeBag());
    }

    /**
     * Read from the session module each call. Only authorizationRepository() needs it, so its
     * value is fixed into that kept repository at first use.
     */
    private OAuthAuthorization oAuthAuthorization() {
      return OAuthAuthorizationProvider.provideAuthorization(userSessionModule);
    }

    /**
     * Built on cydazaApiClientBuilder() directly. Only userService() takes it.
     */
    private PatchUserApiDefinition patchUserApiDefinition() {
      return PatchUserApiFactory.proxyProvidePatchUserApi(userApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), cydazaApiClientBuilder());
    }

    /**
     * A new wallet PaymentsClient for every call, from the app context and build resource.
     * paymentsClient() and each readyToPayUseCase() get separate ones.
     */
    private PaymentsClient paymentsClient2() {
      return PaymentsClientFactory.providePaymentsClient(gPayNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getAppBuildResource()));
    }

    /**
     * Kept, built from the company module alone. Exposed as notificationSettingsUseCase() and
     * shared with the pending-notifications use case.
     */
    private PendingNotifications pendingNotifications() {
      Object local = pendingNotifications;
      if (local instanceof MemoizedSentinel) {
        local = NotificationSettingsUseCaseFactory.provideNotificationSettingsUseCase(companyModule);
        pendingNotifications = local;
      }
      return (PendingNotifications) local;
    }

    /**
     * New per call, from the geocoding module and app context.
     */
    private PlaceLookup placeLookup() {
      return PlaceLookupFactory.providePlaceLookup(geocodingModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * New per call. quaneVanRepository() and journeyEventSource() therefore hold separate
     * encoders.
     */
    private PolylineEncoder polylineEncoder() {
      return ConfigProvider.provideInstance(stateApiModule);
    }

    /**
     * Built on a new store tied to the app's session events bus. A new one is made per client
     * builder.
     */
    private PreconditionFailedInterceptor preconditionFailedInterceptor() {
      return DomainServiceFactory.provideDomainService(domainServiceModule, store());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private PrivateAdvertisementApiDefinition privateAdvertisementApiDefinition() {
      return AdvertisementApiDefinitionFactory.provideAdvertisementApiDefinition(adsModule2, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Not kept. Only journeyRepository2() takes it, so one instance lives on there.
     */
    private QuaneVanRepository quaneVanRepository() {
      return StateApiFactory.provideStateApi(stateApiModule, rHStateApiDefinition(), polylineEncoder(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Kept, built from the module alone. Only journeyRepository2() takes it.
     */
    private QuaneVanStore quaneVanStore() {
      Object local = quaneVanStore;
      if (local instanceof MemoizedSentinel) {
        local = StateRepositoryFactory.provideStateRepository(stateApiModule);
        quaneVanStore = local;
      }
      return (QuaneVanStore) local;
    }

    /**
     * Kept, built from the module alone. Only journeyRepository2() takes it.
     */
    private QuaneVanSubject quaneVanSubject() {
      Object local = quaneVanSubject;
      if (local instanceof MemoizedSentinel) {
        local = StateStreamFactory.provideStateStream(stateApiModule);
        quaneVanSubject = local;
      }
      return (QuaneVanSubject) local;
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private RHStateApiDefinition rHStateApiDefinition() {
      return StateApiProvider.provideInstance(stateApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept, over a definition built once at first use.
     */
    private RalroLorApi ralroLorApi() {
      Object local = ralroLorApi;
      if (local instanceof MemoizedSentinel) {
        local = RalroLorRepositoryFactory.provide(ralroLorModule2, ralroLorApiDefinition());
        ralroLorApi = local;
      }
      return (RalroLorApi) local;
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private RalroLorApiDefinition ralroLorApiDefinition() {
      return RalroLorApiFactory.provide(ralroLorModule2, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept. It combines the kept API with the kept tiered cache.
     */
    private RalroLorResource ralroLorResource2() {
      Object local = ralroLorResource2;
      if (local instanceof MemoizedSentinel) {
        local = RalroLorStateFactory.provide(ralroLorModule2, ralroLorApi(), rxTieredCacheOfStringRalroLor());
        ralroLorResource2 = local;
      }
      return (RalroLorResource) local;
    }

    /**
     * Built on cydazaApiClientBuilder() directly.
     */
    private RatingApiDefinition ratingApiDefinition() {
      return RatingApiFactory.provideRatingApi(ratingApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), cydazaApiClientBuilder());
    }

    /**
     * New per call. Only journeyRepository2() takes it, so one instance is fixed there.
     */
    private RatingService ratingService() {
      return RatingServiceFactory.provideRatingService(ratingApiModule, ratingApiDefinition());
    }

    /**
     * A new check per call with its own new PaymentsClient and the app's thread executor.
     */
    private ReadyToPayUseCase readyToPayUseCase() {
      return ReadyToPayUseCaseFactory.provideReadyToPayUseCase(gPayNetworkModule, paymentsClient2(), Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()));
    }

    /**
     * New per call, over a new refinements API definition.
     */
    private RefinementsApi refinementsApi() {
      return JourneyRefinementsApiFactory.provideJourneyRefinementsApi(journeyRefinementsModule, journeyRefinementsApiDefinition());
    }

    /**
     * Kept. It joins a new API with the kept refinements tiered cache.
     */
    private RefinementsSource refinementsSource2() {
      Object local = refinementsSource2;
      if (local instanceof MemoizedSentinel) {
        local = JourneyRefinementsStoreProvider.provideJourneyRefinements(journeyRefinementsModule, refinementsApi(), rxTieredCacheOfStringJourneyRefinementsCache());
        refinementsSource2 = local;
      }
      return (RefinementsSource) local;
    }

    /**
     * Kept. It is built from a new refresh API, the app-level and per-user authorization
     * resources, the session's user, analytics, the connection service returned by getAdService()
     * and remote settings. Only tokenAuthenticator() takes it.
     */
    private RefreshAccessToken refreshAccessToken() {
      Object local = refreshAccessToken;
      if (local instanceof MemoizedSentinel) {
        local = UserProfileStoreFactory.provideUserProfileStore(authorizationModule, refreshTokenApi(), Preconditions.checkNotNullFromComponent(appComponent.getAppAuthorizationResource()), authorizationResource2(), domainUser(), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getAdService()), Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettings()));
        refreshAccessToken = local;
      }
      return (RefreshAccessToken) local;
    }

    /**
     * New per call, over the refresh definition and the environment.
     */
    private RefreshTokenApi refreshTokenApi() {
      return RefreshTokenServiceFactory.provideRefreshTokenService(authorizationModule, refreshTokenApiDefinition(), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
    }

    /**
     * Built on the app's HttpClient rather than on cydazaApiClientBuilder(), and that keeps the
     * graph finite. tokenAuthenticator() leads to refreshAccessToken(), then refreshTokenApi(),
     * then here. A client from the builder would call tokenAuthenticator() again before its field
     * is stored, and the recursion would not end.
     */
    private RefreshTokenApiDefinition refreshTokenApiDefinition() {
      return RefreshTokenApiDefinitionFactory.provideRefreshTokenApiDefinition(authorizationModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(appComponent.getHttpClient()));
    }

    /**
     * Startup task combining the user-sync use case, gPayUpdater(), the cash update, the user
     * action saver and the get-user use case, all new on each call.
     */
    private RefreshUserOnUnauthorizedTask refreshUserOnUnauthorizedTask() {
      return SyncUserBootstrapFactory.provideSyncUserBootstrap(startupModule, currentUserUseCase(), gPayUpdater(), updateCashForUserUseCase(), userActionSaver(), getUserUseCase());
    }

    /**
     * New per call, over a new region API definition.
     */
    private RegionApi regionApi() {
      return RegionApiDefinitionFactory.provideRegionApi(regionModule, regionApiDefinition());
    }

    /**
     * Built on a new apiClient2(). The provider takes the client before the environment.
     */
    private RegionApiDefinition regionApiDefinition() {
      return RegionApiDefinitionProviderFactory.provideRegionApiDefinition(regionModule, apiClient2(), Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()));
    }

    /**
     * New per call over a new API and a new tiered wrapper, which sits on the kept region map.
     */
    private RegionResource regionResource2() {
      return RegionDomainServiceFactory.provideRegionDomainService(regionModule, regionApi(), rxTieredCacheOfStringRegion());
    }

    /**
     * New per call over a new flag resource, run on the app schedulers.
     */
    private RemoteFeatureFlagsUseCase remoteFeatureFlagsUseCase2() {
      return FeatureFlagRepositoryFactory2.provideInstance(featureFlagModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), featureFlagResource2());
    }

    /**
     * New per call, over a new metrics remote source.
     */
    private RiderMetricProvider riderMetricProvider() {
      return SessionServiceFactory.provideSessionService(metricsModule, metricsRemoteSource());
    }

    /**
     * Not kept, but both tiers are kept, so every wrapper sees the same flags.
     */
    private RxTieredCache<FeatureFlagKey, FeatureFlag> rxTieredCacheOfFeatureFlagKeyFeatureFlag() {
      return FeatureFlagCacheFactory.provideFeatureFlagCache(featureFlagModule, sqlCacheRepositoryOfFeatureFlagKeyFeatureFlag(), inMemoryCacheDataSourceOfFeatureFlagKeyFeatureFlag());
    }

    /**
     * Not kept, but both its SQL and in-memory tiers are.
     */
    private RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag> rxTieredCacheOfFeatureFlagKeyLocallyModifiedFeatureFlag() {
      return LocallyModifiedFeatureFlagRepositoryFactory.provideInstance(featureFlagModule, sqlCacheRepositoryOfFeatureFlagKeyLocallyModifiedFeatureFlag(), inMemoryCacheDataSourceOfFeatureFlagKeyLocallyModifiedFeatureFlag());
    }

    /**
     * Kept. It pairs the kept in-memory tier with the kept SQL tier, in that argument order.
     */
    private RxTieredCache<Integer, MiveRioPage> rxTieredCacheOfIntegerMiveRioPage() {
      Object local = rxTieredCacheOfIntegerMiveRioPage;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioIntegerCombinedCacheFactory.proxyProvideCombinedIntegerCache(miveRioModule, inMemoryCacheDataSourceOfIntegerMiveRioPage(), sqlCacheRepositoryOfIntegerMiveRioPage());
        rxTieredCacheOfIntegerMiveRioPage = local;
      }
      return (RxTieredCache<Integer, MiveRioPage>) local;
    }

    /**
     * Built from the module alone, with no clock or database helper, and rebuilt per call.
     */
    private RxTieredCache<String, ChallengeDetails> rxTieredCacheOfStringChallengeDetails() {
      return ChallengeDetailsMapFactory.provideChallengeDetailsMap(challengesDataModule);
    }

    /**
     * Built from the module alone and rebuilt per call, like the details cache.
     */
    private RxTieredCache<String, ChallengesInfo> rxTieredCacheOfStringChallengesInfo() {
      return ChallengesInfoMapFactory.provideChallengesInfoMap(challengesDataModule);
    }

    /**
     * Kept, over the kept in-memory discount map. Only discountsResource() reads it.
     */
    private RxTieredCache<String, Discount> rxTieredCacheOfStringDiscount() {
      Object local = rxTieredCacheOfStringDiscount;
      if (local instanceof MemoizedSentinel) {
        local = DiscountsMapFactory.proxyProvide(discountsModule, inMemoryCacheDataSourceOfStringDiscount());
        rxTieredCacheOfStringDiscount = local;
      }
      return (RxTieredCache<String, Discount>) local;
    }

    /**
     * Kept. It pairs the kept in-memory and SQL tiers for detail records.
     */
    private RxTieredCache<String, ElraLixDetail> rxTieredCacheOfStringElraLixDetail() {
      Object local = rxTieredCacheOfStringElraLixDetail;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioStringCombinedCacheFactory.proxyProvideCombinedStringCache(miveRioModule, inMemoryCacheDataSourceOfStringElraLixDetail(), sqlCacheRepositoryOfStringElraLixDetail());
        rxTieredCacheOfStringElraLixDetail = local;
      }
      return (RxTieredCache<String, ElraLixDetail>) local;
    }

    /**
     * Kept, in-memory only, with no SQL tier.
     */
    private RxTieredCache<String, EstimationCacheModel> rxTieredCacheOfStringEstimationCacheModel() {
      Object local = rxTieredCacheOfStringEstimationCacheModel;
      if (local instanceof MemoizedSentinel) {
        local = EstimationCacheSourceFactory.proxyProvideEstimateCacheRepository(journeyEstimateModule, inMemoryCacheDataSourceOfStringEstimationCacheModel());
        rxTieredCacheOfStringEstimationCacheModel = local;
      }
      return (RxTieredCache<String, EstimationCacheModel>) local;
    }

    /**
     * Not kept, and neither are its tiers. Each call yields a new SQL repository and a new, empty
     * in-memory map.
     */
    private RxTieredCache<String, GeolocationWhitelistedEvent> rxTieredCacheOfStringGeolocationWhitelistedEvent() {
      return GeolocationWhitelistEventStoreFactory.provideGeolocationWhitelistEventStore(geolocationModule, sqlCacheRepositoryOfStringGeolocationWhitelistedEvent(), inMemoryCacheDataSourceOfStringGeolocationWhitelistedEvent());
    }

    /**
     * Kept, over the kept clock-driven refinements source.
     */
    private RxTieredCache<String, JourneyRefinementsCache> rxTieredCacheOfStringJourneyRefinementsCache() {
      Object local = rxTieredCacheOfStringJourneyRefinementsCache;
      if (local instanceof MemoizedSentinel) {
        local = JourneyRefinementsMapProvider.provideJourneyRefinementsCacheRepository(journeyRefinementsModule, cacheDataSourceOfStringJourneyRefinementsCache());
        rxTieredCacheOfStringJourneyRefinementsCache = local;
      }
      return (RxTieredCache<String, JourneyRefinementsCache>) local;
    }

    /**
     * A new wrapper per call over the kept in-memory details tier.
     */
    private RxTieredCache<String, LoyaltyDetails> rxTieredCacheOfStringLoyaltyDetails() {
      return LoyaltyDetailsStoreFactory.provideDetailsStore(loyaltyResourceModule, inMemoryCacheDataSourceOfStringLoyaltyDetails());
    }

    /**
     * A new wrapper per call over a new SQL repository, with no in-memory tier.
     */
    private RxTieredCache<String, LoyaltyPartnerCodeClaimed> rxTieredCacheOfStringLoyaltyPartnerCodeClaimed() {
      return LoyaltyPartnerCodeRepositoryFactory.provideLoyaltyPartnerCodeRepository(loyaltyResourceModule, sqlCacheRepositoryOfStringLoyaltyPartnerCodeClaimed());
    }

    /**
     * A new wrapper per call over a new SQL repository, with no in-memory tier.
     */
    private RxTieredCache<String, LoyaltyProgressEntry> rxTieredCacheOfStringLoyaltyProgressEntry() {
      return LoyaltyProgressEntryStoreFactory.provideProgressEntryStore(loyaltyResourceModule, sqlCacheRepositoryOfStringLoyaltyProgressEntry());
    }

    /**
     * A new wrapper per call. The in-memory status tier is kept, the SQL tier is new.
     */
    private RxTieredCache<String, LoyaltyStatus> rxTieredCacheOfStringLoyaltyStatus() {
      return LoyaltyResourceLoyaltyStatusRepositoryFactory.provideLoyaltyResourceLoyaltyStatusRepository(loyaltyResourceModule, inMemoryCacheDataSourceOfStringLoyaltyStatus(), sqlCacheRepositoryOfStringLoyaltyStatus());
    }

    /**
     * Kept, over the kept clock-driven configuration store.
     */
    private RxTieredCache<String, MibeNixConfiguration> rxTieredCacheOfStringMibeNixConfiguration() {
      Object local = rxTieredCacheOfStringMibeNixConfiguration;
      if (local instanceof MemoizedSentinel) {
        local = MibeNixConfigurationFactory.proxyProvideRepository(mibeNixConfigurationModule, cacheDataSourceOfStringMibeNixConfiguration());
        rxTieredCacheOfStringMibeNixConfiguration = local;
      }
      return (RxTieredCache<String, MibeNixConfiguration>) local;
    }

    /**
     * Kept, over the kept clock-driven store.
     */
    private RxTieredCache<String, RalroLor> rxTieredCacheOfStringRalroLor() {
      Object local = rxTieredCacheOfStringRalroLor;
      if (local instanceof MemoizedSentinel) {
        local = RalroLorListFactory.provide(ralroLorModule2, cacheDataSourceOfStringRalroLor());
        rxTieredCacheOfStringRalroLor = local;
      }
      return (RxTieredCache<String, RalroLor>) local;
    }

    /**
     * A new wrapper per call over the kept region map.
     */
    private RxTieredCache<String, Region> rxTieredCacheOfStringRegion() {
      return RegionCacheFactory.provideRegionCache(regionModule, inMemoryCacheDataSourceOfStringRegion());
    }

    /**
     * A new wrapper per call. The in-memory tier is kept, the SQL tier is rebuilt.
     */
    private RxTieredCache<String, SuggestedLocation> rxTieredCacheOfStringSuggestedLocation() {
      return ProvideSuggestedLocationsFactory.provideSuggestedLocations(suggestedLocationsModule, inMemoryCacheDataSourceOfStringSuggestedLocation(), sqlCacheRepositoryOfStringSuggestedLocation());
    }

    /**
     * A new wrapper per call, but both its SQL and in-memory tiers are kept.
     */
    private RxTieredCache<String, SupportChatSession> rxTieredCacheOfStringSupportChatSession() {
      return SessionCacheFactory.provideSessionCache(supportChatSessionModule, sqlCacheRepositoryOfStringSupportChatSession(), inMemoryCacheDataSourceOfStringSupportChatSession());
    }

    /**
     * A new wrapper per call over the kept in-memory tier.
     */
    private RxTieredCache<String, UserBlacklistInformation> rxTieredCacheOfStringUserBlacklistInformation() {
      return BlacklistInformationStoreFactory.provideBlacklistInformationStore(userBlacklistInformationModule, inMemoryCacheDataSourceOfStringUserBlacklistInformation());
    }

    /**
     * New per call, over a new configuration source and per-user preferences.
     */
    private SelectedPaymentMethodStore selectedPaymentMethodStore2() {
      return PreferencesRepositoryFactory.providePreferencesRepository(userConfigurationModule, userConfigurationDataSource());
    }

    /**
     * Built over its own new whitelist gateway, separate from the one the get-whitelisted use case
     * holds.
     */
    private SendGeolocationEventUseCase sendGeolocationEventUseCase() {
      return GeolocationStatusFactory.provideGeolocationStatus(geolocationModule, geolocationWhitelistGateway());
    }

    /**
     * Exactly one listener, the voucher one. Collections.singleton makes the set immutable, so
     * callers cannot add to it, and each call builds a new listener and discount provider.
     */
    private Set<AppLinkListener> setOfAppLinkListener() {
      return Collections.<AppLinkListener>singleton(AppLinkListenerFactory.provide(vouchersUseCaseModule, discountByCodeProvider2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker())));
    }

    /**
     * Two migrators, both built from the context and the session's user; SetBuilder is sized for
     * 2. Being a set, it would hold only one entry if the two providers returned equal objects.
     */
    private Set<EventCounterMigrator> setOfEventCounterMigrator() {
      return SetBuilder.<EventCounterMigrator>newSetBuilder(2).add(ProvideSessionStoreFactory.provideSessionStore(storageModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), domainUser())).add(ProvideSessionManagerFactory.provideSessionManager(storageModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), domainUser())).build();
    }

    /**
     * Per-user preferences from the context and the session's user. app.di.UserPreferencesFactory
     * is a different class from the unqualified UserPreferencesFactory that builds the database
     * helper.
     */
    private SharedPreferences sharedPreferences() {
      return app.di.UserPreferencesFactory.providePreferences(userConfigurationModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), domainUser());
    }

    /**
     * Kept. Flag rows go through the kept per-user database helper, with a serializer and the
     * clock.
     */
    private SqlCacheRepository<FeatureFlagKey, FeatureFlag> sqlCacheRepositoryOfFeatureFlagKeyFeatureFlag() {
      Object local = sqlCacheRepositoryOfFeatureFlagKeyFeatureFlag;
      if (local instanceof MemoizedSentinel) {
        local = FeatureFlagStoreFactory.provideFeatureFlagStore(featureFlagModule, cacheDatabaseHelper2(), dataSerializerOfFeatureFlagKeyFeatureFlag(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        sqlCacheRepositoryOfFeatureFlagKeyFeatureFlag = local;
      }
      return (SqlCacheRepository<FeatureFlagKey, FeatureFlag>) local;
    }

    /**
     * Kept. It uses the same database helper as the flag repository, with its own serializer.
     */
    private SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag> sqlCacheRepositoryOfFeatureFlagKeyLocallyModifiedFeatureFlag() {
      Object local = sqlCacheRepositoryOfFeatureFlagKeyLocallyModifiedFeatureFlag;
      if (local instanceof MemoizedSentinel) {
        local = LocallyModifiedFeatureFlagStoreFactory.provideLocallyModifiedFeatureFlagStore(featureFlagModule, cacheDatabaseHelper2(), dataSerializerOfFeatureFlagKeyLocallyModifiedFeatureFlag(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        sqlCacheRepositoryOfFeatureFlagKeyLocallyModifiedFeatureFlag = local;
      }
      return (SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag>) local;
    }

    /**
     * Kept, built from the clock, the kept helper and the kept serializer.
     */
    private SqlCacheRepository<Integer, MiveRioPage> sqlCacheRepositoryOfIntegerMiveRioPage() {
      Object local = sqlCacheRepositoryOfIntegerMiveRioPage;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioIntegerCacheFactory.proxyProvideIntegerCache(miveRioModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfIntegerMiveRioPage());
        sqlCacheRepositoryOfIntegerMiveRioPage = local;
      }
      return (SqlCacheRepository<Integer, MiveRioPage>) local;
    }

    /**
     * Kept, built from the clock, the kept helper and the kept serializer.
     */
    private SqlCacheRepository<String, ElraLixDetail> sqlCacheRepositoryOfStringElraLixDetail() {
      Object local = sqlCacheRepositoryOfStringElraLixDetail;
      if (local instanceof MemoizedSentinel) {
        local = MiveRioStringCacheFactory.proxyProvideStringCache(miveRioModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfStringElraLixDetail());
        sqlCacheRepositoryOfStringElraLixDetail = local;
      }
      return (SqlCacheRepository<String, ElraLixDetail>) local;
    }

    /**
     * Not kept. Each call gives a new repository over the kept helper.
     */
    private SqlCacheRepository<String, GeolocationWhitelistedEvent> sqlCacheRepositoryOfStringGeolocationWhitelistedEvent() {
      return GeolocationRepositoryFactory.provideGeolocationRepository(geolocationModule, cacheDatabaseHelper2(), dataSerializerOfStringGeolocationWhitelistedEvent(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
    }

    /**
     * Not kept, and rebuilt with its serializer on every loyalty service.
     */
    private SqlCacheRepository<String, LoyaltyPartnerCodeClaimed> sqlCacheRepositoryOfStringLoyaltyPartnerCodeClaimed() {
      return LoyaltyPartnerCodeClaimedCacheFactory.providePartnerCodeClaimedCache(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfStringLoyaltyPartnerCodeClaimed());
    }

    /**
     * Not kept. It shares only the database helper with the other loyalty tiers.
     */
    private SqlCacheRepository<String, LoyaltyProgressEntry> sqlCacheRepositoryOfStringLoyaltyProgressEntry() {
      return LoyaltyProgressEntryCacheFactory.provideProgressEntryCache(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfStringLoyaltyProgressEntry());
    }

    /**
     * Not kept, though the in-memory status tier paired with it is.
     */
    private SqlCacheRepository<String, LoyaltyStatus> sqlCacheRepositoryOfStringLoyaltyStatus() {
      return LoyaltyStatusCacheFactory.provideStatusCache(loyaltyResourceModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfStringLoyaltyStatus());
    }

    /**
     * Not kept. Each suggestion repository call brings a new one.
     */
    private SqlCacheRepository<String, SuggestedLocation> sqlCacheRepositoryOfStringSuggestedLocation() {
      return DatabaseCacheDataSourceFactory.provideDatabaseCacheDataSource(suggestedLocationsModule, Preconditions.checkNotNullFromComponent(appComponent.getClock()), cacheDatabaseHelper2(), dataSerializerOfStringSuggestedLocation());
    }

    /**
     * Kept. It is built on the kept helper with a serializer and the clock.
     */
    private SqlCacheRepository<String, SupportChatSession> sqlCacheRepositoryOfStringSupportChatSession() {
      Object local = sqlCacheRepositoryOfStringSupportChatSession;
      if (local instanceof MemoizedSentinel) {
        local = SessionManagerFactory.provideSessionManager(supportChatSessionModule, cacheDatabaseHelper2(), dataSerializerOfStringSupportChatSession(), Preconditions.checkNotNullFromComponent(appComponent.getClock()));
        sqlCacheRepositoryOfStringSupportChatSession = local;
      }
      return (SqlCacheRepository<String, SupportChatSession>) local;
    }

    /**
     * Startup task over the kept metrics manager and its own dispose bag.
     */
    private StartupPerformanceTask startupPerformanceTask() {
      return StartupTimeObserverBootstrapFactory.provideStartupTimeObserverBootstrap(startupModule, metricsManager2(), disposeBag());
    }

    /**
     * Gathers five startup tasks in this argument order: remote settings, startup performance,
     * stream analytics, notification metrics, user refresh. The container and each task are new
     * per call, so two calls to startupTasks() yield separate objects.
     */
    private StartupTasks startupTasks2() {
      return StartupBootstrapperFactory.provideStartupBootstrapper(startupModule, fetchRemoteSettingsTask(), startupPerformanceTask(), hereStreamAnalyticsTask(), notificationMetricTask(), refreshUserOnUnauthorizedTask());
    }

    /**
     * Reader over the kept in-memory action store, shared with stateWriter().
     */
    private StateReader stateReader() {
      return ActionStoreReaderFactory.provideActionStoreReader(userModule, inMemoryStateStore());
    }

    /**
     * The viewstate.StateReader, a different type from the app.navigation5 StateReader above. It
     * reads the kept viewStateStore().
     */
    private viewstate.StateReader stateReader2() {
      return ResultStateReaderFactory.provideResultStateReader(userModule, viewStateStore());
    }

    /**
     * Writer over the same kept store that stateReader() reads.
     */
    private StateWriter stateWriter() {
      return ActionStoreWriterFactory.provideActionStoreWriter(userModule, inMemoryStateStore());
    }

    /**
     * Writer over the same kept view-state store that stateReader2() reads.
     */
    private viewstate.StateWriter stateWriter2() {
      return ResultStateWriterFactory.provideResultStateWriter(userModule, viewStateStore());
    }

    /**
     * New per call, from the domain-service module and the app's session events bus.
     */
    private Store store() {
      return StoreFactory.provideStore(domainServiceModule, Preconditions.checkNotNullFromComponent(appComponent.getSessionEventsBus()));
    }

    /**
     * Derived from the app context each time a headers resource is built.
     */
    private String stringAcceptLanguage() {
      return StringResourceFactory.provideStringResource(authModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * A constant string from authModule. It is the third String argument to headersResource2().
     */
    private String stringAdyenVersion() {
      return ApiKeyFactory.provideApiKey(authModule);
    }

    /**
     * A constant string from authModule, the first of the three String arguments to
     * headersResource2().
     */
    private String stringUserAgent() {
      return StringConstantFactory.provideString(authModule);
    }

    /**
     * New per call over a new suggestions client.
     */
    private SuggestionsApi suggestionsApi() {
      return SuggestedLocationsFactory.proxyProvideSuggestionsApi(suggestedLocationsModule, suggestionsApiImpl());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private SuggestionsApiDefinition suggestionsApiDefinition() {
      return SuggestionsApiFactory.proxyProvideSuggestionsApiDefinition(suggestedLocationsModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * New per call, over a new API definition.
     */
    private SuggestionsApiImpl suggestionsApiImpl() {
      return SuggestionsRepositoryFactory.proxyProvideSuggestionsApiClient(suggestedLocationsModule, suggestionsApiDefinition());
    }

    /**
     * New per call. It combines a new API with a new tiered cache whose in-memory tier is kept.
     */
    private SuggestionsRepository suggestionsRepository() {
      return com.cydaza.rider.injector.perUser.SuggestionsRepositoryFactory.provideSuggestionsRepository(suggestedLocationsModule, suggestionsApi(), rxTieredCacheOfStringSuggestedLocation());
    }

    /**
     * New per call over a new tiered cache on kept tiers.
     */
    private SupportChatSessionResource supportChatSessionResource2() {
      return SessionSourceFactory.provideSessionSource(supportChatSessionModule, rxTieredCacheOfStringSupportChatSession());
    }

    /**
     * New per call over a new session resource.
     */
    private SupportChatSessionSupplier supportChatSessionSupplier2() {
      return SessionRepositoryFactory.provideSessionRepository(supportChatSessionModule, supportChatSessionResource2());
    }

    /**
     * New per call over a new session resource, whose tiers the supplier's resource also uses.
     */
    private SupportChatSessionWriter supportChatSessionWriter2() {
      return com.cydaza.rider.presentation.supportchat.injector.SessionStoreFactory.provideSessionStore(supportChatSessionModule, supportChatSessionResource2());
    }

    /**
     * New per call over a new ads resource.
     */
    private SyncAdvertisementsUseCase syncAdvertisementsUseCase2() {
      return SharedRepositoryLookupFactory.proxyProvideAdsUseCase(adsModule2, adsResource());
    }

    /**
     * Only guestRiderLoaderSource() builds this, and only once, since that source is kept.
     */
    private TieredCache<String, NordaVanRalnoRio> tieredCacheOfStringNordaVanRalnoRio() {
      return GuestJourneyCacheFactory.provideGuestJourneyCache(nordaVanGuestModule, inMemoryCacheDataSourceOfStringNordaVanRalnoRio());
    }

    /**
     * Kept. It is built from the kept authorization resource, the kept refresh action, an
     * unauthorized-response handler and the app's remote-settings use case. Every client builder
     * reuses this one instance.
     */
    private TokenAuthenticator tokenAuthenticator() {
      Object local = tokenAuthenticator;
      if (local instanceof MemoizedSentinel) {
        local = RideStateManagerFactory.provideRideStateManager(authorizationModule, authorizationResource2(), refreshAccessToken(), handleUnauthorizedResponseUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()));
        tokenAuthenticator = local;
      }
      return (TokenAuthenticator) local;
    }

    /**
     * Built from the app and per-user authorization resources and the session's user. Only the
     * token-update interceptor takes it.
     */
    private TokenSaveUseCase tokenSaveUseCase() {
      return UserDomainServiceFactory.provideUserDomainService(authorizationModule, Preconditions.checkNotNullFromComponent(appComponent.getAppAuthorizationResource()), authorizationResource2(), domainUser());
    }

    /**
     * A new interceptor per client builder, each with its own save use case.
     */
    private TokenUpdateInterceptor tokenUpdateInterceptor() {
      return RideTrackerFactory.provideRideTracker(authorizationModule, tokenSaveUseCase());
    }

    /**
     * New per call, over the kept event counter resource.
     */
    private ToolTipRepository toolTipRepository2() {
      return SessionStoreFactory2.provideSessionStore(userConfigurationModule, eventCounterResource2());
    }

    /**
     * Kept, built from the UI module and the app schedulers.
     */
    private UiScheduler uiScheduler2() {
      Object local = uiScheduler2;
      if (local instanceof MemoizedSentinel) {
        local = UiStateFactory.provideUiState(uiModule, Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        uiScheduler2 = local;
      }
      return (UiScheduler) local;
    }

    /**
     * Built on a new apiClient2() with the environment and schedulers.
     */
    private UpdateCashForUserUseCase updateCashForUserUseCase() {
      return UpdateCashForUserUseCaseFactory.provideUpdateCashForUserUseCase(gPayNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Reader over the kept user action store, the same store that userActionSaver() and
     * userActionLoader() use.
     */
    private UserActionReader userActionReader2() {
      return UserActionReaderFactory.provideUserActionReader(userModule, userActionStore());
    }

    /**
     * Writer over the kept store. refreshUserOnUnauthorizedTask() takes one.
     */
    private UserActionSaver userActionSaver() {
      return UserActionWriterFactory.provideUserActionWriter(userModule, userActionStore());
    }

    /**
     * Kept, built from the module alone.
     */
    private UserActionStore userActionStore() {
      Object local = userActionStore;
      if (local instanceof MemoizedSentinel) {
        local = UserActionStoreFactory.provideUserActionStore(userModule);
        userActionStore = local;
      }
      return (UserActionStore) local;
    }

    /**
     * Built on cydazaApiClientBuilder() directly.
     */
    private UserApiDefinition userApiDefinition() {
      return ProvideUserApiFactory.provideUserApi(userApiModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), cydazaApiClientBuilder());
    }

    /**
     * New per call, over a new blacklist API definition.
     */
    private UserBlacklistApi userBlacklistApi() {
      return BlacklistInformationRepositoryFactory.provideBlacklistInformationRepository(userBlacklistInformationModule, userBlacklistInformationApiDefinition());
    }

    /**
     * Built on a new apiClient2() with the app environment.
     */
    private UserBlacklistInformationApiDefinition userBlacklistInformationApiDefinition() {
      return ProvideUserBlacklistApiFactory.provideUserBlacklistApi(userBlacklistInformationModule, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2());
    }

    /**
     * Kept. It joins a new API with a tiered wrapper over the kept in-memory blacklist tier.
     */
    private UserBlacklistRepository userBlacklistRepository() {
      Object local = userBlacklistRepository;
      if (local instanceof MemoizedSentinel) {
        local = BlacklistPolicyFactory.provideBlacklistPolicy(userBlacklistInformationModule, userBlacklistApi(), rxTieredCacheOfStringUserBlacklistInformation());
        userBlacklistRepository = local;
      }
      return (UserBlacklistRepository) local;
    }

    /**
     * New per call over new per-user preferences. userSettingsResource() and
     * selectedPaymentMethodStore2() both go through here.
     */
    private UserConfigurationDataSource userConfigurationDataSource() {
      return PreferencesStoreFactory.providePreferencesStore(userConfigurationModule, sharedPreferences());
    }

    /**
     * New per call, over the kept blacklist repository on the app schedulers.
     */
    private UserFetcher userFetcher2() {
      return ProvideRideServiceFactory.provideRideService(userBlacklistModule, userBlacklistRepository(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * Kept. It combines the kept current-user repository, a new user service, the app user
     * resource and the kept payment resource.
     */
    private UserRepository userRepository2() {
      Object local = userRepository2;
      if (local instanceof MemoizedSentinel) {
        local = ProvideRideRepositoryFactory.provideRideRepository(userApiModule, currentUserRepository(), userService(), Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource()), gPayResource());
        userRepository2 = local;
      }
      return (UserRepository) local;
    }

    /**
     * Three API definitions, each on its own new client builder.
     */
    private UserService userService() {
      return ProvideUserRepositoryFactory.provideUserRepository(userApiModule, userApiDefinition(), patchUserApiDefinition(), currentUserApiDefinition());
    }

    /**
     * Reader over the kept in-memory view-state holder.
     */
    private ViewStateReader viewStateReader2() {
      return ViewStateReaderFactory.provideViewStateReader(userModule, inMemoryViewStateHolder());
    }

    /**
     * Kept, built from the module alone, and shared by stateReader2() and stateWriter2().
     */
    private ViewStateStore viewStateStore() {
      Object local = viewStateStore;
      if (local instanceof MemoizedSentinel) {
        local = ResultStateStoreFactory.provideResultStateStore(userModule);
        viewStateStore = local;
      }
      return (ViewStateStore) local;
    }

    /**
     * Writer over the same kept holder that viewStateReader2() reads.
     */
    private ViewStateWriter viewStateWriter2() {
      return ViewStateWriterFactory.provideViewStateWriter(userModule, inMemoryViewStateHolder());
    }

    /**
     * The public methods below only delegate to the private bindings above. Whether a result is
     * shared or new follows from whether that binding is kept.
     */
    @Override
    public MelvoVelCreationStore melvoVelCreationStore() {
      return melvoVelCreationStore2();
    }

    @Override
    public RemoteFeatureFlagsUseCase remoteFeatureFlagsUseCase() {
      return remoteFeatureFlagsUseCase2();
    }

    @Override
    public FeatureFlagResource featureFlagResource() {
      return featureFlagResource2();
    }

    @Override
    public FeatureFlagUpdater featureFlagUpdater() {
      return featureFlagUpdater2();
    }

    /**
     * Returns the kept use case despite the accessor name.
     */
    @Override
    public NordaVanUseCase getJourneyResource() {
      return nordaVanUseCase();
    }

    @Override
    public NordaVanActions nordaVanActions() {
      return nordaVanActions2();
    }

    @Override
    public GetNordaVanUI getNordaVanUI() {
      return getNordaVanUI2();
    }

    @Override
    public NordaVanCallbacks nordaVanCallbacks() {
      return nordaVanCallbacks2();
    }

    @Override
    public FetchStatesUseCase fetchStatesUseCase() {
      return fetchStatesUseCase2();
    }

    /**
     * A new list on every call.
     */
    @Override
    public List<TravelStateListener> cyveZoListeners() {
      return listOfTravelStateListener();
    }

    /**
     * A new list on every call.
     */
    @Override
    public List<DevicePositionListener> devicePositionListeners() {
      return listOfDevicePositionListener();
    }

    @Override
    public LogoutUseCase logoutUseCase() {
      return logoutUseCase2();
    }

    @Override
    public viewstate.StateReader resultStateReader() {
      return stateReader2();
    }

    @Override
    public viewstate.StateWriter resultStateWriter() {
      return stateWriter2();
    }

    @Override
    public FilteredStateSource filteredStateSource() {
      return filteredStateSource2();
    }

    @Override
    public MelvoVelStateUseCase melvoVelStateUseCase() {
      return melvoVelStateUseCase2();
    }

    @Override
    public MelvoVelCreationCommands melvoVelCreationCommands() {
      return melvoVelCreationCommands2();
    }

    @Override
    public JourneyIdUpdateUseCase journeyIdUpdateUseCase() {
      return journeyIdUpdateUseCase2();
    }

    @Override
    public JourneyTerminationUseCase journeyTerminationUseCase() {
      return journeyTerminationUseCase2();
    }

    @Override
    public JourneyRefreshUseCase journeyRefreshUseCase() {
      return journeyRefreshUseCase2();
    }

    /**
     * Returns the kept guest loader source.
     */
    @Override
    public GuestRiderLoaderSource ralnoRioLoaderSource() {
      return guestRiderLoaderSource();
    }

    @Override
    public StateReader actionReader() {
      return stateReader();
    }

    @Override
    public UserActionReader userActionReader() {
      return userActionReader2();
    }

    /**
     * Returns the kept UserActionStore itself, typed as useraction.UserActionLoader, so the
     * loader, reader and saver all work on one store.
     */
    @Override
    public useraction.UserActionLoader userActionLoader() {
      return userActionStore();
    }

    @Override
    public StateWriter actionWriter() {
      return stateWriter();
    }

    /**
     * A new wallet client on every call.
     */
    @Override
    public PaymentsClient paymentsClient() {
      return paymentsClient2();
    }

    /**
     * A new headers resource, separate from the ones the clients hold.
     */
    @Override
    public HeadersResource headersResource() {
      return headersResource2();
    }

    @Override
    public EventStream eventStream() {
      return eventStream2();
    }

    @Override
    public UserConfigurationDataSource userSettingsResource() {
      return userConfigurationDataSource();
    }

    @Override
    public SelectedPaymentMethodStore selectedPaymentMethodStore() {
      return selectedPaymentMethodStore2();
    }

    /**
     * The raw kept in-memory discount map, the same one the discount tiered cache wraps.
     */
    @Override
    public InMemoryCacheDataSource<String, Discount> discounts() {
      return inMemoryCacheDataSourceOfStringDiscount();
    }

    /**
     * The session's user, read again from the session module.
     */
    @Override
    public DomainUser currentUser() {
      return domainUser();
    }

    @Override
    public InMemoryCacheDataSource<String, DomainUserProfile> userProfiles() {
      return inMemoryCacheDataSourceOfStringDomainUserProfile();
    }

    @Override
    public UserRepository userRepository() {
      return userRepository2();
    }

    @Override
    public ToolTipRepository toolTipRepository() {
      return toolTipRepository2();
    }

    @Override
    public ViewStateReader viewStateReader() {
      return viewStateReader2();
    }

    @Override
    public ViewStateWriter viewStateWriter() {
      return viewStateWriter2();
    }

    @Override
    public UserFetcher userFetcher() {
      return userFetcher2();
    }

    @Override
    public DiscountByCodeProvider discountByCodeProvider() {
      return discountByCodeProvider2();
    }

    @Override
    public InMemoryCacheDataSource<String, SecondaryMenu> secondaryMenus() {
      return inMemoryCacheDataSourceOfStringSecondaryMenu();
    }

    @Override
    public JourneyErrorStreamSource journeyErrorStreamSource() {
      return journeyErrorStreamSource2();
    }

    @Override
    public ErrorFStreamSource errorStreamSource() {
      return errorFStreamSource();
    }

    @Override
    public ErrorBranchStreamSource errorBranchStreamSource() {
      return errorBranchStreamSource2();
    }

    @Override
    public JourneyWaiter journeyWaiter() {
      return journeyWaiter2();
    }

    @Override
    public CyveZoSource cyveZoSource() {
      return cyveZoSource2();
    }

    @Override
    public JourneyIdSource journeyIdSource() {
      return journeyIdSource2();
    }

    /**
     * The kept per-user helper that every SQL repository here uses.
     */
    @Override
    public CacheDatabaseHelper cacheDatabaseHelper() {
      return cacheDatabaseHelper2();
    }

    /**
     * A new set of startup tasks on every call.
     */
    @Override
    public StartupTasks startupTasks() {
      return startupTasks2();
    }

    @Override
    public SupportChatSessionResource supportChatSessionResource() {
      return supportChatSessionResource2();
    }

    @Override
    public SupportChatSessionSupplier supportChatSessionSupplier() {
      return supportChatSessionSupplier2();
    }

    @Override
    public SupportChatSessionWriter supportChatSessionWriter() {
      return supportChatSessionWriter2();
    }

    @Override
    public SyncAdvertisementsUseCase syncAdvertisementsUseCase() {
      return syncAdvertisementsUseCase2();
    }

    @Override
    public EstimateResource estimateResource() {
      return estimateResource2();
    }

    @Override
    public PendingNotifications notificationSettingsUseCase() {
      return pendingNotifications();
    }

    /**
     * Always an empty map.
     */
    @Override
    public Map<String, NotificationEntry> notificationEntries() {
      return mapOfStringNotificationEntry();
    }

    @Override
    public NordaVanUIResource nordaVanUIResource() {
      return nordaVanUIResource2();
    }

    @Override
    public JourneyRepository journeyRepository() {
      return journeyRepository2();
    }

    @Override
    public CurrentUserRepository userStateResource() {
      return currentUserRepository();
    }

    /**
     * Returns a new SuggestionsRepository per call over a kept in-memory tier.
     */
    @Override
    public SuggestionsRepository floatAnimator() {
      return suggestionsRepository();
    }

    @Override
    public EventCounterResource eventCounterResource() {
      return eventCounterResource2();
    }

    @Override
    public MibeNixConfigurationSource mibeNixConfigurationSource() {
      return mibeNixConfigurationSource2();
    }

    @Override
    public GetMyCompanyPendingNotificationsUseCase getMyCompanyPendingNotificationsUseCase() {
      return getMyCompanyPendingNotificationsUseCase2();
    }

    @Override
    public MetricsManager metricsManager() {
      return metricsManager2();
    }

    @Override
    public ChatActions chatActions() {
      return chatActions2();
    }

    @Override
    public ChatRoomCreator chatRoomCreator() {
      return chatRoomCreator2();
    }

    @Override
    public BelbeRexResource belbeRexResource() {
      return belbeRexResource2();
    }

    @Override
    public UiScheduler uiScheduler() {
      return uiScheduler2();
    }

    @Override
    public AuthorizationResource authorizationResource() {
      return authorizationResource2();
    }

    @Override
    public Clearable clearable() {
      return clearable2();
    }

    @Override
    public MiveRioRepository miveRioRepository() {
      return miveRioRepository2();
    }

    @Override
    public GeolocationEventTracker geolocationEventTracker() {
      return geolocationEventTracker2();
    }

    @Override
    public RalroLorResource ralroLorResource() {
      return ralroLorResource2();
    }

    @Override
    public AdsResource syncResource() {
      return adsResource();
    }

    /**
     * A new bag each call, separate from the bags held by the startup tasks.
     */
    @Override
    public DisposeBag compositeDisposable() {
      return disposeBag();
    }

    @Override
    public RefinementsSource refinementsSource() {
      return refinementsSource2();
    }

    @Override
    public LoyaltyService loyaltyService() {
      return loyaltyService2();
    }

    @Override
    public ChallengesRepository challengesRepository() {
      return challengesRepository2();
    }

    @Override
    public NordaRenGateway nordaRenGateway() {
      return nordaRenGateway2();
    }

    /**
     * Returns the kept blacklist repository.
     */
    @Override
    public UserBlacklistRepository userStatusResource() {
      return userBlacklistRepository();
    }

    @Override
    public Set<AppLinkListener> appLinkListeners() {
      return setOfAppLinkListener();
    }

    /**
     * Returns the kept authorization repository.
     */
    @Override
    public AuthorizationRepository sessionCheckResource() {
      return authorizationRepository();
    }

    @Override
    public HereStream hereStream() {
      return hereStream2();
    }

    @Override
    public CyveZoRepository cyveZoRepository() {
      return cyveZoRepository2();
    }

    /**
     * Builds a new immutable Guava map each call with one entry: the cancel handler under
     * PushActionHandler.CANCEL, wired to the kept journey-state repository. Looking up any other
     * key returns null.
     */
    @Override
    public Map<String, pushactions.PushActionHandler> pushActionHandlers() {
      return com.google.common.collect.ImmutableMap.<String, pushactions.PushActionHandler>of(
          pushactions.PushActionHandler.CANCEL, pushactions.PushActionModule.provideCancelJourneyActionHandler(cyveZoRepository2()));
    }

    /**
     * The same kept instance that hereResource() returns.
     */
    @Override
    public HereResource hereLocationResource() {
      return hereResource();
    }

    @Override
    public MetricsInterceptor metricsInterceptor() {
      return metricsInterceptor2();
    }

    @Override
    public CydazaApiClientBuilder apiClientBuilder() {
      return cydazaApiClientBuilder();
    }

    @Override
    public ApiClient apiClient() {
      return apiClient2();
    }

    /**
     * Creates a LocationsModule inline on each call instead of taking one from the builder. It
     * pairs the kept hereResource() with a newly built locations repository.
     */
    @Override
    public StopResource stopResource() {
      return new LocationsModule().provideLocationsResource(hereResource(), getLocationsResource());
    }

    /**
     * Builds a new API definition on a new apiClient2(), and a new repository over it, on every
     * call.
     */
    @Override
    public LocationsRepository getLocationsResource() {
      return LocationsResourceFactory.provideLocationsResource(locationsModuleContract, LocationsApiDefinitionFactory.provideLocationsApiDefinition(locationsModuleContract, Preconditions.checkNotNullFromComponent(appComponent.getEnvironment()), apiClient2()));
    }

    @Override
    public FallbackStateHolder fallbackStateHolder() {
      return fallbackStateHolder2();
    }

    @Override
    public RegionResource regionResource() {
      return regionResource2();
    }

    /**
     * From here on, each method forwards one app-component getter through
     * checkNotNullFromComponent, which throws NullPointerException if the app component returns
     * null. Nothing is cached, so each call asks the app component again.
     */
    @Override
    public LogSink<StreamEvent> getStreamEventSink() {
      return Preconditions.checkNotNullFromComponent(appComponent.getStreamEventSink());
    }

    @Override
    public SaveExperimentVariantLocallyUseCase getSaveExperimentVariantLocallyUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSaveExperimentVariantLocallyUseCase());
    }

    /**
     * The same getter supplies the clock passed to every cache and store built above.
     */
    @Override
    public Clock getClock() {
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }

    @Override
    public VerificationStepFactory getVerificationStepFactory() {
      return Preconditions.checkNotNullFromComponent(appComponent.getVerificationStepFactory());
    }

    @Override
    public AppUserRepository getAppUserRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppUserRepository());
    }

    @Override
    public GetAccountsUseCase getAccountsUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountsUseCase());
    }

    @Override
    public ApiTrustOverrideProvider getApiTrustOverrideProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApiTrustOverrideProvider());
    }

    /**
     * The app.viewstate.ViewStateStore from the app component, a different type from the per-user
     * viewstate.ViewStateStore behind resultStateReader().
     */
    @Override
    public app.viewstate.ViewStateStore getViewStateStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore());
    }

    @Override
    public Environment2 getEnvironment() {
      return Preconditions.checkNotNullFromComponent(appComponent.getEnvironment());
    }

    @Override
    public AdvertisementManager getDomainAdsResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDomainAdsResource());
    }

    @Override
    public ResetAllExperimentsLocallyUseCase getResetAllExperimentsLocallyUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getResetAllExperimentsLocallyUseCase());
    }

    @Override
    public ExperimentResource getExperimentResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentResource());
    }

    @Override
    public AppAuthorizationResource getAppAuthorizationResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppAuthorizationResource());
    }

    @Override
    public HttpClient getHttpClient() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHttpClient());
    }

    @Override
    public Executable getExecutable() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExecutable());
    }

    @Override
    public Service2 getService() {
      return Preconditions.checkNotNullFromComponent(appComponent.getService());
    }

    @Override
    public Application getApplication() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
    }

    @Override
    public NotificationsCheckUseCase getNotificationsCheckUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNotificationsCheckUseCase());
    }

    /**
     * Comes from the app component, while cacheDatabaseHelper() is built here for each user.
     */
    @Override
    public CacheDatabase getCacheDatabase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCacheDatabase());
    }

    @Override
    public WhatsappCodeStream getWhatsappCodeStream() {
      return Preconditions.checkNotNullFromComponent(appComponent.getWhatsappCodeStream());
    }

    @Override
    public LocationStateSource getLocationStateSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocationStateSource());
    }

    /**
     * The schedulers most per-user use cases and repositories above are built with.
     */
    @Override
    public SchedulersProvider getSchedulersProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
    }

    @Override
    public ThreadExecutor getThreadExecutor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }

    @Override
    public ViewStateSource getViewStateSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getViewStateSource());
    }

    @Override
    public AppDistribution getAppDistribution() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppDistribution());
    }

    @Override
    public UserSessionConfigurator getUserSessionConfigurator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUserSessionConfigurator());
    }

    @Override
    public GetDevFeatureUseCase getDevFeatureUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDevFeatureUseCase());
    }

    @Override
    public GetExperimentVariantUseCase getExperimentVariantUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentVariantUseCase());
    }

    @Override
    public StreamProcessor getStreamProcessor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getStreamProcessor());
    }

    @Override
    public InstallationUseCase getInstallationUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getInstallationUseCase());
    }

    @Override
    public SessionEventsBus getSessionEventsBus() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionEventsBus());
    }

    @Override
    public AppConfigurationResource getAppConfigurationResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppConfigurationResource());
    }

    @Override
    public ResourceProvider getResourceProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    }

    @Override
    public SupportUrlBuilder getSupportUrlBuilder() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSupportUrlBuilder());
    }

    @Override
    public TickerScheduler getTickerScheduler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTickerScheduler());
    }

    @Override
    public AppResource getAppResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppResource());
    }

    @Override
    public AuthenticatorStateReader getAuthenticatorStateReader() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthenticatorStateReader());
    }

    @Override
    public Reachability getReachability() {
      return Preconditions.checkNotNullFromComponent(appComponent.getReachability());
    }

    @Override
    public SessionHandler getSessionHandler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionHandler());
    }

    @Override
    public Announcer getAnnouncer() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnnouncer());
    }

    @Override
    public AdsRepository getAdsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAdsRepository());
    }

    /**
     * The context behind the database helper, preferences, event counters and headers.
     */
    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public AuthenticatorStateWriter getAuthenticatorStateWriter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthenticatorStateWriter());
    }

    @Override
    public HermesClient getHermesClient() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHermesClient());
    }

    @Override
    public HostResource getHostResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHostResource());
    }

    @Override
    public GetAllExperimentsUseCase getAllExperimentsUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAllExperimentsUseCase());
    }

    @Override
    public GetPushTokenUseCase getPushTokenUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPushTokenUseCase());
    }

    @Override
    public AppUserResource getAppUserResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource());
    }

    @Override
    public ActionStore getActionStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getActionStore());
    }

    @Override
    public GetConfiguration getConfiguration() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfiguration());
    }

    @Override
    public Logger getLogger() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }

    @Override
    public RemoteSettingsRefresher getRemoteSettingsRefresher() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsRefresher());
    }

    @Override
    public DevicePositionResource getDevicePositionResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDevicePositionResource());
    }

    @Override
    public LocalizationResource getLocalizationResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalizationResource());
    }

    @Override
    public AppLinkSaver getAppLinkSaver() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver());
    }

    @Override
    public AuthorizationUseCase getAuthorizationUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase());
    }

    @Override
    public AppPreferences getPreferencesResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferencesResource());
    }

    @Override
    public AuthStateResource getAuthStateResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthStateResource());
    }

    @Override
    public RemoteSettings getRemoteSettings() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettings());
    }

    /**
     * Typed ConnectionService despite the getter name. refreshAccessToken() takes the same value.
     */
    @Override
    public ConnectionService getAdService() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAdService());
    }

    @Override
    public RemoteSettingsWriter getRemoteSettingsStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsStore());
    }

    @Override
    public DownloadStarter getDownloadStarter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDownloadStarter());
    }

    @Override
    public AdminResource getAdminResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAdminResource());
    }

    @Override
    public NotificationManager2 getNotificationManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNotificationManager());
    }

    @Override
    public UuidProvider getUuidProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUuidProvider());
    }

    @Override
    public AppInfoResource getAppInfoResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppInfoResource());
    }

    @Override
    public ProcessorNameQueue getProcessorNameQueue() {
      return Preconditions.checkNotNullFromComponent(appComponent.getProcessorNameQueue());
    }

    @Override
    public GetBetaStatusUseCase getBetaStatusUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBetaStatusUseCase());
    }

    @Override
    public GetRemoteSettingsUseCase getRemoteSettingsUseCase() {
      // The use case that tokenAuthenticator() receives when it is first built.
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase());
    }

    @Override
    public PermissionRequester getPermissionManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPermissionManager());
    }

    @Override
    public AnalyticsTrackerBase getAnalyticsTracker() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
    }

    @Override
    public RemoteSettingsReader getRemoteSettingsProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsProvider());
    }

    @Override
    public DeviceResource getDeviceResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDeviceResource());
    }

    @Override
    public AdImpressionTracker getAdImpressionTracker() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAdImpressionTracker());
    }

    @Override
    public AppBuildResource getAppBuildResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppBuildResource());
    }

    @Override
    public AppLinkLoader getAppLinkLoader() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppLinkLoader());
    }

    @Override
    public AdminFlagResource getAdminFlagResource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAdminFlagResource());
    }

    /**
     * An appstatus.LogSink, a different type from the reactive.LogSink returned by
     * getStreamEventSink(). journeyRepository2() takes this one.
     */
    @Override
    public appstatus.LogSink getAppStatus() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppStatus());
    }
  }
}
