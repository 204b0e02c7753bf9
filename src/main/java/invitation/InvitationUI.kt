/*
 * Holds the fields for one invitation entry. With all defaults it has an empty id, PENDING state
 * and isLoader set to true.
 */
package invitation

import androidx.compose.runtime.internal.StabilityInferred
import app.invitations.InvitationState
import java.util.Date

@StabilityInferred(parameters = 0)
data class InvitationUI(
    val id: String = "",
    val createdAt: Date? = null,
    val state: InvitationState = InvitationState.PENDING,
    val recipientName: String? = null,
    val isLoader: Boolean = true
)
