/*
 * Declares the per-user Dagger component. It depends on AppComponent2, whose getters supply the
 * app-wide types its modules need, and it adds getters for journey, state, payment, chat,
 * notification and network objects. It has no inject method, so callers pull objects through these
 * getters. Several reader and writer getters are backed by one store class each, as UserModule
 * binds them.
 */
package app.di8

import com.cydaza.rider.domain.discounts.Discount
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.domain.menu.SecondaryMenu
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.injector.application.GeolocationModule
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyResourceModule
import com.cydaza.rider.presentation.splash.injector.FeatureFlagModule
import com.cydaza.rider.presentation.states.injector.StateApiModule
import com.cydaza.rider.presentation.states.injector.LocationsModule
import com.cydaza.rider.presentation.states.injector.JourneyApiModule
import com.cydaza.rider.presentation.states.injector.RalroLorModule2
import com.cydaza.rider.presentation.supportchat.injector.SupportChatSessionModule
import com.cydaza.rider.presentation.belberex.injector.MiveRioModule
import com.cydaza.rider.presentation.vouchers.injector.VouchersUseCaseModule
import com.cydaza.rider.presentation.company.injector.CompanyModule
import com.cydaza.rider.presentation.splash.injector.NordaRenModule
import com.cydaza.rider.presentation.states.injector.HereModule
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesDataModule
import com.google.android.gms.wallet.PaymentsClient
import dagger.Component
import app.di.UserSessionModule
import app.di.UserModule as UserDataModule
import app.di.UserApiModule
import app.di.UserBlacklistModule
import app.di.UserBlacklistInformationModule
import app.di.AuthorizationModule as UserAuthorizationModule
import app.di.NetworkModule
import app.di.MetricsModule
import locations.LocationsResource
import here.HereResource
import stopdata.StopResource
import payment.list.PaymentMethodModule
import app.di.CachesModule
import app.di.StateModule
import app.di.RegionModule
import app.di.UserConfigurationModule
import app.di.JourneyEstimateModule
import app.di.UiModule
import app.di.JourneyRefinementsModule
import app.di.NordaVanGuestModule
import app.di.StorageModule as UserStorageModule
import app.di.AdsModule2 as UserAdsModule
import inject.StartupModule
import workprofile.fiscaldata.di.FiscalDataStateModule
import app.featureflags.FeatureFlagModule2
import app.navigation4.SplashModule
import app.di.network.ChatModule
import app.core.PaymentModule
import notifications.NotificationsModule
import userflows.UserFlowModule
import requests.UserRequestsModule
import userfeatures.UserResourcesModule
import userfeatures.UserFeaturesModule
import assetbinding.AssetBindingModule
import animation.FloatAnimator
import pushactions.PushActionHandler
import pushactions.PushActionModule
import user.UserRepository
import user.SelectedPaymentMethodStore
import user.ToolTipRepository
import app.user.UserFetcher
import journey3.ErrorBranchStreamSource
import quanevan.ErrorStreamSource
import journey3.JourneyErrorStreamSource
import journey3.JourneyIdSource
import journey3.JourneyWaiter
import journey3.CyveZoSource
import app.session2.ChatActions
import app.session2.LogoutUseCase
import app.session2.ChatRoomCreator
import app.journey.state2.CyveZoRepository
import app.state2.FallbackStateHolder
import guest.GuestRiderLoaderSource
import app.miverio.Clearable
import app.miverio.MiveRioRepository
import ui.UiScheduler
import app.state.FetchStatesUseCase
import app.state.JourneyRepository
import metrics.MetricsManager
import datasource.InMemoryCacheDataSource
import resultstate.ResultStateReader
import resultstate.ResultStateWriter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.journey4.JourneyIdUpdateUseCase
import app.journey4.JourneyTerminationUseCase
import app.journey4.JourneyRefreshUseCase
import app.journey5.NordaVanActions
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanCallbacks
import app.melvovel.creation.MelvoVelStateUseCase
import app.melvovel.creation.MelvoVelCreationStore
import app.melvovel.creation.FilteredStateSource
import app.melvovel.creation.MelvoVelCreationCommands
import featureflag.RemoteFeatureFlagsUseCase
import featureflag.FeatureFlagUpdater
import featureflag.FeatureFlagResource
import com.cydaza.rider.domain.journey.NordaVanUseCase
import estimates.EstimateResource
import com.cydaza.rider.domain.region.Region2
import nordaren.NordaRenGateway
import loyalty4.LoyaltyService
import loyalty4.ChallengesRepository
import app.support.chat.SupportChatSessionResource
import app.support.chat.SupportChatSessionSupplier
import app.support.chat.SupportChatSessionWriter
import app.journey7.RefinementsSource
import app.discounts.DiscountByCodeProvider
import network.ApiClientBuilder
import network.MetricsInterceptor
import app.startup.StartupTasks
import network.api.ApiClient
import heremaps.HereStream
import heremaps.HereLocationResource
import reactive.CompositeDisposable
import companynotifications.GetMyCompanyPendingNotificationsUseCase
import companynotifications.NotificationSettingsUseCase
import sync.SyncAdvertisementsUseCase
import sync.SyncResource
import authorization.AuthorizationResource
import usersettings.UserSettingsResource
import useractions.UserActionReader
import headers.HeadersResource
import geolocation.whitelist.GeolocationEventTracker
import cache.CacheDatabaseHelper
import ralrolor.RalroLorResource
import eventcounter.EventCounterResource
import belberex.BelbeRexResource
import app.navigation5.AppLinkListener
import applinkstate.ActionReader
import applinkstate.ActionWriter
import app.mibenix.MibeNixConfigurationSource
import userstate.UserStateResource
import streams.EventStream
import sessioncheck.SessionCheckResource
import appstate.TravelStateListener
import appstate.DevicePositionListener
import userstatus.UserStatusResource
import notifications.NotificationEntry

