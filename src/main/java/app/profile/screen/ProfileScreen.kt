/*
 * Renders the profile form from ProfileScreenState and reports each edit or tap through a
 * callback; apart from the scroll position it holds no state. The body follows the state: an error
 * with a retry button, nothing while loading, or the scrolling fields and actions. The toolbar and
 * the save button stay in every case. ProfileField draws one value with its error or help text
 * below, and the two confirmation dialogs are drawn outside the column whenever their flags are
 * set.
 */
package app.profile.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import buttons.PrimaryButton
import buttons.SecondaryButton
import buttons.TertiaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme
import ui.forms.RiderTextField

/**
 * The profile form: the rider's fields (each with the server's error under it), the promotions
 * switch, save, change password, delete account and log out, with the log out and unsaved
 * changes sheets the state asks for.
 */
@Composable
fun ProfileScreen(
    state: ProfileScreenState,
    onBack: () -> Unit,
    onNameChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onNationalIdChanged: (String) -> Unit,
    onPhoneClick: () -> Unit,
    onMarketingToggled: (Boolean) -> Unit,
    onSave: () -> Unit,
    onChangePassword: () -> Unit,
    onDeleteAccount: () -> Unit,
    onLogout: () -> Unit,
    onLogoutConfirmed: () -> Unit,
    onLogoutCancelled: () -> Unit,
    onDiscardChanges: () -> Unit,
    onKeepEditing: () -> Unit,
    onRetry: () -> Unit,
) {
    // Read before the branch but used only by the form branch.
    val content = state.content
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Toolbar(
            title = stringResource(R.string.view_profile_title),
            navigationIcon = { TertiaryButton(text = stringResource(R.string.generic_back), onClick = onBack) },
        )
        // Order matters here: the generic error is checked before loading, so a state with both
        // flags shows the error and retry.
        when {
            state.isGenericError -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.profile_load_error), style = AppTheme.typography.body)
                SecondaryButton(text = stringResource(R.string.profile_retry), onClick = onRetry)
            }
            // While loading, the body is empty, but the toolbar and the save button still show.
            state.isLoading -> Unit
            else -> Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(vertical = 8.dp)
            ) {
                ProfileField(R.string.view_profile_name, content.name, state.isInputEnabled, onNameChanged)
                ProfileField(R.string.view_profile_surname, content.surname, state.isInputEnabled, onSurnameChanged)
                ProfileField(R.string.view_profile_email, content.email, state.isInputEnabled, onEmailChanged)
                // The phone number is a button, not a text field. It shows the country code and
                // the number separated by a space, and any change goes through onPhoneClick.
                TertiaryButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = "${content.mobileCC} ${content.mobileNumber.value}",
                    onClick = onPhoneClick,
                    enabled = state.isInputEnabled,
                )
                // A missing address or national id is drawn from a default ProfileFieldValue(), so
                // the row still appears.
                ProfileField(R.string.view_profile_address, content.homeAddress ?: ProfileFieldValue(), state.isInputEnabled, onAddressChanged)
                ProfileField(R.string.view_profile_national_id, content.nationalIDNumber ?: ProfileFieldValue(), state.isInputEnabled, onNationalIdChanged)
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.view_profile_promotions), Modifier.weight(1f), style = AppTheme.typography.body)
                    // The switch has no value of its own. It shows content.receivePromotions, so a
                    // toggle only shows once the caller updates the state.
                    Switch(checked = content.receivePromotions, onCheckedChange = onMarketingToggled, enabled = state.isInputEnabled)
                }
                // Change password and delete account stay tappable even when isInputEnabled is
                // false.
                TertiaryButton(text = stringResource(R.string.change_password_screen_title), onClick = onChangePassword)
                TertiaryButton(text = stringResource(R.string.view_profile_delete_account), onClick = onDeleteAccount)
                // Log out is disabled while one is in progress, so a second one cannot be started.
                TertiaryButton(text = stringResource(R.string.view_profile_logout), onClick = onLogout, enabled = !state.isLogoutInProgress)
            }
        }
        // Save sits outside the when, so it also shows in the error and loading states.
        // isSaveButtonEnabled alone decides whether it can be tapped, and isSaving shows its
        // loading look.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.view_profile_save),
            onClick = onSave,
            enabled = state.isSaveButtonEnabled,
            loading = state.isSaving,
        )
    }
    // The dialogs are siblings of the column, so they are drawn over the form. If both flags are
    // set, both show.
    if (state.showProfileLogoutDialog) ProfileLogoutDialog(onCancel = onLogoutCancelled, onConfirm = onLogoutConfirmed)
    if (state.showUnsavedChangesDialog) UnsavedChangesDialog(onDismiss = onKeepEditing, onConfirm = onDiscardChanges)
}

/**
 * A field accepts typing only when the form allows input and the field itself is editable. An
 * error replaces the help message, and with neither, nothing is drawn under the field.
 */
@Composable
private fun ProfileField(label: Int, field: ProfileFieldValue, enabled: Boolean, onChange: (String) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        // isError only switches the error styling. The message itself is the Text below.
        RiderTextField(
            value = field.value,
            onValueChange = onChange,
            label = { Text(stringResource(label)) },
            enabled = enabled && field.isEditable,
            isError = field.error != null,
            singleLine = true,
        )
        (field.error ?: field.helpMessage)?.let { Text(it, style = AppTheme.typography.caption) }
    }
}
