package app.valvonex

import be0.Completable
import be0.Single

interface ValvoNexDataSource {
    fun requestCode(): Completable
    fun resendCode(): Completable
    /**
     * ValvoNexFeature asks this only when the remote setting is enabled.
     */
    fun observeEnabled(): Single<Boolean>
}
