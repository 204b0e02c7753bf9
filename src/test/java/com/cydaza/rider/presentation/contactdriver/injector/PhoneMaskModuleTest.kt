/*
 * Builds the phone-mask lookup from PhoneMaskModule against the StandIn server and checks it with
 * a real driver number. The number read from a hired journey's state comes back as a different,
 * masked number, and the same mask is returned on a second call. A number that belongs to none of
 * the rider's drivers fails with HTTP 404.
 */
package com.cydaza.rider.presentation.contactdriver.injector

import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import standin.StandInHost

/** Calling the driver through a masked number, as PhoneMaskModule builds the lookup. */
@RunWith(RobolectricTestRunner::class)
class PhoneMaskModuleTest {

    private val standIn = StandIn()
    private val getPhoneMasked = PhoneMaskModule().run {
        providePhoneMask(providePhoneMaskResource(providePhoneMaskApi(
            providePhoneMaskApiDefinition(StandInHost.client(standIn.token), StandInHost.environment())
        )))
    }
    /**
     * Reads journey states from the StandIn's public API, which is how the test learns the
     * driver's unmasked number.
     */
    private val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    @Test
    fun driversNumberIsCalledThroughAMaskedOne() {
        // A fresh driver id for each run, so the hired journey has a driver of its own.
        val journey = standIn.journey("hired", "driver-${standIn.backend.newId()}")
        val driverPhone = states.getState(journey.id).blockingFirst().driver!!.phoneNumber!!

        val masked = getPhoneMasked.execute(driverPhone).blockingFirst()

        assertNotEquals(driverPhone, masked)
        assertEquals(masked, getPhoneMasked.execute(driverPhone).blockingFirst())
    }

    @Test
    fun numberOfNoDriverOfTheRiderIsRefused() {
        val error = getPhoneMasked.execute("+34600000000").test().await().errors().single()

        assertEquals(404, (error as HttpException).code())
    }
}
