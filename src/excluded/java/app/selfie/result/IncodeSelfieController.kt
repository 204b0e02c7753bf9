package app.selfie.result

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.lannevik.capture.module.FaceMatchModule
import com.cydaza.rider.presentation.lannevik.capture.module.FinishOnboardingStep
import com.cydaza.rider.presentation.lannevik.capture.module.IdBackScanModule
import com.cydaza.rider.presentation.lannevik.capture.module.IdScanFrontStep
import com.cydaza.rider.presentation.lannevik.capture.module.ProcessIdStep
import com.cydaza.rider.presentation.lannevik.capture.module.SelfieScanModule
import com.cydaza.rider.presentation.lannevik.capture.module.SetupSessionModule
import com.cydaza.rider.presentation.lannevik.capture.module.UserScoreStep
import com.telrofen.welcome_sdk.SessionConfig
import com.solvovo.passenger.android.R
import eventstore.RepositoryFactory
import logging.Logger
import reactive.EventStream
import i00.StepLink
import i00.StepListener
import java.lang.ref.WeakReference

/**
 * This class allows to abstract any call to the Incode Selfie module.
 *
 */
class IncodeSelfieController(activity: AppCompatActivity) : StepListener {

    /**
     * Both lateinit fields are set only by startSession, so calling clearAndCancel before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionConfig: SessionConfig
    private lateinit var resultBuilder: LanneVikCaptureResult.Builder

    private val statusStore = RepositoryFactory.create<StepOutcome>()

    /**
     * Held weakly so the controller does not keep the activity alive. If the activity has been
     * collected, each getActivity()!! in startSession throws NullPointerException.
     */
    private val activityRef = WeakReference(activity)
    private val configurationId = activity.getString(R.string.welcome_configuration_id)

    private lateinit var moduleChain: StepLink

    val statusFlow: EventStream<StepOutcome> get() = statusStore.observe()

    fun clearAndCancel() {
        resultBuilder.reset()
        cancelChain()
    }

    fun startSession(
        userId: String,
        resultBuilder: LanneVikCaptureResult.Builder = LanneVikCaptureResult.Builder(),
    ) {
        // Every step and every callback below shares this one builder. It is not reset here, so a
        // caller-supplied builder keeps any values and steps it already holds.
        this.resultBuilder = resultBuilder

        sessionConfig = SessionConfig.Builder()
            .setExternalId(userId)
            .setRegionIsoCode("ALL")
            .setConfigurationId(configurationId)
            .build()

        // Steps are linked in this order: setup, ID front, ID back, process ID, selfie, face
        // match, user score, finish. Reordering changes what each step finds in the shared
        // builder.
        val setupLink: StepLink = SetupSessionModule(
            sessionConfig = sessionConfig,
            resultBuilder = resultBuilder,
            stepListener = this
        )
        val idFrontLink: StepLink = setupLink.linkNext(
            IdScanFrontStep(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                stepListener = this
            )
        )
        val idBackLink = idFrontLink.linkNext(
            IdBackScanModule(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                stepListener = this
            )
        )
        val processIdLink = idBackLink.linkNext(
            ProcessIdStep(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                stepListener = this
            )
        )
        val scoreLink = processIdLink
            .linkNext(
                SelfieScanModule(
                    context = getActivity()!!,
                    resultBuilder = resultBuilder,
                    stepListener = this
                )
            )
            .linkNext(
                FaceMatchModule(
                    resultBuilder = resultBuilder,
                    stepListener = this
                )
            )
            .linkNext(
                UserScoreStep(
                    resultBuilder = resultBuilder,
                    stepListener = this
                )
            )
        // The finish step is the last link, so the return value of this call is not needed.
        scoreLink.linkNext(FinishOnboardingStep(
            context = getActivity()!!,
            resultBuilder = resultBuilder,
            stepListener = this
        ))
        // Only the head of the chain is kept, so everything is reached from the setup step.
        moduleChain = setupLink
    }

    private fun cancelChain() {
        moduleChain.execute()
    }

    // StepListener interface

    override fun onStepStarted(step: VerificationStep) {
        Logger.of(this).debug { "INCODE onCancel() -> step: $step" }
        emit(StepOutcome.Cancel(step))
    }

    override fun onStepFinished(step: VerificationStep) {
        Logger.of(this).debug { "INCODE onStepSuccess() -> step: $step / partialResult: ${resultBuilder.build()}" }
        // The result holds the builder's live stepsDone set, so steps added later, or a reset,
        // also show up in results already emitted.
        val partialResult = resultBuilder.build()
        emit(StepOutcome.StepSuccess(step, partialResult))
    }

    override fun onResult(result: LanneVikCaptureResult) {
        emit(StepOutcome.Finish(result = result))
    }

    override fun onCompleted() {
        Logger.of(this).debug { "INCODE onLoadingResults()" }
        emit(StepOutcome.LoadingResults)
    }

    /**
     * A failure is reported as Finish with the partial result and an exception. Consumers tell it
     * apart from a normal finish by a non-null exception.
     */
    override fun onStepFailed(step: VerificationStep, throwable: Throwable) {
        Logger.of(this).debug { "INCODE onError() -> step: $step / error: $throwable" }
        val partialResult = resultBuilder.build()
        emit(
            StepOutcome.Finish(
                result = partialResult,
                exception = throwable
            )
        )
    }

    // Private functions

    private fun getActivity(): AppCompatActivity? = activityRef.get()

    /**
     * All listener callbacks go through this store, and observers of statusFlow receive them.
     */
    private fun emit(status: StepOutcome) {
        statusStore.send(status)
    }
}
