package homeservicesdomain

import app.threading.SchedulersProvider
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.homeservices.HomeServiceRepository
import homeservicesdata.RetrofitHomeServicesApi
import io.reactivex.schedulers.Schedulers
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The services the home screen offers around the rider, and the one the rider keeps selected. */
@RunWith(RobolectricTestRunner::class)
class DefaultHomeServiceResolverTest {

    private val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getThreadExecutor() = throw UnsupportedOperationException()
    }
    private val repository = HomeServiceRepository(
        RetrofitHomeServicesApi(
            ApiServiceFactory(StubServer.start(), ApiClient(emptySet(), retryOnConnectionFailure = false)).createService(HomeServicesApiDefinition::class)
        ),
        RxTieredCache(listOf(InMemoryCacheDataSource(1, ClockModule().provideClock())))
    )
    private val resolver = DefaultHomeServiceResolver(repository, schedulers)
    private val interactor = DefaultHomeServiceInteractor(repository, schedulers)
    private val madrid = Point(40.4168, -3.7038)

    private fun selected(services: List<HomeService>) = services.filter { it.isSelected }.map { it.id }

    @Test
    fun theServicesAroundTheRiderComeWithTheChosenOneSelected() {
        val first = resolver.observe(madrid).blockingFirst()
        assertEquals(listOf(HomeService.ID.Standard, HomeService.ID.Taxi, HomeService.ID.Delivery, HomeService.ID.Scooter), first.map { it.id })
        assertEquals(listOf(HomeService.ID.Standard), selected(first))

        interactor.select(first[1]).blockingAwait()

        assertEquals(listOf(HomeService.ID.Taxi), selected(resolver.observe(madrid).blockingFirst()))
        assertEquals("/rider/api/v2/home_services", StubServer.running!!.received.last().path)
    }

    @Test
    fun aChosenServiceThatIsNotOfferedHereFallsBackToTheFirstAndNowhereHasNone() {
        interactor.select(resolver.observe(madrid).blockingFirst()[2]).blockingAwait()

        val inBarcelona = resolver.observe(Point(41.3874, 2.1686)).blockingFirst()

        assertEquals(listOf(HomeService.ID.Standard), selected(inBarcelona))
        assertEquals(emptyList<HomeService>(), resolver.observe(Point(0.0, 0.0)).blockingFirst())
    }
}
