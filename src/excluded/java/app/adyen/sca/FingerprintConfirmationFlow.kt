/*
 * Contract for the fingerprint confirmation step; ScheduledFingerprintConfirmation implements it
 * through CalmeViaResource.authorizeFingerprint.
 */
package app.adyen.sca

import calmevia.ScaFlow
import calmevia.ScaState
import ixterix.CalmeViaConfirmationModel

import be0.r_2

interface FingerprintConfirmationFlow {
  fun confirm(confirmation: CalmeViaConfirmationModel, flow: ScaFlow): r_2<ScaState.ChallengeState>
}
