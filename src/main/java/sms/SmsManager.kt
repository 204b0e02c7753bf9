package sms

import io.reactivex.Observable
import java.util.Optional

/** A text message received for the app (its whole text). */
data class SmsCode(val message: String)

/** The text messages the app may read (Google's SMS Retriever), while observed. */
interface SmsManager {
    fun observeSms(): Observable<SmsCode>
    fun dispose()
}

/** The one-time codes found in received text messages (empty when a message holds none). */
interface SubscribeToSMSCodes {
    fun execute(): Observable<Optional<String>>
}

class SubscribeToSMSCodesUseCaseImpl(private val smsManager: SmsManager) : SubscribeToSMSCodes {
    override fun execute(): Observable<Optional<String>> =
        smsManager.observeSms().map { Optional.ofNullable(CODE.find(it.message)?.value) }

    private companion object {
        /** The code: the first run of 4 to 6 digits. */
        val CODE = Regex("\\b\\d{4,6}\\b")
    }
}
