package activityresult

/** The result an opened activity gave back: the request code it was opened with and its extras. */
sealed class ActivityResult(val requestCode: Int, val data: Map<String, Any?>) {
    open class FailResult(requestCode: Int, data: Map<String, Any?>) : ActivityResult(requestCode, data)
    open class SuccessResult(requestCode: Int, data: Map<String, Any?>) : ActivityResult(requestCode, data)
}
