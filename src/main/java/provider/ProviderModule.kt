/*
 * Builds the asset-sharing state client from the environment's base URL and the shared ApiClient.
 * The journey service is then made from that client, a new AssetStateRepository, the ticker
 * scheduler and the thread schedulers.
 */
package provider

import app.journey.storage.AssetStateRepository
import app.journey2.ActiveJourneyService
import app.journey2.ActiveJourneyServiceImpl
import app.threading.SchedulersProvider
import com.cydaza.mibenix.data.state.ASStateActionApiDefinition
import com.cydaza.mibenix.data.state.ASStateApiClient
import com.cydaza.mibenix.data.state.ASStateApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import scheduling.TickerScheduler

/** The rider's asset-sharing journey: its API and the service that keeps and polls its state. */
@Module
class ProviderModule {

    @Provides
    fun provideASStateApiClient(environment: Environment2, client: ApiClient): ASStateApiClient {
        // One ApiServiceFactory creates both service definitions, so both call the same base URL
        // through the same client.
        val services = ApiServiceFactory(environment.baseUrl(), client)
        return ASStateApiClient(
            services.createService(ASStateApiDefinition::class),
            services.createService(ASStateActionApiDefinition::class),
        )
    }

    @Provides
    @Reusable
    fun provideActiveJourneyService(
        apiClient: ASStateApiClient,
        timeMachine: TickerScheduler,
        threadScheduler: SchedulersProvider,
    ): ActiveJourneyService = ActiveJourneyServiceImpl(AssetStateRepository(), apiClient, apiClient, timeMachine, threadScheduler)
}
