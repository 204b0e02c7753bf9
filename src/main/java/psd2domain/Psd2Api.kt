package psd2domain

import actionsource.ActionSource
import be0.r_2

/** Confirms the authentication steps of a payment; each answer is where the payment stands next. */
interface Psd2Api {
    fun confirmChallenge(psd2ConfirmationModel: Psd2ConfirmationModel, actionSource: ActionSource): r_2<Psd2Result>

    fun confirmFingerprint(psd2ConfirmationModel: Psd2ConfirmationModel, actionSource: ActionSource): r_2<Psd2Result>
}
