package com.cydaza.rider.presentation.verificationSms

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sms.SubscribeToSMSCodesUseCaseImpl
import java.util.Optional

/** The code screen reads the one-time code from the SMS the retriever hands over. */
@RunWith(RobolectricTestRunner::class)
class SmsAutoReadTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val receiver = IncrementalSignUpSMSReceiver()
    private val codes = SubscribeToSMSCodesUseCaseImpl(SmsRetrieverController(context, receiver))

    /**
     * Play services delivers the retrieved SMS to the registered receiver. Delivered at once: here
     * the retriever's start fails later on the main looper (no Play services), which would end the
     * listening before a queued broadcast arrives.
     */
    private fun deliver(status: Int, message: String? = null) {
        val extras = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(status))
            message?.let { putString(SmsRetriever.EXTRA_SMS_MESSAGE, it) }
        }
        receiver.onReceive(context, Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras))
    }

    @Test
    fun codeOfTheReceivedSmsIsRead() {
        val read = codes.execute().test()

        deliver(CommonStatusCodes.SUCCESS, "<#> Your code is 4821. Do not share it. FA+9qCX9VSu")

        assertEquals(listOf(Optional.of("4821")), read.values())
    }

    @Test
    fun timeoutEndsTheReadingWithAnError() {
        val read = codes.execute().test()

        deliver(CommonStatusCodes.TIMEOUT)
        deliver(CommonStatusCodes.SUCCESS, "Your code is 1111")

        assertTrue(read.errors().single().message!!.contains("${CommonStatusCodes.TIMEOUT}"))
        assertTrue(read.values().isEmpty())
    }
}
