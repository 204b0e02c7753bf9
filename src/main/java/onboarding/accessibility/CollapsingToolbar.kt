/*
 * Renders the accessibility step of onboarding as one column. It shows a title, a spinner while
 * the state is loading, and one row per option with its title, subtitle and switch, then save and
 * skip buttons. The composable holds no state of its own: it draws what the state holds and
 * reports taps back through the callbacks.
 */
package onboarding.accessibility

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R

/**
 * The onboarding's accessibility step: its title, a switch for each option (the changed option is
 * handed on), save and "not now".
 */
@Composable
fun CollapsingToolbar(
    state: NewUserOnboardingAccessibilityState,
    onNotNowClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onToggleChanged: (NewUserOnboardingAccessibilityOptionUI) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.onboarding_nu_accessibility_item_title))
        // The spinner appears above the options, which stay drawn and usable while loading.
        if (state.isLoading) CircularProgressIndicator()
        state.accessibilityOptions.forEach { option ->
            Row(modifier = Modifier.padding(vertical = 8.dp)) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(option.title)
                    Text(option.subtitle)
                }
                // The switch always shows option.enabled. A flip hands the caller a copy with the
                // new value, so the switch only moves once the caller writes that copy back into
                // the state.
                Switch(checked = option.enabled, onCheckedChange = { onToggleChanged(option.copy(enabled = it)) })
            }
        }
        Button(onClick = onSaveClicked) {
            Text(stringResource(R.string.generic_save))
        }
        TextButton(onClick = onNotNowClicked) {
            // The skip label reuses another screen's skip-button string.
            Text(stringResource(R.string.app_distribution_enrollment_dialog_skip_button))
        }
    }
}
