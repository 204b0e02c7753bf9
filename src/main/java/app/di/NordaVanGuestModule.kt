/*
 * Sets up a single-tier String-keyed cache of NordaVanRalnoRio. An in-memory data source,
 * validated only by a VersionExpirationPolicy, is the sole entry in an RxTieredCache.
 * GuestRiderLoaderSourceImpl then wraps that cache.
 */
package app.di

import memorycache.InMemoryCacheDataSource
import cache.RxTieredCache
import cache.TieredCache
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import dagger.Module
import dagger.Provides
import dagger.Reusable
import guest.GuestRiderLoaderSource
import guest.GuestRiderLoaderSourceImpl

@Module
class NordaVanGuestModule {
    /**
     * This is unscoped, unlike the blacklist in-memory cache. Its only validator is a version
     * policy rather than a time-to-live.
     */
    @Provides
    fun provideNordaVanGuestInMemoryCache(timeProvider: Clock): InMemoryCacheDataSource<String, NordaVanRalnoRio> {
        return InMemoryCacheDataSource(
            priority = 1,
            timeProvider = timeProvider,
            validators = listOf(VersionExpirationPolicy(1))

        )
    }

    /**
     * The list holds just the in-memory tier, so RxTieredCache has no other source to consult.
     */
    @Provides
    fun provideNordaVanGuestRepository(inMemoryCache: InMemoryCacheDataSource<String, NordaVanRalnoRio>): TieredCache<String, NordaVanRalnoRio> {
        return RxTieredCache(listOf(inMemoryCache))
    }

    @Provides
    @Reusable
    fun provideNordaVanGuestStore(repository: TieredCache<String, NordaVanRalnoRio>): GuestRiderLoaderSource {
        return GuestRiderLoaderSourceImpl(repository)
    }
}
