/*
 * Declares the provision methods shared by the application-wide and per-user Dagger components:
 * AppComponent2 and UserComponent both extend it, and Injector hands it to activity, receiver and
 * service builders as their parent. Because UserComponent lists AppComponent2 as a component
 * dependency, these getters are the only route by which AppComponent2's bindings reach
 * UserComponent's modules; a type not exposed here can't be injected there from AppComponent2.
 * Dagger fails the build when an extending component has no binding for a getter's return type.
 */
package app.di8

import android.app.Application
import android.content.Context
import adminflags.AdminFlagResource
import app.link.AppLinkLoader
import appbuild.AppBuildResource
import app.ads2.AdImpressionTracker
import app.device.DeviceResource
import settings.RemoteSettingsProvider
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.permission.PermissionRequester
import settings.GetRemoteSettingsUseCase
import appstatus.GetBetaStatusUseCase
import app.journey.notification.ProcessorNameQueue
import silentauth.AppInfoResource
import provider.UuidProvider
import notifications.NotificationManager2
import admin.AdminResource
import download.DownloadStarter
import settings.RemoteSettings
import connectivity.AdService
import settings.RemoteSettingsStore
import app.auth.AuthStateResource
import preferences.PreferencesResource
import app.link.AppLinkSaver
import app.user.AuthorizationUseCase
import platform.LocalizationResource
import position.DevicePositionResource
import settings.RemoteSettingsRefresher
import logging.Logger
import configuration.GetConfiguration
import viewactions.ActionStore
import user.AppUserResource
import push.GetPushTokenUseCase
import experiments.GetAllExperimentsUseCase
import admin.HostResource
import hermes.chat2.HermesClient
import app.authentication.AuthenticatorStateWriter
import app.ads2.AdsRepository
import app.accessibility.Announcer
import app.session2.SessionHandler
import app.reachability.Reachability
import app.authentication.AuthenticatorStateReader
import appstatus.AppResource
import scheduling.TickerScheduler
import app.support.route.SupportUrlBuilder
import resources.ResourceProvider
import appstate.AppConfigurationResource
import app.session.SessionEventsBus
import app.device.InstallationUseCase
import streams.StreamProcessor
import streams.StreamEvent
import experiments.GetExperimentVariantUseCase
import devfeatures.GetDevFeatureUseCase
import app.session2.UserSessionConfigurator
import appstatus.AppDistribution
import app.viewstate.ViewStateSource
import app.threading.ThreadExecutor
import app.threading.SchedulersProvider
import app.session2.LocationStateSource
import app.valvonex.WhatsappCodeStream
import cache.CacheDatabase
import app.notifications.NotificationsCheckUseCase
import services.Service2
import app.authentication.Executable
import network.HttpClient
import authorization.AppAuthorizationResource
import experiments.ExperimentResource
import experiments.ResetAllExperimentsLocallyUseCase
import com.cydaza.rider.domain.ads.AdvertisementManager
import environment.Environment2
import app.viewstate.ViewStateStore
import network.ApiTrustOverrideProvider
import app.user.GetAccountsUseCase
import user.AppUserRepository
import app.codeentry.VerificationStepFactory
import clock.Clock
import experiments.SaveExperimentVariantLocallyUseCase
import reactive.LogSink

interface DependencyComponent {

