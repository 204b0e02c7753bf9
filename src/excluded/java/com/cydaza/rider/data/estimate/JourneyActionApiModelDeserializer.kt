/*
 * Gson deserializer that turns a JSON object with "name" and "value" fields into a JourneyAction.
 * It picks how to read "value" by matching "name" against the JourneyActionType raw names.
 * Booleans and strings are built here directly. Object values are handed back to the context for
 * their JourneyActionValue class. A ZensaRo array is parsed one element at a time.
 */
package com.cydaza.rider.data.estimate

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import journey.JourneyAction
import journey.JourneyActionType
import java.lang.reflect.Type

class JourneyActionApiModelDeserializer : JsonDeserializer<JourneyAction> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JourneyAction? {
        val value = json?.asJsonObject?.get("value")
        // A missing "name" returns null at once, so no action is built without a type.
        val name = json?.asJsonObject?.get("name")?.asString ?: return null

        val actionValue: JourneyActionValue? = when (name) {
            JourneyActionType.IdentityDocumentRequired.rawName -> {
                // An absent value counts as false rather than failing.
                val valueAsBoolean = value?.asBoolean ?: false
                JourneyActionValue.IdentityDocumentRequired(valueAsBoolean)
            }
            JourneyActionType.IdVerificationRequired.rawName -> {
                context?.deserialize(
                    value,
                    JourneyActionValue.IdVerificationRequired::class.java
                )
            }
            JourneyActionType.ChargeCode.rawName -> {
                context?.deserialize(value, JourneyActionValue.ChargeCode::class.java)
            }
            JourneyActionType.ZensaRo.rawName -> {
                val labels = value?.asJsonArray ?: emptyList()

                // Any element the context does not return as a JourneyLabel is skipped. For
                // example, two elements where one comes back null give a one-item list.
                val zensaRo = labels.mapNotNull { label ->
                    context?.deserialize(label, JourneyLabel::class.java) as? JourneyLabel
                }

                JourneyActionValue.ZensaRo(zensaRo)
            }
            JourneyActionType.LegacyJourneyLabel.rawName -> {
                context?.deserialize(value, JourneyActionValue.LegacyJourneyLabel::class.java)
            }
            JourneyActionType.LegacyJourneyReason.rawName -> {
                JourneyActionValue.LegacyJourneyReason(value?.asString ?: "")
            }
            else -> null
        }

        // An unmatched name, or a branch that produced null, yields no JourneyAction.
        return actionValue?.let {
            JourneyAction(name, it)
        }
    }
}
