/*
 * Keeps published codes in a BehaviorSubject, so a new subscriber first gets the latest code and
 * then every later one.
 */
package app.valvonex

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Stream of WhatsApp OTP codes.
 */
class WhatsappCodeStream {
    private val codeSubject = BehaviorSubject.create<String>()

    fun publish(code: String) {
        codeSubject.onNext(code)
    }

    fun observeCodes(): Observable<String> {
        return codeSubject
    }
}
