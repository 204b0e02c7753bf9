package supportevents

import com.google.gson.annotations.SerializedName

/** Body of POST /rider/api/v1/support/events/chat_message_sent: a message the rider sent in the journey chat. */
data class ChatMessageSentEvent(
    @SerializedName("journey_id") val journeyId: String,
    @SerializedName("service_type") val serviceType: String,
    val stops: Int,
    val type: String,
    val text: String,
    @SerializedName("offensive_message") val offensiveMessage: Boolean,
)

/** Body of POST /rider/api/v1/support/events/chat_phone_tap: the rider tapped the call button in the chat. */
data class ChatPhoneTapEvent(
    @SerializedName("journey_id") val journeyId: String,
    @SerializedName("phone_available") val phoneAvailable: Boolean,
)
