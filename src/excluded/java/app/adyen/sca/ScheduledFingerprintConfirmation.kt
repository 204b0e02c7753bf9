/*
 * Mirrors ScheduledConfirmation for FingerprintConfirmationFlow: the result of
 * CalmeViaResource.authorizeFingerprint goes with the injected SchedulersProvider through
 * applyFlowableScheduler, and that output is returned.
 */
package app.adyen.sca

import calmevia.ScaFlow
import ixterix.CalmeViaConfirmationModel

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler

class ScheduledFingerprintConfirmation(val resource: CalmeViaResource, val threadScheduler: SchedulersProvider) : FingerprintConfirmationFlow {
  override fun confirm(confirmation: CalmeViaConfirmationModel, flow: ScaFlow) =
    applyFlowableScheduler(resource.authorizeFingerprint(confirmation, flow), threadScheduler)
}