/**
 * UserModule here is this package's class, while app.di.UserModule enters as UserDataModule. The
 * aliases UserAuthorizationModule, UserStorageModule and UserAdsModule likewise keep app.di's
 * modules apart from the same-named ones AppComponent2 uses. Dagger's generated builder needs an
 * AppComponent2 instance for the dependency, and building without one throws. A type bound both in
 * these modules and by an AppComponent2 getter is a duplicate binding and fails the build.
 */
@Component(
    modules = [
        StartupModule::class,
        UserSessionModule::class,
        UserModule::class,
        StateApiModule::class,
        FiscalDataStateModule::class,
        UserDataModule::class,
        MibeNixConfigurationModule::class,
        UserApiModule::class,
        UserBlacklistModule::class,
        UserBlacklistInformationModule::class,
        UserAuthorizationModule::class,
        NetworkModule::class,
        JourneyApiModule::class,
        MetricsModule::class,
        PaymentMethodModule::class,
        FeatureFlagModule2::class,
        FeatureFlagModule::class,
        SplashModule::class,
        CachesModule::class,
        StateModule::class,
        RegionModule::class,
        UserConfigurationModule::class,
        NordaRenModule::class,
        SuggestedLocationsModule::class,
        NotificationsModule::class,
        JourneyEstimateModule::class,
        UserFlowModule::class,
        AssetBindingModule::class,
        UiModule::class,
        HereModule::class,
        ChatModule::class,
        LocationsModule::class,
        JourneyRefinementsModule::class,
        VouchersUseCaseModule::class,
        GPayNetworkModule::class,
        UserRequestsModule::class,
        GeolocationModule::class,
        SupportChatSessionModule::class,
        RalroLorModule2::class,
        MiveRioModule::class,
        PaymentModule::class,
        NordaVanGuestModule::class,
        UserStorageModule::class,
        CompanyModule::class,
        UserAdsModule::class,
        LoyaltyResourceModule::class,
        UserResourcesModule::class,
        UserFeaturesModule::class,
        ChallengesDataModule::class,
        PushActionModule::class,
    ],
    dependencies = [AppComponent2::class]
)
/**
 * Extending DependencyComponent obliges Dagger to answer every app-level getter here too, and it
 * routes each one to AppComponent2's provision method of that type. A UserComponent can therefore
 * be passed wherever a DependencyComponent is expected.
 */
