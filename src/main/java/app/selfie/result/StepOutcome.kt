/*
 * Outcomes of a verification flow: a step finished with a partial result, a step was cancelled,
 * results are loading, or the flow finished.
 */
package app.selfie.result

sealed class StepOutcome {
    data class StepSuccess(val step: VerificationStep, val partialResult: LanneVikCaptureResult) :
        StepOutcome()

    data class Cancel(val step: VerificationStep) : StepOutcome()
    data object LoadingResults : StepOutcome()
    /**
     * The throwable defaults to null, and a Finish still carries capture data.
     */
    data class Finish(val data: LanneVikCaptureResult, val throwable: Throwable? = null) : StepOutcome()
}
