package com.cydaza.rider.presentation.states.injector

import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import io.reactivex.schedulers.Schedulers
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.StandInHost

/** "Request a different driver" as ChangeDriverModule wires it: the journey goes to the next free driver. */
@RunWith(RobolectricTestRunner::class)
class ChangeDriverModuleTest {

    private val standIn = StandIn()
    private val drivers = standIn.backend.drivers.toList()

    private val changeDriver = ChangeDriverModule().run {
        val definition = provideChangeDriverApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))
        provideChangeDriverUseCase(
            provideChangeDriverResource(provideChangeDriverApi(definition)),
            object : SchedulersProvider {
                override fun getIoScheduler() = Schedulers.io()
                override fun getMainScheduler() = Schedulers.trampoline()
                override fun getThreadExecutor(): ThreadExecutor = error("not used")
            },
        )
    }

    @After
    fun restoreDrivers() {
        standIn.backend.drivers.clear()
        standIn.backend.drivers.addAll(drivers)
    }

    @Test
    fun hiredJourneyGetsTheNextFreeDriver() {
        val (first, second) = listOf("a-${standIn.backend.newId()}", "b-${standIn.backend.newId()}")
        standIn.backend.drivers.clear()
        standIn.backend.drivers.addAll(listOf(first, second))
        val journey = standIn.journey("hired", first)

        changeDriver.runForJourney(journey.id).blockingAwait()

        assertEquals(second, journey.driverId)
    }

    @Test
    fun journeyWithoutADriverCanNotChangeIt() {
        val journey = standIn.journey("hire")

        val error = changeDriver.runForJourney(journey.id).blockingGet()

        assertEquals(409, (error as HttpException).code())
    }
}
