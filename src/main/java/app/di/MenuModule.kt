/*
 * Builds the secondary menu and the menu-item bookkeeping around it. The menu API definition comes
 * from the unqualified ApiClient, and MenuSecondaryApiImpl adds analytics to it.
 * SecondaryMenuProvider joins that API with the cached menu, a Braze-backed ItemCountProvider, the
 * visited-item repository and the pending company notifications use case, and
 * RemoteMenuItemAvailability then reads from that provider. One MenuVisitedDataSource feeds the
 * repository, marker and recorder bindings, and chip changes come from the BelbeRex subscription.
 */
package app.di

import android.content.Context
import analytics3.AnalyticsTrackerBase
import chips.SubscribeToChipChangesInteractor
import chips.SubscribeToChipChangesUseCase
import app.config.Environment
import ongoingjourneys.SubscribeBelbeRex
import app.journey.user.BelbeRexResource
import ongoingjourneys.SubscribeBelbeRexImpl as BelbeRexSubscriber
import app.menu.MenuSecondaryApi
import app.menu.SecondaryMenuProvider
import app.menu.SecondaryMenuSource
import app.menu.data.MenuSecondaryApiImpl
import menu3.ItemCountProvider
import menu3.MenuItemAvailability
import menu3.MenuItemRepository
import menu3.MenuItemVisitMarker
import menu3.MenuItemVisitRecorder
import menu3.MenuVisitedDataSource
import menu3.MenuVisitedMarkerImpl
import menu3.MenuVisitedRecorderImpl
import menu3.RemoteMenuItemAvailability
import menu3.RemoteMenuItemRepository
import app.menu2.MenuVisitedRepository
import companynotifications.GetMyCompanyPendingNotificationsUseCase
import app.braze.BrazeUnviewedCountProvider
import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionResource
import app.supportchat.SupportChatPresenter
import cache.RxTieredCache
import com.braze.Braze
import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition
import com.cydaza.rider.domain.menu.SecondaryMenu
import dagger.Module
import dagger.Provides
import dagger.Reusable
import documents.BannerStateStore
import documents.SharedPreferencesBannerStore
import network.api.ApiClient
import network.api.ApiServiceFactory

/**
 * Pulls in UserResourceModule, so its use cases are available wherever MenuModule is installed.
 * Their UserRepository, AppUserResource and SchedulersProvider dependencies must still be bound in
 * the component.
 */
@Module(
    includes = [
        UserResourceModule::class,
    ]
)
internal class MenuModule {

    @Provides
    fun provideMenuItemVisitsUseCase(
        datasource: MenuVisitedDataSource,
    ): MenuItemRepository = RemoteMenuItemRepository(datasource)

    /**
     * BelbeRexSubscriber is an import alias for SubscribeBelbeRexImpl. BelbeRexResource comes from
     * StateModule, which builds it over CyveZoRepository.
     */
    @Provides
    fun provideBelbeRex(
        belbeRexResource: BelbeRexResource,
    ): SubscribeBelbeRex = BelbeRexSubscriber(belbeRexResource)

    /**
     * Because the binding is unscoped, Braze.getInstance is called on every provision, and the
     * count provider reads from the instance it returns.
     */
    @Provides
    fun provideUnreadNewsCount(
        context: Context,
    ): ItemCountProvider = BrazeUnviewedCountProvider(Braze.getInstance(context))

    @Provides
    fun provideSupportChatSession(
        supportChatSessionResource: SupportChatSessionResource,
    ): SupportChatInfoSupplier = SupportChatPresenter(supportChatSessionResource)

    @Provides
    fun provideMenuSecondaryApi(
        menuSecondaryApiClientDefinition: MenuSecondaryApiClientDefinition,
        analyticsService: AnalyticsTrackerBase,
    ): MenuSecondaryApi = MenuSecondaryApiImpl(menuSecondaryApiClientDefinition, analyticsService)

    /**
     * Uses NetworkModule's unqualified ApiClient, the one built with retryOnFailure(true).
     */
    @Provides
    fun provideMenuSecondaryApiClientDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment,
    ): MenuSecondaryApiClientDefinition = ApiServiceFactory(environment.baseUrl(), cydazaApiClient)
        .createService(MenuSecondaryApiClientDefinition::class)

    /**
     * Takes the SecondaryMenu cache from CachesModule as the only tier, and the fully qualified
     * type must match that binding exactly. Because it is unscoped, each injection gets a new
     * RxTieredCache over whichever cache instance Dagger supplies.
     */
    @Provides
    fun provideSecondaryMenuRepository(
        inMemoryCacheDataSource: cache.memory.InMemoryCacheDataSource<String, SecondaryMenu>,
    ): RxTieredCache<String, SecondaryMenu> = RxTieredCache(listOf(inMemoryCacheDataSource))

    @Provides
    @Reusable
    fun provideMenuItemVisitsDatasource(
        context: Context,
    ): MenuVisitedDataSource = MenuVisitedRepository(context)

    @Provides
    fun provideLocalStorage(
        context: Context,
    ): BannerStateStore = SharedPreferencesBannerStore(context)

    /**
     * Arguments are passed by position in this exact order, so reordering the parameters must
     * follow the SecondaryMenuProvider constructor.
     */
    @Provides
    @Reusable
    fun provideSecondaryMenuResource(
        menuSecondaryApi: MenuSecondaryApi,
        menuSecondaryRepository: RxTieredCache<String, SecondaryMenu>,
        getUnreadNewsCountUseCase: ItemCountProvider,
        getMenuItemVisitsUseCase: MenuItemRepository,
        getMyCompanyPendingNotificationsUseCase: GetMyCompanyPendingNotificationsUseCase,
    ): SecondaryMenuSource = SecondaryMenuProvider(
        menuSecondaryApi,
        menuSecondaryRepository,
        getUnreadNewsCountUseCase,
        getMenuItemVisitsUseCase,
        getMyCompanyPendingNotificationsUseCase
    )

    @Provides
    fun provideNewsDatasource(
        datasource: MenuVisitedDataSource,
    ): MenuItemVisitMarker = MenuVisitedMarkerImpl(datasource)

    @Provides
    fun provideMenuItemDatasource(
        datasource: MenuVisitedDataSource,
    ): MenuItemVisitRecorder = MenuVisitedRecorderImpl(datasource)

    @Provides
    fun provideRemoteMenuItemUseCase(
        remoteMenuItemResource: SecondaryMenuSource,
    ): MenuItemAvailability = RemoteMenuItemAvailability(remoteMenuItemResource)

    /**
     * Chip changes are driven by user journeys through the SubscribeBelbeRex binding above.
     */
    @Provides
    fun provideSubscribeBelbeRexUseCase(
        subscribeBelbeRex: SubscribeBelbeRex,
    ): SubscribeToChipChangesUseCase = SubscribeToChipChangesInteractor(subscribeBelbeRex)

    companion object
}
