/*
 * Runs proof-of-work sign-in against a shared AuthStateResource. loadStateForStep picks one of
 * three paths: the initial PoW generator, a challenge-based computation from a stored
 * preAuthorization, or the unchanged state. submitVerificationCode feeds that state to the step
 * API. handleSubmitResult then writes back preAuthorization and pending state, and it can publish
 * to resultRelay, which observeResults exposes. State written by one submission decides which path
 * the next load takes.
 */
package app.auth

import app.codeentry.VerificationStepFactory
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthSession
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authenticator.model.PowResult
import com.cydaza.rider.domain.authenticator.model.PreAuthorization
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import pow.InitialPoWGenerator
import pow.PowCalculator
import relay.RepositoryFactory
import result.Result2
import rx.toCompletable
import settings.RemoteSettingKey
import settings.RemoteSettings
import silentauth.AppInfoResource

/**
 * Orchestrates the PoW (Proof of Work) sign-in flow: resolves pending states,
 * calculates PoW challenges, and submits verification codes to the API.
 *
 * Reactive streams used: Single, Completable, and Observable via [observeResults].
 */
class PowSignInFlow(
    private val api: VerificationStepFactory,
    private val silentAuthApi: AppInfoResource,
    private val stateResource: AuthStateResource,
    private val powCalculator: PowCalculator,
    private val remoteSettingsResource: RemoteSettings,
    private val initialPoWGenerator: InitialPoWGenerator
) {

    /**
     * Results pushed here by handleSubmitResult and authenticateWithUrl reach observeResults
     * subscribers.
     */
    private val resultRelay = RepositoryFactory.create<Result2<AuthError, AuthSession>>()

    fun observeResults(): Observable<Result2<AuthError, AuthSession>> = resultRelay.observe()

    /**
     * stateResource.current() runs at subscription, not when this method is called.
     */
    fun loadStateForStep(step: FieldType?): Single<AuthenticatorState> =
        Single.fromCallable { stateResource.current() }
            .flatMap { state ->
                if (shouldUsePow(state, step)) {
                    // When PoW applies to the step, the initial generator runs, and any
                    // preAuthorization is not used on this pass.
                    proceedWithoutPow()
                } else {
                    val preAuthorization = state.preAuthorization()
                    if (preAuthorization != null) {
                        // A preAuthorization left by an earlier failed submission triggers a PoW
                        // computation from its challenge and difficulty.
                        proceedWithPreAuth(preAuthorization)
                    } else {
                        Single.just(state)
                    }
                }
            }


    fun hasPendingPow(state: AuthenticatorState): Boolean =
        state.pendingPow() != null

    /**
     * Here we check if PoW flow is feature-flagged in remote settings.
     */
    private fun isPowEnabled() = remoteSettingsResource.isEnabled(RemoteSettingKey.IAM_POW_ENABLED)


    /**
     * Steps requiring PoW when the state asks for it.
     */
    private fun isPowRequiredForStep(step: FieldType?, state: AuthenticatorState): Boolean = when (step) {
        // Only these three steps consult state.requiresPow(). A null step, like any other step,
        // gives false.
        FieldType.PHONE_NUMBER, FieldType.SOCIAL_SIGN_IN, FieldType.EMAIL -> state.requiresPow()
        else -> false
    }

    private fun shouldUsePow(state: AuthenticatorState, step: FieldType?): Boolean =
        step != null && isPowRequiredForStep(step, state) && isPowEnabled()

    /**
     * Errors are logged and passed on. On success the pending state is cleared and the result
     * stored before the state is read again, so the returned state includes them.
     */
    private fun proceedWithoutPow(): Single<AuthenticatorState> =
        initialPoWGenerator.generate()
            .doOnError { logInitialPowError(it) }
            .doOnSuccess { saveInitialPowResult(it) }
            .map { currentStateAfterPow(it) }

    /**
     * Because fromCallable runs calculatePow on subscription, its IllegalStateException surfaces
     * as an error of the returned Single.
     */
    private fun proceedWithPreAuth(preAuthorization: PreAuthorization): Single<AuthenticatorState> =
        Single
            .fromCallable { calculatePow(preAuthorization) }
            .doOnError { logPowError(it) }
            .doOnSuccess { storePowResult(it) }
            .map { currentStateAfterStore(it) }

    private fun logInitialPowError(error: Throwable) {
        error.run {
            Logger.forClass(this@PowSignInFlow)
                .error(this) { "Initial PoW calculation failed: ${message}" }
        }
    }

    private fun saveInitialPowResult(result: PowResult) {
        stateResource.setPendingState(null)
        stateResource.setPowResult(result)
    }

    private fun currentStateAfterPow(result: PowResult): AuthenticatorState = stateResource.current()

    private fun logPowError(error: Throwable) {
        error.run {
            Logger.forClass(this@PowSignInFlow)
                .error(this) { "PoW calculation failed: ${message}" }
        }
    }

    private fun calculatePow(preAuthorization: PreAuthorization) =
        stateResource.current().let {
            // With a pending PoW, only the challenge and difficulty are used. Without one, the
            // stored credentials are required as well.
            if (hasPendingPow(it)) buildPreAuthRequest(preAuthorization)
            else buildPreAuthRequestWithCredentials(it, preAuthorization)
        }

    private fun storePowResult(result: PowResult?) {
        stateResource.setPowResult(result)
    }

    private fun currentStateAfterStore(result: PowResult?): AuthenticatorState =
        stateResource.current()

    private fun buildPreAuthRequest(preAuthorization: PreAuthorization) =
        powCalculator.computeIamPow(
            preAuthorization.challenge(),
            preAuthorization.difficulty()
        )

    /**
     * Email takes precedence over mobile. A missing identifier, or a missing password, throws
     * IllegalStateException.
     */
    private fun buildPreAuthRequestWithCredentials(state: AuthenticatorState, preAuthorization: PreAuthorization): PowResult =
        (state.email() ?: state.mobile() ?: throw IllegalStateException("Trying to handle preAuthorization with missing email and mobile number!"))
            .let { identifier ->
                powCalculator.computePow(
                    identifier,
                    state.password() ?: throw IllegalStateException("Trying to handle preAuthorization with missing password!"),
                    preAuthorization.challenge(),
                    preAuthorization.difficulty()
                )
            }


    /**
     * Loads the state, creates the step, handles the result, then drops the value to a Completable
     * that completes empty or fails with the step's error.
     */
    fun submitVerificationCode(
        shouldPublishResult: Boolean,
        codeProvider: PhoneCodeInfo?,
        step: FieldType?,
        requestResendOtp: Boolean
    ) =
        loadStateForStep(step)
            .flatMap { state ->
                api.createStep(state, codeProvider, step, requestResendOtp)
            }
            .doOnSuccess { result -> handleSubmitResult(shouldPublishResult, result) }
            .doFinally { clearPendingState() }
            .flatMapCompletable { completeEmpty(it) }

    private fun handleSubmitResult(shouldPublishResult: Boolean, result: Result2<AuthError, AuthSession>) {
        val error = result.error()
        // A successful result writes null here, so the next loadStateForStep skips the
        // preAuthorization path.
        stateResource.setPreAuthorization(error?.preAuthorization())
        if (error is AuthError.StepRequired) stateResource.setPendingState(error.pendingState())
        // Publishing happens before the throw, so subscribers also receive failed results.
        if (shouldPublishResult) resultRelay.accept(result)
        // Throwing inside doOnSuccess turns the successful emission into an error of the stream.
        if (error != null) throw error
    }

    private fun clearPendingState() {
        stateResource.setPowResult(null)
    }

    /**
     * The result is already handled, so it is ignored here.
     */
    private fun completeEmpty(result: Result2<AuthError, AuthSession>): Completable =
        Completable.complete()

    /**
     * Every result is published. Only AuthError.Terminal fails the stream; other errors complete
     * normally after being published.
     */
    fun authenticateWithUrl(authUrl: String) = silentAuthApi
        .authorize(authUrl)
        .doOnSuccess { result ->
            val error = result.error()
            if (error is AuthError.StepRequired) stateResource.setPendingState(error.pendingState())
            resultRelay.accept(result)
            if (error is AuthError.Terminal) throw error
        }
        .toCompletable()
}
