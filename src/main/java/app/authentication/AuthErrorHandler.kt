/*
 * Builds the stream of authentication stages for the UI by merging stages stored directly in the
 * UI stage store with stages derived from validation results. Only results whose error is
 * AuthError.StepRequired are used, and each is translated by its error type into the next stage to
 * collect. Phone-code stages first fetch a provider from ProviderSelector, while the others are
 * built at once from the error and the current auth state.
 */
package app.authentication

import app.auth.AuthStateResource
import app.auth.PowSignInFlow
import app.auth.UiStageStore
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthStage
import result.Result2
import phonecode.ProviderSelector

class AuthErrorHandler(
  private val stageResource: UiStageStore,
  private val validationResource: PowSignInFlow,
  private val stateResource: AuthStateResource,
  private val getAuthenticatorPhoneCodeProvider: ProviderSelector
) : ResultExecutable {

  fun fetchPhoneCodeStages(): Single<AuthStage> {
    return getAuthenticatorPhoneCodeProvider.execute()
      .map { provider -> AuthStage.PhoneCode(provider) }
  }

  /**
   * Uses the error's own phone-code provider and only asks ProviderSelector when it has none; the
   * current auth state must hold a country code and phone number, since a null in either throws
   * inside map and fails the returned Single.
   */
  fun verificationCodeStage(error: AuthError.StepRequired): Single<AuthStage> {
    val phoneCodeProvider = error.fallbackPhoneCode()?.let { code -> Single.just(code) }
      ?: getAuthenticatorPhoneCodeProvider.execute()

    // When the error carries no countdown, VERIFY_COUNTDOWN_SECONDS (12) is used instead.
    return phoneCodeProvider.map { codeProvider ->
      AuthStage.VerificationCode(
        flow = error.flow(),
        countryCode = stateResource.currentState().countryCode()!!,
        phoneNumber = stateResource.currentState().phoneNumber()!!,
        countdownSeconds = error.countdownSeconds() ?: VERIFY_COUNTDOWN_SECONDS,
        userType = error.userType(),
        phoneCodeProvider = codeProvider
      )
    }
  }

  fun errorToStages(error: AuthError.StepRequired): Observable<AuthStage> {
    return when (error.errorType()) {
      AuthErrorType.MOBILE -> fetchPhoneCodeStages().toObservable()
      AuthErrorType.VERIFICATION_CODE -> verificationCodeStage(error).toObservable()
      AuthErrorType.EMAIL -> {
        Observable.just(AuthStage.Email(error.flow(), error.email()))
      }

      AuthErrorType.EMAIL_CODE -> {
        Observable.just(AuthStage.EmailCode(error.flow(), error.userType()))
      }

      AuthErrorType.PASSWORD -> {
        val passwordStage = AuthStage.Password(stateResource.currentState().email(), error.flow(), error.userType())
        Observable.just(passwordStage)
      }

      AuthErrorType.NAME -> {
        Observable.just(AuthStage.Name(error.flow()))
      }

      AuthErrorType.PHONE_NUMBER_VERIFICATION -> {
        val stage = AuthStage.PhoneNumberVerification(
          error.countryCode(), error.phoneNumber(),
          error.fallbackPhoneCode()
        )
        Observable.just(stage)
      }

      // Unmapped types emit an error, which recoverMissingCredentials turns into no stage at all.
      AuthErrorType.UNKNOWN -> Observable.error(IllegalArgumentException("Unknown error"))
    }
  }

  private fun isMissingCredentials(result: Result2<AuthError, *>): Boolean {
    return result.error() is AuthError.StepRequired
  }

  private fun recoverMissingCredentials(result: Result2<AuthError, *>): ObservableSource<AuthStage> {
    val error = result.error()
    // The cast holds because validationErrors filters with isMissingCredentials first; swallowing
    // failures keeps one bad result from terminating the merged stream.
    return errorToStages(error as AuthError.StepRequired)
      .onErrorResumeNext(Observable.empty())
  }

  fun validationErrors(): Observable<AuthStage> {
    return validationResource.observeResults()
      .filter(::isMissingCredentials)
      .flatMap(::recoverMissingCredentials)
  }

  override fun execute(): Observable<AuthStage> {
    // Both sources stay subscribed, so stages set directly and stages derived from errors
    // interleave in arrival order.
    return Observable.merge(stageResource.getUiStageSubject(), validationErrors())
  }

  companion object {
    private const val VERIFY_COUNTDOWN_SECONDS = 12L
  }
}
