/*
 * Tests two presenters with no real screen behind them. Screen implements both view interfaces: it
 * records each popup shown and counts closes. The first test stores a popup in an
 * InMemoryViewStateHolder under PopupDisplayView's key, then attaches a PopupDisplayPresenter
 * twice. The second test drives BrinoRelPresenter's RxTicker on a TestScheduler, so time passes
 * only when the test advances it.
 */
package popupdisplay

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.threading.SchedulersProvider
import app.viewstate.InMemoryViewStateHolder
import brinorel.BrinoRelPresenter
import brinorel.BrinoRelView
import domain.PopupDisplay2
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import scheduling.RxTicker
import java.util.concurrent.TimeUnit

/** Server-driven popups: the popup a screen hands over through the view state, and the sheet that closes itself. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    /**
     * The context is used to resolve the TextResources of the shown popup into strings.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * closed counts both close() and dismissView(), so the assertions cannot tell which of the two
     * was called.
     */
    private open class Screen : PopupDisplayView, BrinoRelView {
        val shown = mutableListOf<PopupDisplayUI>()
        var closed = 0
        override var state: TtlState = TtlState.InitialState()
        override fun showPopupDisplay(popupDisplay: PopupDisplayUI) { shown += popupDisplay }
        override fun close() { closed++ }
        override fun dismissView() { closed++ }
        // State hooks keep nothing: addState ignores its input and getState2 always returns null.
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    @Test
    fun theHandedOverPopupShowsOnceAndAnEmptyOneCloses() {
        val store = InMemoryViewStateHolder()
        val popup = PopupDisplay2("Cash only here", "Why?", listOf("Cards are not taken", "Pay the driver"), "https://example.com/cash.png", "Got it")
        // The popup is stored before the presenter is built, converted through toPopupDisplay and
        // wrapped in PopupData.
        store.saveState(PopupDisplayView::class, PopupData(popup.toPopupDisplay()))
        val presenter = PopupDisplayPresenter(store)
        val screen = Screen()
        presenter.setView(screen)

        // After two attaches, shown holds exactly one popup and closed is 1: the first attach
        // shows the stored popup, and the second finds none and closes the screen.
        presenter.onAttachedHook()
        presenter.onAttachedHook()

        val shown = screen.shown.single()
        assertEquals("Cash only here", shown.title.resolve(context))
        assertEquals(listOf("Cards are not taken", "Pay the driver"), shown.items.map { it.resolve(context) })
        assertEquals("Got it", shown.dismissButtonText.resolve(context))
        assertEquals(1, screen.closed)
    }

    @Test
    fun theInfoSheetClosesItselfAfterTwoSeconds() {
        val time = TestScheduler()
        // Both the io and main schedulers are the same TestScheduler, so the ticker fires only on
        // advanceTimeBy; asking for the thread executor throws, failing the test.
        val presenter = BrinoRelPresenter(RxTicker(object : SchedulersProvider {
            override fun getIoScheduler() = time
            override fun getMainScheduler() = time
            override fun getThreadExecutor() = throw UnsupportedOperationException()
        }))
        val screen = Screen()
        presenter.setView(screen)
        presenter.onResume2()

        // Nothing closes at 1900 ms; the extra 100 ms reaches 2000 ms, and the screen closes
        // exactly once.
        time.advanceTimeBy(1900, TimeUnit.MILLISECONDS)
        assertEquals(0, screen.closed)
        time.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        assertEquals(1, screen.closed)
    }
}
