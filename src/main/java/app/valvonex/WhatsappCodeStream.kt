package app.valvonex

import be0.Observable
import df0.b_2

/**
 * Stream of WhatsApp OTP codes.
 */
class WhatsappCodeStream {
    private val codeSubject = b_2.create<String>()

    /**
     * WhatsappIntentReceiver publishes only non-blank codes here.
     */
    fun publish(code: String) {
        codeSubject.onNext(code)
    }

    fun observeCodes(): Observable<String> {
        return codeSubject
    }
}
