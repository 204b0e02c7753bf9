/*
 * Drives an identity capture flow. startSession builds a session config for one user, links eight
 * modules into one chain that all share a single result builder and report back to this object,
 * and keeps the chain's head. cancelChain, resume and clearAndCancel all call execute() on that
 * head, so startSession or restore must run first or the lateinit fields throw. Module callbacks
 * arrive through the StepListener methods, which log each one and turn it into a StepOutcome
 * pushed into statusStore, exposed as an Observable by statusFlow and statusUpdates.
 */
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
import logging.Logger
import reactive.RepositoryFactory
import io.reactivex.Observable
import selfiecapture.LanneVikCaptureManager
import i00.StepLink
import i00.StepListener
import java.lang.ref.WeakReference

/**
 * This class allows to abstract any call to the Incode Selfie module.
 *
 */
class IncodeSelfieController(activity: AppCompatActivity) : StepListener, LanneVikCaptureManager {

    private lateinit var sessionConfig: SessionConfig
    /**
     * Shared with every module in the chain, which fill it in; the listener methods take snapshots
     * of it with build().
     */
    private lateinit var resultBuilder: LanneVikCaptureResult.Builder

    private val statusStore = RepositoryFactory.create<StepOutcome>()

    /**
     * Held weakly, so getActivity() returns null once the activity is gone, and the !! calls in
     * startSession then throw NullPointerException.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Read once at construction from string resources and reused for every session config this
     * controller builds.
     */
    private val configurationId = activity.getString(R.string.welcome_configuration_id)

    /**
     * Head of the chain built by startSession; replaced on each call to startSession or restore.
     */
    private lateinit var moduleChain: StepLink

    val statusFlow: Observable<StepOutcome> get() = statusStore.observe()

    /**
     * Empties the shared builder in place before executing the chain, so the modules, which hold
     * the same builder, see cleared fields and an empty stepsDone.
     */
    fun clearAndCancel() {
        resultBuilder.reset()
        cancelChain()
    }

    /**
     * The default argument gives a fresh builder; restore passes an existing one, so the new chain
     * starts from data collected earlier.
     */
    fun startSession(
        userId: String,
        resultBuilder: LanneVikCaptureResult.Builder = LanneVikCaptureResult.Builder(),
    ) {
        this.resultBuilder = resultBuilder

        // Region code "ALL" and the configuration id are fixed; only the external id changes per
        // user.
        sessionConfig = SessionConfig.Builder()
            .setExternalId(userId)
            .setRegionIsoCode("ALL")
            .setConfigurationId(configurationId)
            .build()

        // Link order is flow order: setup, ID front, ID back, ID processing, selfie, face match,
        // user score, finish onboarding. Each linkNext is called on what the previous call
        // returned, and every module gets the same builder and this object as listener.
        val setupLink: StepLink = SetupSessionModule(
            sessionConfig = sessionConfig,
            resultBuilder = resultBuilder,
            listener = this
        )
        val idFrontLink: StepLink = setupLink.linkNext(
            IdScanFrontStep(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                listener = this
            )
        )
        val idBackLink = idFrontLink.linkNext(
            IdBackScanModule(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                listener = this
            )
        )
        val processIdLink = idBackLink.linkNext(
            ProcessIdStep(
                context = getActivity()!!,
                resultBuilder = resultBuilder,
                listener = this
            )
        )
        val scoreLink = processIdLink
            .linkNext(
                SelfieScanModule(
                    context = getActivity()!!,
                    resultBuilder = resultBuilder,
                    listener = this
                )
            )
            .linkNext(
                FaceMatchModule(
                    resultBuilder = resultBuilder,
                    listener = this
                )
            )
            .linkNext(
                UserScoreStep(
                    resultBuilder = resultBuilder,
                    listener = this
                )
            )
        scoreLink.linkNext(FinishOnboardingStep(
            context = getActivity()!!,
            resultBuilder = resultBuilder,
            listener = this
        ))
        // Only the head is kept; executing it is the single entry into the whole chain.
        moduleChain = setupLink
    }

    fun cancelChain() {
        // Throws UninitializedPropertyAccessException if neither startSession nor restore has run
        // yet.
        moduleChain.execute()
    }

    // LanneVikCaptureManager interface

    override fun statusUpdates(): Observable<StepOutcome> = statusFlow

    override fun start(userId: String) = startSession(userId)

    /**
     * The given builder, for example one made by toCaptureBuilder, becomes the shared builder for
     * the new chain.
     */
    override fun restore(userId: String, resultBuilder: LanneVikCaptureResult.Builder) = startSession(userId, resultBuilder)

    /** Runs the chain; steps already done are skipped. */
    override fun resume() = cancelChain()

    // StepListener interface

    override fun onStepStarted(step: VerificationStep) {
        Logger.of(this).debug { "INCODE onCancel() -> step: $step" }
        emit(StepOutcome.Cancel(step))
    }

    override fun onStepFinished(step: VerificationStep) {
        Logger.of(this).debug { "INCODE onStepSuccess() -> step: $step / partialResult: ${resultBuilder.build()}" }
        // Snapshot taken after the step reports success; build() copies stepsDone, so steps added
        // later do not change the emitted result.
        val partialResult = resultBuilder.build()
        emit(StepOutcome.StepSuccess(step, partialResult))
    }

    override fun onResult(result: LanneVikCaptureResult) {
        // The final result is the one passed in by the caller, not a snapshot of the shared
        // builder.
        emit(StepOutcome.Finish(data = result))
    }

    override fun onCompleted() {
        Logger.of(this).debug { "INCODE onLoadingResults()" }
        emit(StepOutcome.LoadingResults)
    }

    override fun onStepFailed(step: VerificationStep, throwable: Throwable) {
        Logger.of(this).debug { "INCODE onError() -> step: $step / error: $throwable" }
        // A failure also ends in Finish, carrying whatever the builder holds so far plus the
        // error, so subscribers still get a partial result.
        val partialResult = resultBuilder.build()
        emit(
            StepOutcome.Finish(
                data = partialResult,
                throwable = throwable
            )
        )
    }

    // Private functions

    private fun getActivity(): AppCompatActivity? = activityRef.get()

    private fun emit(status: StepOutcome) {
        // Every StepListener callback goes through here into the one store behind statusFlow.
        statusStore.emit(status)
    }
}
