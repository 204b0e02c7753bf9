/*
 * Starts the Google Pay payment sheet for a transaction and exposes the launch as a Completable.
 * Each subscription builds a PaymentDataRequest from JSON and lets AutoResolveHelper show the
 * sheet on the held activity. The completion it emits carries no payment outcome; that outcome
 * reaches the activity as a result under the same request code and is read by GPayResultParser.
 */
package app.googlepay

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import payment.GPayConfig
import payment.GPayManager
import payment.PaymentTransaction
import rx.completeCompletable
import java.lang.ref.WeakReference

class PaymentDataLoader(
    activity: AppCompatActivity,
    private val paymentsClient: PaymentsClient
) : GPayManager {

    /**
     * Held weakly so that a pending request does not keep the activity alive; if the activity is
     * gone, no request is started.
     */
    private val activityRef = WeakReference(activity)

    override fun requestPayment(
        transaction: PaymentTransaction,
        gPayConfig: GPayConfig
    ): Completable {
        // Nothing runs until subscription, and every subscription launches a new request.
        return Completable.create { emitter ->
            startPaymentRequest(transaction, gPayConfig, emitter)
        }
    }

    private fun startPaymentRequest(
        transaction: PaymentTransaction,
        gPayConfig: GPayConfig,
        emitter: CompletableEmitter
    ) {
        val request = PaymentDataRequest.fromJson(
            PaymentRequestBuilder.paymentDataRequest(transaction,gPayConfig).toString()
        )

        activityRef.get()?.also { activity ->
            paymentsClient.loadPaymentData(request).also { task ->
                AutoResolveHelper.resolveTask(task, activity, 996)
                task.addOnCompleteListener {
                    onLoadComplete(emitter, it)
                }
            }
        }
    }

    private fun onLoadComplete(
        emitter: CompletableEmitter,
        it: Task<PaymentData>
    ) {
        // Completes whatever the outcome of the task is.
        emitter.completeCompletable()
    }
}
