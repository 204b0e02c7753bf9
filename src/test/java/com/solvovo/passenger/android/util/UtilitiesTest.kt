/*
 * Checks that Utilities.getBaseURL returns the url_base stored in shared preferences and also
 * writes it into Utilities.SERVER.
 */
package com.solvovo.passenger.android.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun aStoredBaseUrlBecomesTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit is used rather than apply so the value is stored before getBaseURL reads it.
        context.getSharedPreferences("co.solvovo.passenger", Context.MODE_PRIVATE).edit()
            .putString("url_base", "http://127.0.0.1:8080/api/").commit()

        assertEquals("http://127.0.0.1:8080/api/", Utilities.getBaseURL(context))
        assertEquals("http://127.0.0.1:8080/api/", Utilities.SERVER)
    }
}
