/*
 * Declares how a confirmation model and an ScaFlow are turned into an r_2 of ChallengeState, in
 * primary and secondary variants.
 */
package app.confirmation

import calmevia.ScaFlow
import calmevia.ScaState
import ixterix.CalmeViaConfirmationModel
import be0.r_2

interface ConfirmationHandler {
    fun confirm(confirmationModel: CalmeViaConfirmationModel, flow: ScaFlow): r_2<ScaState.ChallengeState>
    fun confirmSecondary(confirmationModel: CalmeViaConfirmationModel, flow: ScaFlow): r_2<ScaState.ChallengeState>
}
