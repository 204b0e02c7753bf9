/*
 * Dagger module that provides AuctionHandle as an AuctionHandleImpl over the AuctionResource from
 * the included AuctionModule.
 */
package auction

import auctiondomain.AuctionHandle
import auctiondomain.AuctionHandleImpl
import auctiondomain.AuctionResource
import dagger.Module
import dagger.Provides

@Module(includes = [AuctionModule::class])
class AuctionResourceModule {

    @Provides
    fun provideAuctionHandle(resource: AuctionResource): AuctionHandle =
        AuctionHandleImpl(resource)
}
