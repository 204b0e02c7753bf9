/*
 * Tests the two Google Pay paths: ReadyToPayRepository checks whether the device can pay, and
 * PaymentDataLoader opens the payment sheet from a real activity that collects each outcome. Both
 * are driven through PaymentsClient's static setReadyToPay, pickNextPayment and requests. Those
 * settings are shared across tests, so readiness is turned back off after each one.
 */
package app.googlepay

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.threading.ExecutorStatus
import app.threading.ThreadExecutor
import appbuild.AppBuildResourceImpl
import com.google.android.gms.wallet.PaymentsClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import payment.GPayConfig
import payment.PaymentTransaction
import presentation.base.BaseResultActivity

/** Google Pay: whether the device can pay, and the payment sheet's outcome reaching the screen. */
@RunWith(RobolectricTestRunner::class)
class GooglePayTest {

    /** A screen of the app that takes payment results, as BaseResultActivity hands them on. */
    class PayingActivity : BaseResultActivity(), PaymentResultListener {
        /**
         * Outcomes in the order the activity received them; the sheet test reads index 0 for the
         * first request and index 1 for the second.
         */
        val results = mutableListOf<GPayResult>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, since a theme must be in place before the activity builds
            // its window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        override fun onPaymentResult(result: GPayResult) {
            results.add(result)
        }
    }

    private val client = PaymentsClientFactory.createPaymentsClient(
        ApplicationProvider.getApplicationContext(), AppBuildResourceImpl("store", "example", "staging", true),
    )
    private val config = GPayConfig(true, listOf("PAN_ONLY", "CRYPTOGRAM_3DS"), listOf("VISA", "MASTERCARD"))
    private val recharge = PaymentTransaction("10.00", "EUR", "ana@mail.test", "ES", "adyen", "merchant-1", "Rides")

    /**
     * Readiness lives in static state on PaymentsClient, so it is turned off after every test;
     * otherwise a ready device would carry into the next test.
     */
    @After
    fun resetDevice() = PaymentsClient.setReadyToPay(false)

    @Test
    fun aDeviceWithoutGooglePayIsNotReady() {
        // Runs each command on the calling thread, so the answer from isReadyToPay is already
        // there when blockingFirst asks for it.
        val executor = object : ThreadExecutor {
            override fun execute(command: Runnable) = command.run()
            override fun getStats(): ExecutorStatus = throw UnsupportedOperationException()
        }
        // Readiness has not been set yet, so the check answers false; the same config answers true
        // once setReadyToPay(true) has run.
        assertFalse(ReadyToPayRepository(client, executor).isReadyToPay(config).blockingFirst())

        PaymentsClient.setReadyToPay(true)

        assertTrue(ReadyToPayRepository(client, executor).isReadyToPay(config).blockingFirst())
    }

    @Test
    fun theSheetPaysNothingUnlessTheRiderPicksAPayment() {
        val activity = Robolectric.buildActivity(PayingActivity::class.java).setup().get()
        val loader = PaymentDataLoader(activity, client)

        // The sheet's listeners run on the main thread.
        val unpaid = loader.requestPayment(recharge, config).test()
        // Idling the main looper lets the sheet's listeners deliver the first request's outcome,
        // which is a cancel because no payment was queued yet.
        ShadowLooper.idleMainLooper()
        // Queued only after the first request has settled, so only the second sheet returns this
        // token.
        PaymentsClient.pickNextPayment("""{"paymentMethodData":{"tokenizationData":{"token":"gpay-token-1"}}}""")
        val paid = loader.requestPayment(recharge, config).test()
        ShadowLooper.idleMainLooper()

        unpaid.assertComplete()
        paid.assertComplete()

        // Results arrive in request order: Cancelled first, then Success with the token taken from
        // the queued JSON.
        assertEquals(GPayResult.Cancelled, activity.results[0])
        assertEquals("gpay-token-1", (activity.results[1] as GPayResult.Success).token)
        // The client's last request is the second sheet's JSON; its totalPrice comes from
        // recharge's amount and its gateway from recharge's gateway field.
        val request = JSONObject(PaymentsClient.requests().last())
        assertEquals("10.00", request.getJSONObject("transactionInfo").getString("totalPrice"))
        assertEquals("adyen", request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
            .getJSONObject("tokenizationSpecification").getJSONObject("parameters").getString("gateway"))
    }
}
