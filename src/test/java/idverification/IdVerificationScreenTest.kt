package idverification

import android.webkit.CookieManager
import android.webkit.WebView
import app.idverification.IdVerificationResult
import app.idverification.IdVerificationStateHolder
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import verification.IdVerificationKey
import verification.IdVerificationRequest

/**
 * A journey that asks for ID verification (an id_verification refinement): the verifier's page
 * opens signed in with a grant code of the rider's session and the user agent it asks for, and its
 * close link ends the check as verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class IdVerificationScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theVerifiersPageOpensSignedInAndItsCloseLinkEndsTheCheck() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val page = "https://verify.example.com/session/1"
        // As the checkout's FlowNavigator.goToIdVerification publishes it.
        user.viewStateWriter().saveState(IdVerificationKey::class, IdVerificationRequest(page, "VerifierAgent/1.0"))

        val screen = rider.open(IdVerificationActivity::class.java)
        val web = screen.findViewById<WebView>(R.id.webView)!!
        rider.waitUntil(60_000) { shadowOf(web).lastLoadedUrl != null }

        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals("VerifierAgent/1.0", shadowOf(web).lastAdditionalHttpHeaders["User-Agent"])
        val code = CookieManager.getInstance().getCookie(page).substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])

        web.webViewClient.onPageStarted(web, "$page/close", null)

        assertTrue(screen.isFinishing)
        assertEquals(IdVerificationResult.Success, user.resultStateReader().consumeState<IdVerificationResult>(IdVerificationStateHolder::class))
    }
}
