package app.valvonex

import io.reactivex.Completable
import io.reactivex.Single

interface ValvoNexDataSource {
    fun requestCode(): Completable
    fun resendCode(): Completable
    /**
     * ValvoNexFeature asks this only when the remote setting is enabled.
     */
    fun observeEnabled(): Single<Boolean>
}
