/*
 * Describes each way an account can be registered (private, corporate, Apple, Google) together
 * with the user's email or phone. It turns that into the texts the invalid-login dialog shows: an
 * action label, a title saying what the contact is registered with, and an optional message. Each
 * subclass fixes a default action label and picks its own title and message strings.
 */
package app.login.ui

import android.content.Context
import app.ui.TextResource
import com.solvovo.passenger.android.R
import result.Result2
import on.contactValue

/**
 * emailOrPhone is a Result2 whose success branch holds the email, as the fold calls in Private and
 * Corporate show.
 */
sealed class LoginMethodAction(
    open val actionText: TextResource,
    open val emailOrPhone: Result2<String, String>
) {
    /**
     * Returns null when there is no message to show. Private and Corporate return null whenever
     * emailOrPhone is a failure.
     */
    abstract fun buildMessage(context: Context): String?
    abstract val registeredText: TextResource

    data class Private(
        override val actionText: TextResource = TextResource(R.string.social_login_phone_action),
        override val emailOrPhone: Result2<String, String>
    ) : LoginMethodAction(actionText = actionText, emailOrPhone = emailOrPhone) {
        override fun buildMessage(context: Context): String? {
            return emailOrPhone.fold(
                onSuccess = { email -> buildPrivateMessage(context, email) },
                onFailure = { null }
            )
        }

        override val registeredText: TextResource
            get() = TextResource(R.string.social_login_email_registered)

        companion object {
            private fun buildPrivateMessage(context: Context, email: String): String {
                return "${
                    TextResource(R.string.social_login_account_created_with_email to arrayOf(email)).resolve(
                        context
                    )
                }" +
                        " ${TextResource(R.string.social_login_initiate_session_with_phone).resolve(context)}"
            }
        }
    }

    data class Corporate(
        override val actionText: TextResource = TextResource(R.string.social_login_corporate_action),
        override val emailOrPhone: Result2<String, String>
    ) : LoginMethodAction(actionText = actionText, emailOrPhone = emailOrPhone) {
        override fun buildMessage(context: Context): String? {
            return emailOrPhone.fold(
                onSuccess = { email -> buildCorporateMessage(context, email) },
                onFailure = { null }
            )
        }

        override val registeredText: TextResource
            get() = TextResource(R.string.social_login_corporate_email_registered)

        companion object {
            // Same shape as the Private message, built from the corporate strings.
            fun buildCorporateMessage(context: Context, email: String): String {
                return "${
                    TextResource(R.string.social_login_corporate_account_created_with_email to arrayOf(email)).resolve(
                        context
                    )
                }" +
                        " ${TextResource(R.string.social_login_corporate_initiate_session).resolve(context)}"
            }
        }
    }

    data class Apple(
        override val actionText: TextResource = TextResource(R.string.social_login_apple_action_from_android),
        override val emailOrPhone: Result2<String, String>
    ) : LoginMethodAction(actionText = actionText, emailOrPhone = emailOrPhone) {
        /**
         * Unlike Private and Corporate, this always returns a string, with
         * contactValue(emailOrPhone) as the format argument.
         */
        override fun buildMessage(context: Context): String? {
            return TextResource(
                R.string.social_login_apple_attemp_from_android to arrayOf(contactValue(emailOrPhone))
            ).resolve(
                context
            )
        }

        /**
         * Chooses the email or phone variant of the registered-with string by isEmail and passes
         * Apple as the provider name.
         */
        override val registeredText: TextResource
            get() = TextResource(
                if (emailOrPhone.isEmail()) R.string.social_login_email_registered_with to arrayOf("Apple")
                else R.string.social_login_phone_registered_with to arrayOf("Apple")
            )
    }

    data class Google(
        override val actionText: TextResource = TextResource(R.string.social_login_google_action),
        override val emailOrPhone: Result2<String, String>
    ) : LoginMethodAction(actionText = actionText, emailOrPhone = emailOrPhone) {
        /**
         * Fills the Google account-created string with emailOrPhone.value() as its argument.
         */
        override fun buildMessage(context: Context): String? {
            return TextResource(
                R.string.social_login_account_created_with_google to arrayOf(emailOrPhone.value())
            ).resolve(
                context
            )
        }

        /**
         * Same choice as in Apple, naming Google instead.
         */
        override val registeredText: TextResource
            get() = TextResource(
                if (emailOrPhone.isEmail()) R.string.social_login_email_registered_with to arrayOf("Google")
                else R.string.social_login_phone_registered_with to arrayOf("Google")
            )
    }
}
