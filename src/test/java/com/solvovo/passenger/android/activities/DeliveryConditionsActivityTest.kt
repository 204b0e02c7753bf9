/*
 * Launches DeliveryConditionsActivity and presses each of its three buttons, checking the result
 * code and whether the activity finishes. Accept and cancel each end the screen with their own
 * result constant. The terms button starts a view intent for the terms page and leaves the screen
 * open.
 */
package com.solvovo.passenger.android.activities

import android.content.Intent
import android.widget.Button
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeliveryConditionsActivityTest {

    /**
     * setup runs the activity through create, start and resume, so its views are laid out and
     * clickable.
     */
    private fun launch() = Robolectric.buildActivity(DeliveryConditionsActivity::class.java).setup().get()

    @Test
    fun acceptingTheDeliveryTermsReturnsTheAcceptedCode() {
        val activity = launch()

        // The !! makes the test fail at once if the layout lacks this button id.
        activity.findViewById<Button>(R.id.btn_delivery_accept)!!.performClick()

        assertEquals(DeliveryConditionsActivity.CONDITIONS_DELIVERY_ACCEPTED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingReturnsTheCanceledCode() {
        val activity = launch()

        activity.findViewById<Button>(R.id.btn_delivery_cancel)!!.performClick()

        assertEquals(DeliveryConditionsActivity.CONDITIONS_DELIVERY_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun checkingTheTermsOpensThemInABrowserAndStaysOpen() {
        val activity = launch()

        activity.findViewById<Button>(R.id.btn_check_terms_conditions)!!.performClick()

        // nextStartedActivity gives the intent the click started, or null if none was started,
        // which would fail on the next line.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://passenger-app.example/terminos-envios/", opened.dataString)
        assertFalse(activity.isFinishing)
    }
}
