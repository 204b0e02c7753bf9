/*
 * Starts an authentication process by recording it as the current mode in the auth state and then
 * publishing that process's first UI stage to the stage store. Nothing runs until the returned
 * Completable is subscribed, and the work uses the schedulers from SchedulersProvider.
 */
package app.authentication

import app.auth.AuthStateResource
import app.auth.UiStageStore
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import io.reactivex.Single
import com.cydaza.rider.domain.authenticator.model.AuthProcess
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import phonecode.ProviderSelector
import rx.toCompletable

class AuthProcessHandler(
  private val stateResource: AuthStateResource,
  private val stageResource: UiStageStore,
  private val threadScheduler: SchedulersProvider,
  private val getAuthenticatorPhoneCodeProvider: ProviderSelector
) : ProcessHandler {

  private fun resetState(process: AuthProcess) {
    stateResource.setMode(process)
  }

  private fun saveStage(stage: AuthStage) {
    stageResource.setUiStageSubject(stage)
  }

  private fun toPhoneCodeStage(phoneCodeProvider: PhoneCodeInfo): AuthStage {
    return AuthStage.PhoneCode(phoneCodeProvider)
  }

  fun createStageSource(process: AuthProcess, flow: AuthenticatorFlow): Single<AuthStage> {
    return when (process) {
      // Mobile must first obtain a phone-code provider asynchronously; Email starts with no
      // prefilled address, and Social needs no data.
      AuthProcess.Mobile -> getAuthenticatorPhoneCodeProvider.execute()
        .map { provider ->
          toPhoneCodeStage(provider)
        }

      AuthProcess.Email -> Single.just(AuthStage.Email(flow, null))

      AuthProcess.Social -> Single.just(AuthStage.Social)
    }
  }

  fun runProcess(
    process: AuthProcess,
    flow: AuthenticatorFlow
  ): Completable {
    // fromCallable keeps the mode update lazy and orders it before the stage is computed and
    // saved, so anything reacting to the saved stage finds the new mode already set.
    return Completable.fromCallable {
      resetState(process)
    }
      .andThen(createStageSource(process, flow))
      .map { stage ->
        saveStage(stage)
      }
      .toCompletable()
  }

  override fun handle(
    process: AuthProcess,
    flow: AuthenticatorFlow
  ): Completable {
    val authProcessCompletable = runProcess(process, flow)
    return authProcessCompletable.applyCompletableScheduler(threadScheduler)
  }
}
