/*
 * Registers a Google Pay payment-data contract with an activity result registry when the observed
 * lifecycle is created. Each returned task status is mapped to a PaymentResult: success carries
 * the token from the payment data, cancel and developer error map directly, and other codes become
 * Unknown.
 */
package app.googlepay

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts
import payment.PaymentResult

class GPayLauncher(
    private val registry: ActivityResultRegistry,
    private val paymentsClient: PaymentsClient
) : DefaultLifecycleObserver {
    companion object {
        const val G_PAY_LAUNCHER = "g_pay_launcher"
    }

    private var launcher: ActivityResultLauncher<Task<PaymentData>>? = null

    private fun onPaymentResult(result: ApiTaskResult<*>) {
        val gPayResult = when (result.status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // On success the task result is cast to PaymentData, and any other type would
                // throw here.
                val paymentData = result.result as PaymentData
                PaymentResult.Success(PaymentRequestBuilder.extractToken(paymentData))
            }
            CommonStatusCodes.CANCELED -> PaymentResult.Cancelled
            // Only a developer error keeps its status code; every other failure code falls through
            // to Unknown.
            CommonStatusCodes.DEVELOPER_ERROR -> PaymentResult.Error(result.status.statusCode)
            else -> PaymentResult.Unknown
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A registry registration tied to an owner must happen before that owner reaches STARTED,
        // which onCreate guarantees.
        launcher = registry.register(
            G_PAY_LAUNCHER,
            owner,
            TaskResultContracts.GetPaymentDataResult()
        ) {
            onPaymentResult(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

}
