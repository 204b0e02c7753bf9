/*
 * Checks that TutorialsAdapter reuses a row handed back as convertView and rebinds both its title
 * and its description to the new position.
 */
package com.solvovo.passenger.android.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solvovo.passenger.android.R
import com.solvovo.passenger.android.entities.Tutorial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialsAdapterTest {

    private fun tutorial(title: String, description: String) =
        Tutorial().apply { this.title = title; this.description = description }

    @Test
    fun aRecycledRowShowsTheTutorialAtItsNewPosition() {
        val tutorials = mutableListOf(tutorial("Request", "Ask for a taxi"), tutorial("Pay", "Add a card"))
        val adapter = TutorialsAdapter(ApplicationProvider.getApplicationContext(), tutorials)
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        // A null convertView makes the adapter inflate a fresh row.
        val row = adapter.getView(0, null, parent)
        assertEquals("Request", row.findViewById<TextView>(R.id.txt_tutorial_title)!!.text.toString())

        // The first row is passed back as convertView. The adapter must return that same view, not
        // a new one, now showing the texts for position 1.
        val recycled = adapter.getView(1, row, parent)
        assertSame(row, recycled)
        assertEquals("Pay", recycled.findViewById<TextView>(R.id.txt_tutorial_title)!!.text.toString())
        assertEquals("Add a card", recycled.findViewById<TextView>(R.id.txt_tutorial_description)!!.text.toString())
    }
}
