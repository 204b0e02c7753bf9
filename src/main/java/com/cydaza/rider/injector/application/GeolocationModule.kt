/*
 * Wires the geolocation whitelist feature into Dagger. An API service built from the environment's
 * base URL is wrapped as GeolocationWhitelistApi. A two-tier String-keyed cache of
 * GeolocationWhitelistedEvent is assembled from a SQL store and an in-memory store.
 * GeolocationWhitelistGateway joins that API and cache, both use cases are built on the gateway,
 * and GeolocationEventTracker receives the two use cases plus the schedulers. The device position
 * use case shares only SchedulersProvider with the rest, and no provider here carries a scope
 * annotation, so Dagger calls each provider anew for every injection.
 */
package com.cydaza.rider.injector.application

import cache.CacheDatabaseHelper
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.geolocation.GeolocationApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import geolocation.whitelist.GeolocationEventTracker
import geolocation.whitelist.GeolocationWhitelistApi
import geolocation.whitelist.GeolocationWhitelistGateway
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCase
import geolocation.whitelist.GetWhitelistedGeolocationEventsUseCaseImpl
import geolocation.whitelist.SendGeolocationEventUseCase
import geolocation.whitelist.SendGeolocationEventUseCaseImpl
import geolocationapi.GeolocationWhitelistApiImpl
import location.DevicePositionResource
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import position.DevicePositionUpdatesImpl
import position.GetDevicePositionUseCase
import app.threading.SchedulersProvider

@Module
class GeolocationModule {

    /**
     * The leading 1 equals the version given to VersionExpirationPolicy, and the SQL tier below is
     * built from the same 1; unlike the SQL tier, this tier gets no TTL policy.
     */
    @Provides
    fun provideMemoryCacheDataSource(timeProvider: Clock): InMemoryCacheDataSource<String, GeolocationWhitelistedEvent> =
        InMemoryCacheDataSource(1, timeProvider, listOf(VersionExpirationPolicy(1)))

    @Provides
    fun provideGeolocationApi(
        cydazaApiClient: ApiClient,
        environment: Environment
    ): GeolocationApiDefinition {
        // The host comes from environment.baseUrl() and requests go through the injected
        // ApiClient, so whichever Environment is bound decides where this service points.
        return ApiServiceFactory(environment.baseUrl(), cydazaApiClient).createService(GeolocationApiDefinition::class)
    }

    @Provides
    fun provideDatabaseCacheDataSource(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, GeolocationWhitelistedEvent>,
        timeProvider: Clock,
    ): SqlCacheRepository<String, GeolocationWhitelistedEvent> {
        // The first argument 1 equals the version handed to VersionExpirationPolicy; the policy
        // list pairs that version check with a TTL policy built from the same Clock.
        return SqlCacheRepository(
            1,
            timeProvider,
            listOf(
                VersionExpirationPolicy(1),
                TtlExpirationPolicy.create(timeProvider),
            ),
            databaseHelper,
            dataSerializer,
            GeolocationWhitelistedEvent::class.java
        )
    }

    @Provides
    fun provideGeolocationEventsManager(
        getWhitelistedGeolocationEventsUseCase: GetWhitelistedGeolocationEventsUseCase,
        sendGeolocationEventUseCase: SendGeolocationEventUseCase,
        threadScheduler: SchedulersProvider,
    ): GeolocationEventTracker =
        GeolocationEventTracker(
            getWhitelistedGeolocationEventsUseCase = getWhitelistedGeolocationEventsUseCase,
            sendGeolocationEventUseCase = sendGeolocationEventUseCase,
            threadScheduler = threadScheduler
        )

    @Provides
    fun provideGeolocationRemoteDataSource(geolocationApi: GeolocationApiDefinition): GeolocationWhitelistApi =
        GeolocationWhitelistApiImpl(geolocationApi)

    @Provides
    fun providesGeolocationEventDataSerializer(): DataSerializer<String, GeolocationWhitelistedEvent> {
        // The anonymous TypeToken subclass keeps the full generic type
        // CacheItem<GeolocationWhitelistedEvent> at runtime, which a plain class literal would
        // lose to erasure.
        return DataSerializer(object : TypeToken<CacheItem<GeolocationWhitelistedEvent>>() {}.type)
    }

    /**
     * The remote API and the tiered cache meet here, and both use case providers below request
     * this gateway.
     */
    @Provides
    fun provideGeolocationRepository(
        api: GeolocationWhitelistApi,
        repository: RxTieredCache<String, GeolocationWhitelistedEvent>,
    ): GeolocationWhitelistGateway = GeolocationWhitelistGateway(api = api, repository = repository)

    /**
     * This provider is independent of the whitelist graph: it only adapts DevicePositionResource
     * into GetDevicePositionUseCase with the injected schedulers.
     */
    @Provides
    fun provideDevicePositionSource(
        devicePositionResource: DevicePositionResource,
        threadScheduler: SchedulersProvider,
    ): GetDevicePositionUseCase = DevicePositionUpdatesImpl(
        schedulers = threadScheduler,
        resource = devicePositionResource
    )

    @Provides
    fun provideGetWhitelistedEventsUseCase(
        resource: GeolocationWhitelistGateway,
    ): GetWhitelistedGeolocationEventsUseCase = GetWhitelistedGeolocationEventsUseCaseImpl(resource)

    @Provides
    fun provideSendGeolocationEventUseCase(
        resource: GeolocationWhitelistGateway,
    ): SendGeolocationEventUseCase = SendGeolocationEventUseCaseImpl(resource)

    @Provides
    fun provideGeolocationCacheRepository(
        databaseCacheDataSource: SqlCacheRepository<String, GeolocationWhitelistedEvent>,
        memoryCacheDataSource: InMemoryCacheDataSource<String, GeolocationWhitelistedEvent>,
    ): RxTieredCache<String, GeolocationWhitelistedEvent> {
        // The SQL tier is placed before the in-memory tier, and RxTieredCache receives them in
        // that order.
        return RxTieredCache(
            listOf(
                databaseCacheDataSource,
                memoryCacheDataSource,
            )
        )
    }
}