    /**
     * UserModule.provideStreamSource wraps this sink, together with the current user's id and the
     * SchedulersProvider from getSchedulersProvider, into each EventStreamImpl it builds.
     */
    fun getStreamEventSink(): LogSink<StreamEvent>
    fun getSaveExperimentVariantLocallyUseCase(): SaveExperimentVariantLocallyUseCase
    fun getClock(): Clock
    fun getVerificationStepFactory(): VerificationStepFactory
    fun getAppUserRepository(): AppUserRepository
    fun getAccountsUseCase(): GetAccountsUseCase
    fun getApiTrustOverrideProvider(): ApiTrustOverrideProvider
    fun getViewStateStore(): ViewStateStore
    fun getEnvironment(): Environment2
    /**
     * Dagger matches provision methods by return type only, so this hands out the
     * AdvertisementManager binding whatever the name says; getPermissionManager returning a
     * PermissionRequester works the same way.
     */
    fun getDomainAdsResource(): AdvertisementManager
    fun getResetAllExperimentsLocallyUseCase(): ResetAllExperimentsLocallyUseCase
    fun getExperimentResource(): ExperimentResource
    fun getAppAuthorizationResource(): AppAuthorizationResource
    fun getHttpClient(): HttpClient
    fun getExecutable(): Executable
    fun getService(): Service2
    /**
     * Application and Context, from getContext, are separate keys. Dagger matches exact types, so
     * a request for Context never receives the Application binding. StorageModule's storage and
     * UserModule's CacheDatabaseHelper both ask for Context.
     */
    fun getApplication(): Application
    fun getNotificationsCheckUseCase(): NotificationsCheckUseCase
    fun getCacheDatabase(): CacheDatabase
    fun getWhatsappCodeStream(): WhatsappCodeStream
    fun getLocationStateSource(): LocationStateSource
    fun getSchedulersProvider(): SchedulersProvider
    fun getThreadExecutor(): ThreadExecutor
    fun getViewStateSource(): ViewStateSource
    fun getAppDistribution(): AppDistribution
    fun getUserSessionConfigurator(): UserSessionConfigurator
    fun getDevFeatureUseCase(): GetDevFeatureUseCase
    fun getExperimentVariantUseCase(): GetExperimentVariantUseCase
    fun getStreamProcessor(): StreamProcessor
    fun getInstallationUseCase(): InstallationUseCase
    fun getSessionEventsBus(): SessionEventsBus
    fun getAppConfigurationResource(): AppConfigurationResource
    fun getResourceProvider(): ResourceProvider
    fun getSupportUrlBuilder(): SupportUrlBuilder
    fun getTickerScheduler(): TickerScheduler
    fun getAppResource(): AppResource
    /**
     * The authenticator state reader and writer are distinct types, each with its own binding in
     * AppComponent2's modules. Whether they share one object depends on those bindings, not on
     * this interface.
     */
    fun getAuthenticatorStateReader(): AuthenticatorStateReader
    fun getReachability(): Reachability
    fun getSessionHandler(): SessionHandler
    fun getAnnouncer(): Announcer
    fun getAdsRepository(): AdsRepository
    fun getContext(): Context
    fun getAuthenticatorStateWriter(): AuthenticatorStateWriter
    fun getHermesClient(): HermesClient
    fun getHostResource(): HostResource
    fun getAllExperimentsUseCase(): GetAllExperimentsUseCase
    fun getPushTokenUseCase(): GetPushTokenUseCase
    fun getAppUserResource(): AppUserResource
    fun getActionStore(): ActionStore
    fun getConfiguration(): GetConfiguration
    fun getLogger(): Logger
    fun getRemoteSettingsRefresher(): RemoteSettingsRefresher
    /**
     * UserModule puts this app-level resource into UserComponent's DevicePositionListener list,
     * next to two per-user objects.
     */
    fun getDevicePositionResource(): DevicePositionResource
    fun getLocalizationResource(): LocalizationResource
    fun getAppLinkSaver(): AppLinkSaver
    fun getAuthorizationUseCase(): AuthorizationUseCase
    fun getPreferencesResource(): PreferencesResource
    fun getAuthStateResource(): AuthStateResource
    /**
     * StorageModule passes RemoteSettings into EncryptedSessionStorage. RemoteSettingsStore,
     * RemoteSettingsRefresher, RemoteSettingsProvider and GetRemoteSettingsUseCase are separate
     * keys, so binding one doesn't satisfy the others.
     */
    fun getRemoteSettings(): RemoteSettings
    fun getAdService(): AdService
    fun getRemoteSettingsStore(): RemoteSettingsStore
    fun getDownloadStarter(): DownloadStarter
    fun getAdminResource(): AdminResource
    fun getNotificationManager(): NotificationManager2
    fun getUuidProvider(): UuidProvider
    fun getAppInfoResource(): AppInfoResource
    fun getProcessorNameQueue(): ProcessorNameQueue
    fun getBetaStatusUseCase(): GetBetaStatusUseCase
    fun getRemoteSettingsUseCase(): GetRemoteSettingsUseCase
    fun getPermissionManager(): PermissionRequester
    fun getAnalyticsTracker(): AnalyticsTrackerBase
    fun getRemoteSettingsProvider(): RemoteSettingsProvider
    fun getDeviceResource(): DeviceResource
    /**
     * AdImpressionTracker, AdsRepository, AdService and AdvertisementManager are four separate
     * keys, so each getter needs its own binding in AppComponent2's graph.
     */
    fun getAdImpressionTracker(): AdImpressionTracker
    fun getAppBuildResource(): AppBuildResource
    fun getAppLinkLoader(): AppLinkLoader
    fun getAdminFlagResource(): AdminFlagResource
    /**
     * Whether the app is shown. StateApiModule's journey state manager reads it in UserComponent.
     */
    fun getAppStatus(): appstatus.LogSink
}
