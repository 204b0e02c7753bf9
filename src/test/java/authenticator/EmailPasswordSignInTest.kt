package authenticator

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.authenticator.AuthenticatorPasswordFragment
import app.authenticator.recoverycode.PasswordRecoveryCodeFragment
import authenticator.form.AuthenticatorFormFragment
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.solvovo.passenger.android.R
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import passwordreset.ResetPasswordFragment
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer
import testing.find
import testing.waitFor

/**
 * The email sign-in with a password, and its recovery by a mailed code, as the start opens it (AuthenticatorActivity),
 * against the backend stand-in. A class of its own (each class has its own JVM): in a full run the phone sign-in that
 * followed them in one JVM did not get its prefix in time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class EmailPasswordSignInTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend by lazy { StubServer.running!!.state }
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<RiderApplication>()

    /** The welcome screen's "Log in with email", the email of an account with a password: the password screen opens. */
    private fun openPasswordScreen(email: String): AuthenticatorActivity {
        StartApp.installPlayServices()
        val screen = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Log in with email").performClick()
        waitFor("the email form") { screen.supportFragmentManager.fragments.firstOrNull { it is AuthenticatorFormFragment }?.view }
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("auth_form_input_field_EMAIL"))).performTextInput(email)
        // App buttons take no taps in their first half second (ClickThrottle); Continue is enabled
        // once the typed email is stored, which happens on the app's io thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("Continue enabled") { runCatching { compose.onNodeWithTag("auth_form_continue_button").assertIsEnabled() }.getOrNull() }
        compose.onNodeWithTag("auth_form_continue_button").performClick()
        waitFor("the password screen") { screen.supportFragmentManager.findFragmentByTag(AuthenticatorPasswordFragment::class.java.name)?.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /** The password screen: its password, then Continue once the stored password enables it: the rider's session is the app's. */
    @Test
    fun emailAndPasswordSignTheRiderIn() {
        val user = backend.createUser("Pia", "pia@mail.test", "+34", "611000401")
        backend.passwords[user.email] = "secret1"
        val screen = openPasswordScreen(user.email)

        val field = screen.findViewById<View>(R.id.passwordField)!!.find(EditText::class.java)!!
        field.requestFocus()
        field.setText("secret1")
        waitFor("Continue enabled") { screen.findViewById<View>(R.id.continueButton)!!.takeIf { it.isEnabled } }.performClick()

        waitFor("the session") { app.getCurrentUser()?.takeIf { it.user.id == user.id } }
    }

    /** "Reset" on the password screen: the code mailed to the account, then a new password the server keeps. */
    @Test
    fun recoveryCodeByEmailSetsANewPassword() {
        val user = backend.createUser("Rui", "rui@mail.test", "+34", "611000402")
        backend.passwords[user.email] = "forgotten"
        val screen = openPasswordScreen(user.email)

        screen.findViewById<View>(R.id.resetButton)!!.performClick()
        waitFor("the recovery code screen") { screen.supportFragmentManager.findFragmentByTag(PasswordRecoveryCodeFragment::class.java.name)?.view }
        val code = backend.sentCodes.getValue("recovery:" + user.email)
        waitFor("the code field") { screen.window.decorView.find(FormVerificationCodeField::class.java) }.setCode(code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.continueButton)!!.performClick()

        waitFor("the new password screen") { screen.supportFragmentManager.findFragmentByTag(ResetPasswordFragment::class.java.name)?.view }
        compose.onNodeWithTag("reset_password_field").performTextInput("newpass1")
        compose.onNodeWithTag("reset_password_repeat_field").performTextInput("newpass1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("reset_password_finish_button").performClick()

        waitFor("the new password") { backend.passwords[user.email]?.takeIf { it == "newpass1" } }
    }
}
