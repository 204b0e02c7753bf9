/*
 * Dagger bindings that build the device installation stack: a device API made from the environment
 * base URL and the shared HttpClient, a two-tier installation cache, and identifier providers, all
 * passed into one singleton DeviceResource. InstallationGetter and ActiveNotificationsCheck both
 * receive that same DeviceResource. Both cache tiers get CACHE_VERSION and the shared cacheConfig
 * policy, so changing the constant affects them together.
 */
package com.cydaza.rider.device

import android.content.Context
import cache.CacheDataSource
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import com.cydaza.rider.data.device.DeviceApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.analytics.Installation
import clock.Clock
import notifier.NotificationManager2
import dagger.Module
import dagger.Provides
import deviceapi.DeviceApiImpl
import memorycache.InMemoryCacheDataSource
import device.DeviceApi
import app.device.DeviceResource
import app.device.InstallationGetter
import app.device.InstallationUseCase
import app.notifications.ActiveNotificationsCheck
import app.notifications.NotificationsCheckUseCase
import app.threading.SchedulersProvider
import analytics3.AdvertisingIdProvider
import analytics3.FirebaseTokenProvider
import analytics3.NotificationPermissionChecker
import analytics3.SystemInformationProviderImpl
import analytics3.UuidProviderImpl
import analytics4.FirebaseAnalyticsProvider
import com.google.gson.reflect.TypeToken
import environment.Environment2
import javax.inject.Singleton
import http.HttpClient
import authorization.AppAuthorizationResource
import network.api.ApiServiceFactory
import pushtoken.GetPushTokenUseCase
import user.AppUserResource
import identifiers.AdjustIdentifierProvider
import identifiers.ApplicationInformationProvider
import identifiers.FirebaseIdentifierProvider
import identifiers.NotificationIdentifierProvider
import identifiers.SystemInformationProvider
import identifiers.UuidProvider

@Module
open class DeviceModule {

  /**
   * One policy object built from CACHE_VERSION and handed to both the SQL tier and the in-memory
   * tier, so both tiers apply the same version rule.
   */
  @JvmField
  val cacheConfig = VersionExpirationPolicy(CACHE_VERSION)

  @Provides
  fun adjustIdentifierProvider(): AdjustIdentifierProvider =
    AdvertisingIdProvider()

  /**
   * SQL tier of the installation cache, keyed by String; besides the version, clock and policy, it
   * takes the serializer from providesDataSerializer and the Installation class.
   */
  @Provides
  fun databaseCacheDataSource(
    timeProvider: Clock,
    databaseHelper: CacheDatabase,
    dataSerializer: DataSerializer<String, Installation>
  ): SqlCacheRepository<String, Installation> =
    SqlCacheRepository(
      CACHE_VERSION,
      timeProvider,
      listOf(cacheConfig),
      databaseHelper,
      dataSerializer,
      Installation::class.java
    )

  @Provides
  fun providesDataSerializer(): DataSerializer<String, Installation> {
    // The anonymous TypeToken subclass keeps the generic type CacheItem<out Installation>, which a
    // plain class literal would lose to erasure; Gson reads it from the superclass.
    val typeToken = object : TypeToken<CacheItem<out Installation>>() {}.type
    return DataSerializer(typeToken)
  }

  @Provides
  fun deviceApi(
    definition: DeviceApiDefinition
  ): DeviceApi =
    DeviceApiImpl(definition)

  /**
   * Builds the service interface from the environment's base URL and the injected HttpClient;
   * deviceApi then wraps it in DeviceApiImpl.
   */
  @Provides
  fun deviceApiDefinition(
    environment: Environment2,
    client: HttpClient
  ): DeviceApiDefinition =
    ApiServiceFactory(environment.baseUrl(), client)
      .createService(DeviceApiDefinition::class)

  @Provides
  @Singleton
  fun deviceResource(
    deviceApi: DeviceApi,
    UUIDProvider: UuidProvider,
    systemInformationProvider: SystemInformationProvider,
    applicationInformationProvider: ApplicationInformationProvider,
    installationRepository: RxTieredCache<String, Installation>,
    adjustIdentifierProvider: AdjustIdentifierProvider,
    firebaseIdentifierProvider: FirebaseIdentifierProvider,
    notificationIdentifierProvider: NotificationIdentifierProvider
  ): DeviceResource =
    DeviceResource(
      deviceApi,
      UUIDProvider,
      systemInformationProvider,
      applicationInformationProvider,
      installationRepository,
      adjustIdentifierProvider,
      firebaseIdentifierProvider,
      notificationIdentifierProvider
    )

  /**
   * Returns the injected analytics provider itself as the identifier provider; no new object is
   * created.
   */
  @Provides
  fun firebaseIdentifierProvider(firebaseAnalyticsProvider: FirebaseAnalyticsProvider): FirebaseIdentifierProvider = firebaseAnalyticsProvider

  @Provides
  fun deviceResourceWrapper(
    deviceResource: DeviceResource
  ): InstallationUseCase =
    InstallationGetter(deviceResource)

  @Provides
  fun schedulerAdapter(threadScheduler: SchedulersProvider): GetPushTokenUseCase =
    FirebaseTokenProvider(threadScheduler)

  @Provides
  fun inMemoryCacheDataSource(
    timeProvider: Clock
  ): InMemoryCacheDataSource<String, Installation> =
    InMemoryCacheDataSource(CACHE_VERSION, timeProvider, listOf(cacheConfig))

  /**
   * The list puts the SQL tier first and the in-memory tier second; how RxTieredCache walks the
   * list decides which tier it consults first, so keep this order in mind.
   */
  @Provides
  fun installationRepository(
    inMemoryCacheDataSource: InMemoryCacheDataSource<String, Installation>,
    databaseCacheDataSource: SqlCacheRepository<String, Installation>
  ): RxTieredCache<String, Installation> =
    RxTieredCache(
      listOf<CacheDataSource<String, Installation>>(
        databaseCacheDataSource,
        inMemoryCacheDataSource
      )
    )

  /**
   * Declared open, like uuidProvider, so a subclass of this module can replace the binding.
   */
  @Provides
  open fun notificationIdentifierProvider(manager: NotificationManager2): NotificationIdentifierProvider {
    return NotificationPermissionChecker(manager)
  }

  /**
   * ActiveNotificationsCheck takes the user resource before the authorization resource, the
   * reverse of this method's parameter order.
   */
  @Provides
  fun sessionResource(
    authorizationResource: AppAuthorizationResource,
    appUserResource: AppUserResource,
    deviceResource: DeviceResource,
    threadScheduler: SchedulersProvider
  ): NotificationsCheckUseCase =
    ActiveNotificationsCheck(
      appUserResource,
      authorizationResource,
      deviceResource,
      threadScheduler
    )

  @Provides
  fun systemInformationProvider(): SystemInformationProvider =
    SystemInformationProviderImpl()

  @Provides
  open fun uuidProvider(context: Context): UuidProvider =
    UuidProviderImpl(context)

  companion object {
    // Shared by the SQL tier, the in-memory tier and cacheConfig.
    const val CACHE_VERSION = 1
  }
}
