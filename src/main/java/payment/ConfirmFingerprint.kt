package payment

import actionsource.ActionSource
import psd2domain.Psd2Api
import reactive.Observable

/** Confirms a device fingerprint with the backend; answers where the payment stands next. */
class ConfirmFingerprint(private val api: Psd2Api) {
    fun execute(confirmation: PermissionApi, actionSource: ActionSource): Observable<CategoryBarContract> =
        api.confirmFingerprint(confirmation, actionSource)
}
