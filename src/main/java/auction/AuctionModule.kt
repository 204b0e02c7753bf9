/*
 * Dagger module that wires the auction chain. An AuctionApiDefinition service is built from the
 * environment's base URL and the ApiClient, AuctionApiImpl wraps it as the AuctionApi, and
 * AuctionResource combines that API with the EventCounterResource.
 */
package auction

import auctiondomain.AuctionApi
import auctiondomain.AuctionResource
import auctionremote.AuctionApiImpl
import com.cydaza.rider.data.auction.AuctionApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import eventcounter.EventCounterResource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class AuctionModule {

    @Provides
    fun provideAuctionApi(definition: AuctionApiDefinition): AuctionApi =
        AuctionApiImpl(definition)

    @Provides
    fun provideAuctionApiDefinition(environment: Environment, client: ApiClient): AuctionApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(AuctionApiDefinition::class)

    @Reusable
    @Provides
    fun provideAuctionResource(api: AuctionApi, eventCounterResource: EventCounterResource) =
        AuctionResource(api, eventCounterResource)
}
