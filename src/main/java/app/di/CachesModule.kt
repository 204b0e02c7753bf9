/*
 * Builds String-keyed in-memory caches for discounts, the secondary menu and the user profile,
 * each with a priority and expiration policies tied to the injected Clock. MenuModule wraps the
 * secondary menu cache in an RxTieredCache; the caches are not wrapped here.
 */
package app.di

import cache.ExpirationPolicy
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import cache.memory.InMemoryCacheDataSource
import clock.Clock
import com.cydaza.rider.domain.discounts.Discount
import com.cydaza.rider.domain.menu.SecondaryMenu
import com.cydaza.rider.domain.profile.DomainUserProfile
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class CachesModule {

    companion object {
        /**
         * Feeds both the priority and the VersionExpirationPolicy argument of the discount and
         * user profile caches, so editing it changes both values; the secondary menu cache uses
         * its own literal 7 for each.
         */
        const val cacheSize = 1
    }

    @Provides
    @Reusable
    fun provideDiscountCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, Discount> = InMemoryCacheDataSource(
        priority = cacheSize, timeProvider = timeProvider, validators = listOf<ExpirationPolicy>(
            VersionExpirationPolicy(cacheSize),
            TtlExpirationPolicy.forDiscounts(timeProvider)
        )
    )

    @Provides
    @Reusable
    fun provideSecondaryMenuCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, SecondaryMenu> = InMemoryCacheDataSource(
        priority = 7, timeProvider = timeProvider, validators = listOf(
            VersionExpirationPolicy(7)
        )
    )

    @Provides
    @Reusable
    fun provideUserProfileCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, DomainUserProfile> = InMemoryCacheDataSource(
        priority = cacheSize, timeProvider = timeProvider, validators = listOf(
            VersionExpirationPolicy(cacheSize)
        )
    )
}
