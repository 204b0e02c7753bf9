/*
 * Implements WhatsAppOTPResource by passing code requests to the data source and code observation
 * to the shared WhatsappCodeStream. observeEnabled first reads the WHATSAPP_OTP remote setting. It
 * asks the data source only when that setting is true, and otherwise emits false.
 */
package app.valvonex

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import otp.WhatsAppOTPResource
import settings.RemoteSettingKey
import settings.RemoteSettings

internal class ValvoNexFeature(
    private val dataSource: ValvoNexDataSource,
    private val remoteSettings: RemoteSettings,
    private val codeStream: WhatsappCodeStream
) : WhatsAppOTPResource {
    override fun requestCode(): Completable {
        return dataSource.requestCode()
    }

    override fun resendCode(): Completable {
        return dataSource.resendCode()
    }

    override fun observeEnabled(): Single<Boolean> {
        return isValvoNexEnabled()
            .flatMap { enabled ->
                if (enabled) {
                    dataSource.observeEnabled()
                } else {
                    Single.just(false)
                }
            }
    }

    override fun observeCodes(): Observable<String> {
        return codeStream.observeCodes()
    }

    private fun isValvoNexEnabled(): Single<Boolean> {
        // fromCallable delays the settings read until subscription, so each subscriber gets the
        // value current at that moment.
        return Single.fromCallable { remoteSettings.isEnabled(RemoteSettingKey.WHATSAPP_OTP) }
    }
}
