package payment

import actionsource.ActionSource
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiClient
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import psd2domain.Psd2ConfirmationModel

/** PSD2 / 3DS: a payment's fingerprint, then the bank's challenge, confirmed with the backend. */
@RunWith(RobolectricTestRunner::class)
class StrongCustomerAuthenticationTest {

    private val rider = RiderApi()
    private val api = Psd2ApiClient(rider.service(Psd2ApiDefinition::class))
    private val debt = ActionSource("debt")

    @Test
    fun fingerprintThenPassedChallengeAuthorizesThePayment() {
        rider.wallet.scaPayments["pay-1"] = "fingerprint"

        val afterFingerprint = api.confirmFingerprint(Psd2ConfirmationModel("pay-1", "device-fp", null), debt).blockingFirst()
        // The cast fails the test unless the fingerprint's answer is a pending challenge.
        val challenge = afterFingerprint as payment.CategoryBarContract.Pending.Challenge
        // The challenge's paymentData names the payment confirmed next.
        val afterChallenge = api.confirmChallenge(Psd2ConfirmationModel(challenge.avoidRepeatedAction.paymentData, "Y", null), debt).blockingFirst()

        assertEquals(payment.CategoryBarContract.Authorized, afterChallenge)
        // Once authorized, the payment no longer waits on any step.
        assertTrue(rider.wallet.scaPayments.isEmpty())
    }

    @Test
    fun aFailedChallengeRefusesThePayment() {
        rider.wallet.scaPayments["pay-2"] = "challenge"

        val result = api.confirmChallenge(Psd2ConfirmationModel("pay-2", "N", null), debt).blockingFirst()

        assertEquals("refused", (result as payment.CategoryBarContract.Error).code)
    }
}
