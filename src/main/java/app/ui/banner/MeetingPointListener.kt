/*
 * Notified when a meeting point changes, with the checkout step the change came from.
 */
package app.ui.banner

import galmetra.CheckoutStep

interface MeetingPointListener {
    fun onMeetingPointChanged(meetingPointId: String, source: CheckoutStep)
}
