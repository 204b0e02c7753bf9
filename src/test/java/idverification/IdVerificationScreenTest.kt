package idverification

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.idverification.IdVerificationResult
import app.idverification.IdVerificationStateHolder
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.solvovo.passenger.android.R
import journeytest.orderFromTheHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.RefinementsHandlers.IdentityCheck
import stubserver.StubServer
import testing.SignedInRider

/**
 * A journey ordered from the home by a rider the server asks for ID verification (an id_verification refinement):
 * the verifier's page opens signed in with a grant code of the rider's session and the user agent it asks for, and
 * its close link ends the check as verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class IdVerificationScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider().apply { backend.identityChecks[user.id] = IdentityCheck.WEB }

    @After
    fun signOut() = rider.close()

    @Test
    fun theVerifiersPageOpensSignedInAndItsCloseLinkEndsTheCheck() {
        val screen = rider.orderFromTheHome(compose, IdVerificationActivity::class.java)
        val page = "${StubServer.running!!.url}id_verification/${rider.user.id}"
        val web = screen.findViewById<WebView>(R.id.webView)!!
        rider.waitUntil(60_000) { shadowOf(web).lastLoadedUrl != null }

        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals("IdVerifier/1.0", shadowOf(web).lastAdditionalHttpHeaders["User-Agent"])
        val code = CookieManager.getInstance().getCookie(page).substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])

        web.webViewClient.onPageStarted(web, "$page/close", null)

        assertTrue(screen.isFinishing)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        assertEquals(IdVerificationResult.Success, user.resultStateReader().consumeState<IdVerificationResult>(IdVerificationStateHolder::class))
    }
}
