/*
 * Tests PlaceCivicoAdapter's filter with two places. It checks a case-insensitive match on the
 * name, that each search filters the full list rather than the previous result, and that published
 * results belong to their own search. The first two tests run the real asynchronous filter and
 * pump the main looper until its listener fires. The third calls Filter's protected steps directly
 * to force an out-of-order publish.
 */
package com.solvovo.passenger.android.adapter

import android.os.Looper
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solvovo.passenger.android.R
import com.solvovo.passenger.android.entities.CivicoPlace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceCivicoAdapterTest {

    /**
     * Only name, category and address vary. The other text fields are empty and the coordinates
     * are a fixed pair.
     */
    private fun place(name: String, category: String, address: String) =
        CivicoPlace("id-$name", name, category, address, "", "", "", mutableListOf(4.6, -74.0))

    @Test
    fun typingKeepsThePlacesWhoseNameHoldsTheTextAndTheRowShowsThePickedOne() {
        val adapter = PlaceCivicoAdapter(ApplicationProvider.getApplicationContext(), arrayListOf(
            place("Central PARK Mall", "compras", "Calle 1"), place("Hospital Sur", "salud", "Calle 2")))
        var done = false

        // The listener sets done once the results are published.
        adapter.filter.filter("park") { done = true }
        val end = System.currentTimeMillis() + 15_000
        // Filtering runs on a worker thread and publishes through the main looper. The loop
        // therefore idles the looper and sleeps until done is set or 15 s pass.
        while (!done && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(1, adapter.count)
        // The filter turns a picked place back into its name.
        assertEquals("Central PARK Mall", adapter.filter.convertResultToString(adapter.getItem(0)))
        val row = adapter.getView(0, null, FrameLayout(ApplicationProvider.getApplicationContext()))
        assertEquals("Calle 1", row.findViewById<TextView>(R.id.txt_place_address)!!.text.toString())
    }

    @Test
    fun aSecondSearchStillFindsThePlacesTheFirstOneLeftOut() {
        val adapter = PlaceCivicoAdapter(ApplicationProvider.getApplicationContext(), arrayListOf(
            place("Central PARK Mall", "compras", "Calle 1"), place("Hospital Sur", "salud", "Calle 2")))
        // Runs two searches in a row. If the second one searched only what the first kept,
        // Hospital Sur would be missing.
        for (text in listOf("park", "hospital")) {
            var done = false
            adapter.filter.filter(text) { done = true }
            val end = System.currentTimeMillis() + 15_000
            while (!done && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        assertEquals(listOf("Hospital Sur"), (0 until adapter.count).map { adapter.getItem(it)!!.name })
    }

    @Test
    fun aSearchTypedBeforeTheLastOneIsShownStillShowsItsOwnPlaces() {
        val adapter = PlaceCivicoAdapter(ApplicationProvider.getApplicationContext(), arrayListOf(
            place("Central PARK Mall", "compras", "Calle 1"), place("Hospital Sur", "salud", "Calle 2")))
        // performFiltering and publishResults are protected, so reflection opens them.
        // publishResults is looked up by name because one of its parameters is Filter's nested
        // results type.
        val filtering = Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
        val publishing = Filter::class.java.declaredMethods.first { it.name == "publishResults" }
        filtering.isAccessible = true
        publishing.isAccessible = true

        // Computes results for park, then for hospital, and only then publishes the park results,
        // as when an older search's results arrive after a newer search has run.
        val parkResults = filtering.invoke(adapter.filter, "park")
        filtering.invoke(adapter.filter, "hospital")
        publishing.invoke(adapter.filter, "park", parkResults)

        // The shown list must come from the results object passed in, not from whatever the latest
        // performFiltering left behind.
        assertEquals(listOf("Central PARK Mall"), (0 until adapter.count).map { adapter.getItem(it)!!.name })
    }
}
