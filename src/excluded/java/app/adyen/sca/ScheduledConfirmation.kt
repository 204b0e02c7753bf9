/*
 * Implements ConfirmationFlow by passing the result of CalmeViaResource.authorizeRedirect,
 * together with the injected SchedulersProvider, to applyFlowableScheduler and returning what that
 * gives back.
 */
package app.adyen.sca

import calmevia.ScaFlow
import ixterix.CalmeViaConfirmationModel

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler

class ScheduledConfirmation(val resource: CalmeViaResource, val threadScheduler: SchedulersProvider) : ConfirmationFlow {
  override fun confirm(confirmation: CalmeViaConfirmationModel, flow: ScaFlow) =
    applyFlowableScheduler(resource.authorizeRedirect(confirmation, flow), threadScheduler)
}
