package otp

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The one-time code sent through WhatsApp: asked for, resent, and read back when it arrives. */
interface WhatsAppOTPResource {
    fun requestCode(): Completable
    fun resendCode(): Completable
    fun observeEnabled(): Single<Boolean>
    fun observeCodes(): Observable<String>
}
