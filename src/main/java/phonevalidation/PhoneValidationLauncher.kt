/*
 * Starts the phone validator screen, turns its activity result into a stored outcome and notifies
 * a listener, then reports that outcome to later validate calls. Results pass through the shared
 * handler in PhoneValidator first, and only known request codes go on to this class's own
 * dispatch. Failures are split into cancellation or error by the keys in their data, and successes
 * store the returned PhoneInfo. The outcome lives in a companion-level lastResult shared by all
 * instances, so launch, handleResult and validate are meant to be called in that order.
 */
package phonevalidation

import android.app.Activity
import android.content.Intent
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import functional.Result
import activityresult.ActivityResult

class PhoneValidationLauncher(private val activity: Activity) : PhoneValidator {
    companion object {
        /**
         * Written by dispatchResult and storeResult and read by validate; it starts as a failure
         * with no message, so validate before any result takes the error path.
         */
        var lastResult: Result<String?, PhoneInfo> = Result.failure(null)

        private fun onFailureResult(
            launcher: PhoneValidationLauncher,
            listener: PhoneValidationListener,
            failResult: ActivityResult.FailResult
        ) {
            launcher.dispatchResult(failResult.data, listener)
        }

        private fun onSuccessResult(
            launcher: PhoneValidationLauncher,
            listener: PhoneValidationListener,
            successData: ActivityResult.SuccessResult
        ) {
            // A missing key or a value that is not PhoneInfo stores a failure with no message,
            // while the listener still gets onSuccess.
            launcher.storeResult(successData.data["PHONE_INFO_DATA_KEY"] as? PhoneInfo)
            listener.onSuccess()
        }

        private fun notifyError(error: (String) -> Unit, errorMsg: String) {
            error.invoke(errorMsg)
        }

        private fun notifySuccess(success: (PhoneInfo) -> Unit, countryInfo: PhoneInfo) {
            success.invoke(countryInfo)
        }
    }

    override fun launch(phoneInfo: PhoneInfo) {
        val intent = Intent(activity, CydazaPhoneValidatorActivity::class.java)
        // This request code must stay in PhoneValidator.requestCodes, or handleResult drops the
        // result after the shared handler.
        activity.startActivityForResult(intent, 97)
    }

    override fun handleResult(
        result: Result<ActivityResult.FailResult, ActivityResult.SuccessResult>,
        listener: PhoneValidationListener
    ) {
        // The shared handler runs first: it logs, and a result with an unknown code gets only its
        // error, not these callbacks.
        PhoneValidator.ResultHandler.handleResultDefault(this, result, listener)
        // Both branches expose requestCode, so a single fold yields it whichever way the result
        // went.
        if (result.fold({ it.requestCode }, { it.requestCode }) !in PhoneValidator.requestCodes) return
        result.fold({ failResult -> onFailureResult(this, listener, failResult) },
            { successData -> onSuccessResult(this, listener, successData) })
    }

    override fun validate(success: (PhoneInfo) -> Unit, error: (String) -> Unit) {
        // Reports whatever dispatchResult or storeResult saved last rather than running a new
        // check.
        lastResult.fold({ errorMsg -> notifyError(error, errorMsg.orEmpty()) },
            { countryInfo -> notifySuccess(success, countryInfo) })
    }

    private fun dispatchResult(
        data: Map<String, Any?>,
        delegate: PhoneValidationListener
    ) {
        // A cancellation key takes precedence: data holding both keys stores the cancellation
        // value and calls only onCancelled.
        if (data.containsKey("CANCELLATION_CODE_KEY")) {
            lastResult = Result.failure(data["CANCELLATION_CODE_KEY"] as? String)
            delegate.onCancelled()
            return
        }
        // A missing or non-String value stores a failure without a message.
        lastResult = Result.failure(data["FAILURE_CODE_KEY"] as? String)
        delegate.onError()
    }

    private fun storeResult(phoneInfo: PhoneInfo?) {
        // A null PhoneInfo becomes a failure without a message, so validate then takes the error
        // path.
        lastResult = phoneInfo?.let { Result.success(it) } ?: Result.failure(null)
    }
}
