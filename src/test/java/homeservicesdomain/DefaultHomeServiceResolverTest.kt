/*
 * Wires the home-services chain by hand from HomeServicesModule: an API definition on the host's
 * environment and client, a database cache and an in-memory cache, and a resource over them. One
 * repository is shared by a resolver that observes the services at a point and an interactor that
 * selects one. Because both use the same repository, a selection made through the interactor shows
 * up in the resolver's next observation.
 */
package homeservicesdomain

import androidx.test.core.app.ApplicationProvider
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.StubServer
import testing.TrampolineSchedulers

/** The services the home screen offers around the rider, and the one the rider keeps selected. */
@RunWith(RobolectricTestRunner::class)
class DefaultHomeServiceResolverTest {

    private val repository = HomeServicesModule().run {
        val clock = ClockModule().provideClock()
        val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
        provideHomeServicesResource(
            provideHomeServicesApi(provideHomeServicesApiDefinition(StandInHost.environment(), StandInHost.client())),
            provideHomeServicesRepository(
                provideDatabaseCacheDataSource(clock, providesDataSerializer(), database),
                provideInMemoryCacheDataSource(clock)
            )
        )
    }
    private val resolver = HomeServicesModule().provideHomeServiceUseCase(TrampolineSchedulers, repository)
    private val interactor = HomeServicesModule().provideHomeServiceInteractor(repository, TrampolineSchedulers)
    private val madrid = Point(40.4168, -3.7038)

    /**
     * Keeps only the ids marked selected, in list order; if nothing is selected, the result is an
     * empty list.
     */
    private fun selected(services: List<HomeService>) = services.filter { it.isSelected }.map { it.id }

    @Test
    fun theServicesAroundTheRiderComeWithTheChosenOneSelected() {
        val first = resolver.observe(madrid).blockingFirst()
        assertEquals(listOf(HomeService.ID.Standard, HomeService.ID.Taxi, HomeService.ID.Delivery, HomeService.ID.Scooter), first.map { it.id })
        assertEquals(listOf(HomeService.ID.Standard), selected(first))

        interactor.select(first[1]).blockingAwait()

        assertEquals(listOf(HomeService.ID.Taxi), selected(resolver.observe(madrid).blockingFirst()))
        // The last request the running stub server received shows that the services came from the
        // v2 home_services path.
        assertEquals("/rider/api/v2/home_services", StubServer.running!!.received.last().path)
    }

    @Test
    fun aChosenServiceThatIsNotOfferedHereFallsBackToTheFirstAndNowhereHasNone() {
        // Index 2 is Delivery in the Madrid list that the first test asserts.
        interactor.select(resolver.observe(madrid).blockingFirst()[2]).blockingAwait()

        val inBarcelona = resolver.observe(Point(41.3874, 2.1686)).blockingFirst()

        assertEquals(listOf(HomeService.ID.Standard), selected(inBarcelona))
        // At 0,0 no service is offered, so the list is empty and nothing can be selected.
        assertEquals(emptyList<HomeService>(), resolver.observe(Point(0.0, 0.0)).blockingFirst())
    }
}