interface UserComponent: DependencyComponent {

    fun melvoVelCreationStore(): MelvoVelCreationStore

    fun remoteFeatureFlagsUseCase(): RemoteFeatureFlagsUseCase

    fun featureFlagResource(): FeatureFlagResource

    fun featureFlagUpdater(): FeatureFlagUpdater

    // Dagger picks the binding by return type, so this hands out the NordaVanUseCase; the method
    // name plays no part.
    fun getJourneyResource(): NordaVanUseCase

    fun nordaVanActions(): NordaVanActions

    fun getNordaVanUI(): GetNordaVanUI

    fun nordaVanCallbacks(): NordaVanCallbacks

    fun fetchStatesUseCase(): FetchStatesUseCase

    // UserModule.provideCyveZoListeners is unscoped, so each call returns a new list holding
    // CyveZoRepository and then MetricsManager.
    fun cyveZoListeners(): List<TravelStateListener>

    // Each call returns a new three-element list. The DevicePositionResource in it comes from
    // AppComponent2's getter, and the other two entries are resolved here.
    fun devicePositionListeners(): List<DevicePositionListener>

    fun logoutUseCase(): LogoutUseCase

    // Reader and writer are both the ResultStateStore from UserModule's @Reusable method.
    // @Reusable allows Dagger to reuse one instance but does not promise it.
    fun resultStateReader(): ResultStateReader

    fun resultStateWriter(): ResultStateWriter

    fun filteredStateSource(): FilteredStateSource

    fun melvoVelStateUseCase(): MelvoVelStateUseCase

    fun melvoVelCreationCommands(): MelvoVelCreationCommands

    fun journeyIdUpdateUseCase(): JourneyIdUpdateUseCase

    fun journeyTerminationUseCase(): JourneyTerminationUseCase

    fun journeyRefreshUseCase(): JourneyRefreshUseCase

    fun ralnoRioLoaderSource(): GuestRiderLoaderSource

    // ActionReader and ActionWriter are both served from UserModule's @Reusable
    // InMemoryStateStore.
    fun actionReader(): ActionReader

    // The UserActionStore behind this reader also backs the UserActionSaver binding, which this
    // component does not expose.
    fun userActionReader(): UserActionReader

    // The same UserActionStore, as the home's account whisper reads it.
    fun userActionLoader(): useraction.UserActionLoader

    fun actionWriter(): ActionWriter

    // The Play services wallet PaymentsClient is a library type, so one of the listed modules
    // provides it rather than an @Inject constructor.
    fun paymentsClient(): PaymentsClient

    fun headersResource(): HeadersResource

    // This is unscoped, so each call builds a new EventStreamImpl on AppComponent2's LogSink,
    // keyed by the current user's id.
    fun eventStream(): EventStream

    fun userSettingsResource(): UserSettingsResource

    fun selectedPaymentMethodStore(): SelectedPaymentMethodStore

    // Discounts, user profiles and secondary menus use the same generic cache class, but Dagger
    // keys include type arguments, so these are three separate bindings.
    fun discounts(): InMemoryCacheDataSource<String, Discount>

    // UserModule puts this user's id into both the CacheDatabaseHelper name and the EventStream,
    // so both differ between users.
    fun currentUser(): DomainUser

    fun userProfiles(): InMemoryCacheDataSource<String, DomainUserProfile>

    fun userRepository(): UserRepository

    fun toolTipRepository(): ToolTipRepository

    // Both the view-state reader and writer come from UserModule's @Reusable
    // InMemoryViewStateHolder. They are distinct from AppComponent2's ViewStateStore and
    // ViewStateSource types.
    fun viewStateReader(): ViewStateReader

