package app.journey.guestriders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * Booking for someone else: the rider selector sheet over the home, shown as the journey setup shows
 * it (DravaTecFragment.showGuestSelector), gets its view model from the home's component; it offers
 * the rider, and taking "Add a rider" hands the setup on to the guest's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class RiderSelectorSheetTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    /** Clicks the Compose node that shows the text in a dialog's window. */
    private fun click(window: View, text: String) {
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)
        val node = views(window).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSheetOffersTheRiderAndAddingARiderGoesOnToTheGuestsDetails() {
        val home = rider.open(LormeRiaActivity::class.java)
        val selected = mutableListOf<NordaVanRalnoRio?>()
        var addRider = 0
        val sheet = RiderSelectorBottomSheetFragment.newInstance(null, { selected += it }, { addRider++ }, {})
        sheet.show(home.supportFragmentManager, RiderSelectorBottomSheetFragment::class.java.name)
        rider.waitUntil(30_000) { sheet.view != null }
        val window = sheet.requireDialog().window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains("Me") }
        assertTrue(StartApp.screenTexts(window).containsAll(listOf("Who is riding?", "Me", "Add a rider")))

        click(window, "Add a rider")

        rider.waitUntil(30_000) { addRider == 1 }
        assertEquals(emptyList<NordaVanRalnoRio?>(), selected)
    }
}
