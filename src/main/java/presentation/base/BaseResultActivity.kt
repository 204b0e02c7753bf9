/*
 * Catches activity results whose request code belongs to a payment request, parses each of them
 * once and passes that one result to the activity and to its fragments that implement the listener
 * interface. Any other request code only goes through the superclass handling.
 */
package presentation.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.googlepay.GPayResultParser
import app.googlepay.PaymentResultListener

/**
 * Forwards payment results to this activity and its fragments.
 */
abstract class BaseResultActivity: AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (GPayResultParser.isPaymentRequest(requestCode)) {
            val paymentResult = GPayResultParser.parseResult(requestCode, resultCode, data)
            if (this is PaymentResultListener) {
                this.onPaymentResult(paymentResult)
            }
            // Only fragments in the activity's own fragment manager are visited, so fragments
            // nested inside child fragment managers are not notified.
            supportFragmentManager.fragments.forEach {
                if (it is PaymentResultListener) {
                    it.onPaymentResult(paymentResult)
                }
            }
        }
    }
}
