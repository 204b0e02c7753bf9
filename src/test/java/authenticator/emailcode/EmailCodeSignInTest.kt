/*
 * Drives EmailCodePresenter with a recording view and navigator over the reader, writer and steps
 * of a SignInGraph. sendEmail plays the email form's part: it writes the mode and the email, runs
 * the EMAIL step so that the server records a code under the email, and then attaches the
 * presenter. Each test reads that code, or a wrong one, from backend.sentCodes and feeds it
 * through onCodeInput and onContinueClicked. It then asserts on the ordered `shown` list, the
 * session stream and the stored fields.
 */
package authenticator.emailcode

import app.authentication.AuthErrorHandler
import app.auth.UiStageStore
import authenticator.ExternalNavigator
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.NextStep
import com.cydaza.rider.domain.authenticator.model.UserType
import emailcode.EmailCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import stubserver.StubServer
import testing.SignInGraph

/** Log in with an email code: the email is sent, the code arrives by email, the code screen signs the rider in. */
@RunWith(RobolectricTestRunner::class)
class EmailCodeSignInTest {

    private val graph = SignInGraph()
    private val backend = StubServer.running!!.state

    /** What the email code screen shows. */
    private val shown = mutableListOf<String>()
    /**
     * Only continue changes, code errors, the hint and unknown errors are recorded, as strings
     * such as "continue=true"; the other calls do nothing, and `state` starts as LongLivedState so
     * the first test can check that it never changes.
     */
    private val screen = object : EmailCodeView {
        override var state: TtlState = TtlState.LongLivedState()
        override fun setContinueEnabled(enabled: Boolean) { shown += "continue=$enabled" }
        override fun resetCodeField() = Unit
        override fun showCodeError(error: String) { shown += "codeError=$error" }
        override fun showEmailHint(email: String) { shown += "hint=$email" }
        override fun showResentMessage() = Unit
        override fun showUnknownError(errorMessage: String?) { shown += "error" }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }
    /**
     * The navigator records only goBack, as "back", which is how the exit path shows up in
     * `shown`.
     */
    private val presenter = EmailCodePresenter(graph.reader, graph.writer, graph.steps, object : ExternalNavigator {
        override fun openUrl(url: String) = Unit
        override fun openAdminScreen() = Unit
        override fun goBack() { shown += "back" }
    }, graph.analytics)

    /** The email form's part: the email written and sent; the server mails a code. */
    private fun sendEmail(email: String): AuthStage {
        // Subscribed before the EMAIL step runs, so the UI stage it leads to is captured; single()
        // at the end requires exactly one stage.
        val screens = AuthErrorHandler(UiStageStore(), graph.flow, graph.state, graph.smsChannel).execute().test()
        // blockingAwait stores each field before the step that reads them runs.
        graph.writer.writeField(AuthenticatorField.MODE, AuthenticatorMode.Email).blockingAwait()
        graph.writer.writeField(AuthenticatorField.EMAIL, email).blockingAwait()
        // blockingGet waits for the step, so the code is already in sentCodes when the caller
        // reads it.
        graph.steps.execute(step = FieldType.EMAIL).blockingGet()
        // Flow and user type are set before the view is attached, and onAttachedHook runs last; in
        // both tests the email hint is the first thing shown.
        presenter.setFlowAndUserType(AuthenticatorFlow.LOGIN, UserType.PERSONAL)
        presenter.setView(screen)
        presenter.onAttachedHook()
        return screens.values().single()
    }

    @Test
    fun emailedCodeSignsTheRiderIn() {
        val user = backend.createUser("Lia", "lia@mail.test", "+34", "644000001")
        val sessions = graph.flow.observeResults().test()
        val signedIn = graph.results.execute().test()

        // The stage for a login email code carries no further data, hence null.
        assertEquals(AuthStage.EmailCode(AuthenticatorFlow.LOGIN, null), sendEmail(user.email))
        // The code is stored under the bare email.
        presenter.onCodeInput(backend.sentCodes.getValue(user.email))
        presenter.onContinueClicked()

        // last() takes the newest result, which must belong to the account created above.
        assertEquals(user.id, sessions.values().last().value!!.userId)
        // The account's number was never verified, so the app goes on to update it.
        assertEquals(NextStep.UPDATE_PHONE, signedIn.values().single().type)
        // Only the hint and one enable appear, so no error was shown along the way.
        assertEquals(listOf("hint=lia@mail.test", "continue=true"), shown)
        assertTrue(screen.state is TtlState.LongLivedState)
    }

    @Test
    fun wrongCodeIsShownOnTheCodeField() {
        val user = backend.createUser("Leo", "leo@mail.test", "+34", "644000002")
        sendEmail(user.email)

        // Uses "0000" unless that happens to be the mailed code, and "9999" then, so the input
        // always differs from the real code.
        presenter.onCodeInput("0000".takeIf { it != backend.sentCodes[user.email] } ?: "9999")
        presenter.onContinueClicked()
        // Confirming the exit reaches the navigator's goBack, which records "back".
        presenter.onExitConfirmed()

        // Order matters here: the hint, two enables, the server's error text on the code field,
        // and then the exit.
        assertEquals(listOf("hint=leo@mail.test", "continue=true", "continue=true", "codeError=The code is not right", "back"), shown)
        // The code field holds nothing after a wrong code and the exit.
        assertEquals(null, graph.reader.readField(AuthenticatorField.EMAIL_CODE))
    }
}
