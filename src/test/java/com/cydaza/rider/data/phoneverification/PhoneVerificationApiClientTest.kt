/*
 * Builds the client as the app would, over the stub server's environment host, and runs
 * send-then-verify calls; the stub records each code it sends, keyed by the full number, so the
 * test can read it back.
 */
package com.cydaza.rider.data.phoneverification

import http.HttpClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.StubServer
import verification.VerifyCodeException

/** Login by phone: the app sends a code to the number and checks the code the user typed. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationApiClientTest {

    /** As the phone validator's DataModule builds it: the public HttpClient on the environment's host. */
    private fun api() = PhoneVerificationApiClient(
        ApiServiceFactory(StandInHost.environment().baseUrl(), HttpClient(interceptors = listOf()))
            .createService(PhoneVerificationApiClient.PhoneVerificationApiDefinition::class)
    )

    @Test
    fun codeSentToTheNumberVerifiesIt() {
        val api = api()
        val state = StubServer.running!!.state
        // Requests pass the country code without "+", while the stub's sent codes are keyed as
        // "+34600000002".
        val user = state.createUser("Ana", "ana@mail.test", "+34", "600000002")

        api.verifyPhoneNumber("34", "600000002").blockingAwait()
        api.verifySmsCode("34", "600000002", state.sentCodes.getValue("+34600000002")).blockingAwait()

        assertTrue(user.mobileVerified)
    }

    @Test
    fun wrongCodeIsAnInvalidCode() {
        val api = api()
        val state = StubServer.running!!.state
        api.verifyPhoneNumber("34", "600000003").blockingAwait()
        // Picks whichever of two codes differs from the one sent, so the code is wrong whatever
        // the stub generated.
        val wrong = if (state.sentCodes.getValue("+34600000003") == "0000") "1111" else "0000"

        // blockingGet on the Completable returns the error instead of throwing it.
        val error = api.verifySmsCode("34", "600000003", wrong).blockingGet()

        assertTrue(error is VerifyCodeException.InvalidCode)
        assertEquals(1, state.sentCodes.keys.count { it == "+34600000003" })
    }
}
