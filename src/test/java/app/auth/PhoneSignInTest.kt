/*
 * Drives the phone sign-in through the pieces a SignInGraph wires together, against the running
 * StubServer's in-memory backend. The writer stores field values, and steps.execute submits one
 * step. That step yields either an AuthError naming what is needed next or null once it is done.
 * The flow and graph.results publish the session. Fields must be written before the step that
 * reads them: prefix and number before PHONE_NUMBER, and the code the backend recorded before
 * VERIFICATION_CODE. Whether the backend already knows the number decides between LOGIN and
 * SIGNUP.
 */
package app.auth

import app.authentication.AuthErrorHandler
import app.security.PowTimerEvent
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.NextStep
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import io.reactivex.Single
import phonecode.ProviderSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.RemoteSettingKey
import stubserver.StubServer
import testing.SignInGraph

/** The phone sign-in as the authenticator screens drive it: fields written, steps submitted, the session published. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {

    private val graph = SignInGraph()
    /**
     * `!!` throws if no stub server is running; this state is what the tests seed users into and
     * inspect afterwards.
     */
    private val backend = StubServer.running!!.state
    private val resource = graph.state
    private val writer = graph.writer
    private val reader = graph.reader
    private val analytics = graph.analytics
    private val flow = graph.flow
    private val steps = graph.steps

    /**
     * Both writes are awaited, so the next submit reads the prefix and the number.
     */
    private fun enterPhone(number: String) {
        writer.writeField(AuthenticatorField.MOBILE_COUNTRY_PREFIX, "+34").blockingAwait()
        writer.writeField(AuthenticatorField.MOBILE_NUMBER, number).blockingAwait()
    }

    /**
     * Always submits with the SMS provider; blockingGet returns whatever the step's Single emits,
     * an AuthError for a further step or null when none is needed.
     */
    private fun submit(step: FieldType): Throwable? = steps.execute(PhoneCodeInfo.SMS, step).blockingGet()

    @Test
    fun phoneNumberThenSmsCodeSignsTheRiderIn() {
        // Creating the user first makes the number known, which is why the flow asked for is
        // LOGIN.
        val user = backend.createUser("Ana", "ana@mail.test", "+34", "611000001")
        // Both observers subscribe before the steps run, so they catch the results published at
        // the end.
        val sessions = flow.observeResults().test()
        val signedIn = graph.results.execute().test()
        enterPhone("611000001")

        val askCode = submit(FieldType.PHONE_NUMBER) as AuthError.StepRequired
        assertEquals(AuthErrorType.VERIFICATION_CODE, askCode.errorType)
        assertEquals(AuthenticatorFlow.LOGIN, askCode.flow)

        // sentCodes is keyed by prefix and number joined: "+34" and "611000001" give
        // "+34611000001".
        writer.writeField(AuthenticatorField.VERIFICATION_CODE, backend.sentCodes.getValue("+34611000001")).blockingAwait()
        assertNull(submit(FieldType.VERIFICATION_CODE))

        val session = sessions.values().last().value!!
        assertEquals(user.id, session.userId)
        // The published access token must be a live session on the backend that belongs to the
        // same user.
        assertEquals(user.id, backend.sessions.getValue(session.accessToken).userId)
        assertEquals("611000001", reader.readField(AuthenticatorField.MOBILE_NUMBER))
        // A known user finishes with NextStep.NONE and the backend's stored name.
        assertEquals(NextStep.NONE to "Ana", signedIn.values().single().let { it.type to it.session.user.name })
    }

    @Test
    fun eachMissingValueOpensItsScreen() {
        // Uses a fresh UiStageStore and a selector that always answers WHATSAPP, so only the
        // screens opened by this handler are recorded.
        val screens = AuthErrorHandler(UiStageStore(), flow, resource, object : ProviderSelector {
            override fun execute() = Single.just(PhoneCodeInfo.WHATSAPP)
        }).execute().test()
        // No user exists for this number, so the screens expected below belong to the SIGNUP flow.
        enterPhone("611000004")

        submit(FieldType.PHONE_NUMBER)
        writer.writeField(AuthenticatorField.VERIFICATION_CODE, backend.sentCodes.getValue("+34611000004")).blockingAwait()
        submit(FieldType.VERIFICATION_CODE)

        // Exactly two screens open, in order: the code screen carrying the prefix and number, then
        // the name screen.
        assertEquals(
            listOf(
                AuthStage.VerificationCode(AuthenticatorFlow.SIGNUP, "+34", "611000004", 30, null, PhoneCodeInfo.SMS),
                AuthStage.Name(AuthenticatorFlow.SIGNUP),
            ),
            screens.values(),
        )
    }

    @Test
    fun wrongCodeIsRefusedAndNewNumberSignsUpWithName() {
        enterPhone("611000002")
        submit(FieldType.PHONE_NUMBER)
        // A wrong code gives WrongCredential, and the right code is still accepted afterwards for
        // the same number.
        writer.writeField(AuthenticatorField.VERIFICATION_CODE, "wrong").blockingAwait()
        assertTrue(submit(FieldType.VERIFICATION_CODE) is AuthError.WrongCredential)

        writer.writeField(AuthenticatorField.VERIFICATION_CODE, backend.sentCodes.getValue("+34611000002")).blockingAwait()
        // The number has no user, so a correct code leads to the NAME step of SIGNUP rather than a
        // session.
        val askName = submit(FieldType.VERIFICATION_CODE) as AuthError.StepRequired
        assertEquals(AuthErrorType.NAME to AuthenticatorFlow.SIGNUP, askName.errorType to askName.flow)

        writer.writeField(AuthenticatorField.NAME_FIRST_NAME, "Luis").blockingAwait()
        writer.writeField(AuthenticatorField.EMAIL, "luis@mail.test").blockingAwait()
        // Subscribed just before the last step, so each observer sees only the sign-up result.
        val sessions = flow.observeResults().test()
        val signedIn = graph.results.execute().test()
        assertNull(submit(FieldType.NAME))
        assertEquals(NextStep.SIGN_UP, signedIn.values().single().type)
        assertEquals(AuthenticatorFlow.SIGNUP, sessions.values().single().value!!.flow)
        // The backend now holds a user for this number under the name written before the NAME
        // step.
        assertEquals("Luis", backend.userByPhone("+34", "611000002")!!.name)
    }

    @Test
    fun stateWritesFollowTheFieldRules() {
        // Reading UNKNOWN throws at once, while writing it reports IllegalArgumentException as the
        // Completable's error, which blockingGet returns.
        assertThrows(IllegalArgumentException::class.java) { reader.readField(AuthenticatorField.UNKNOWN) }
        assertTrue(writer.writeField(AuthenticatorField.UNKNOWN, "x").blockingGet() is IllegalArgumentException)
        assertTrue(writer.writeField(AuthenticatorField.MODE, null).blockingGet() is NullPointerException)
        // A value of the wrong type completes without error, yet EMAIL reads back as null.
        writer.writeField(AuthenticatorField.EMAIL, 42).blockingAwait()
        assertNull(reader.readField(AuthenticatorField.EMAIL))
    }

    @Test
    fun proofOfWorkGoesWithTheFirstStepWhenEnabled() {
        // Only this test turns on IAM_POW_ENABLED in the graph's settings.
        graph.settingsOn += RemoteSettingKey.IAM_POW_ENABLED
        resource.setPendingState(FieldType.PHONE_NUMBER)
        enterPhone("611000003")
        submit(FieldType.PHONE_NUMBER)
        // The last request the stub server received is the PHONE_NUMBER submit, read as JSON.
        val sent = StubServer.running!!.received.last().json()
        assertTrue(sent.get("pow_hash").asString.startsWith("00"))
        // single() also checks that no other analytics event was recorded.
        assertTrue(analytics.events.single() is PowTimerEvent.PowCompletedEvent)
    }
}