    fun viewStateWriter(): ViewStateWriter

    fun userFetcher(): UserFetcher

    fun discountByCodeProvider(): DiscountByCodeProvider

    fun secondaryMenus(): InMemoryCacheDataSource<String, SecondaryMenu>

    fun journeyErrorStreamSource(): JourneyErrorStreamSource

    fun errorStreamSource(): ErrorStreamSource

    fun errorBranchStreamSource(): ErrorBranchStreamSource

    fun journeyWaiter(): JourneyWaiter

    fun cyveZoSource(): CyveZoSource

    fun journeyIdSource(): JourneyIdSource

    // The helper is built with a name derived from the user's id: an id of 42 gives
    // cydaza_user_42. The binding is @Reusable, so the same helper may be returned again.
    fun cacheDatabaseHelper(): CacheDatabaseHelper

    fun startupTasks(): StartupTasks

    fun supportChatSessionResource(): SupportChatSessionResource

    // The session resource, supplier and writer are three distinct keys, each needing its own
    // binding in the listed modules.
    fun supportChatSessionSupplier(): SupportChatSessionSupplier
    fun supportChatSessionWriter(): SupportChatSessionWriter

    fun syncAdvertisementsUseCase(): SyncAdvertisementsUseCase

    fun estimateResource(): EstimateResource

    fun notificationSettingsUseCase(): NotificationSettingsUseCase

    fun notificationEntries(): Map<String, NotificationEntry>

    fun nordaVanUIResource(): NordaVanUIResource

    fun journeyRepository(): JourneyRepository

    fun userStateResource(): UserStateResource

    fun floatAnimator(): FloatAnimator

    fun eventCounterResource(): EventCounterResource

    fun mibeNixConfigurationSource(): MibeNixConfigurationSource

    fun getMyCompanyPendingNotificationsUseCase(): GetMyCompanyPendingNotificationsUseCase

    fun metricsManager(): MetricsManager

    fun chatActions(): ChatActions

    fun chatRoomCreator(): ChatRoomCreator

    fun belbeRexResource(): BelbeRexResource

    fun uiScheduler(): UiScheduler

    fun authorizationResource(): AuthorizationResource

    fun clearable(): Clearable

    fun miveRioRepository(): MiveRioRepository

    fun geolocationEventTracker(): GeolocationEventTracker

    fun ralroLorResource(): RalroLorResource

    fun syncResource(): SyncResource

    // This is unscoped, so each call returns a new CompositeDisposable; disposing one leaves every
    // other caller's untouched.
    fun compositeDisposable(): CompositeDisposable

    fun refinementsSource(): RefinementsSource

    fun loyaltyService(): LoyaltyService

    fun challengesRepository(): ChallengesRepository

    fun nordaRenGateway(): NordaRenGateway

    fun userStatusResource(): UserStatusResource

    fun appLinkListeners(): Set<AppLinkListener>

    fun sessionCheckResource(): SessionCheckResource

    fun hereStream(): HereStream

    fun cyveZoRepository(): CyveZoRepository

    /** The journey notification buttons' handlers, by the action their intents send. */
    fun pushActionHandlers(): Map<String, @JvmSuppressWildcards PushActionHandler>

    fun hereLocationResource(): HereLocationResource

    // The interceptor, builder and client are resolved in this component and are separate from the
    // app-level HttpClient that getHttpClient exposes.
    fun metricsInterceptor(): MetricsInterceptor
    fun apiClientBuilder(): ApiClientBuilder
    fun apiClient(): ApiClient
    fun getLocationsResource(): LocationsResource

    /** The place screens' lookups: HERE, and the stops that StopModule wraps into JourneyStops. */
    fun hereResource(): HereResource
    fun stopResource(): StopResource

    fun fallbackStateHolder(): FallbackStateHolder

    // Dagger hands out the Region2 binding by type, whatever the method name suggests.
    fun regionResource(): Region2
}
