package devtools.features

import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewModule
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import devpreview.DevFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import testing.TrampolineSchedulers

/** The dev preview screen's presenter as DevPreviewModule builds it, and the switch as the app's screens read it. */
@RunWith(RobolectricTestRunner::class)
class DevFeaturesPresenterTest {

    private class Screen : DevFeaturesView {
        var shown = FeatureListModel(emptyList())
        override var state: TtlState = TtlState.InitialState()
        override fun renderFeatures(ui: FeatureListModel) { shown = ui }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    @Test
    fun everyFeatureStartsOffAndASwitchedOneStaysOnForTheApp() {
        val storageModule = DevPreviewStorageModule()
        val storage = storageModule.provideStorage(ApplicationProvider.getApplicationContext())
        val presenter = DevPreviewModule().providePresenter(
            storageModule.provideGetAllFeaturesUseCase(storage, TrampolineSchedulers),
            storageModule.provideSetFeaturesUseCase(storage),
        )
        val screen = Screen()
        presenter.setView(screen)
        presenter.onAttachedHook()
        assertEquals(DevFeature.all(), screen.shown.items.map { it.feature })
        assertTrue(screen.shown.items.none { it.enabled })

        presenter.setFeatureEnabled(DevFeature.MiniGames, true)

        assertEquals(listOf(DevFeature.MiniGames), screen.shown.items.filter { it.enabled }.map { it.feature })
        val readByTheApp = storageModule.provideFeatureRepository(storageModule.provideStorage(ApplicationProvider.getApplicationContext()))
        assertTrue(readByTheApp.isEnabled(DevFeature.MiniGames))
        assertEquals(false, readByTheApp(DevFeature.Alliance.ENTRY))
    }
}
