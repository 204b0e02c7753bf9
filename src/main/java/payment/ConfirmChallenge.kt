package payment

import actionsource.ActionSource
import psd2domain.Psd2Api
import reactive.Observable

/** Confirms a challenge's result with the backend; answers where the payment stands next. */
class ConfirmChallenge(private val api: Psd2Api) {
    fun execute(confirmation: PermissionApi, actionSource: ActionSource): Observable<CategoryBarContract> =
        api.confirmChallenge(confirmation, actionSource)
}
