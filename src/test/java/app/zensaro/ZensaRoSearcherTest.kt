/*
 * Tests the labels search that ZensaRoModule3 builds, against a running StubServer whose state
 * holds the label options. searcher() creates a fresh user on the stub and builds an API client
 * that adds that user's bearer token. It then points an environment at the stub URL and asks the
 * module for the use case. search takes a stream of typed queries and a remote configuration whose
 * URL template holds __QUERY__, and emits Outcomes: Success with results, or Failure with a search
 * state. Two tests use the local JourneyLabelSearcher over a fixed list instead, with no server.
 */
package app.zensaro

import app.net.headers.HeaderInjectingInterceptor
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import com.cydaza.rider.presentation.zensaro.ZensaRoModule3
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import environment.Environment2
import environment.EnvironmentType
import network.api.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import outcome.Outcome
import stubserver.JourneyRequestState
import stubserver.StubServer
import zensaro.view.JourneyLabelSearcher
import java.util.concurrent.TimeUnit

/** The labels search of the labels flow, built by ZensaRoModule3 as the labels screen gets it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZensaRoSearcherTest {

    /**
     * start() returns the base URL; after it, running is non-null, and its state is shared by
     * every searcher built here.
     */
    private val url = StubServer.start()
    private val state = StubServer.running!!.state

    private val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.io()
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getThreadExecutor(): ThreadExecutor = throw UnsupportedOperationException()
    }

    private fun searcher(): ZensaRoSearcher {
        // Each call creates a new user, with a unique email and a phone number built from the last
        // 8 characters of a fresh id's hash code, then opens a session and keeps only its access
        // token.
        val token = state.openSession(state.createUser("Ana", "labels-${state.newId()}@mail.test", "+34", "6${state.newId().hashCode().toString().takeLast(8)}")).accessToken
        // Adds an Authorization header carrying that user's bearer token.
        val auth = HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $token" }))
        // The first environment type, with both host and public URL replaced by the stub's URL.
        val environment = Environment2.forType(EnvironmentType.values().first()).copy(host = url, publicURL = url)
        return ZensaRoModule3().run {
            val definition = provideApiDefinition(environment, ApiClient(setOf(auth), retryOnConnectionFailure = false))
            provideZensaRoUseCase(provideZensaRoResource(provideZensaRoApi(definition)), schedulers)
        }
    }

    /**
     * The typed query replaces __QUERY__ in the template, so alpha goes out as q=alpha to the
     * labels search path.
     */
    private val remote = JourneyOptionRemoteSearchConfiguration(
        "${url}rider/api/journey/labels/search?q=__QUERY__", "__QUERY__", JourneyLabelTextWrapper("Suggested"), null,
    )

    @Test
    fun typedQueryFindsTheCompanysLabelOptions() {
        state.journeyRequest.labelOptions.addAll(listOf(
            JourneyRequestState.LabelOption("cc-1", "Project Alpha", "Marketing"),
            JourneyRequestState.LabelOption("cc-2", "Sales", null),
        ))

        // Outcomes other than Success are skipped, and the first Success within 5 seconds is
        // taken.
        val outcome = searcher().search(Observable.just("alpha"), remote)
            .filter { it is Outcome.Success }.timeout(5, TimeUnit.SECONDS).blockingFirst()

        val result = (outcome as Outcome.Success).value
        assertEquals("alpha", result.query)
        // Only Project Alpha matches alpha, and its Marketing subtitle comes through; Sales is
        // left out.
        assertEquals(listOf(JourneyLabelOption("cc-1", "Project Alpha", "Marketing")), result.results)
        assertEquals("alpha", StubServer.running!!.received.last { it.path.endsWith("labels/search") }.query["q"])
    }

    @Test
    fun emptyQueryGivesEmptyStateWithoutAskingTheServer() {
        val before = StubServer.running!!.received.size

        val outcome = searcher().search(Observable.just(""), remote).timeout(5, TimeUnit.SECONDS).blockingFirst()

        assertEquals(Outcome.Failure(ZensaRoSearchState.Empty), outcome)
        // The number of requests the stub received is unchanged, so the empty query never reached
        // the server.
        assertEquals(before, StubServer.running!!.received.size)
    }

    @Test
    fun localSearchMatchesAccentedNamesAndKeepsOrder() {
        val options = listOf(JourneyLabelOption("1", "Café", null), JourneyLabelOption("2", "Cafeteria", null), JourneyLabelOption("3", "Bar", null))

        // cafe matches both Café and Cafeteria, so the accent in the name is ignored; Bar is left
        // out, and the list order is kept.
        val outcome = JourneyLabelSearcher(options).searchLabels(Observable.just("cafe")).blockingFirst()

        assertTrue(outcome is Outcome.Success)
        assertEquals(listOf("1", "2"), (outcome as Outcome.Success).value.results.map { it.id })
    }

    /** A search answered within the second keeps its results: no timeout comes after them while the rider types nothing more. */
    @Test
    fun aQuickAnswerIsNotFollowedByATimeout() {
        state.journeyRequest.labelOptions.add(JourneyRequestState.LabelOption("cc-3", "Project Beta", null))
        val queries = PublishSubject.create<String>()
        val outcomes = searcher().search(queries, remote).test()

        queries.onNext("beta")
        // After the first outcome arrives, the sleep outlasts the timer by half a second, so a
        // later timeout would show up in the values.
        outcomes.awaitCount(1)
        // The search's timer runs out one second after the search starts.
        Thread.sleep(1_500)

        // Compared by class name, so a second outcome of any kind fails the test.
        assertEquals(listOf("Success"), outcomes.values().map { it.javaClass.simpleName })
    }

    @Test
    fun localSearchFindsANameTypedWithItsAccent() {
        val options = listOf(JourneyLabelOption("1", "Café", null), JourneyLabelOption("2", "Cafeteria", null))

        // With é typed, only Café matches: Cafeteria has no é, so the accent in the query still
        // counts when matching.
        val outcome = JourneyLabelSearcher(options).searchLabels(Observable.just("Caf\u00e9")).blockingFirst()

        assertEquals(listOf("1"), (outcome as Outcome.Success).value.results.map { it.id })
    }
}
