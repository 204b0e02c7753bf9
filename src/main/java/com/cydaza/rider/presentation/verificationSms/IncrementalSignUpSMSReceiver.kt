/*
 * Forwards SMS Retriever broadcasts to one optional callback. The broadcast's status becomes
 * either a success carrying the message text or a failure carrying the status code. Broadcasts
 * with another action, or without a Status extra, are dropped without calling the listener.
 */
package com.cydaza.rider.presentation.verificationSms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class IncrementalSignUpSMSReceiver : BroadcastReceiver() {

    /**
     * SmsRetrieverController assigns this before registering; while it is null, results are
     * discarded.
     */
    var listener: ((SmsRetrievalResult) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = (extras?.get(SmsRetriever.EXTRA_STATUS) as? Status) ?: return
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                // On success the message extra is assumed present; if it is missing, this cast
                // throws.
                val message = intent.extras!![SmsRetriever.EXTRA_SMS_MESSAGE] as String
                listener?.invoke(SmsRetrievalResult.Success(message))
            } else {
                listener?.invoke(SmsRetrievalResult.Failure(status.statusCode))
            }
        }
    }
}
