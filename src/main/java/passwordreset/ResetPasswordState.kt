/*
 * Immutable snapshot of the reset form: both password fields, loading, button enablement and
 * per-field errors.
 */
package passwordreset

import mvi.ViewState

data class ResetPasswordState(
    val password: String = "",
    val repeatPassword: String = "",
    val isLoading: Boolean = false,
    val finishButtonActive: Boolean = false,
    val passwordError: String? = null,
    val passwordRepeatError: String? = null,
) : ViewState
