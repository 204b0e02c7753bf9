/*
 * Builds ConsumptionViewModel by hand: ConsumptionDataModule chains API, repository and resource
 * over a client authenticated with a session opened for a user created directly in StubServer's
 * state, and ConsumptionModule wraps that resource in the two use cases and the view model. Labels
 * and finished journeys are written into the same state by helpers before each test reads them.
 * Two tests drive the view model directly. The other goes through the app's link as a separately
 * signed-in rider and checks the text the screen shows.
 */
package consumption

import app.ui.state.ExpenseType
import app.ui.state.FireworksState
import com.cydaza.rider.presentation.consumption.injector.ConsumptionDataModule
import com.cydaza.rider.presentation.consumption.injector.ConsumptionModule
import com.solvovo.passenger.android.R
import expenses.ExpenseLabel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import standin.StandInHost
import stubserver.ConsumptionHandlers.Label
import stubserver.JourneyHistoryHandlers.Finished
import stubserver.StubServer
import java.util.Date
import testing.TrampolineSchedulers

/** My consumption: the rider's labels with limits and what their journeys spent, as ConsumptionModule builds the screen and as the screen shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ConsumptionViewModelTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val environment = StandInHost.environment()
    private val state = StubServer.running!!.state
    /**
     * The phone is "6" plus the id's first eight digits, so an id "a1b2c3" gives "6123", keeping
     * users with different ids from clashing.
     */
    private val rider = state.newId().let { id -> state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}") }
    private val schedulers = TrampolineSchedulers
    /**
     * One resource feeds both use cases, so labels and journey expenses come from the same
     * authenticated client.
     */
    private val viewModel = ConsumptionDataModule().run {
        provideLabelsExpensesResource(provideLabelsExpensesRepository(
            provideLabelsExpensesApi(environment, StandInHost.client(state.openSession(rider).accessToken))))
    }.let { resource ->
        ConsumptionModule().run {
            // Both use cases and the view model get the trampoline schedulers, so loadLabels and
            // selectLabel finish before the next line reads state.
            provideZensaRoViewModel(provideGetZensaRoWithLimit(resource, schedulers), provideGetJourneyLabelExpenses(resource, schedulers), schedulers)
        } as ConsumptionViewModel
    }

    /**
     * Each label is valid from Date(1_000_000_000_000) to Date(2_000_000_000_000) and is stored in
     * state.expenseLabels under its new id.
     */
    private fun label(name: String, limitCents: Int?, owner: String = rider.id) =
        Label(state.newId(), owner, name, null, limitCents, Date(1_000_000_000_000), Date(2_000_000_000_000)).also { state.expenseLabels[it.id] = it }

    /**
     * The journey's start and end share endAt, and labelId ties it to the label whose spending it
     * counts toward.
     */
    private fun journey(label: Label, cents: Int, endAt: Date) =
        Finished(state.newId(), label.userId, "Ana", endAt, endAt, listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), cents, labelId = label.id)
            .also { state.finishedJourneys[it.id] = it }

    @Test
    fun choosingALabelShowsWhatItsJourneysSpentAndLittleLeftLaunchesTheSadFireworks() {
        // The 10,000-cent limit is what makes the remaining amount small enough for the LOW case
        // below.
        val sales = label("Sales", 10_000)
        label("Travel", null)
        journey(sales, 6_000, Date(1_500_000_000_000))
        journey(sales, 3_000, Date(1_600_000_000_000))
        // It ends at 2.1e12, after the label's end date, and the expected total leaves it out:
        // 6,000 + 3,000 = 9,000 cents.
        journey(sales, 5_000, Date(2_100_000_000_000))

        viewModel.loadLabels()
        assertEquals(listOf("Sales", "Travel"), viewModel.state.labels.map { it.name })
        // After loading, selectedLabel is set, and here it is passed back in to select it.
        viewModel.selectLabel(viewModel.state.selectedLabel!!)

        val expense = viewModel.state.expense!!
        assertEquals(9_000 to "90,00 €", expense.consumed to expense.consumedFormatted)
        // 9,000 of 10,000 cents spent leaves 1,000, which the view model classes as LOW.
        assertEquals(ExpenseType.LOW, viewModel.state.expenseType)
        // The first event must arrive within two seconds.
        assertEquals(FireworksState.LaunchFireworks(R.drawable.ic_sab_roberto_particle), runBlocking { withTimeout(2_000) { viewModel.events.first() } })
    }

    /** The app's link opens the screen on the signed-in rider's labels; tapping one shows what it spent against its limit. */
    @Test
    fun theLinkListsTheLabelsAndTappingOneShowsItsSpendingAndLimit() {
        // The link's screen reads the signed-in rider's labels, so these labels are owned by that
        // rider's user id rather than by the default rider.
        val signedIn = SignedInRider()
        try {
            val sales = label("Sales", 25_000, owner = signedIn.user.id)
            journey(label("Travel", null, owner = signedIn.user.id), 1_500, Date(1_500_000_000_000))
            journey(sales, 4_075, Date(1_500_000_000_000))

            StartApp.launchFromLink("cydaza:///my_consumption")
            signedIn.waitUntil(30_000) { compose.onAllNodesWithText("Travel").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Sales").performClick()

            // 4,075 cents appear as "40,75 €" and the 25,000-cent limit as "€250.00", exactly as
            // this string expects.
            signedIn.waitUntil { compose.onAllNodesWithText("40,75 € spent of €250.00").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            signedIn.close()
        }
    }

    @Test
    fun aLabelThatIsNotTheRidersShowsTheError() {
        // A fresh id that was never put in state.expenseLabels, so the server has no such label
        // for this rider.
        viewModel.selectLabel(ExpenseLabel(state.newId(), "Other", null))

        assertTrue(viewModel.state.showGenericError)
    }
}
