/*
 * Answers whether Google Pay can be used with the configured card method, as an Observable that
 * emits one Boolean and completes, or else errors. Each subscription builds an IsReadyToPayRequest
 * from JSON, asks the PaymentsClient, and relays the task outcome from a listener run on the
 * injected executor. A failed task is logged with its class, message and formatted cause before it
 * is passed on as the error.
 */
package app.googlepay

import app.threading.ThreadExecutor
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import payment.GPayConfig
import payment.ReadyToPayUseCase
import rx.completeObservable
import rx.errorObservable
import rx.nextObservable
import scheduling.formattedLineCause

class ReadyToPayRepository(
    private val paymentsClient: PaymentsClient,
    private val threadExecutor: ThreadExecutor
) : ReadyToPayUseCase {

    override fun isReadyToPay(gPayConfig: GPayConfig): Observable<Boolean> {
        return Observable.create { emitter ->
            subscribeReadyToPay(gPayConfig, emitter)
        }
    }

    private fun subscribeReadyToPay(
        gPayConfig: GPayConfig,
        emitter: ObservableEmitter<Boolean>
    ) {
        val request = IsReadyToPayRequest.fromJson(buildRequestJson(gPayConfig).toString())
        val task: Task<Boolean> = paymentsClient.isReadyToPay(request)
        // Because the listener runs on threadExecutor, the emissions arrive on that executor's
        // thread.
        task.addOnCompleteListener(threadExecutor) {
            onReadyToPayResult(emitter, it)
        }
    }

    private fun onReadyToPayResult(
        emitter: ObservableEmitter<Boolean>,
        it: Task<Boolean>
    ) {
        try {
            // Reading the result of a failed task throws RuntimeExecutionException, so the error
            // branch takes over before anything is emitted.
            val task = it.result
            emitter.nextObservable(task)
            emitter.completeObservable()
        } catch (e: RuntimeExecutionException) {
            Logger.of(this)
                .error(e) { describeError(e) }
            emitter.errorObservable(e)
        }
    }

    private fun describeError(e: RuntimeExecutionException): String {
        return "Error getting isReadyToPay of GPay: " + e.javaClass.name + ": " + e.message + " \nat" + e.formattedLineCause()
    }

    private fun buildRequestJson(gPayConfig: GPayConfig): JSONObject {
        val instance = PaymentRequestBuilder
        // The request is the shared base request plus a single allowed payment method, the base
        // card method for this config.
        return instance.baseRequest.apply {
            put("allowedPaymentMethods", JSONArray().put(instance.baseCardPaymentMethod(gPayConfig)))
        }
    }
}
