package app.adyen.sca

import calmevia.ScaFlow
import calmevia.ScaState
import ixterix.CalmeViaConfirmationModel

import be0.r_2

interface ConfirmationFlow {
  /**
   * Redirect confirmation step; ScheduledConfirmation implements it through
   * CalmeViaResource.authorizeRedirect.
   */
  fun confirm(confirmation: CalmeViaConfirmationModel, flow: ScaFlow): r_2<ScaState.ChallengeState>
}
