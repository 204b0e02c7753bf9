/*
 * Defines the two support event kinds. Because the parent is sealed, a when over events can be
 * exhaustive without an else branch.
 */
package app.support.events

sealed class SupportEvent {

    data class ChatMessageSent(
        val journeyId: String,
        val serviceType: String,
        val stops: Int,
        val type: String,
        val text: String,
        val offensiveMessage: Boolean,
    ) : SupportEvent()

    data class ChatPhoneTap(
        val journeyId: String,
        val phoneAvailable: Boolean,
    ) : SupportEvent()
}
