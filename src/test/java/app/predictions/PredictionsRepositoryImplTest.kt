/*
 * Checks that PredictionsRepositoryImpl turns a stream of origin points into one Outcome per
 * point. Trampoline schedulers let the stream complete on the test thread. The predictions helper
 * builds the repository over a real suggestions API client aimed at a given base URL, with an
 * empty tiered cache and no retry on connection failure.
 */
package app.predictions

import cache.RxTieredCache
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TrampolineSchedulers
import outcome.Outcome
import stubserver.StubServer
import suggestion.SuggestionsRepository
import suggestionapi.SuggestionsApiImpl

/** The home screen's predictions for each origin the rider's position takes. */
@RunWith(RobolectricTestRunner::class)
class PredictionsRepositoryImplTest {

    private val schedulers = TrampolineSchedulers

    private fun predictions(baseUrl: String) = PredictionsRepositoryImpl(
        schedulers,
        SuggestionsRepository(
            SuggestionsApiImpl(ApiServiceFactory(baseUrl, ApiClient(emptySet(), retryOnConnectionFailure = false)).createService(SuggestionsApiDefinition::class)),
            RxTieredCache(emptyList())
        )
    )

    @Test
    fun eachOriginGetsThePlacesNearIt() {
        val madrid = Point(40.4168, -3.7038)
        val barcelona = Point(41.4000, 2.1700)

        // Starts the stub server and destructures the two outcomes; the cast fails if either
        // outcome is not a Success.
        val (inMadrid, inBarcelona) = predictions(StubServer.start()).observe(Observable.just(madrid, barcelona)).toList().blockingGet()
            .map { (it as Outcome.Success).value }

        assertEquals(madrid, inMadrid.origin)
        assertEquals("Puerta del Sol", inMadrid.suggestions.first().title)
        assertTrue(inMadrid.suggestions.none { it.title == "Sagrada Família" })
        assertEquals(listOf("Sagrada Família"), inBarcelona.suggestions.map { it.title })
        // The last request the stub received must have gone to the predict endpoint.
        assertEquals("/rider/api/v2/places/predict", StubServer.running!!.received.last().path)
    }

    @Test
    fun aFailedOriginIsAFailureAndTheNextOriginStillAsks() {
        // With this base URL each request is expected to fail; two failures show that the first
        // origin's error did not end the stream.
        val results = predictions("http://127.0.0.1:9/").observe(Observable.just(Point(40.4, -3.7), Point(41.4, 2.17))).toList().blockingGet()

        assertEquals(2, results.count { it is Outcome.Failure })
    }
}
