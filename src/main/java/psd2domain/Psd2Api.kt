package psd2domain

import actionsource.ActionSource
import io.reactivex.Observable

/** Confirms the authentication steps of a payment; each answer is where the payment stands next. */
interface Psd2Api {
    fun confirmChallenge(psd2ConfirmationModel: Psd2ConfirmationModel, actionSource: ActionSource): Observable<Psd2Result>

    fun confirmFingerprint(psd2ConfirmationModel: Psd2ConfirmationModel, actionSource: ActionSource): Observable<Psd2Result>
}
