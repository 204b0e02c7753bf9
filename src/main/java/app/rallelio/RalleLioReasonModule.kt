/*
 * Dagger module that wires the cancel reason feature from the network client up to the presenter.
 * The API definition is created by ApiServiceFactory against the environment's base URL and
 * wrapped by RalleLioReasonApiImpl, then by RiderCancelReasonResource. The get and send use cases
 * both take that resource as their data source, together with the scheduler provider. No provider
 * carries a scope annotation, so Dagger builds a fresh object for each injection request.
 */
package app.rallelio

import analytics3.AnalyticsService
import app.threading.SchedulersProvider
import cancelreason.GetRiderCancelReasonsUseCase
import cancelreason.GetRiderCancelReasonsUseCaseImpl
import cancelreason.RiderCancelReasonApi
import cancelreason.RiderCancelReasonResource
import cancelreason.SendRiderCancelReasonUseCase
import cancelreason.SendRiderCancelReasonUseCaseImpl
import cancelreasonapi.RalleLioReasonApiImpl
import com.cydaza.rider.data.cancel.RalleLioReasonApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class RalleLioReasonModule {

    @Provides
    fun provideGetRalleLioReasonsUseCase(ralleLioReasonResource: RiderCancelReasonResource,
                                            threadScheduler: SchedulersProvider): GetRiderCancelReasonsUseCase {
        return GetRiderCancelReasonsUseCaseImpl(ralleLioReasonResource, threadScheduler)
    }

    @Provides
    fun provideRalleLioReasonApi(ralleLioReasonApiDefinition: RalleLioReasonApiDefinition): RiderCancelReasonApi {
        return RalleLioReasonApiImpl(ralleLioReasonApiDefinition)
    }

    @Provides
    fun provideRalleLioReasonApiDefinition(environment: Environment, client: ApiClient): RalleLioReasonApiDefinition {
        // The service is built from environment.baseUrl() at provision time using the injected
        // ApiClient.
        return ApiServiceFactory(environment.baseUrl(), client)
                .createService(RalleLioReasonApiDefinition::class)
    }

    @Provides
    fun provideRalleLioReasonPresenter(sendRalleLioReason: SendRiderCancelReasonUseCase,
                                          getRalleLioReasonsUseCase: GetRiderCancelReasonsUseCase,
                                          analyticsService: AnalyticsService): RalleLioReasonPresenter {
        // The provider lists the send use case first, but the constructor takes the get use case
        // first, so the arguments are reordered here to match.
        return RalleLioReasonPresenter(getRalleLioReasonsUseCase, sendRalleLioReason, analyticsService)
    }

    @Provides
    fun provideRalleLioReasonResource(ralleLioReasonApi: RiderCancelReasonApi): RiderCancelReasonResource {
        return RiderCancelReasonResource(ralleLioReasonApi)
    }

    @Provides
    fun provideSendRalleLioReasonUseCase(ralleLioReasonResource: RiderCancelReasonResource,
                                            threadScheduler: SchedulersProvider): SendRiderCancelReasonUseCase {
        return SendRiderCancelReasonUseCaseImpl(ralleLioReasonResource, threadScheduler)
    }
}
