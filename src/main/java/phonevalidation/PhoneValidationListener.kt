/*
 * Callbacks for the outcome of phone validation, where cancellation defaults to doing nothing.
 */
package phonevalidation

interface PhoneValidationListener {
    fun onSuccess()
    fun onCancelled() {}
    fun onError()

    object ListenerDefaults {
        fun applyDefaults(listener: PhoneValidationListener) {}
    }
}
