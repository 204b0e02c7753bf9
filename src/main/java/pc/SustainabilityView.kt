/*
 * Shows the journey's carbon neutral text.
 */
package pc

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The journey's carbon neutral notice. */
@Composable
fun SustainabilityView(modifier: Modifier = Modifier) {
    // Uses the theme's body style and primary text colour, and the caller's modifier places the
    // text.
    Text(stringResource(R.string.carbon_neutral_description), modifier, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
}
