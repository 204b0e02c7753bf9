/*
 * Provides the tips feature's Dagger bindings as a chain. An API service for
 * TipsApiClientDefinition is created from the environment's API URL with a client built at version
 * 2. TipsApiClient wraps that service as TipsApi, and TipsRepository wraps TipsApi as
 * TipsResource. That one resource backs the four gateway and repository bindings, and the view
 * model receives the send-with-kind gateway. No provider has a scope annotation, so each injection
 * creates new instances down the chain.
 */
package tips.di

import androidx.lifecycle.ViewModel
import app.journey4.JourneyEndHandler
import app.journey4.JourneyRefreshUseCase
import app.state2.FallbackStateHolder
import app.tips.TipsViewModel
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import analytics3.AnalyticsTrackerBase
import network.CabifyApiClientBuilder
import com.cydaza.rider.data.tips.TipsApiClientDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import network.api.ApiServiceFactory
import tips.ClearTipGateway
import tips.ClearTipRepository
import tips.SendTipGateway
import tips.SendTipRepository
import tips.SendTipWithKindGateway
import tips.SendTipWithKindRepository
import tips.TipOptionsRepository
import tips.TipOptionsRepositoryImpl
import tips.TipsApi
import tips.TipsRepository
import tips.TipsResource
import tipsdata.TipsApiClient

@Module
class TipsModule {

    /**
     * Dagger matches bindings by return type, not method name; these names do not describe the
     * types they provide, so search by type when changing them.
     */
    @Provides
    fun provideTipsFormatter(tipsResource: TipsResource): TipOptionsRepository =
        TipOptionsRepositoryImpl(tipsResource)

    @Provides
    fun provideTipsValidator(tipsResource: TipsResource): ClearTipGateway =
        ClearTipRepository(tipsResource)

    @Provides
    fun provideTipsSender(tipsResource: TipsResource): SendTipWithKindGateway =
        SendTipWithKindRepository(tipsResource)

    @Provides
    fun provideTipsCalculator(tipsResource: TipsResource): SendTipGateway =
        SendTipRepository(tipsResource)

    @Provides
    fun provideTipsApi(tipsApiClientDefinition: TipsApiClientDefinition): TipsApi =
        TipsApiClient(tipsApiClientDefinition)

    @Provides
    fun provideTipsApiClientDefinition(
        environment: Environment2,
        cydazaApiClientBuilder: CabifyApiClientBuilder
    ): TipsApiClientDefinition =
        ApiServiceFactory(
            environment.apiUrl(),
            cydazaApiClientBuilder.withVersion(2).build()
        ).createService(TipsApiClientDefinition::class)

    @Provides
    fun provideTipsResource(tipsApi: TipsApi): TipsResource =
        TipsRepository(tipsApi)

    @Provides
    fun provideTipsViewModel(
        stateWrapper: FallbackStateHolder,
        endJourneySelectedUseCase: JourneyEndHandler,
        terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
        stateLoader: ViewStateReader,
        sendTipUseCase: SendTipWithKindGateway,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel =
        TipsViewModel(stateWrapper, endJourneySelectedUseCase, terminateCurrentJourneyLocallyUseCase,
                      stateLoader, sendTipUseCase, analyticsService, threadScheduler)
}
