/*
 * Runs the suggestion use case over a real HTTP client against the in-process stub server. Each
 * test sends a stream of requests and blocks for the list of results, and expects one Result per
 * request. The server holds the users, saved places and a log of received requests, which the
 * tests read after the calls. The helpers unwrap a Result into suggestions or titles, and turn any
 * error into a test failure.
 */
package suggestion

import app.net.headers.HeaderInjectingInterceptor
import cache.RxTieredCache
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import functional.Result
import io.reactivex.Observable
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlacesHandlers
import stubserver.StubServer
import suggestionapi.SuggestionsApiImpl

/** Predictions and address autocomplete, from the rider's requests to the places API of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GetSuggestedLocationsUseCaseTest {

    /**
     * start() returns the base URL and leaves running set, which the !! on the next field relies
     * on: field initializers run in declaration order.
     */
    private val url = StubServer.start()
    private val server = StubServer.running!!
    /**
     * The rider's position. The autocomplete test checks that it reaches the server as
     * "40.4168,-3.7038" in the loc query parameter.
     */
    private val atSol = Point(40.4168, -3.7038, 12f)

    private fun useCase(baseUrl: String = url, accessToken: String? = null): GetSuggestedLocationsUseCase {
        // With a token, an interceptor adds "Authorization: Bearer <token>" to each request.
        // Without one, the client gets an empty set and the calls go unauthenticated.
        val auth = accessToken?.let { setOf(HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $it" }))) }
        val definition = ApiServiceFactory(baseUrl, ApiClient(auth ?: emptySet(), retryOnConnectionFailure = false))
            .createService(SuggestionsApiDefinition::class)
        return GetSuggestedLocationsUseCase(SuggestionsRepository(SuggestionsApiImpl(definition), RxTieredCache(emptyList())))
    }

    /**
     * All requests go in as one Observable, and the call blocks until the use case's stream
     * completes.
     */
    private fun GetSuggestedLocationsUseCase.results(vararg requests: SuggestionRequest) =
        this(Observable.fromArray(*requests)).toList().blockingGet()

    /**
     * fold takes the error branch first and turns the error into an AssertionError that names it.
     */
    private fun Result<SuggestionsError, SuggestionsResponse>.suggestions() =
        fold({ throw AssertionError("failed: $it") }, { it.suggestions })

    private fun Result<SuggestionsError, SuggestionsResponse>.titles() = suggestions().map { it.title }

    @Test
    fun emptyTextGivesPredictionsAndTypedTextGivesMatchingAddresses() {
        val user = server.state.createUser("Ana", "ana@mail.test", "+34", "600000071")
        server.state.places.add(PlacesHandlers.Place("home-ana", "Casa", "Calle de Alcalá 100", "Madrid", "ES", 40.4222, -3.6801, tag = "home", userId = user.id))

        // Both requests carry the rider's bearer token, so the empty text can return the rider's
        // saved home place first.
        val (predictions, typed) = useCase(accessToken = server.state.openSession(user).accessToken).results(
            SuggestionRequest("", SuggestionType.DESTINATION, atSol),
            SuggestionRequest("atocha", SuggestionType.DESTINATION, atSol)
        )

        val predicted = predictions.suggestions()
        assertEquals("Casa", predicted.first().title)
        assertTrue(predicted.first().isHome() && predicted.first().isFavorite())
        assertTrue(predicted.none { it.title == "Sagrada Família" })
        assertEquals(listOf("Estación de Atocha"), typed.titles())
        // The typed request came second, so the last received request is its autocomplete call.
        val request = server.received.last()
        assertEquals("/rider/api/places/autocomplete", request.path)
        assertEquals("40.4168,-3.7038", request.query["loc"])
    }

    @Test
    fun outsidePlacesComeOnlyWhenTheRiderAsksForMoreResults() {
        val (local, more) = useCase().results(
            SuggestionRequest("museo", SuggestionType.DESTINATION, atSol, shouldSearch = false),
            SuggestionRequest("museo", SuggestionType.DESTINATION, atSol, shouldSearch = true)
        )

        assertEquals(emptyList<String>(), local.titles())
        assertEquals(listOf("Museo del Prado"), more.titles())
        assertEquals("true", server.received.last().query["more_results"])
    }

    @Test
    fun noConnectionIsANetworkErrorAndTheStreamGoesOn() {
        // Port 9 on localhost refuses the connection. Both requests, including the one with no
        // position, still come back as Network errors instead of ending the stream.
        val results = useCase(baseUrl = "http://127.0.0.1:9/").results(
            SuggestionRequest("sol", SuggestionType.DESTINATION, atSol),
            SuggestionRequest("", SuggestionType.DESTINATION, null)
        )

        // An error maps to itself and a success maps to null, so any success would show up as null
        // in the list.
        assertEquals(listOf(SuggestionsError.Network, SuggestionsError.Network), results.map { it.fold({ error -> error }, { null }) })
    }
}
