package experiments

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.TtlState
import start.StandInRiderApplication

/** The admin panel's experiments screen, its presenter built as the admin module builds it on the app's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ExperimentsTest {

    private class Screen : ExperimentsView {
        var shown = emptyList<ExperimentUI>()
        override var state: TtlState = TtlState.InitialState()
        override fun showExperiments(experiments: List<ExperimentUI>) { shown = experiments }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    @Test
    fun aStepThroughVariantsHoldsForTheAppUntilReset() {
        val graph = ApplicationProvider.getApplicationContext<StandInRiderApplication>().appComponent
        val presenter = ExperimentsPresenter(
            graph.getExperimentVariantUseCase(), graph.getResetAllExperimentsLocallyUseCase(),
            graph.getSaveExperimentVariantLocallyUseCase(), graph.getAllExperimentsUseCase(),
        )
        val screen = Screen()
        presenter.setView(screen)
        presenter.onAttachedHook()
        assertEquals(listOf("CONTROL", "CONTROL"), screen.shown.map { it.variant })

        presenter.toggleExperiment(screen.shown.single { it.key == "welcome_social_login" })
        presenter.toggleExperiment(screen.shown.single { it.key == "welcome_social_login" })

        assertEquals(ExperimentUI("welcome_social_login", "VARIANT_B", "Variant B", true), screen.shown.single { it.key == "welcome_social_login" })
        // The welcome screen asks the same graph.
        assertEquals(ExperimentVariant.VARIANT_B, graph.getExperimentVariantUseCase().execute(ExperimentVariant.WELCOME_SOCIAL_LOGIN))

        presenter.resetExperiments()
        assertEquals(listOf(false, false), screen.shown.map { it.isOverriden })
        assertEquals(ExperimentVariant.CONTROL, graph.getExperimentVariantUseCase().execute(ExperimentVariant.WELCOME_SOCIAL_LOGIN))
    }
}
