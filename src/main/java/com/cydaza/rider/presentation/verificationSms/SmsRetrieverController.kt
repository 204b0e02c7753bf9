/*
 * Turns a one-shot SMS Retriever session into an Rx Observable of SmsCode. Subscribing sets the
 * shared receiver's listener, registers the receiver for the retrieved action under the sender
 * permission, and then starts the retriever client. The first result, success or failure, is
 * emitted and the receiver is unregistered. If the retriever fails to start, the receiver is
 * unregistered and an error is emitted. Each new subscription overwrites the receiver's listener.
 */
package com.cydaza.rider.presentation.verificationSms

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import rx.errorObservable
import rx.nextObservable
import sms.SmsCode
import sms.SmsManager

class SmsRetrieverController(
    private val context: Context,
    private val receiver: IncrementalSignUpSMSReceiver
) : SmsManager {

    override fun observeSms(): Observable<SmsCode> = Observable.create { emitter ->
        startRetriever(emitter)
    }

    /**
     * Unregisters only, and can be called after a result has already unregistered the receiver.
     */
    override fun dispose() = unregisterReceiver()

    private fun startRetriever(emitter: ObservableEmitter<SmsCode>) {
        // The listener is set before registration, so a broadcast that arrives right after
        // registering finds it in place.
        receiver.listener = {
            handleResult(emitter, it)
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        registerReceiver(intentFilter)

        val SmsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)
        // Only start failure is handled here; a successful start just means listening began, and
        // the SMS arrives through the receiver.
        SmsRetrieverClient.startSmsRetriever()
            .addOnFailureListener {
                handleFailure(emitter, it)
            }
    }

    private fun handleResult(emitter: ObservableEmitter<SmsCode>, result: SmsRetrievalResult) {
        when (result) {
            is SmsRetrievalResult.Success -> {
                emitter.nextObservable(SmsCode(result.message))
            }
            is SmsRetrievalResult.Failure -> {
                emitter.errorObservable(Throwable("SMSReceiver received a ${result.statusCode} error"))
            }
        }
        // Unregistering after the first result stops later broadcasts from reaching a finished
        // emitter.
        unregisterReceiver()
    }

    private fun handleFailure(emitter: ObservableEmitter<SmsCode>, error: Exception) {
        unregisterReceiver()
        // The caught exception is not attached; subscribers see only this message.
        emitter.errorObservable(Throwable("SMSReceiver could not start to listen for messages"))
    }

    fun registerReceiver(intentFilter: IntentFilter) {
        // On Android 13 and later, an exported flag is passed because the broadcast comes from
        // another app; SEND_PERMISSION limits which senders can deliver it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    fun unregisterReceiver() {
        // A second unregister, for example after a result and then dispose, throws
        // IllegalArgumentException, which is swallowed so every path can call this.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Receiver not registered
        }
    }
}
