/*
 * Checks that AsyncResultReceiver drops results sent before a callback is set instead of keeping
 * them. Only results sent after setCallback reach the callback, delivered on the main looper.
 */
package com.solvovo.passenger.android.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AsyncResultReceiverTest {

    @Test
    fun resultsReachTheCallbackOnlyOnceItIsSet() {
        val received = mutableListOf<Pair<Int, String?>>()
        val receiver = AsyncResultReceiver(Handler(Looper.getMainLooper()))

        receiver.send(1, Bundle().apply { putString("reply", "dropped") })
        // Idling here runs the first delivery while no callback exists, so that result is not
        // handed over later.
        shadowOf(Looper.getMainLooper()).idle()
        receiver.setCallback { code, data -> received += code to data.getString("reply") }
        receiver.send(2, Bundle().apply { putString("reply", "kept") })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2 to "kept"), received)
    }
}
