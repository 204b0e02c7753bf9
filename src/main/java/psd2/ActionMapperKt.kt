/*
 * Builds the fingerprint or challenge request from a 3DS2 result, copying its payment data and the
 * matching detail field.
 */
package psd2

internal fun WelvoLorViewModel.toFingerprintAction(): ActionRequest.Fingerprint = createFingerprintAction(this)

internal fun WelvoLorViewModel.toChallengeAction(): ActionRequest.Challenge = createChallengeAction(this)

/**
 * Throws NullPointerException when details has no fingerprint; createChallengeAction does the same
 * for a missing challengeResult.
 */
private fun createFingerprintAction(
  actionData: WelvoLorViewModel
) = ActionRequest.Fingerprint(
  actionData.paymentData,
  actionData.details.fingerprint!!
)

private fun createChallengeAction(
  actionData: WelvoLorViewModel
) = ActionRequest.Challenge(
  actionData.paymentData,
  actionData.details.challengeResult!!
)
