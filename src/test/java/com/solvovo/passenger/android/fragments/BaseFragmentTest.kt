/*
 * Checks that BaseFragment maps booking status codes to their texts and falls back to Unknown for
 * a code without one.
 */
package com.solvovo.passenger.android.fragments

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @Test
    fun bookingStatusesShowTheirTextsAndOtherCodesShowUnknown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BaseFragment()
        // Added without a container and committed at once, so the fragment is attached and can
        // resolve strings when asked.
        activity.supportFragmentManager.beginTransaction().add(fragment, "base").commitNow()

        assertEquals("Open", fragment.getStatusResString(1))
        assertEquals("Canceled by you", fragment.getStatusResString(8))
        assertEquals("Finished", fragment.getStatusResString(10))
        // 9 lies between known codes yet has no text of its own.
        assertEquals("Unknown", fragment.getStatusResString(9))
    }
}
