// Part of the backend stand-in (see StubServer): inviting friends. Each rider has an invite code
// made from their name and id; the riders who signed up with it are in BackendState.invitations,
// and an invitation is used once its friend has finished a ride (BackendState.finishedJourneys).
package stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InvitationsHandlers(private val state: BackendState) {

    /** A friend who signed up with the rider's code. */
    class Sent(val id: String, val inviteeId: String, val createdAt: Date)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/invitations") { invitations(it) }
    }

    private fun invitations(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "not signed in")
        val sent = state.invitations[user.id].orEmpty()
        val code = code(user)
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return Response.data(mapOf(
            "existing_invitations" to sent.size,
            "max_invitations" to MAX,
            "share_message" to "Ride with me: sign up with my code $code and get 5 € off https://invite.example/$code",
            "main_message" to "${MAX - sent.size} invitations left",
            "invitations" to sent.map { s ->
                mapOf("id" to s.id, "created_at" to iso.format(s.createdAt), "recipient_name" to state.users[s.inviteeId]?.name,
                    "state" to if (state.finishedJourneys.values.any { it.userId == s.inviteeId && it.endState == "drop off" }) "used" else "pending")
            },
            "main_screen" to mapOf(
                "title" to "Invite your friends", "subtitle" to "Share your code $code", "cta_text" to "Share code",
                "banner_text" to "Get 5 € for each friend", "banner_highlight_text" to "5 €",
                "rewards" to listOf(mapOf("title" to "5 € for you", "subtitle" to "When your friend finishes a ride", "image_url" to "https://img.example/reward.png")),
            ),
        ))
    }

    companion object {
        const val MAX = 10
        fun code(user: BackendState.User) = "${user.name.uppercase()}-${user.id.take(4).uppercase()}"
    }
}
