/*
 * Exercises UserRemoteDataSource against the rider's API services from StandIn, checking results
 * against what the backend keeps. UserRemoteDataSource is built from three service definitions of
 * one StandIn. currentUser re-reads the server's copy of the user, so updates are checked as
 * stored and not only as echoed back. Tests cover a profile edit, an email already held by another
 * user being refused, and a password change that needs the current password and a matching
 * confirmation.
 */
package user

import app.user.ChangePasswordData
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.data.user.UserApiDefinition
import com.cydaza.rider.domain.user.NotificationSubscription
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.UserRemoteDataSource
import retrofit2.HttpException

/** The rider's account through the app's user API (PATCH rider/api/user): profile and password. */
@RunWith(RobolectricTestRunner::class)
class UserRemoteDataSourceTest {

    private val rider = StandIn()
    /**
     * All three services come from the same StandIn, so every call acts on the same rider and
     * backend.
     */
    private val api = UserRemoteDataSource(
        rider.service(UserApiDefinition::class),
        rider.service(PatchUserApiDefinition::class),
        rider.service(CurrentUserApiDefinition::class),
    )

    /**
     * Each call fetches the user again and blocks for the first item, so it shows the state after
     * any earlier update.
     */
    private fun currentUser() = rider.service(CurrentUserApiDefinition::class).getRemoteAsync().blockingFirst().toDomain()

    @Test
    fun editedProfileIsSavedAndReadBack() {
        // newId makes the email unique, because an email another user already holds is refused
        // with 422, as the next test shows.
        val email = "ana-${rider.backend.newId()}@mail.test"
        val update = currentUser().copy(name = "Ana María", surname = "Ruiz", email = email, homeAddress = "Calle Mayor 1",
            notificationsSubscription = NotificationSubscription.JOURNEY_ONLY).toUserUpdate()

        val saved = api.updateUser(update).blockingFirst()

        assertEquals(listOf("Ana María", "Ruiz", email, "Calle Mayor 1"), listOf(saved.name, saved.surname, saved.email, saved.homeAddress))
        assertEquals(NotificationSubscription.JOURNEY_ONLY, currentUser().notificationsSubscription)
        // The phone number is not part of the edit, so it must come back as the backend user's
        // mobile number.
        assertEquals(rider.user.mobileNumber, saved.phoneNumber.number)
    }

    @Test
    fun anEmailAnotherRiderHasIsRefused() {
        val other = rider.backend.createUser("Eva", "eva-${rider.backend.newId()}@mail.test", "+34", rider.backend.newId())

        // exceptionOrNull is null if the update went through; the cast below then fails the test.
        val error = runCatching { api.updateUser(currentUser().copy(email = other.email).toUserUpdate()).blockingFirst() }.exceptionOrNull()

        assertEquals(422, (error as HttpException).code())
        // The refused update must not have changed the stored email.
        assertFalse(currentUser().email == other.email)
    }

    @Test
    fun passwordChangesOnlyWithTheCurrentOneAndAMatchingConfirmation() {
        rider.user.email = "ana-${rider.backend.newId()}@mail.test"
        // The backend keeps passwords in a map keyed by email, so the email is set first and the
        // old password is seeded under it.
        rider.backend.passwords[rider.user.email] = "old-secret1"

        // Completable.blockingGet returns the error instead of throwing. This call gets the
        // current password wrong and mismatches the confirmation.
        val wrong = api.changePassword(ChangePasswordData("nope", "New-secret2", "New-secret3")).blockingGet()
        // blockingAwait throws on error, so this correct change must succeed.
        api.changePassword(ChangePasswordData("old-secret1", "New-secret2", "New-secret2")).blockingAwait()

        val body = (wrong as HttpException).response()!!.errorBody()!!.string()
        // The regex takes every "field" value in the error body in order. Both failures must be
        // reported: current_password first, then password_confirmation.
        assertEquals(listOf("current_password", "password_confirmation"), Regex("\"field\":\"(\\w+)\"").findAll(body).map { it.groupValues[1] }.toList())
        assertEquals("New-secret2", rider.backend.passwords[rider.user.email])
    }
}
