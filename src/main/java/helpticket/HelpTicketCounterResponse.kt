/*
 * Gson model of the support menu's unread ticket count, mapped into the domain counter.
 */
package helpticket

import com.cydaza.rider.domain.support.HelpTicketCounter
import com.google.gson.annotations.SerializedName

/** Body of GET /rider/api/v1/support/conversations/rider/menu_info. */
data class HelpTicketCounterResponse(@SerializedName("unread_counter") val unreadCounter: Int = 0) {
    fun toDomain() = HelpTicketCounter(unreadCounter)
}
