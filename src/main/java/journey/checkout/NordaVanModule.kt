/*
 * Supplies the Dagger binding for NordaVanView by building a NordaVanViewImpl from injected
 * collaborators. Each provider parameter goes straight to one constructor argument. The dispatcher
 * argument is not passed, so the instance uses its default, Dispatchers.Default.
 */
package journey.checkout

import accessibility.LocalizationResource
import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsSender
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation3.FlowNavigator
import app.session2.PendingActionHandler
import app.threading.SchedulersProvider
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import environment.Environment2
import estimation.GetEstimationUseCase
import experiments.GetExperimentVariantUseCase
import payment.GPayManager
import journey3.JourneyCreator
import journey3.JourneyStatesSource
import journey3.JourneyUiClearer
import metrics.SendMetricUseCase
import payment.gpay.ConfigProvider
import settings.GetRemoteSettingsUseCase

/**
 * Dagger module; the component that includes it must be able to supply all nineteen parameter
 * types of the provider below.
 */
@Module
internal class NordaVanModule {

    /**
     * The provider has no scope annotation, so each injection site gets a new NordaVanViewImpl
     * with its own coroutine scope and event flow. Parameter names often differ from the
     * constructor names they feed; for example, gPayManager goes to createJourneyUseCase and
     * environment goes to baseUrlProvider. Dagger matches the parameters by type, so when adding
     * or moving one, follow the types and the named arguments rather than the names.
     */
    @Provides
    fun provideNordaVanView(
        getEstimationUseCase: GetEstimationUseCase,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        saveNordaVanUI: NordaVanActions,
        getRHJourneysInProgress: JourneyStatesSource,
        setCurrentState: JourneyUiClearer,
        getNordaVanUI: GetNordaVanUI,
        gPayManager: GPayManager,
        getGPayConfigUseCase: ConfigProvider,
        analyticsService: AnalyticsTrackerBase,
        createJourney: JourneyCreator,
        environment: Environment2,
        cyveZoNavigator: JourneyNavigator,
        checkoutNavigator: FlowNavigator,
        nordaVanPendingActionManager: PendingActionHandler,
        threadScheduler: SchedulersProvider,
        sendCydazaEventUseCase: CydazaAnalyticsSender,
        accessibilitySystemInfo: LocalizationResource,
        sendMetricUseCase: SendMetricUseCase
    ): NordaVanView = NordaVanViewImpl(
        estimationUseCase = getEstimationUseCase,
        getRemoteSettings = getRemoteSettingsUseCase,
        getExperimentVariant = getExperimentVariantUseCase,
        estimationPresenter = saveNordaVanUI,
        fetchStatesUseCase = getRHJourneysInProgress,
        journeyNavigator = setCurrentState,
        stateFlow = getNordaVanUI,
        createJourneyUseCase = gPayManager,
        sessionHolder = getGPayConfigUseCase,
        properties = analyticsService,
        journeyCreator = createJourney,
        baseUrlProvider = environment,
        cyveZoNavigator = cyveZoNavigator,
        checkoutNavigator = checkoutNavigator,
        nordaVanPendingActionManager = nordaVanPendingActionManager,
        scheduler = threadScheduler,
        journeyRepository = sendCydazaEventUseCase,
        accessibilitySystemInfo = accessibilitySystemInfo,
        analytics = sendMetricUseCase
    )
}
