package phonecheck

import activityresult.ActivityResult

/** The phone check screen's result, as the profile screen hands it to its phone validator. */
sealed interface PhoneValidationResult {
    class Failure(requestCode: Int, data: Map<String, Any?>) : ActivityResult.FailResult(requestCode, data), PhoneValidationResult
    class Success(requestCode: Int, data: Map<String, Any?>) : ActivityResult.SuccessResult(requestCode, data), PhoneValidationResult
}
