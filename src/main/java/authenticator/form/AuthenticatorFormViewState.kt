package authenticator.form

import androidx.compose.ui.text.input.KeyboardType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** What the email or name form shows: its header, its fields and the continue button's state. */
data class AuthenticatorFormViewState(
    val title: String = "",
    val subtitle: String = "",
    val showOtherButton: Boolean = false,
    val fields: ImmutableList<AuthenticatorFieldState> = persistentListOf(),
    val continueButtonActionEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
)

/** One field of the form: the authenticator value it edits, its label, value and error. */
data class AuthenticatorFieldState(
    val type: AuthenticatorField,
    val label: String,
    val fieldType: FieldInputType,
    val value: String? = null,
    val error: String? = null,
    val placeholder: String? = null,
)

/** The kind of input a field takes; it picks the keyboard. */
enum class FieldInputType { Email, Name }

fun FieldInputType.keyboardType(): KeyboardType = when (this) {
    FieldInputType.Email -> KeyboardType.Email
    FieldInputType.Name -> KeyboardType.Text
}

typealias AuthenticatorFormState = AuthenticatorFormViewState
typealias FieldEvent = FieldInputType
