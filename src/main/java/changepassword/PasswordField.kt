package changepassword

/** The fields of the change-password form, by the names the server gives their errors. */
enum class PasswordField(val key: String) {
    PASSWORD_CURRENT("current_password"),
    PASSWORD("password"),
    PASSWORD_CONFIRMATION("password_confirmation"),
}
