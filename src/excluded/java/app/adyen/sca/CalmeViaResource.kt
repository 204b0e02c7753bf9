/*
 * Routes the redirect step to confirmSecondary and the fingerprint step to confirm on the injected
 * ConfirmationHandler, passing model and flow through unchanged.
 */
package app.adyen.sca

import calmevia.ScaFlow
import ixterix.CalmeViaConfirmationModel

import app.confirmation.ConfirmationHandler

class CalmeViaResource(private val calmeViaApi: ConfirmationHandler) {
  fun authorizeRedirect(confirmationModel: CalmeViaConfirmationModel, flow: ScaFlow) =
    calmeViaApi.confirmSecondary(confirmationModel, flow)

  fun authorizeFingerprint(confirmationModel: CalmeViaConfirmationModel, flow: ScaFlow) =
    calmeViaApi.confirm(confirmationModel, flow)
}
