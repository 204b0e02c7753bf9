/*
 * Gson deserializer that reads a label's "type" field. It asks the context to parse the same whole
 * object as the matching API model, then converts that model to the domain JourneyLabel.
 */
package com.cydaza.rider.data.estimate

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import journey.OptionJourneyLabelApiModel
import journey.TextJourneyLabelApiModel
import java.lang.reflect.Type

class JourneyLabelDeserializer : JsonDeserializer<JourneyLabel?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JourneyLabel? {
        val type = json?.asJsonObject?.get("type")?.asString

        // Only "text" and "option" are handled. A missing or other type returns null instead of
        // throwing.
        return when (type) {
            "text" -> {
                val label = context?.deserialize(json, TextJourneyLabelApiModel::class.java) as? TextJourneyLabelApiModel
                label?.toJourneyLabel()
            }
            "option" -> {
                val label = context?.deserialize(json, OptionJourneyLabelApiModel::class.java) as? OptionJourneyLabelApiModel
                label?.toJourneyLabel()
            }
            else -> {
                null
            }
        }
    }
}
