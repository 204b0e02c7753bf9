/*
 * Drives the change-password screen from the view's input callbacks. The new password is scored
 * against a minimum while it is typed and again on submit. A submit runs the use case: success
 * finishes the screen with a successful result, and failure maps the HTTP error body onto
 * per-field messages.
 */
package changepassword

import app.navigation2.Navigator2
import app.user.ChangePasswordData
import app.user.ChangePasswordUseCase
import com.google.gson.JsonParser
import core.PassScoreCalculator
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import presentation.base2.BasePresenter
import retrofit2.HttpException

/**
 * Checks the new password's strength as it is typed and before sending; sends the change and
 * closes the screen when the server accepts it, or shows the server's errors on their fields.
 */
class ChangePasswordPresenter(
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val passScoreCalculator: PassScoreCalculator,
    private val navigator: Navigator2,
) : BasePresenter<ChangePasswordView>() {

    fun updateCurrentPassword(password: String) {
        view?.clearFieldErrors(PasswordField.PASSWORD_CURRENT)
    }

    fun updateNewPassword(password: String) {
        // An empty field counts as fine, so clearing the box removes the insecure warning instead
        // of raising it.
        if (password.isEmpty() || isSecure(password)) view?.clearNewPassword() else view?.showNewPasswordInsecureError()
    }

    fun updateConfirmPassword(password: String) {
        view?.clearFieldErrors(PasswordField.PASSWORD_CONFIRMATION)
    }

    fun changePassword(currentPassword: String, newPassword: String, newPasswordConfirmation: String) {
        // The strength check runs again on submit, where an empty password is refused, unlike in
        // updateNewPassword, which lets an empty one through.
        if (!isSecure(newPassword)) {
            view?.showNewPasswordInsecureError()
            return
        }
        // Clears all three fields first, so errors from an earlier refused attempt don't stay
        // beside the new result.
        PasswordField.values().forEach { view?.clearFieldErrors(it) }
        view?.showLoading()
        changePasswordUseCase.execute(ChangePasswordData(currentPassword, newPassword, newPasswordConfirmation))
            .subscribeBy(
                onComplete = {
                    view?.hideLoading()
                    navigator.finishWithSuccessfulResult()
                },
                onError = { error ->
                    view?.hideLoading()
                    view?.resetToolbar()
                    view?.showToolbarBackButton()
                    fieldErrors(error).forEach { (field, message) -> view?.showFieldError(field, message) }
                },
            ).addTo(subscriptions)
    }

    /**
     * Passes at a score of 2 or more, so a password the calculator scores 1 counts as insecure.
     */
    private fun isSecure(password: String) = passScoreCalculator.calculate(password) >= MIN_SCORE

    /** The field errors of a refused change: {"errors": [{"field": ..., "message": ...}]}. */
    private fun fieldErrors(error: Throwable): List<Pair<PasswordField, String>> {
        // Only HTTP failures carry a body to parse; with a network or other error, the view just
        // hides loading and restores the toolbar, with no field errors.
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return emptyList()
        // Malformed JSON, a missing errors array or a non-string message throws inside runCatching
        // and becomes an empty list, so the subscriber does not fail.
        return runCatching {
            JsonParser.parseString(body).asJsonObject.getAsJsonArray("errors").mapNotNull { item ->
                val fieldError = item.asJsonObject
                // A field name the enum doesn't know gives null, and mapNotNull drops that error.
                val field = PasswordField.values().firstOrNull { it.key == fieldError.get("field")?.asString }
                field?.let { it to fieldError.get("message").asString }
            }
        }.getOrDefault(emptyList())
    }

    private companion object {
        const val MIN_SCORE = 2
    }
}
