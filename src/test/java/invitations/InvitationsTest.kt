/*
 * Builds the invitations loader from InvitationsDataModule, pointed at the host with the user's
 * token. It then seeds the backend with sent invitations and checks the screen data the loader
 * returns. Each friend is a new backend user plus one invitation stored under the signed-in user's
 * id. A friend who rode also gets a finished journey, and USED is expected only for that friend.
 */
package invitations

import app.invitations.InvitationState
import com.cydaza.rider.presentation.invitations.injector.InvitationsDataModule
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.InvitationsHandlers
import stubserver.JourneyHistoryHandlers.Finished
import java.util.Date
import testing.TrampolineSchedulers

/** The invite-friends screen's data, through the invitations module's chain (definition, API, repository, loader). */
@RunWith(RobolectricTestRunner::class)
class InvitationsTest {

    private val standIn = StandIn()
    private val schedulers = TrampolineSchedulers
    private val loader = InvitationsDataModule().run {
        provideInvitationsUseCase(schedulers, provideInvitationResource(provideInvitationsApi(
            provideInvitationsApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token)))))
    }

    private fun friend(name: String, rode: Boolean) = standIn.backend.run {
        // The phone number is a 7 followed by at most eight digits taken from a fresh id.
        val friend = createUser(name, "$name-${newId()}@mail.test", "+34", "7${newId().filter(Char::isDigit).take(8)}")
        // getOrPut creates the rider's invitation list for the first friend, so later friends
        // append to the same list.
        invitations.getOrPut(standIn.user.id) { mutableListOf() }.add(InvitationsHandlers.Sent(newId(), friend.id, Date(1_700_000_000_000)))
        if (rode) Finished(newId(), friend.id, name, Date(), Date(), emptyList(), 900).also { finishedJourneys[it.id] = it }
    }

    @Test
    fun theInviteScreenShowsTheCodeToShareAndTheFriendsWhoJoined() {
        friend("Luis", rode = true)
        friend("Eva", rode = false)

        val invitations = loader.execute().blockingFirst()

        assertTrue(invitations.shareMessage.contains(InvitationsHandlers.code(standIn.user)))
        assertEquals(2, invitations.existingInvitations)
        assertEquals("8 invitations left", invitations.mainMessage)
        assertEquals(listOf("Luis" to InvitationState.USED, "Eva" to InvitationState.PENDING), invitations.invitations.map { it.recipientName to it.state })
        // The first invitation is Luis's, whose sent date is fixed at 1_700_000_000_000 ms, so its
        // exact time must come back unchanged.
        assertEquals(1_700_000_000_000, invitations.invitations.first().createdAt!!.time)
        assertEquals("5 € for you", invitations.mainScreenConfiguration!!.rewards.single().title)
    }
}
