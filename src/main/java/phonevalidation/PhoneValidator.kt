/*
 * Contract for launching phone validation, handling its activity result and reporting the stored
 * outcome, plus a shared result handler that implementations call first. The handler folds the
 * result, logs every failure, and for request codes outside the known set logs a warning and calls
 * the listener's onError. Known codes get no callback from it, which leaves success, cancellation
 * and error dispatch to the implementation.
 */
package phonevalidation

import androidx.annotation.CallSuper
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import logging.Logger
import functional.Result
import activityresult.ActivityResult

interface PhoneValidator {
    /**
     * Implementations are expected to call ResultHandler.handleResultDefault, as
     * PhoneValidationLauncher does before its own dispatch.
     */
    @CallSuper
    fun handleResult(
        result: Result<
                ActivityResult.FailResult,
                ActivityResult.SuccessResult>,
        listener: PhoneValidationListener)

    /**
     * Starts the validation screen, whose result comes back later through handleResult.
     */
    fun launch(phoneInfo: PhoneInfo)

    fun validate(success: (PhoneInfo) -> Unit, error: (String) -> Unit)

    object ResultHandler {
        @CallSuper
        fun handleResultDefault(
            phoneValidator: PhoneValidator,
            result: Result<ActivityResult.FailResult, ActivityResult.SuccessResult>,
            listener: PhoneValidationListener) {

            result.fold({ failResult ->
                onFailureResult(phoneValidator, listener, failResult)
            }, { successResult ->
                onSuccessResult(phoneValidator, listener, successResult)
            })
        }

        private fun onSuccessResult(
            phoneValidator: PhoneValidator,
            listener: PhoneValidationListener,
            successResult: ActivityResult.SuccessResult
        ) {

            // Known success codes produce nothing here, and only an unknown one is turned into an
            // error.
            if (!RequestCodes.requestCodes.contains(successResult.requestCode)) {
                Logger.of(phoneValidator).warn { unknownSuccessMessage(successResult) }
                listener.onError()
            }
        }

        private fun onFailureResult(
            phoneValidator: PhoneValidator,
            listener: PhoneValidationListener,
            failResult: ActivityResult.FailResult) {

            // Logged for every failure, known or unknown code, before the code check.
            Logger.of(phoneValidator).error { failureMessage(failResult) }
            if (!RequestCodes.requestCodes.contains(failResult.requestCode)) {
                Logger.of(phoneValidator).warn { unknownRequestMessage(failResult) }
                listener.onError()
            }

        }

        private fun unknownSuccessMessage(successResult: ActivityResult.SuccessResult): String =
            "Unknown request code=[${successResult.requestCode}]"

        private fun unknownRequestMessage(failResult: ActivityResult.FailResult): String =
            "Unknown request code=[${failResult.requestCode}]"

        private fun failureMessage(failResult: ActivityResult.FailResult): String =
            "Failed to get result from requestCode=[${failResult.requestCode}]"
    }

    /**
     * The getter builds a new array on each access, so changing a returned array does not affect
     * later reads; 97 is the code PhoneValidationLauncher launches with.
     */
    companion object RequestCodes {
        // Request codes whose activity results are handled here
        val requestCodes: IntArray
            get() = intArrayOf(98, 97)
    }

}
