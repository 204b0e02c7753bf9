/*
 * Feeds a JSON array through Gson with the label deserializer registered, and checks that each
 * element's type picks its label class, its default and its search setup, or gives null.
 */
package com.cydaza.rider.data.estimate

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Labels as the estimate sends them, read into the labels the flow asks for. */
class JourneyLabelDeserializerTest {

    private val gson = GsonBuilder().registerTypeAdapter(JourneyLabel::class.java, JourneyLabelDeserializer()).create()

    @Test
    fun readsTextAndOptionLabelsAndDropsUnknownTypes() {
        val json = """[
            {"type": "text", "id": "reason", "name": "Reason", "mandatory": true, "placeholder": "Why?", "default": null},
            {"type": "option", "id": "cc", "name": "Cost centre", "mandatory": false, "default": "b",
             "search": {"type": "remote", "url": "https://x.example/labels?q=__Q__", "replacement_field": "__Q__", "title": "Suggested"},
             "options": [{"id": "a", "name": "Sales"}, {"id": "b", "name": "Marketing", "description": "Team M"}]},
            {"type": "date", "id": "when"}
        ]"""

        // The TypeToken keeps the nullable element type at runtime, so each element goes through
        // the registered adapter and an unknown one may come back null.
        val labels = gson.fromJson<List<JourneyLabel?>>(json, object : TypeToken<List<JourneyLabel?>>() {}.type)

        val reason = labels[0] as GarvaVia
        assertEquals(Triple("reason", true, "Why?"), Triple(reason.id, reason.mandatory, reason.placeholder?.text))
        assertEquals(false, reason.hasDefaultValue)
        val costCentre = labels[1] as JourneyOptionLabel
        // The default "b" selects the option with that id, so Marketing rather than the first
        // option, Sales.
        assertEquals("Marketing", costCentre.option?.name)
        assertEquals(true, costCentre.hasDefaultValue)
        assertEquals("__Q__", (costCentre.searchType as JourneyOptionLabelSearchType.Remote).configuration.replacementField)
        // The "date" type is read as null in place, so the list keeps its indexes.
        assertNull(labels[2])
    }
}
