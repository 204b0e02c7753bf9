/*
 * Takes a pending state through repeated SDK and backend rounds until it reaches an end state. For
 * a fingerprint or challenge state it runs the action in the Adyen component, turns the result
 * into a request, sends it to the matching confirm use case, and processes the state the backend
 * returns the same way. Authorized ends the chain with that item, and Error ends it with a
 * failure. At each step the callback and metrics hear when the step starts and how it ended. The
 * inProgress flag is shared across the run, and one timeout covers the whole chain.
 */
package psd2

import app.threading.SchedulersProvider
import app.threading.observeOnObservableMain
import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import com.cydaza.rider.payments.sca.psd2.Psd2ManagerException
import logging.logger
import metrics.MetricsEvent.Sca
import metrics.MetricsManager
import payment.CategoryBarContract
import payment.ConfirmChallenge
import payment.ConfirmFingerprint
import payment.PermissionApi
import reactive.Observable
import sca.Action2
import tracking.ActionSource
import java.util.concurrent.TimeUnit

class Psd2AuthenticatorImpl(
  private val confirmFingerprint: ConfirmFingerprint,
  private val confirmChallenge: ConfirmChallenge,
  private val psd2SdkComponent: AdyenActionHandler,
  private val threadScheduler: SchedulersProvider,
  private val metricsManager: MetricsManager
) : Psd2Authenticator {

  /**
   * Set by authenticate and cleared once the returned stream completes or fails.
   */
  private var inProgress = false
  /**
   * Optional; while unset, state changes and outcomes are not reported anywhere.
   */
  private var callback: Psd2Callback? = null

  override fun isInProgress(): Boolean = inProgress

  override fun setCallback(callback: Psd2Callback) {
    this.callback = callback
  }

  override fun authenticate(
    state: CategoryBarContract.Pending,
    actionSource: ActionSource
  ): Observable<CategoryBarContract.Authorized> {
    inProgress = true
    // The timeout and the main-thread switch wrap the whole recursive chain, so every backend
    // round counts toward one limit.
    return processState(state, actionSource)
      .mapToAuthorized()
      // Falls back to 480 seconds when the state carries no timeout
      .timeout(state.timeout?.toLong() ?: 480, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
      .observeOnObservableMain(threadScheduler)
      .doAfterTerminate { inProgress = false }
      .doOnError { e -> logger().d { "Psd2 Manager failed: ${e.localizedMessage}" } }
  }

  private fun processState(
    state: CategoryBarContract,
    actionSource: ActionSource
  ): Observable<CategoryBarContract> {
    // Called for every state in the chain, including the final Authorized or Error one.
    callback?.onStateChanged(state)
    emitMetrics(state, Sca.Provider.Adyen, Sca.Stage.Started, actionSource)
    // Example: Fingerprint runs the SDK and the backend returns Challenge. Challenge is processed
    // the same way and the backend returns Authorized, which is emitted as it is.
    val result: Observable<CategoryBarContract> = when (state) {
      is CategoryBarContract.Pending.Fingerprint -> fingerprintFlow(state.avoidRepeatedAction, actionSource)
      is CategoryBarContract.Pending.Challenge -> challengeFlow(state.avoidRepeatedAction, actionSource)
      is CategoryBarContract.Authorized -> Observable.just(state)
      is CategoryBarContract.Error -> Observable.error(Psd2ManagerException("Unknown SCA response code"))
    }
    return result.applyNextStep(state, actionSource)
  }

  // Non-final states report their outcome and continue with the state returned by the backend
  private fun Observable<CategoryBarContract>.applyNextStep(
    currentState: CategoryBarContract,
    actionSource: ActionSource
  ): Observable<CategoryBarContract> {
    // Authorized and Error stop the recursion here, so an Error state gets no onSuccess or
    // onFailure call, only its failure.
    return if (currentState.isFinalState())
      this
    else
      this
        .notifyOutcome(currentState, actionSource)
        .flatMap { resultState -> processState(resultState, actionSource) }
  }

  private fun Observable<CategoryBarContract>.notifyOutcome(
    currentState: CategoryBarContract,
    actionSource: ActionSource
  ): Observable<CategoryBarContract> {
    // Only the step whose own flow failed reaches this doOnError. A later step's error leaves
    // through the flatMap in applyNextStep, downstream of this hook.
    return this
      .doOnNext {
        // Reports the state being left, not the one the backend returned.
        callback?.onSuccess(currentState)
        emitMetrics(currentState, Sca.Provider.Adyen, Sca.Stage.Success, actionSource)
      }
      .doOnError { e ->
        callback?.onFailure(currentState, e.message)

        val stage = when {
          // Case-sensitive match on the message text; a null message counts as Failed.
          e.message?.contains("cancel") == true -> Sca.Stage.Cancelled
          else -> Sca.Stage.Failed
        }
        emitMetrics(currentState, Sca.Provider.Adyen, stage, actionSource)
      }
  }

  private fun Observable<CategoryBarContract>.mapToAuthorized(): Observable<CategoryBarContract.Authorized> {
    // Any item that is not Authorized fails the stream with Psd2ManagerException.
    return this.map {
      when (it) {
        is CategoryBarContract.Authorized -> it
        else -> throw Psd2ManagerException("Only Authorized is allowed as final success state")
      }
    }
  }

  private fun CategoryBarContract.isFinalState(): Boolean =
    when (this) {
      is CategoryBarContract.Authorized -> true
      is CategoryBarContract.Error -> true
      else -> false
    }

  private fun fingerprintFlow(
    action: Psd2Action,
    actionSource: ActionSource
  ): Observable<CategoryBarContract> {
    // onErrorResumeNext sits after flatMap. Errors from the SDK, from the mapping and from the
    // backend call are therefore all wrapped with the FINGERPRINT type.
    return psd2SdkComponent.performAction(action)
      .map { it.toFingerprintAction() }
      .flatMap { confirmFingerprintAction(action, actionSource, it) }
      .onErrorResumeNext { error: Throwable -> fingerprintError(error) }
  }

  private fun challengeFlow(
    action: Psd2Action,
    actionSource: ActionSource
  ): Observable<CategoryBarContract> {
    // Same shape as fingerprintFlow; any error here is tagged CHALLENGE.
    return psd2SdkComponent.performAction(action)
      .map { it.toChallengeAction() }
      .flatMap { confirmChallengeAction(action, actionSource, it) }
      .onErrorResumeNext { error: Throwable -> challengeError(error) }
  }

  private fun confirmFingerprintAction(
    action: Psd2Action,
    actionSource: ActionSource,
    actionData: ActionRequest.Fingerprint
  ): Observable<CategoryBarContract> {
    // The state this call emits is the next state for processState.
    return confirmFingerprint.execute(
      PermissionApi(
        actionData.paymentData,
        actionData.fingerprint,
        action.extraInfo
      ),
      actionSource
    )
  }

  private fun confirmChallengeAction(
    action: Psd2Action,
    actionSource: ActionSource,
    actionData: ActionRequest.Challenge
  ): Observable<CategoryBarContract> {
    return confirmChallenge.execute(
      PermissionApi(
        actionData.paymentData,
        actionData.challengeResult,
        action.extraInfo
      ),
      actionSource
    )
  }

  private fun fingerprintError(error: Throwable): Observable<CategoryBarContract> {
    // Wrapping keeps the step in the error, so getErrorType can later report where the run failed.
    val flowError = CheckboxKt(Action2.FINGERPRINT, error)

    return Observable.error(flowError)
  }

  private fun challengeError(error: Throwable): Observable<CategoryBarContract> {
    val flowError = CheckboxKt(Action2.CHALLENGE, error)

    return Observable.error(flowError)
  }

  private fun emitMetrics(
    currentState: CategoryBarContract,
    provider: Sca.Provider,
    stage: Sca.Stage,
    source: ActionSource
  ) {
    // Authorized and Error states map to no method, so no metric is tracked for them.
    val method = when (currentState) {
      is CategoryBarContract.Pending.Fingerprint -> Sca.Method.Fingerprint
      is CategoryBarContract.Pending.Challenge -> Sca.Method.Challenge
      else -> null
    }

    method?.let {
      metricsManager.track(Sca(provider, stage, it, source.value))
    }
  }

  companion object
}
