/*
 * The first test walks the phone change through the profile. Robolectric only records the check
 * activity the profile starts for a result, so the test builds that activity from the recorded
 * intent, runs it, and hands its result back to the profile itself before saving. The code typed
 * is the one the test backend recorded as sent to the new number. The second test calls the
 * launcher's result handling directly, with a listener that records which callbacks fire.
 */
package profile

import activityresult.ActivityResult
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.solvovo.passenger.android.R
import functional.Result
import journeytest.awaitText
import journeytest.openFromMyAccount
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import phonevalidation.PhoneValidationLauncher
import phonevalidation.PhoneValidationListener
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/**
 * Changing the phone number from the profile (My account's Personal information row): the phone check opens, sends a code to the new
 * number and takes the code the stand-in sent; the profile saves the checked number on the rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PhoneCheckScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun aNewNumberCheckedWithTheCodeSentIsSavedOnTheRider() {
        val profile = rider.openFromMyAccount(compose, "Personal information", ProfileActivity::class.java)
        compose.waitUntil(60_000) { compose.onAllNodes(hasSetTextAction() and hasText("Ana")).fetchSemanticsNodes().isNotEmpty() }
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Tapping the row that shows the current number starts the check for a result.
        compose.onNodeWithText(rider.user.mobileNumber, substring = true).performClick()

        // The recorded intent is kept so that receiveResult can later match the answer to this
        // request.
        val opened = shadowOf(profile).nextStartedActivityForResult
        val check = Robolectric.buildActivity(CydazaPhoneValidatorActivity::class.java, opened.intent).setup().get()
        // Waits for the country prefix to be filled before typing, so the number goes into a
        // loaded form.
        rider.waitUntil(60_000) { check.findViewById<FormPhoneNumberField>(R.id.contactPhoneField)?.phonePrefixFormField?.getText()?.isNotEmpty() == true }
        check.findViewById<FormPhoneNumberField>(R.id.contactPhoneField)!!.phoneNumberFormField.editText.run {
            requestFocus()
            setText("622334455")
        }
        check.tap("Continue")
        assertTrue(check.awaitText("We sent a code to +34 622334455", 60_000).contains("We sent a code to +34 622334455"))

        // The code is looked up by prefix and number joined together; getValue throws if the
        // backend sent no code to that number.
        check.findViewById<FormVerificationCodeField>(R.id.codeField)!!.setCode(rider.backend.sentCodes.getValue("+34622334455"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        check.tap("Continue")
        rider.waitUntil(60_000) { check.isFinishing }
        // Delivers the check's result code and intent to the profile as the answer to the recorded
        // request, since nothing in this test routes it there otherwise.
        shadowOf(profile).receiveResult(opened.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)

        compose.waitUntil(60_000) { compose.onAllNodes(hasText("622334455", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Save").performClick()
        rider.waitUntil(60_000) { rider.user.mobileNumber == "622334455" }
        // The leading plus is stripped first, so a country code stored with or without it passes.
        assertEquals("34", rider.user.mobileCountryCode.removePrefix("+"))
        assertTrue(rider.user.mobileVerified)
    }

    @Test
    fun aResultWithAnUnknownRequestCodeIsReportedOnceAsAnError() {
        val calls = mutableListOf<String>()
        // The activity is only built, not created, and is used here only as the launcher's
        // constructor argument; 5 is the request code this test treats as unknown.
        PhoneValidationLauncher(Robolectric.buildActivity(ProfileActivity::class.java).get()).handleResult(
            Result.success(ActivityResult.SuccessResult(5, emptyMap())),
            object : PhoneValidationListener {
                override fun onSuccess() { calls += "success" }
                override fun onError() { calls += "error" }
            },
        )
        // Exactly one callback fired, the error one, and no success.
        assertEquals(listOf("error"), calls)
    }
}
