/*
 * Carries a TOS waiting-time push's text, target user, profile and event as a stream event, and
 * always links to the same fixed deep link.
 */
package tos.notifications

import streams.StreamEvent

data class TosWaitingTimeFinishedPushNotification(
    override val userId: String,
    val title: String,
    val body: String,
    val profile: String,
    val event: String
) : StreamEvent {

    val deepLink: String
        get() = DEEP_LINK

    companion object {
        private const val DEEP_LINK = "acme:///tos_waiting_time"
    }

}
