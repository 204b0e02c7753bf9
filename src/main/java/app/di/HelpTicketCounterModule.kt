/*
 * Wires the help ticket counter. The unqualified ApiClient and the environment's base URL become a
 * HelpTicketCounterApiClientDefinition, which HelpTicketCounterApiImpl wraps as the
 * TicketCounterProvider. Separately, the Clock drives a one-tier in-memory cache that
 * RxTieredCache wraps, and HelpTicketCounterRepositoryImpl combines the provider with that cache.
 * Every binding is @Reusable, which lets Dagger reuse an instance but does not promise a single
 * one.
 */
package app.di

import app.config.Environment
import app.support.TicketCounterProvider
import app.support.api.HelpTicketCounterApiImpl
import app.support.route.HelpTicketCounterRepository
import app.support.route.HelpTicketCounterRepositoryImpl
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import memorycache.InMemoryCacheDataSource
import clock.Clock
import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition
import com.cydaza.rider.domain.support.HelpTicketCounter
import dagger.Module
import dagger.Provides
import dagger.Reusable
import network.api.ApiClient
import network.api.ApiServiceFactory
import java.util.concurrent.TimeUnit

@Module
class HelpTicketCounterModule {

    @Provides
    @Reusable
    fun provideHelpTicketCounterApi(
        helpTicketCounterApiClientDefinition: HelpTicketCounterApiClientDefinition,
    ): TicketCounterProvider = HelpTicketCounterApiImpl(helpTicketCounterApiClientDefinition)

    @Provides
    @Reusable
    fun provideHelpTicketCounterApiClientDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment,
    ): HelpTicketCounterApiClientDefinition = ApiServiceFactory(environment.baseUrl(), cydazaApiClient)
        .createService(HelpTicketCounterApiClientDefinition::class)

    /**
     * Its only validator is a 60-second TtlExpirationPolicy on the injected Clock. The type comes
     * from the memorycache package, and Dagger matches on the full type, so this binding does not
     * answer requests for cache.memory.InMemoryCacheDataSource.
     */
    @Provides
    @Reusable
    fun provideHelpTicketCounterCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, HelpTicketCounter> = InMemoryCacheDataSource(
        priority = 1,
        timeProvider = timeProvider,
        validators = listOf(
            TtlExpirationPolicy(60,
                TimeUnit.SECONDS,
                timeProvider)
        )
    )

    @Provides
    @Reusable
    fun provideHelpTicketCounterCacheRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, HelpTicketCounter>,
    ): RxTieredCache<String, HelpTicketCounter> = RxTieredCache(listOf(inMemoryCacheDataSource))

    @Provides
    @Reusable
    fun provideHelpTicketCounter(
        helpTicketCounterApi: TicketCounterProvider,
        helpTicketCounterApiRepository: RxTieredCache<String, HelpTicketCounter>,
    ): HelpTicketCounterRepository = HelpTicketCounterRepositoryImpl(helpTicketCounterApi,
        helpTicketCounterApiRepository)

    companion object
}
